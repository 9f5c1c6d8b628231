package router

/**
 * Finds the screen class that [RouteTable] registers for a route path, for code that builds a
 * plain Intent to it (notifications, back-to-home).
 */
class RouterBuilder private constructor() {
    private var path: String = ""

    fun path(path: String): RouterBuilder = apply { this.path = path }

    fun build(path: String): RouterBuilder = path(path)

    /** The class registered for the path, or null when no route (or class) matches. */
    val targetClass: Class<*>?
        get() = RouteTable.getRoutes().entries
            .firstOrNull { it.value.split(':').contains(path) }
            ?.let { runCatching { Class.forName(it.key) }.getOrNull() }

    fun toClass(): Class<*>? = targetClass

    companion object {
        @JvmStatic
        fun create() = RouterBuilder()

        @JvmStatic
        fun getInstance() = RouterBuilder()

        @JvmStatic
        fun instance() = RouterBuilder()
    }
}
