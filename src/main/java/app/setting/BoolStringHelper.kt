package app.setting

/**
 * Checks and normalises the text values typed on the AB debug screen. Experiment values there are
 * plain values (booleans, numbers, short tokens); structured JSON values can only be changed on
 * the server.
 */
object BoolStringHelper {

    /**
     * Whether [value] is a plain value the debug screen may set: empty (meaning "delete"), a
     * boolean, a number or a single token. JSON objects/arrays and text with line breaks are not.
     */
    @JvmStatic
    fun isIgnorable(value: String?): Boolean {
        val text = value?.trim() ?: return true
        if (text.isEmpty()) return true
        if (parseBooleanLiteral(text) != null || text.toDoubleOrNull() != null) return true
        if (text.startsWith("{") || text.startsWith("[")) return false
        return text.none { it == '\n' || it == '\r' }
    }

    /** "true"/"false" for a boolean literal in any letter case, otherwise [value] unchanged. */
    @JvmStatic
    fun normalizeBoolean(value: String): String = parseBooleanLiteral(value) ?: value

    /** "true" or "false" when the trimmed [value] spells a boolean in any letter case, else null. */
    @JvmStatic
    fun parseBooleanLiteral(value: String): String? = when (value.trim().lowercase()) {
        "true" -> "true"
        "false" -> "false"
        else -> null
    }
}
