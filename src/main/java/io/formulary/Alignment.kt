package io.formulary

/** Where a node sits across its parent's flow (FlexboxLayout's align-self values). */
enum class AlignSelf(val value: Int) {
    AUTO(-1),
    FLEX_START(0),
    FLEX_END(1),
    CENTER(2),
    BASELINE(3),
    STRETCH(4)
}

/** How a container lines up its children across its flow (FlexboxLayout's align-items values). */
enum class AlignItems(val value: Int) {
    FLEX_START(0),
    FLEX_END(1),
    CENTER(2),
    BASELINE(3),
    STRETCH(4)
}

/** How a container spreads its children along its flow; STRETCH makes them take the full width. */
enum class JustifyContent(val value: Int) {
    FLEX_START(0),
    FLEX_END(1),
    CENTER(2),
    SPACE_BETWEEN(3),
    SPACE_AROUND(4),
    STRETCH(0)
}
