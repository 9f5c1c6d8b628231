/*
 * Renders image messages in a group chat. convert sizes the ImageView from the message's stored
 * imageW and imageH, then loads the image with Glide behind a grey placeholder of that same size.
 * It also attaches a click listener that opens a preview listing every image message in the
 * adapter. When a load fails with HTTP 403 or 404, PicLoadListener shows an expired icon and
 * writes imgExpire = "1" into the entity's dataMap. PicClickListener reads that flag, so later
 * clicks show a toast instead of the preview.
 */
package cn.syvefen.android.component.cg.groupChat.adapter

import app.groupchat.message.getMediaLocalOrUrl
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.syvefen.android.client.component.middle.platform.bean.im.PreviewMedia
import cn.syvefen.android.client.component.middle.platform.service.IPreViewService
import cn.syvefen.android.component.cg.adapter.baseProvider.GroupChatBaseProvider
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.lib.common.view.RoundImageView
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.ensureInvisible
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.HttpException
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.groupchat.message.buildPreviewMedia
import app.groupchat.message.getMediaLocalOrUrl
import app.groupchat.message.isCustomTypeMessage
import app.util2.CollectionUtils2
import app.util2.DensityUtils2
import app.util2.DisplayUtils

/**
 * 图片adapter
 *
 */
class GroupChatPicProvider : GroupChatBaseProvider() {

    /**
     * collectPreviewMedia gathers rows whose innerType is 2 or 8.
     */
    override val itemViewType: Int = 2

    /**
     * Base placeholder drawable. sizedPlaceholder creates a new instance with its color on every
     * call and sizes that instance.
     */
    private val placeholderLazy: Lazy<ShapeDrawable> = lazy {
        ShapeDrawable(RectShape()).apply {
            // 设置颜色
            paint.color = Color.parseColor("#eeeeee")
        }
    }

    /**
     * Sizing a shared drawable would change the intrinsic size seen by every row using it, so each
     * row gets its own sized copy.
     */
    private fun sizedPlaceholder(width: Int, height: Int): Drawable {
        return ShapeDrawable(RectShape()).apply {
            paint.color = placeholder.paint.color
            setIntrinsicHeight(height)
            setIntrinsicWidth(width)
        }
    }

    /**
     * Walks the adapter's full data list, keeping rows with innerType 2 or 8 and a non-empty "url"
     * entry. It builds a PreviewMedia for each and drops nulls, and it yields null when
     * groupAdapter is null.
     */
    private fun collectPreviewMedia(): List<PreviewMedia>? =
        groupAdapter?.data
            ?.filter {
                (it.innerType == 2 || it.innerType == 8) &&
                        !it.data?.groupMsg?.dataMap?.get("url").isNullOrEmpty()
            }
            ?.mapNotNull { (it.data as ImMessage).buildPreviewMedia() }

    private val placeholder: ShapeDrawable get() = placeholderLazy.value

    /**
     * These are getters, so each access converts dp to pixels again with the current display
     * metrics.
     */
    private val minSize get() = DisplayUtils.dpToPx(50f).toInt()
    private val maxSize get() = DisplayUtils.dpToPx(180f).toInt()
    private val midSize get() = DisplayUtils.dpToPx(125f).toInt()
    private val smallSize get() = DisplayUtils.dpToPx(101f).toInt()

    /**
     * Ratios that exactly match 1:1, 16:9, 9:16, 4:3 or 3:4 get preset boxes; the float comparison
     * is exact, so 1920x1080 matches 16f/9f. Any other shape caps its long side at maxSize and
     * scales the short side to keep the ratio, but never below minSize. For example, with maxSize
     * 540 px and minSize 150 px, 1000x500 becomes 540x270, and 1000x100 becomes 540x150 after
     * clamping.
     */
    private fun computeAndApplySize(
        originW: Int,
        originH: Int,
        imageView: ImageView
    ): IntArray {
        val ratio = originW.toFloat() / originH.toFloat()
        val (finalW, finalH) = when {
            ratio == 1f -> Pair(maxSize, maxSize)
            ratio == 16f / 9f -> Pair(maxSize, smallSize)
            ratio == 9f / 16f -> Pair(smallSize, maxSize)
            ratio == 4f / 3f -> Pair(maxSize, midSize)
            ratio == 3f / 4f -> Pair(midSize, maxSize)
            originH > originW -> {
                val h = if (originH > maxSize) maxSize else originH
                val w = (originW * h / originH.toFloat()).toInt()
                Pair(if (w > minSize) w else minSize, h)
            }

            originH < originW -> {
                val w = if (originW > maxSize) maxSize else originW
                val h = (originH * w / originW.toFloat()).toInt()
                Pair(w, if (h > minSize) h else minSize)
            }

            else -> Pair(0, 0)
        }
        // Reassigning layoutParams makes the view lay out again with the new size. The params must
        // be MarginLayoutParams or the cast throws.
        val lp = imageView.layoutParams as ViewGroup.MarginLayoutParams
        lp.width = finalW
        lp.height = finalH
        imageView.layoutParams = lp
        return intArrayOf(finalW, finalH)
    }


