/*
 * Named login outcomes: success, logout, cancellation, profile and first-access cases, and several
 * failure kinds.
 */
package br.com.jalvenex.data.login.model

enum class LoginState {
  LOGIN,
  LOGOUT,
  CANCELLED,
  NOT_SUBSCRIBED,
  PROFILE_CHANGED,
  FIRST_ACCESS_TOOLBOX,
  FIRST_ACCESS_GLOBO,
  AUTH_FAILED,
  ERROR_SWID_EMPTY,
  ACCOUNT_ERROR
}
