package app.exp

/**
 * ABTest标识对象
 * ABTest的唯一标识[key]
 * ABTest当前命中值[value]
 * ABTest作用域[area]
 * ABTest描述[des]
 * ABTest单例线上禁用标识[isDeleted]
 */
data class ExpElement(
        val key: String,
        val value: String,
        val area: String? = null,
        val des: String? = null,
        val isDeleted : Boolean = false,
)
