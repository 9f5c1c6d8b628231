package app.room.enter

/**
 * An event (or option) named by [type], with optional [data] for its receivers. Only type is
 * required; label starts null and selected starts false.
 */
class TypedOption<T> @JvmOverloads constructor(val type: String, val data: T? = null) {
    var label: String? = null
    var selected: Boolean = false
}
