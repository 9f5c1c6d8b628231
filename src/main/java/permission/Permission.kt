package permission

/**
 * The answer for one requested permission: granted, or denied with or without the system's
 * "show rationale" flag (denied without it means "don't ask again").
 */
data class Permission(
    val name: String,
    val granted: Boolean,
    val shouldShowRequestPermissionRationale: Boolean = false
)
