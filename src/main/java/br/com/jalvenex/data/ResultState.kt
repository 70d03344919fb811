/*
 * Represents an operation's outcome as success with data, error, network error or loading; Nothing
 * as the type lets the three non-data cases fit any ResultState<R>.
 */
package br.com.jalvenex.data

import androidx.annotation.Keep

import br.com.jalvenex.data.model.ErrorModel

@Keep
sealed class ResultState<out R> {
    
    data class Success<out T>(@JvmField val data: T) : ResultState<T>()
    data class Error(@JvmField val exception: Throwable, @JvmField val error: ErrorModel? = null) : ResultState<Nothing>()
    data class NetworkError(@JvmField val exception: Throwable? = null) : ResultState<Nothing>()
    object Loading : ResultState<Nothing>()
    
    override fun toString(): String {
        /**
         * Labels leave out Error's ErrorModel and NetworkError's exception.
         */
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Error -> "Error[exception=$exception]"
            is NetworkError -> "NetworkError"
            Loading -> "Loading"
        }
    }
}
