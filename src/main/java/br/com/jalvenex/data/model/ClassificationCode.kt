/*
 * Lists age ratings, each with a wire code, a display label and a minimum age, and lets them cross
 * a Parcel. Moshi maps JSON strings to constants through the @Json names. Parceling writes only
 * the constant name and reads it back with valueOf.
 */
package br.com.jalvenex.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import kotlinx.serialization.Serializable

@Keep
@Serializable
enum class ClassificationCode(val value: String, val label: String, val age: Int) :
    Parcelable {

    @Json(name = "CLASSIND-LI")
    CI_LI("CLASSIND-LI", "Livre", 0),

    @Json(name = "CLASSIND-10")
    CI_10("CLASSIND-10", "10 anos", 10),

    @Json(name = "CLASSIND-12")
    CI_12("CLASSIND-12", "12 anos", 12),

    @Json(name = "CLASSIND-14")
    CI_14("CLASSIND-14", "14 anos", 14),

    @Json(name = "CLASSIND-16")
    CI_16("CLASSIND-16", "16 anos", 16),

    @Json(name = "CLASSIND-18")
    CI_18("CLASSIND-18", "18 anos", 18),

    /**
     * Its value "none" differs from its JSON name, and it shares CI_LI's label and age 0.
     */
    @Json(name = "")
    NONE("none", "Livre", 0);

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writing name rather than value lets createFromParcel call valueOf directly; for example,
        // CI_12 is written as "CI_12".
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClassificationCode> = object : Parcelable.Creator<ClassificationCode> {
            override fun createFromParcel(parcel: Parcel): ClassificationCode {
                // The !! throws NullPointerException on a null read, and valueOf throws
                // IllegalArgumentException for a name that matches no constant.
                return ClassificationCode.valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<ClassificationCode?> {
                return arrayOfNulls(size)
            }
        }
    }
}
