/*
 * Stores the given LanguageContext in a QuizActivity's languageContext field, overwriting any
 * earlier value without checks.
 */
package md.esempla.mtc.fragments.quiz;

import images.LanguageContext;

public abstract class QuizActivityInjector {

    public static void setLanguageContext(QuizActivity quizActivity, LanguageContext languageContext) {
        quizActivity.languageContext = languageContext;
    }
}
