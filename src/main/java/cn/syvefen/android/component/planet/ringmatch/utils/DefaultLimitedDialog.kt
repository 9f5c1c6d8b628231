/*
 * Gives ILimitedDialog no-op click and dismiss handlers and leaves the four text properties to
 * subclasses.
 */
package cn.syvefen.android.component.planet.ringmatch.utils

abstract class DefaultLimitedDialog: ILimitedDialog{


    // 按钮点击
    override fun onClickButton() {

    }

    // 关闭弹层
    override fun onDismiss() {

    }
}
