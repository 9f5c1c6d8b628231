package app.build

/**
 * The build flavor, set once at start. Super mode (all debug tools on) is a debug build of a
 * "super" flavor.
 */
object BuildFlavor {
    private var debug = false
    private var flavor = ""

    @JvmStatic
    fun setFlavor(debug: Boolean, flavor: String) {
        this.debug = debug
        this.flavor = flavor
    }

    @JvmStatic
    fun isSuperMode(): Boolean = debug && flavor.contains("super", ignoreCase = true)
}
