/*
 * Wraps a throwable in a RuntimeException whose message is its class name, a colon, then its
 * message.
 */
package cn.syvefen.android.client.component.middle.platform.utils.crash

class RingIgnoreException(throwable: Throwable) :
        RuntimeException(throwable.javaClass.name + ":" + throwable.message)
