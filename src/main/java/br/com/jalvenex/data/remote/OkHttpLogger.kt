/*
 * Sends each HTTP log line to Timber at debug level, tagged "OkHttp".
 */
package br.com.jalvenex.data.remote

import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber

class OkHttpLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        Timber.tag("OkHttp").d(message)
    }
}
