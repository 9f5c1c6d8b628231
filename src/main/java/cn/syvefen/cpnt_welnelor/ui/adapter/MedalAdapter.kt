/*
 * Shows a row of medal images and routes taps on them by medal type. Image sizing uses a width
 * cache shared by every instance. The first bind of a URL loads through Glide and records a width,
 * and later binds of that URL use the sized load. Taps are throttled per view and sent to a
 * caller-set callback, a user dialog or a share link. Detached rows release their Glide request.
 */
package cn.syvefen.cpnt_welnelor.ui.adapter

import android.graphics.Bitmap
import android.widget.Checkable
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import app.chatroom.link.ShareLinkOpener
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.MedalModel
import cn.syvefen.cpnt_welnelor.dialog.UserMedalDialog
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.loadImageWithSize
import cn.syvefen.cpnt_welnelor.util.setLastClickTime
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.util2.DisplayUtils

class MedalAdapter : BaseQuickAdapter<MedalModel, BaseViewHolder>(R.layout.c_vp_item_user_medal) {

    /**
     * Invoked only for medal types 58 and 59, with the tapped item.
     */
    var clickListener: ((MedalModel?) -> Unit)? = null

    /**
     * Passed along with the jump URL when a tap falls through to the share link opener.
     */
    var sourcePage: String? = null

    companion object {
        // Largest known display width per medal image URL
        val imageWidths = mutableMapOf<String, Int>()
    }

    override fun convert(holder: BaseViewHolder, item: MedalModel) {
        val ivMedalImg = holder.getView<ImageView>(R.id.ivMedalImg)
        val cacheWidth = imageWidths[item.imgUrl]
        // If there is no cached width, or it is 0 or less, the Glide path below runs, and that
        // path measures a width and stores it.
        if (cacheWidth != null && cacheWidth > 0) {
            ivMedalImg.loadImageWithSize(item.imgUrl, width = cacheWidth, height = DisplayUtils.dpToPx(14f).toInt())
        } else {
            Glide.with(ivMedalImg.context)
                .asBitmap()
                .load(item.imgUrl)
                .addListener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide handle the failure as usual. Nothing is
                        // cached, so the next bind tries again.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any,
                        target: Target<Bitmap>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        val width = ivMedalImg.width
                        val realWidth = resource.width
                        val url = model as? String
                        url?.let {
                            // The first result stores the view's laid-out width, or the bitmap
                            // width while the view is still 0 wide. After that, only a larger view
                            // width replaces it. For example, 60 is stored from the bitmap, then a
                            // view measured at 72 raises it to 72.
                            if (!imageWidths.containsKey(it)) {
                                when {
                                    width > 0 -> imageWidths.put(it, width)
                                    realWidth > 0 -> imageWidths.put(it, realWidth)
                                }
                            } else {
                                val lastWidth = imageWidths[it]
                                if (lastWidth != null && width > lastWidth) {
                                    imageWidths.put(it, width)
                                }
                            }
                        }
                        // False lets Glide still place the bitmap into the view.
                        return false
                    }
                })
                .fitCenter()
                .into(ivMedalImg)
        }
        ivMedalImg.setOnClickListener {
            val curClickTime = System.currentTimeMillis()
            // A click within 800 ms of the last accepted one is dropped unless the view is
            // Checkable. With clicks at 1000, 1500 and 1900 ms, the second is ignored and the
            // third passes, since the stored time is still 1000.
            if (curClickTime - ivMedalImg.getLastClickTime() > 800 || ivMedalImg is Checkable) {
                ivMedalImg.setLastClickTime(curClickTime)
                val url = item.jumpUrl
                when (item.groupMedalType) {
                    2, 1 -> {
                        // these medal types take no action on click
                    }
                    59 -> {
                        clickListener?.invoke(item)
                    }
                    58 -> {
                        clickListener?.invoke(item)
                    }
                    100 -> {
                        val activity =
                            AppListenerHelper.getTopActivity() as FragmentActivity
                        // A finishing or destroyed top activity cannot host the dialog, so the tap
                        // ends here.
                        if (activity.isFinishing || activity.isDestroyed) return@setOnClickListener
                        // A null sender id becomes empty, and an empty id or "0" opens no dialog.
                        val sendUserId = item.sendUserId ?: ""
                        if (sendUserId.isNotEmpty() && sendUserId != "0") {
                            UserMedalDialog.newInstance(item.sendUserId).show(activity.supportFragmentManager)
                        }
                    }

                    else -> {
                        // Any other type, including unlisted ones, opens the medal's jump URL.
                        ShareLinkOpener.openShareLink(url, sourcePage)
                    }
                }
            }

        }
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val ivMedalImg = holder.getView<ImageView>(R.id.ivMedalImg)
        // Glide is asked to clear only while the view's context is alive. The drawable and
        // background are reset either way, so the recycled view starts blank.
        if (!GlideUtils.isContextDestroyed(ivMedalImg.context)) {
            Glide.with(ivMedalImg.context).clear(ivMedalImg)
        }
        ivMedalImg.setImageDrawable(null)
        ivMedalImg.background = null
    }
}
