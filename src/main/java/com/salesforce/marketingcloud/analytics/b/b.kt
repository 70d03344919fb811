/*
 * Models an app-close tracking event at the given time, whose d passes a new JSONObject to
 * a(JSONObject) and returns it.
 */
package com.salesforce.marketingcloud.analytics.b

import org.json.JSONException
import org.json.JSONObject
import java.util.Date

internal class b(timestamp: Date) : c {

    private val a_4: Date = timestamp

    override fun a(): Int = 0
    override fun b(): String = "track_event"
    override fun c(): String = "app_close"

    @Throws(JSONException::class)
    override fun d(): JSONObject = JSONObject().apply { a(this) }

    override fun e(): Date = a_4

}
