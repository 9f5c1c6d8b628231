/*
 * Extension that unwraps HttpResult streams with NetPipeTransformer, silent on errors by default.
 */
package net.welvilio

import cn.syvefen.android.net.HttpResult
import io.reactivex.Observable

fun <T> Observable<HttpResult<T>>.netPipe(showToast: Boolean = false): Observable<T> {
    return this.compose(NetPipeTransformer(showToast))
}
