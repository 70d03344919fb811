/*
 * Three possible outcomes of a sign-in attempt, carried by SignInResultModel.
 */
package br.jalvenex.android.authentication.model;

public enum SignInResult {
    LOGGED_IN,
    REQUIRE_SIGNUP,
    FAILED
}
