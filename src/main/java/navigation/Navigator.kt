package navigation

/** Navigates between the screens of a fragment. */
interface Navigator

/** The app's navigator, injected into preference screens. */
open class AppNavigator : Navigator

/** A screen that provides its [Navigator]. */
interface NavigatorProvider {
    fun provideNavigator(): Navigator
}
