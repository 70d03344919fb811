/*
 * Holds only an enum naming the login and profile action kinds; it has no behavior.
 */
package br.com.alsavel.vodauth.webView;

public class Action {
	
	public static enum Type{
		LOGIN,
		CHANGE_PROFILE,
		EDIT_PROFILE,
		NEW_PROFILE,
		DELETE_PROFILE
	}
	
}
