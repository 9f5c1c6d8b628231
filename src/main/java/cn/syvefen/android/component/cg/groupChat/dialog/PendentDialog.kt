/*
 * A dialog fragment that shows an avatar with its frame through HeadHelper and, when a pendant URL
 * is present, loads the pendant image with Glide. The three URL fields are read only in initViews,
 * so they must hold their values before the view is created.
 */
package cn.syvefen.android.component.cg.groupChat.dialog

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.lib.common.base.BaseDialogFragment
import cn.syvefen.android.utils.HeadHelper
import com.bumptech.glide.Glide

class PendentDialog : BaseDialogFragment() {

    private var pendantUrl: String? = null
    private var avatarFrameUrl: String? = null
    private var avatarUrl: String? = null
    override fun getLayoutId(): Int = R.layout.c_ct_pendent_dialog

    private var avatarView: RingAvatarView? = null

    private var pendantView: ImageView? = null
    override fun initViews(view: View?) {
        avatarView = view?.findViewById(R.id.avatar_pendant)
        pendantView = view?.findViewById(R.id.pendant)
        // The pendant is requested only for a non-empty URL. Glide skips its memory cache here, so
        // each opening loads the image again, showing a transparent placeholder meanwhile.
        if (!TextUtils.isEmpty(pendantUrl)) {
            //请求挂件
            Glide.with(this).load(pendantUrl).skipMemoryCache(true).placeholder(R.color.transparent).into(pendantView ?: return)
        }
        HeadHelper.loadAvatarWithFlag(avatarView, avatarUrl, avatarFrameUrl)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
