/*
 * Flattens a User's nested address, phone and Siscoserv objects into one flat FormRegister. When a
 * nested object is absent, its fields become null instead of throwing.
 */
package com.selvoro.globovendassdk.data.repository.remote

import com.selvoro.globovendassdk.data.model.FormRegister
import com.selvoro.globovendassdk.data.model.User

fun formRegisterFromUser(
    user: User,
    originId: String?,
): FormRegister {
    val siscoserv = user.siscoserv
    val address = user.address
    // state and city are read only for their ibgeId values.
    val state = address?.state
    val city = address?.city
    val phone = user.phones

    // An IBGE ID of zero or less is sent as null. For example, a city.ibgeId of 0 gives city =
    // null, while 42 passes through unchanged. cpf takes docNumber whatever docType says, and
    // docType is not copied.
    return FormRegister(
        cpf = user.docNumber,
        nif = siscoserv?.nif,
        neighborhood = address?.neighborhood,
        zipCode = address?.zipCode,
        city = city?.ibgeId?.takeIf { it > 0 },
        addressComplementaryInfo = address?.address2,
        birthDate = user.birthDate,
        ddd = phone?.dddCellPhone,
        address = address?.address1,
        siscoservAddress = siscoserv?.address,
        addressState = state?.ibgeId?.takeIf { it > 0 },
        fullName = user.fullName,
        number = address?.number,
        origin = originId,
        siscoservCountry = siscoserv?.country,
        cellNumber = phone?.cellPhone,
        gender = user.gender,
        email = user.email,
    )
}
