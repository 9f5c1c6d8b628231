package app.room.enter

/**
 * Only type is required; label starts null and selected starts false.
 */
class TypedOption constructor(val type: String) {
    var label: String? = null
    var selected: Boolean = false
}
