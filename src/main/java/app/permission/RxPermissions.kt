/*
 * Wraps the AndroidX multiple-permissions contract in an RxJava Observable. requestEach emits the
 * names already granted first, then one result per missing name, and completes. The missing names
 * are emitted once the system dialog answers. Each request registers its own launcher under a
 * fresh key and unregisters it after the answer.
 */
package app.permission

import android.app.Activity
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import io.reactivex.Observable
import permission.Permission
import java.util.concurrent.atomic.AtomicInteger

/**
 * Asks the system for permissions on behalf of [activity] and emits one [Permission] per name.
 */
class RxPermissions(private val activity: Activity) {

    fun isGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

    fun requestEach(vararg permissions: String): Observable<Permission> {
        val missing = permissions.filterNot { isGranted(it) }
        val granted = permissions.filter { isGranted(it) }.map { Permission(it, true) }
        // If there is nothing to ask, or the activity has no result registry, it emits at once.
        // Missing names then carry the current grant and rationale state, without a dialog.
        if (missing.isEmpty() || activity !is ComponentActivity) {
            return Observable.fromIterable(granted + missing.map { answer(it) })
        }
        return Observable.create { emitter ->
            granted.forEach { emitter.onNext(it) }
            var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>? = null
            // The counter makes each key unique, so requests in flight at the same time never
            // share a callback.
            launcher = activity.activityResultRegistry.register(
                "rx_permissions_" + COUNTER.incrementAndGet(),
                ActivityResultContracts.RequestMultiplePermissions()
            ) { result ->
                missing.forEach { name ->
                    emitter.onNext(if (result[name] == true) Permission(name, true) else answer(name))
                }
                emitter.onComplete()
                // The lambda reads launcher through the var because the callback is built before
                // register returns and assigns it.
                launcher?.unregister()
            }
            launcher.launch(missing.toTypedArray())
        }
    }

    private fun answer(name: String) = Permission(
        name, isGranted(name), ActivityCompat.shouldShowRequestPermissionRationale(activity, name)
    )

    private companion object {
        val COUNTER = AtomicInteger()
    }
}
