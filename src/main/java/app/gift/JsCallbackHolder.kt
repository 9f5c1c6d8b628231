/*
 * Wraps a nullable IDispatchCallBack in one private, reassignable property.
 */
package app.gift

import com.walid.jsbridge.IDispatchCallBack

class JsCallbackHolder(private var callback: IDispatchCallBack?)
