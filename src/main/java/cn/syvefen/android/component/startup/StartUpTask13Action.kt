/*
 * Initializes ObjectBoxAccountDb with the application context when the StartUpTask13 launch task
 * invokes this action.
 */
package cn.syvefen.android.component.startup

import android.app.Application
import cn.syvefen.android.client.component.middle.platform.model.api.user.db.ObjectBoxAccountDb

internal class StartUpTask13Action(private val app: Application) : () -> Unit {
    override fun invoke() {
        ObjectBoxAccountDb.init(app)
    }
}
