package app.util3

object Conditional {
	/**
	 * 条件选择
	 *
	 * @param isTrue 判断条件
	 * @param see 是
	 * @param otherwise 否
	 * @param <T> 返回类型
	 * @return 根据条件返回目标类型
	 */
	@JvmStatic
	fun <T> pick(isTrue: Boolean, see: T, otherwise: T): T {
		// Both values are evaluated before the call, unlike an if expression.
		return if (isTrue) see else otherwise
	}
}
