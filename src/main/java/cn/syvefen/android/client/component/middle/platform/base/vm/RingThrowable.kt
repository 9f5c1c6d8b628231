package cn.syvefen.android.client.component.middle.platform.base.vm

/**
 * A failed request as a view model reports it: the server's (or client's) error [code] and its
 * message.
 */
class RingThrowable(val code: Int, message: String?) : Throwable(message)
