/*
 * Checks a picked item's video length against the duration limits in AlbumConfig and shows a toast
 * when it falls outside them. The Boolean result tells the caller whether to reject the item.
 */
package cn.syvefen.android.lib.photopicker.utils

import app.context.AppHolder

import cn.syvefen.android.lib.common.bean.Photo
import cn.syvefen.android.lib.photopicker.R
import cn.syvefen.android.lib.photopicker.manager.AlbumConfig
import cn.syvefen.lib.widget.toast.ToastPresenter

object VideoUtil {
    /**
     * 视频时长超出限制时弹出提示并返回 true
     */
    fun checkVideoToast(albumConfig: AlbumConfig?, data: Photo): Boolean {
        // Only items with itemType 1 and a videoEntity are checked; a null config or any other
        // item returns false with no toast.
        if (albumConfig != null && data.itemType == 1 && data.videoEntity != null) {
            if (data.videoEntity.duration > albumConfig.videoMaxDuration) {
                // Limits of at least one minute are shown in whole minutes and shorter ones in
                // whole seconds. Integer division drops the remainder, so 600999 ms shows as 10
                // and 45500 ms shows as 45.
                val content: String = if (albumConfig.videoMaxDuration >= 60000) {
                    AppHolder.getContext().getString(
                            R.string.photo_choose_max_minute,
                            albumConfig.videoMaxDuration / 60000
                    )
                } else {
                    AppHolder.getContext().getString(
                            R.string.photo_choose_max_seconds,
                            albumConfig.videoMaxDuration / 1000
                    )
                }
                ToastPresenter.showString(content)
                return true
            } else if (data.videoEntity.duration < albumConfig.videoMinDuration) {
                ToastPresenter.showString(
                        AppHolder.getContext().getString(
                                R.string.video_duration_less_1s,
                                albumConfig.videoMinDuration / 1000
                        )
                )
                return true
            }
        }
        return false
    }
}
