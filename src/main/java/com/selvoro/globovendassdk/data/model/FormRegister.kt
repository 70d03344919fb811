/*
 * Holds a registration form as a Gson-mapped data class whose fields are all private, nullable and
 * null by default. Callers build it by naming only the fields they have, and the values are read
 * back out through Gson's reflection rather than through getters. Each annotated field maps an
 * English property name to a Portuguese JSON key, while cpf and nif keep their own names.
 */
package com.selvoro.globovendassdk.data.model

import com.google.gson.annotations.SerializedName

/**
 * city, addressState and number are integers, so they serialize as JSON numbers while every other
 * field is a string.
 */
data class FormRegister(
    private val cpf: String? = null,
    private val nif: String? = null,
    @SerializedName("bairro")
    private val neighborhood: String? = null,
    @SerializedName("cep")
    private val zipCode: String? = null,
    @SerializedName("cidade")
    private val city: Int? = null,
    @SerializedName("complemento")
    private val addressComplementaryInfo: String? = null,
    @SerializedName("data_nascimento")
    private val birthDate: String? = null,
    @SerializedName("ddd_celular")
    private val ddd: String? = null,
    @SerializedName("endereco")
    private val address: String? = null,
    @SerializedName("endereco_siscoserv")
    private val siscoservAddress: String? = null,
    @SerializedName("estado")
    private val addressState: Int? = null,
    @SerializedName("nome_completo")
    private val fullName: String? = null,
    @SerializedName("numero")
    private val number: Int? = null,
    @SerializedName("geo_country")
    private val geoCountry: String? = null,
    @SerializedName("pais_siscoserv")
    private val siscoservCountry: String? = null,
    @SerializedName("telefone_celular")
    private val cellNumber: String? = null,
    @SerializedName("genero")
    private val gender: String? = null,
    @SerializedName("email")
    private val email: String? = null,
    @SerializedName("origem")
    private val origin: String? = null
)
