package br.com.jalvenex.data.remote

import okhttp3.logging.HttpLoggingInterceptor

/**
 * HttpLoggingInterceptor calls this once per line, so a body spans several calls.
 */
class OkHttpLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        d0.a.a.a("OkHttp").a(message)
    }
}
