/*
 * Models a view-tracking event with a required url and optional title, item and search values.
 * Each value goes through a(value, key, flag) once at construction. d then writes the endpoint
 * name, the timestamp formatted by m.a, and the stored strings into a new JSON object.
 */
package com.salesforce.marketingcloud.analytics.b

import android.text.TextUtils
import com.salesforce.marketingcloud.f.m
import org.json.JSONException
import org.json.JSONObject
import java.util.Date

internal class h_2 constructor(
    url: String,
    title: String?,
    item: String?,
    searchTerms: String?,
    timestamp: Date
) : c {

    override fun a(): Int = 8888
    override fun b(): String = "track_view"
    override fun c(): String = ""

    private val e: Date = timestamp
    private val a_4: String
    private val b: String?
    private val c_3: String?
    private val d_4: String?

    init {
        // Only the url call passes true. A null optional argument skips a entirely and stays null.
        this.a_4 = a(url, "url", true)
        this.b = title?.let { a(it, "title", false) }
        this.c_3 = item?.let { a(it, "item", false) }
        this.d_4 = searchTerms?.let { a(it, "search", false) }

    }

    override fun e(): Date = e

    fun f(): String = a_4

    fun g(): String? = b

    fun h(): String? = c_3

    fun i(): String? = d_4

    @Throws(JSONException::class)
    override fun d(): JSONObject {
        val json = JSONObject()

        json.put("api_endpoint", b())

        json.put("timestamp", m.a(e()))
        json.put("url", a_4)
        // TextUtils.isEmpty treats null and "" alike, so absent or blank optional values are left
        // out, while url is always written.
        if (!TextUtils.isEmpty(b)) {
            json.put("title", b)
        }
        if (!TextUtils.isEmpty(c_3)) {
            json.put("item", c_3)
        }
        if (!TextUtils.isEmpty(d_4)) {
            json.put("search", d_4)
        }

        return json
    }
}
