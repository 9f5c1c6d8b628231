/*
 * Binds meeting reminders to rows with a name, a message, a typed action button, an optional
 * activity background and an avatar. meetingType drives the button text; types 7 and 8 also
 * restyle the button, and type 7 shows a birthday icon. Because rows are reused, every bind resets
 * the button style for the other types, sets the message even when it is empty, and clears the
 * background image when no URL is given.
 */
package cn.syvefen.android.component.chat.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.bean.MeetingBean
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import pl.droidsonroids.gif.GifImageView

class MeetingDialogAdapter(layoutResId: Int, data: ArrayList<MeetingBean>) :
    BaseQuickAdapter<MeetingBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, bean: MeetingBean) {
        bean?.let {
            // The alias takes precedence, and an empty alias falls back to the signature.
            if (TextUtils.isEmpty(it.alias)) {
                holder.setText(R.id.name, it.signature)
            } else {
                holder.setText(R.id.name, it.alias)
            }

            // Setting an empty string rather than skipping the call keeps a reused row from
            // showing the previous item's message.
            if (!TextUtils.isEmpty(bean.message)) {
                holder.setText(R.id.message, bean.message)
            } else {
                holder.setText(R.id.message, "")
            }
            val tvIvChat = holder.getView<TextView>(R.id.ivChat)
            // Types other than 7 and 8 get the default bordered style. This undoes the white bold
            // style that a recycled birthday or commemoration row may carry.
            if (it.meetingType != 7 && it.meetingType != 8) {
                tvIvChat.setBackgroundResource(R.drawable.c_ct_bg_00_corner_15_border_blue)
                tvIvChat.setTextColor(ContextCompat.getColor(context, R.color.color_s_01))
                tvIvChat.getPaint().setFakeBoldText(false)
            }
            if (it.meetingType == 7) {
                holder.setVisible(R.id.img_birthday, true)
            } else{
                holder.setVisible(R.id.img_birthday, false)
            }

            // Types 1 to 8 each map to their own label, except type 5, which shares go_to_see with
            // unlisted types such as 0 or 9.
            when (it.meetingType) {
                1 -> {
                    holder.setText(R.id.ivChat, context.getString(R.string.c_ct_help_ta_cahui))
                }
                2 -> {
                    holder.setText(
                        R.id.ivChat,
                        context.getString(R.string.c_ct_meeting_online_str)
                    )
                }
                3 -> {
                    holder.setText(R.id.ivChat, context.getString(R.string.c_ct_meeting_momo_str))
                }
                4 -> {
                    holder.setText(
                        R.id.ivChat,
                        context.getString(R.string.c_ct_meeting_go_party_str)
                    )

                }
                5 -> {
                    holder.setText(R.id.ivChat, context.getString(R.string.go_to_see))
                }
                6 -> {
                    holder.setText(R.id.ivChat, context.getString(R.string.c_ct_bubble_explode))
                }
                7 -> {
                    holder.setText(
                        R.id.ivChat,
                        context.getString(R.string.c_ct_meeting_go_birthday)
                    )
                    tvIvChat.setBackgroundResource(R.drawable.c_ct_bg_chat_meeting_birthday)
                    tvIvChat.setTextColor(Color.WHITE)
                    tvIvChat.getPaint().setFakeBoldText(true)
                }
                8 -> {
                    holder.setText(
                        R.id.ivChat,
                        context.getString(R.string.c_ct_meeting_go_commemoration)
                    )
                    tvIvChat.setBackgroundResource(R.drawable.c_ct_bg_chat_meeting_commemoration_day)
                    tvIvChat.setTextColor(Color.WHITE)
                    tvIvChat.getPaint().setFakeBoldText(true)
                }
                else -> {
                    holder.setText(R.id.ivChat, context.getString(R.string.go_to_see))
                }
            }

            val avatar = holder.getView<RingAvatarView>(R.id.avatar)
            hideConversationSoulmate(it.relationType, holder, it)
            avatar.setShowOnlineStatus(it.showOnlineStatus)
            val lottieImageView = holder.getView<ImageView>(R.id.bg_activity)
            // An empty activityBgUrl clears the drawable, so a reused row loses its old
            // background.
            if (!TextUtils.isEmpty(bean.activityBgUrl)) {
                Glide.with(lottieImageView).load(it.activityBgUrl).into(lottieImageView)
            } else {
                lottieImageView.setImageDrawable(null)
            }


            val avatarName = bean.avatarName
            // A null avatarName loads nothing. A name starting with "http" is loaded directly as a
            // center-cropped image; any other value goes through HeadHelper with the user's
            // identity flag and a pendant.
            if ( avatarName != null) {
                if (avatarName.startsWith("http")) {
                    Glide.with(avatar).load(avatarName).centerCrop().into(avatar)
                }else{
                    HeadHelper.loadAvatarWithFlag(
                        avatar,
                        avatarName,
                        it.userIdentity
                    )

                    // The pendant arrives through a callback and is applied only when a drawable
                    // is returned and the avatar's context is not destroyed.
                    HeadHelper.loadPendantDefaultSize(it.pendantUrl, avatar) { pendantDrawable ->
                        pendantDrawable?.let {
                            if (!GlideUtils.isContextDestroyed(avatar.context))
                                avatar.setGuardianPendant(pendantDrawable)
                        }
                    }
                }
            }

        }
    }

    /**
     * Receives the relation type and the item, but only hides conversation_soulmate, on every
     * bind.
     */
    private fun hideConversationSoulmate(
        type: Int,
        holder: BaseViewHolder,
        item: MeetingBean,
    ) {
            holder.getView<GifImageView>(R.id.conversation_soulmate).visibility = View.GONE
    }

}
