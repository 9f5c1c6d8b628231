/*
 * One share target: its display title and icon, a numeric type used for ordering and persistence,
 * and the click action that performClick runs.
 */
package cn.syvefen.android.component.startup.screenshot

class ShareMethod(
    val title: CharSequence,
    val icon: Int,
    val type: Int,
    private var ext:HashMap<String,Any>? = null,
    private val onClick: () -> Unit,
){
    fun performClick() = run {
        onClick.invoke()
    }
}
