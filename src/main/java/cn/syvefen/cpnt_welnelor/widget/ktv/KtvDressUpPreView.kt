/*
 * Shows a dress-up preview: the user's avatar and signature, plus three image layers (center
 * background, light and stage) that Glide loads into the inflated binding. The center and stage
 * loaders fall back to fixed default URLs on null. The light loader instead clears its layer on
 * null or empty input, and keeps its Glide target so that a clear can cancel it. Each loader does
 * nothing when ContextUtils reports the context invalid, and animated WebP results are started
 * once they are delivered.
 */
package cn.syvefen.cpnt_welnelor.widget.ktv

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.utils.AvatarLoader
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.databinding.CVpKtvDressUpPreviewLayoutBinding
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.Glide
import utils.ContextUtils

/**
 * @title 换装预览界面
 */
class KtvDressUpPreView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout's views become direct children of this
     * FrameLayout.
     */
    private val binding = CVpKtvDressUpPreviewLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    var dataBus: DataBus? = null

    private var lightTarget: CustomTarget<Drawable>? = null

    fun bindUser(user: RoomUser?) {
        // A null user returns early and leaves whatever was bound before in place.
        if (user == null) return
        binding.imgUser.let { imgHead ->
            HeadHelper.loadAvatarWithFlag(imgHead, user.avatarName, user.avatarColor)
            // Targets the same imgUser view as the call above, this time loading from commodityUrl
            // with dp(68).
            AvatarLoader.loadAvatar(user.commodityUrl, binding.imgUser, dp(68))
        }
        binding.tvName.text = user.signature
    }

    /**
     * 大背景
     */
    fun loadBackgroundCenter(url: String?) {
        var target: String? = url
        // Only null selects the default; an empty string is passed to Glide as it is.
        if (target == null) {
            target = "https://images.example/chatroom/game/ktv-background-center-android.webp"
        }
        if (ContextUtils.isContextInvalid(context)) return
        Glide.with(this).load(target).into(object : CustomTarget<Drawable>() {

            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                binding.ivPreview.setImageDrawable(resource)
                // A WebpDrawable delivered to a custom target does not animate until start() is
                // called.
                if (resource is WebpDrawable) {
                    val anim = resource as WebpDrawable
                    anim.start()
                }
            }

            // Leaves ivPreview showing its drawable when the request is cleared.
            override fun onLoadCleared(drawable: Drawable?) {}

        })
    }

    /**
     * ktv灯光,没有的时候传入null即可
     */
    fun loadBackgroundImage(url: String?) {
        // Null or empty means no light. The tracked load is cleared only while the context is
        // valid, but the field and the image are reset in every case.
        if (url.isNullOrEmpty()) {
            if (!ContextUtils.isContextInvalid(context)) lightTarget?.let { Glide.with(this).clear(it) }
            lightTarget = null
            binding.imgKtvLight.setImageDrawable(null)
            return
        }
        if (ContextUtils.isContextInvalid(context)) return
        // Kept so that a later null or empty call can cancel this load through Glide's clear.
        lightTarget = Glide.with(this).load(url).into(object : CustomTarget<Drawable>() {

            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                binding.imgKtvLight.setImageDrawable(resource)
                if (resource is WebpDrawable) {
                    val anim = resource as WebpDrawable
                    anim.start()
                }
            }

            override fun onLoadCleared(drawable: Drawable?) {}

        })
    }

    /**
     * 舞台
     */
    fun loadBandstandBackground(url: String?) {
        var target: String? = url
        // Same null-only fallback as loadBackgroundCenter; results go to imgKtvPlatform.
        if (target == null) {
            target = "https://images.example/chatroom/game/ktv-background-bandstand-android.webp"
        }
        if (ContextUtils.isContextInvalid(context)) return
        Glide.with(this).load(target).into(object : CustomTarget<Drawable>() {

            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                binding.imgKtvPlatform.setImageDrawable(resource)
                if (resource is WebpDrawable) {
                    val anim = resource as WebpDrawable
                    anim.start()
                }
            }

            override fun onLoadCleared(drawable: Drawable?) {}

        })
    }
}
