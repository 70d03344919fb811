/*
 * Gives Java callers a static entry point that turns a parsed complementary forms response into
 * domain Form objects.
 */
package com.selvoro.globovendassdk.data.service.network.mapper

import com.selvoro.globovendassdk.data.service.network.response.ComplementaryFormsResponse
import com.selvoro.globovendassdk.data.service.network.response.forms
import com.selvoro.globovendassdk.domain.entity.Form

object FormFieldsMapper {

    /**
     * Lets Java call FormFieldsMapper.mapFormList directly, without going through INSTANCE.
     */
    @JvmStatic
    fun mapFormList(complementaryFields: ComplementaryFormsResponse): List<Form> {
        return complementaryFields.forms()
    }
}
