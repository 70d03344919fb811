/*
 * Enumerates Motorola models, each holding its model name string in value.
 */
package br.com.jalvenex.data.device.model

enum class DeviceSecurityLevel(val value: String) {
    MOTOROLA_G8(value = "moto g(8)"),
    MOTOROLA_ONE(value = "motorola one"),
    MOTOROLA_G7(value = "moto g(7)"),
    MOTOROLA_G6(value = "moto g(6)"),
    MOTOROLA_G5(value = "moto G (5")
}
