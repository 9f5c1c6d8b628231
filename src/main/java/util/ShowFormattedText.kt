package util

import cn.syvefen.lib.widget.toast.ToastPresenter

/** Shows this text as a toast; a null or empty text shows nothing. */
fun String?.showFormattedText() {
    if (!this.isNullOrEmpty()) {
        ToastPresenter.showString(this)
    }
}
