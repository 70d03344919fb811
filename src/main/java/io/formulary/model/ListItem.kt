package io.formulary.model

/**
 * One option of a list node: the text shown (title, also read as name) and the value it stands
 * for (a State, a City, a field id...). A disabled item shows but cannot be picked; a hint item is
 * the placeholder in the first slot.
 */
open class ListItem @JvmOverloads constructor(
    title: String?,
    val value: Any? = null,
    @JvmField val disabled: Boolean = false,
    @JvmField val hint: Boolean = false
) {
    /** A missing text shows as empty. */
    val title: String = title ?: ""

    val name: String
        get() = title

    /** The value as an id (document types use the field id). */
    val id: String?
        get() = value as? String

    val isDisabled: Boolean
        get() = disabled

    override fun toString(): String = title

    override fun equals(other: Any?): Boolean =
        other is ListItem && other.title == title && other.value == value

    override fun hashCode(): Int = title.hashCode() * 31 + (value?.hashCode() ?: 0)
}