    /**
     * Clicks are debounced per view: the last click time is stored on targetView, and clicks
     * within delay ms of it are ignored. Nothing opens while the message has msgStatus 1, has no
     * url, or is flagged expired. If the router returns no IPreViewService, the click does
     * nothing.
     */
    class PicClickListener(
        private val targetView: View,
        private val delay: Long,
        private val entity: ChatMsgEntity,
        private val imageView: RoundImageView?,
        private val provider: GroupChatPicProvider
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - targetView.getLastClickTime() > delay) {
                targetView.setLastClickTime(currentTime)
                val data = entity.data
                when {
                    data == null -> return
                    data.msgStatus == 1 -> return
                    data.groupMsg?.dataMap?.get("url").isNullOrEmpty() -> return
                    !data.groupMsg?.dataMap?.get("imgExpire").isNullOrEmpty() && data.groupMsg?.dataMap?.get(
                        "imgExpire"
                    ) == "1" -> {
                        ToastPresenter.showString("该资源已过期，无法查看")
                        return
                    }
                }
                //预览图片
                SoulRouter.instance().service(IPreViewService::class.java)?.preViewSingle(
                    imageView,
                    (data).getMediaLocalOrUrl(),
                    if (data.isCustomTypeMessage())
                        "chatGroup"
                    else
                        "chat",
                    provider.collectPreviewMedia(),
                    data
                )
            }
        }
    }

    /**
     * Only an HttpException root cause with status 404 or 403 is handled. It resizes the view to
     * 110dp square, shows the scaled expired icon and flags the entity. Returning true stops Glide
     * from calling the target's own failure handling, so the icon is not overwritten. Any other
     * failure, or any exception thrown here, falls through to false.
     */
    class PicLoadListener(
        private val imageView: RoundImageView,
        private val provider: GroupChatPicProvider,
        private val entity: ChatMsgEntity
    ) : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            try {
                if (e != null) {
                    if (!CollectionUtils2.isEmpty(e.rootCauses)) {
                        for (rootCause in e.rootCauses) {
                            if (rootCause is HttpException) {
                                val statusCode = rootCause.statusCode
                                if (statusCode == 404 || statusCode == 403) {
                                    val params = imageView.layoutParams as ViewGroup.MarginLayoutParams
                                    params.height = DensityUtils2.dp(110f)
                                    params.width = DensityUtils2.dp(110f)
                                    imageView.layoutParams = params
                                    val drawable1 = ContextCompat.getDrawable(
                                        provider.context,
                                        R.drawable.icon_image_file_expired
                                    ) as BitmapDrawable
                                    val bitmapDrawable = Bitmap.createScaledBitmap(
                                        drawable1.bitmap,
                                        DensityUtils2.dp(110f),
                                        DensityUtils2.dp(110f), false
                                    )
                                    imageView.setImageBitmap(bitmapDrawable)
                                    entity.data?.groupMsg?.dataMap?.put("imgExpire", "1")
                                    return true
                                }
                            }
                        }
                    }
                }
            } catch (exception: java.lang.Exception) {
                exception.printStackTrace()
            }
            return false
        }

        /**
         * Returning false lets Glide set the loaded drawable on the target as usual.
         */
        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean = false
    }

    /**
     * Rows are recycled, so the previous bitmap and mask are cleared before loading. Missing or
     * non-positive dimensions are sized as 1x1, which gives the square maxSize box.
     */
    override fun convert(helper: BaseViewHolder, item: ChatMsgEntity) {
        super.convert(helper, item)

        val imageView = helper.getViewOrNull<RoundImageView>(R.id.image)
        helper.getViewOrNull<TextView>(R.id.txt_read_mark)?.ensureInvisible()

        imageView?.apply {
            setImageBitmap(null)
            showMask(false)

            val originW = item.data?.groupMsg?.dataMap?.get("imageW")?.toInt() ?: 0
            val originH = item.data?.groupMsg?.dataMap?.get("imageH")?.toInt() ?: 0
            val sizes = if (originW <= 0 || originH <= 0) {
                computeAndApplySize(1, 1, this)
            } else {
                computeAndApplySize(originW, originH, this)
            }
            loadImage(this, item, sizes)
        }

        // The listener is attached to the container, not the image, and imageView may be null when
        // the layout has no R.id.image.
        helper.getView<View>(R.id.container).setOnClickListener(
            PicClickListener(
                helper.getView(R.id.container),
                500,
                item,
                imageView,
                this
            )
        )

    }

    /**
     * 加载图片
     */
    fun loadImage(imageView: RoundImageView, item: ChatMsgEntity, wh: IntArray) {
        // Loading stops early when the context is destroyed. The placeholder uses the computed
        // box, so the row keeps its size while the image loads.
        if (GlideUtils.isContextDestroyed(context)) return
        Glide.with(context)
            .load(item.data?.let { (it).getMediaLocalOrUrl() })
            .centerCrop()
            .placeholder(sizedPlaceholder(wh[0], wh[1]))
            .addListener(PicLoadListener(imageView, this, item))
            .into(imageView)
    }

    /**
     * extraLayoutId and extraType both return the same picture row layout id.
     */
    override val extraLayoutId: Int get() = R.layout.c_ct_item_chat_row_picture

    override val extraType: Int get() = R.layout.c_ct_item_chat_row_picture

}
