package message

import app.util2.ToastUtils

/** Tells the user about a failed action with a short toast. */
fun report(message: String) {
    ToastUtils.showText(message)
}
