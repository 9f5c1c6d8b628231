package app.share2

/**
 * Declares no members, so it carries no constants or state.
 */
object ShareConstants
