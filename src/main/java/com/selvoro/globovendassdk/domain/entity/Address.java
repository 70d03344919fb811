/*
 * Immutable postal address made only of strings. Lombok builds the constructor in field order,
 * plus getters, equals, hashCode and toString, so addresses with equal fields compare equal.
 */
package com.selvoro.globovendassdk.domain.entity;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.Getter;

@AllArgsConstructor
@Data
public final class Address {

    @Getter
    private final String street;

    @Getter
    private final String number;

    @Getter
    private final String complement;

    @Getter
    private final String cityId;

    @Getter
    private final String stateId;

    @Getter
    private final String neighborhood;

    @Getter
    private final String cep;

}
