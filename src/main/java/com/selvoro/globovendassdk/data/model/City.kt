/*
 * Describes a city whose equality and hash code rest only on ibgeId, so two cities with the same
 * IBGE code but different id or name count as equal in sets and maps.
 */
package com.selvoro.globovendassdk.data.model

import com.google.gson.annotations.SerializedName

class City : BaseAddress {
    /**
     * Gson reads this from either ibgeId or ibge_id.
     */
    @SerializedName(value = "ibgeId", alternate = ["ibge_id"])
    var ibgeId: Int = 0
    var id: Int = 0
    var name: String? = null

    // Cities are compared by their IBGE code only
    override fun equals(other: Any?): Boolean {
        other?.let {
            if (it !is City) {
                return false
            }
            return this.ibgeId == it.ibgeId
        }
        return false
    }

    override fun hashCode(): Int {
        return ibgeId
    }

    override fun toString(): String {
        // An unnamed city prints as the text null.
        return name ?: "null"
    }
}
