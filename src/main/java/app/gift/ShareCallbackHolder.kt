/*
 * Keeps a nullable IDispatchCallBack privately, shaped the same as JsCallbackHolder.
 */
package app.gift

import com.walid.jsbridge.IDispatchCallBack

class ShareCallbackHolder(private var callback: IDispatchCallBack?)
