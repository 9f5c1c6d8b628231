/*
 * Runtime-retained class annotation with an optional alias, message and integer scope.
 */
package cn.quarolor.android.lib.floatwindow.annotation

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class FloatBlacklist(
    val alias: String = "",
    val message: String = "",
    val scope: Int = 0
)
