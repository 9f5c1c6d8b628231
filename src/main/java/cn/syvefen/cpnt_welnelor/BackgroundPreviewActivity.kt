/*
 * Full-screen image preview that loads the URL passed in the "url" extra with Glide and closes
 * when the image is tapped. Tapping goes through ClickThrottleListener, which limits how often the
 * close can fire.
 */
package cn.syvefen.cpnt_welnelor

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.basic.annotation.Unrecoverable
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.cynevel.android.component.annotation.Router
import com.bumptech.glide.Glide

@StatusBar(show = false)
@Unrecoverable
@Router(path = "/chatroom/BackgroundPreviewActivity")
class BackgroundPreviewActivity : BaseKotlinActivity() {

    companion object {
        /**
         * Builds an explicit intent with the nullable URL under the "url" key, which is the same
         * key loadUrlFromIntent reads. A null url is stored as-is, and the screen then opens
         * without loading anything.
         */
        fun start(context: Context, url: String?) {
            val intent = Intent(context, BackgroundPreviewActivity::class.java).apply {
                putExtra("url", url)
            }
            context.startActivity(intent)
        }
    }

    private var imageUrl: String? = null

    override fun getLayoutId(): Int = R.layout.c_vp_activity_background_preview

    override fun initView() {
        loadUrlFromIntent()
        // Only the preview image handles clicks. The 800 ms throttle stops rapid repeat taps from
        // calling finishAfterTransition more than once.
        findViewById<View>(R.id.ivPreviewImage)?.let {
            it.setOnClickListener(ClickThrottleListener(it, 800L, this))
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        loadUrlFromIntent()
    }

    /**
     * 从 Intent 中读取 URL 并加载图片
     */
    private fun loadUrlFromIntent() {
        // imageUrl is updated even when the extra is null or empty. In that case the method
        // returns before touching the view, so any image already shown stays on screen.
        val urlFromIntent = intent?.getStringExtra("url")
        imageUrl = urlFromIntent
        if (urlFromIntent.isNullOrEmpty()) return
        val imageView = findViewById<View>(R.id.ivPreviewImage) as ImageView? ?: return
        if (!GlideUtils.isContextDestroyed(this)) {
            // skipMemoryCache(true) makes Glide bypass its in-memory cache for this load, so the
            // same URL is not served from memory. The isContextDestroyed check comes first so that
            // no load starts on a destroyed activity.
            Glide.with(imageView).load(imageUrl).skipMemoryCache(true).into(imageView)
        }
    }

    private class ClickThrottleListener(
        private val target: View,
        private val intervalMs: Long,
        private val activity: BackgroundPreviewActivity
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            val now = System.currentTimeMillis()
            // A click passes when more than intervalMs has gone by since the time getLastClickTime
            // returns for the view. For example, with a last time of 1000 and now 1500, the gap is
            // 500, which is not over 800, so the click is ignored. Checkable views skip the time
            // check entirely.
            if (now - getLastClickTime(target) > intervalMs || target is Checkable) {
                setLastClickTime(target, now)
                activity.finishAfterTransition()
            }
        }
    }
}
