/*
 * Closed set of three size constants, each holding one integer: 1, 3 or 32.
 */
package app.flex.size

sealed class FlexSize(val size: Int) {
    object Small : FlexSize(1)
    object Medium : FlexSize(3)
    object Large : FlexSize(32)
}
