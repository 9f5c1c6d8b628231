package vg

import android.content.Context
import app.media.MediaResult
import cn.syvefen.lib.storage.request.callback.Callback

/**
 * Storage callback with empty defaults, so a caller overrides only the outcome it handles.
 */
open class MediaSaveCallback : Callback {
    override fun onSuccess(context: Context, result: MediaResult) {
    }

    override fun onFailed(context: Context, result: MediaResult) {
    }
}
