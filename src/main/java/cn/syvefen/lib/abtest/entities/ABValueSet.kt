package cn.syvefen.lib.abtest.entities

/** The values one experiment key has in each source (server, dev, mock, device). */
class ABValueSet(
    value: String?,
    val dev: String?,
    val mock: String?,
    val local: String?,
    val areaId: String? = null,
    val description: String? = null,
) {
    /** The server's value. */
    val remote: String? = value
}
