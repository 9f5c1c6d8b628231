/*
 * Wraps an inflated avatar layout in a FrameLayout and fills its avatar image and role label from
 * a RingAvatarModel. The binding is created once in init and then used both by updateAvatar and by
 * getSoulAvatarView, which exposes the inner avatar view to callers.
 */
package cn.syvefen.cpnt_welnelor.alletor.music_market

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.chatroom.bean.RingAvatarModel
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.databinding.CVpSoulAvatarViewBinding

import com.bumptech.glide.Glide

class MusicMarketSignRingAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private var binding: CVpSoulAvatarViewBinding? = null

    init {
        // The layout is inflated into this view, so binding against this view finds its avatar and
        // label children.
        inflate(context, R.layout.c_vp_soul_avatar_view, this)
        binding = CVpSoulAvatarViewBinding.bind(this)
    }

    fun updateAvatar(roleModel: RingAvatarModel?, isSinger: Boolean, showNone: Boolean){
        // A null model or an empty avatarName shows the bundled default portrait instead of the
        // HeadHelper avatar.
        if(!TextUtils.isEmpty(roleModel?.avatarName)) {
            HeadHelper.loadAvatarWithFlag(binding?.soulAvatar,
                roleModel?.avatarName,
                roleModel?.avatarColor)
        }else {
            binding?.soulAvatar?.let { avatar ->
                Glide.with(avatar).load(R.drawable.explore_img_portrait_normal_white).into(avatar)
            }
        }
        if(isSinger) {
            binding?.soulLabel?.text = "歌手"
            binding?.soulLabel?.background = ContextCompat.getDrawable(context, R.drawable.c_vp_shape_round_half_8045ff_13)
        } else {
            // When the user is not a singer, showNone first sets the none label, and then a
            // non-empty avatarName overrides it with the producer label. If neither holds, the
            // label keeps whatever text and background it had before.
            if(showNone){
                binding?.soulLabel?.text = "无"
                binding?.soulLabel?.background = ContextCompat.getDrawable(context, R.drawable.c_vp_shape_round_half_c1c1c1_13)
            }
            if(!TextUtils.isEmpty(roleModel?.avatarName)) {
                binding?.soulLabel?.text = "制作人"
                binding?.soulLabel?.background = ContextCompat.getDrawable(context, R.drawable.c_vp_shape_round_half_ff842c_13)
            }
        }
    }

    fun getSoulAvatarView(): RingAvatarView? = binding?.soulAvatar
}
