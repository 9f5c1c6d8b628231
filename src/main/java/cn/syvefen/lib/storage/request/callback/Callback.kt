package cn.syvefen.lib.storage.request.callback

import android.content.Context
import app.media.MediaResult

/**
 * Exactly one of these methods reports the outcome of a request.
 */
interface Callback {

    /**
     * Result after the request is successful
     */
    fun onSuccess(context: Context, result: MediaResult)

    /**
     * The result after the request fails
     */
    fun onFailed(context: Context, result: MediaResult)
}
