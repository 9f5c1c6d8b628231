/*
 * Holds one account store that is built on first need. init builds it from the application
 * context; boxStore throws until init has run, which AccountDb guards against by calling init
 * first.
 */
package cn.syvefen.android.client.component.middle.platform.model.api.user.db

import android.content.Context
import cn.syvefen.android.client.component.middle.platform.model.api.user.ObjectBoxModelBuilder
import io.objectbox.BoxStore

/**
 * The store of the accounts logged in on this device (MineCompat, PushUnReadCountEntity).
 */
object ObjectBoxAccountDb {

    private var store: BoxStore? = null

    @JvmStatic
    @Synchronized
    fun init(context: Context) {
        // Later init calls return here, so only the first caller's context is used.
        if (store != null) return
        store = ObjectBoxModelBuilder.createModel().androidContext(context.applicationContext)
                .name("account_db").build()
    }

    @JvmStatic
    fun isInitialized(): Boolean = store != null

    @JvmStatic
    val boxStore: BoxStore
        get() = store ?: throw IllegalStateException("ObjectBoxAccountDb.init was not called")
}
