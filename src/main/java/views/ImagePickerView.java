/*
 * Joins FragmentHost and FeedbackView; it declares nothing of its own.
 */
package views;

import app.account.FragmentHost;

public interface ImagePickerView extends FragmentHost, FeedbackView {
}
