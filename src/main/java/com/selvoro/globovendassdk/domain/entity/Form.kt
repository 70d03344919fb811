/*
 * Pairs a country name and code with the fields of its form.
 */
package com.selvoro.globovendassdk.domain.entity

data class Form(
    val country: String,
    val countryCode: String,
    val fields: List<Field>,
)
