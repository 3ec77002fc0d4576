/*
 * Static setters write each dependency directly into a field of an AuthComponent, so those fields
 * must be visible from app.account. The class keeps no state of its own, and the setters can be
 * called in any order.
 */
package app.account;

import accounts.AccountManager2;

import images.LanguageContext;
import images.NetworkUtils;

import base.Listener;

import android.accounts.AccountManager;
import android.content.SharedPreferences;

// Assigns the dependencies of an AuthComponent, one field per method.
public abstract class AuthFieldInjector {
	
	/**
	 * Each setter overwrites the field with no null check, so a later call for the same field
	 * replaces the earlier value.
	 */
	public static void setAccountManager(AuthComponent component, AccountManager accountManager) {
		component.accountManager = accountManager;
	}
	
	public static void setSession(AuthComponent component, LanguageContext session) {
		component.languageContext = session;
	}
	
	public static void setNavigator(AuthComponent component, AccountManager2 navigator) {
		component.manager = navigator;
	}
	
	public static void setPresenter(AuthComponent component, NetworkUtils presenter) {
		component.networkUtils = presenter;
	}
	
	public static void setPreferences(AuthComponent component, SharedPreferences preferences) {
		component.preferences = preferences;
	}
	
	public static void setListener(AuthComponent component, Listener listener) {
		component.repository = listener;
	}
}
