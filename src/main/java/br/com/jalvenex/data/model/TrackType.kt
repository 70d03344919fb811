/*
 * Lists the string labels that Moshi maps to constants through each @Json name. The value property
 * repeats the same label so code can use it without a JSON adapter.
 */
package br.com.jalvenex.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
enum class TrackType(val value: String) {
    @Json(name= "MyList 16:9")
    MY_LIST("MyList 16:9"),

    @Json(name= "Poster Standard 2:3")
    POSTER("Poster Standard 2:3"),

    @Json(name= "Recommended 2:3")
    RECOMMENDED("Recommended 2:3"),

    @Json(name= "Cast")
    CAST("Cast"),

    @Json(name= "Block 4:3")
    BLOCK("Block 4:3"),

    @Json(name= "Hero Full")
    HERO_FULL("Hero Full"),

    @Json(name= "Poster Large 2:3")
    POSTER_LARGE("Poster Large 2:3"),

    @Json(name= "Extras 16:9")
    EXTRAS("Extras 16:9"),

    @Json(name= "Text Heading")
    TEXT_HEADER("Text Heading"),

    @Json(name= "Sub Genres")
    SUB_GENRES("Sub Genres"),

    @Json(name= "Editorial Image")
    EDITORIAL_IMAGE("Editorial Image"),

    @Json(name= "Support Text")
    SUPPORT_TEXT("Support Text"),

    @Json(name= "Continuous Scroll 2:3")
    CONTINUOUS_SCROLL("Continuous Scroll 2:3"),

    UNKNOWN("Unknown")
}
