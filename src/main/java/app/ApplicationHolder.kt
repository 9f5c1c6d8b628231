package app

import android.content.Context
import app.context.AppHolder

/**
 * The application context, as held by AppHolder.
 */
object ApplicationHolder {
    @JvmStatic
    val instance: ApplicationHolder
        get() = this

    @JvmStatic
    fun getContext(): Context = AppHolder.getContext()
}
