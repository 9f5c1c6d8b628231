package cn.syvefen.sl_cv_core

import android.content.Context

/** Entry of the CV effect kit: init keeps the application context once its libraries are loaded. */
object SLCVKit {
    var context: Context? = null
        private set

    val isInit: Boolean
        get() = context != null

    fun init(context: Context) {
        this.context = context.applicationContext ?: context
    }
}
