/*
 * Models a state as Gson-parsed address data whose identity is its ibgeId: equals and hashCode use
 * only that number, and toString returns the name.
 */
package com.selvoro.globovendassdk.data.model

import com.google.gson.annotations.SerializedName

class State : BaseAddress {
    private var id: Int = 0

    @SerializedName(value = "abbreviation", alternate = ["shortname"])
    var abbreviation: String? = null

    @SerializedName(value = "ibgeId", alternate = ["ibge_id"])
    var ibgeId: Int = 0

    var name: String? = null

    override fun equals(other: Any?): Boolean {
        return if (other != null) {
            if (other !is State) {
                false
            } else {
                // Two states with the default ibgeId of 0 compare equal even when their names
                // differ.
                ibgeId == other.ibgeId
            }
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        val result = ibgeId
        return result
    }

    override fun toString(): String {
        // A null name yields the text "null".
        return this.name.toString()
    }
}
