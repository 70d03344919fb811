/*
 * Enum of five session states, kept intact when the code shrinker runs.
 */
package br.com.jalvenex.data.session

import androidx.annotation.Keep

@Keep
enum class SessionState {
    REFRESHED,
    LOGOUT,
    EXPIRED,
    LOGIN,
    PROFILE_CHANGED
}
