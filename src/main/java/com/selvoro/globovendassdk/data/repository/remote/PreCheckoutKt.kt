package com.selvoro.globovendassdk.data.repository.remote

import com.selvoro.globovendassdk.data.model.FormRegister
import com.selvoro.globovendassdk.data.model.User

/**
 * A missing address, siscoserv or phones gives null in every field taken from it, not a failure.
 */
fun formRegisterFromUser(
    user: User,
    originId: String?,
): FormRegister {
    val siscoserv = user.siscoserv
    val address = user.address
    val state = address?.state
    val city = address?.city
    val phone = user.phones

    // takeIf turns a non-positive ibgeId into null, so an id of 0 is sent as null rather than 0.
    return FormRegister(
        cPF = user.docNumber,
        nIF = siscoserv?.nif,
        nomeBairro = address?.neighbourhood,
        cEPEntrega = address?.zipCode,
        cidadeId = city?.ibgeId?.takeIf { it > 0 },
        complemento = address?.address2,
        dataNascimento = user.birthDate,
        dddCelular = phone?.dddCellPhone,
        endereco = address?.address1,
        enderecoEstrageiro = siscoserv?.address,
        estadoId = state?.ibgeId?.takeIf { it > 0 },
        nome = user.fullName,
        numero = address?.number,
        origem = originId,
        paisCobrangaId = siscoserv?.country,
        celular = phone?.cellPhone,
        sex = user.gender,
        email = user.email,
    )
}
