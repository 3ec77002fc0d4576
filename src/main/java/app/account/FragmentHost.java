/*
 * Declares what a fragment's host provides: toasts, titles, messages, colors, context, activity,
 * child fragments and an AuthHost.
 */
package app.account;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

public interface FragmentHost {
	
	void showToast(String message);
	void setTitleRes(int title);
	void update();
	void showMessage(String message);
	void showMessageRes(int message);
	void dismissView();
	
	int getNavigationBarColor();
	int getToolbarColor();
	AuthHost getAuthHost();
	Context getContext();
	androidx.appcompat.app.AppCompatActivity getAppActivity();
	/**
	 * Both hooks default to no-ops, so implementers override only the ones they need.
	 */
	default void onAdditionalCheck() {
	}
	default void onRetry() {
	}
	FragmentManager getChildFragmentManager();
}
