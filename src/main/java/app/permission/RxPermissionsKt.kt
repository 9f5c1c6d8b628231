/*
 * Kotlin extensions on RxPermissions that request a set of permissions and fold the per-permission
 * answers into one PermissionResult. requestPermissions starts a one-item stream, and ensureNew
 * turns that stream into the request. requestAndMapResults gathers the answers from requestEach
 * into a list and picks the outcome.
 */
package app.permission

import app.permission.RxPermissions
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.functions.Function
import permission.Permission
import app.permission.result.PermissionResult

fun RxPermissions.requestPermissions(
    vararg permissions: String,
): Observable<PermissionResult> {
    return Observable.just(Any())
        .compose(ensureNew(*permissions))
}

fun <T> RxPermissions.ensureNew(vararg permissions: String): ObservableTransformer<T, PermissionResult>? {
    return ObservableTransformer { o -> requestAndMapResults(permissions, o) }
}

/**
 * buffer(permissions.size) waits for one answer per requested permission and emits them together
 * as a single list.
 */
private fun <T> RxPermissions.requestAndMapResults(
    permissions: Array<out String>,
    o: Observable<T>
): ObservableSource<PermissionResult> =
    requestEach(*permissions)
        .buffer(permissions.size)
        .flatMap(
            object : Function<List<Permission>, ObservableSource<PermissionResult>> {
                override fun apply(permissions: List<Permission>): ObservableSource<PermissionResult> {
                    if (permissions.isEmpty()) {
                        return Observable.empty()
                    }
                    // The first denied permission decides the result. Example: CAMERA granted and
                    // RECORD_AUDIO denied gives a PermissionResult for RECORD_AUDIO; if none is
                    // denied, the result is PermissionResult(true).
                    val p = permissions.find { permission ->
                        permission.granted.not()
                    }
                    if (p != null) {
                        return Observable.just(PermissionResult(p))
                    }
                    return Observable.just(PermissionResult(true))
                }

            })
