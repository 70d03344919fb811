/*
 * Builds one shared Retrofit stack for the BFF backend and exposes both the typed service and a
 * converter that turns response bodies into ScreenMessage. Everything is built when the object is
 * first accessed, so GloboVendingSdk.bffBaseUrl must already hold its final value by then.
 */
package com.selvoro.globovendassdk.data.repository.remote.bff

import purchase.remote.EnvironmentHolder
import com.selvoro.globovendassdk.GloboVendingSdk
import com.selvoro.globovendassdk.data.model.ScreenMessage
import com.selvoro.globovendassdk.data.service.network.HttpHeaderInterceptor
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object BFFPlatformClient {

    private val retrofit: Retrofit = Retrofit.Builder().apply {
        baseUrl(GloboVendingSdk.bffBaseUrl)
        client(OkHttpClient.Builder().apply {
            addInterceptor(HttpHeaderInterceptor())
            readTimeout(30, TimeUnit.SECONDS)
            // Full request/response logging outside production only
            if (EnvironmentHolder.isNotProduction()) {
                addInterceptor(HttpLoggingInterceptor().apply {
                    level = HttpLoggingInterceptor.Level.BODY
                })
            }
        }.build())
        // Lenient Gson accepts JSON that strict parsing would reject.
        addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
    }.build()

    val service: BFFServiceApi = retrofit.create(BFFServiceApi::class.java)

    @JvmStatic
    val converter: Converter<ResponseBody, ScreenMessage> =
        retrofit.responseBodyConverter(ScreenMessage::class.java, ScreenMessage::class.java.annotations)

    fun errorConverter() = converter
}
