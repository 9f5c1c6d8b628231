/*
 * Implements the album service registered under the router path album/service. It only stores one
 * photo-confirm listener and one crop callback so that other code can read them back through the
 * getters. Each setter replaces the earlier value, and init does nothing.
 */
package cn.syvefen.android.lib.photopicker.ui

import android.content.Context
import android.content.Intent

import cn.syvefen.android.lib.photopicker.interfaces.IRingAlbumService
import cn.syvefen.android.lib.photopicker.interfaces.OnPhotoConfirmListener
import cn.cynevel.android.component.annotation.Router

/**
 * 相册服务接口实现类
 */
@Router(path = "album/service")
class RingAlbumService : IRingAlbumService {

    var listener: OnPhotoConfirmListener? = null
    private var cropListener:((Intent)->Unit)? = null
    /**
     * Passing null clears the stored listener, and getOnPhotoConfirmListener then returns null.
     */
    override fun setOnPhotoConfirmListener(listener: OnPhotoConfirmListener?) {
        this.listener = listener
    }

    override fun getOnPhotoConfirmListener(): OnPhotoConfirmListener? {
        return listener
    }

    override fun init(context: Context?) {
    }

    override fun setOnPhotoCropListener(listener: (Intent)->Unit) {
        cropListener = listener
    }

    override fun getOnPhotoCropListener(): ((Intent)->Unit)? {
        return cropListener
    }


}
