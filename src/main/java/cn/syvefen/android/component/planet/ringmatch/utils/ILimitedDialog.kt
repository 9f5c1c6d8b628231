package cn.syvefen.android.component.planet.ringmatch.utils

/**
 * Texts and callbacks a limited dialog is built from.
 */
interface ILimitedDialog {

    // 图片
    val showPic: String

    // 标题
    val title: String

    // 文案
    val content: String

    // 按钮文案
    val buttonText: String

    // 按钮点击时
    fun onClickButton()

    // 关闭弹层
    fun onDismiss()
}
