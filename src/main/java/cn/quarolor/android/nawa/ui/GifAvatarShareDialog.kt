/*
 * Shows a bottom sheet with two ways to share the same promotional link: sending it to a chat
 * chosen from a conversation picker, or opening the post composer with the link embedded as a
 * card. Both click handlers hard-code the same title, description, thumbnail and link, so editing
 * the promotion means changing both. When its views are set up, the sheet is sized to the full
 * screen width and 160dp of height.
 */
package cn.quarolor.android.nawa.ui

import android.content.Intent
import android.view.View
import android.widget.ImageView

import cn.syvefen.android.client.component.middle.platform.view.commonview.CommonViewModel
import cn.syvefen.android.lib.common.bean.MediaType
import cn.syvefen.android.lib.common.fragment.BottomTouchSlideDialogFragment
import cn.syvefen.android.square.bean.ChatShareInfo
import cn.syvefen.lib.sensetime.R
import cn.cynevel.android.component.SoulRouter

import density.DensityUtils

class GifAvatarShareDialog : BottomTouchSlideDialogFragment() {
    companion object {}

    override fun getLayoutId(): Int = R.layout.dialog_gif_avatar_share

    override fun initViews(rootView: View) {
        setDialogSize(DensityUtils.getScreenWidth(), DensityUtils.dpToPx(160f))
        rootView.findViewById<ImageView>(R.id.ivSouler).setOnClickListener {
            // A new ChatShareInfo is built on every tap, so no state carries over between shares.
            val info = ChatShareInfo().apply {
                this.type = MediaType.LINK
                this.shareType = 2
                this.title = "和我一起解锁「超级炫影头像」吧~"
                this.desc = "全站稀缺，多个限定炫酷切换，多种搭配任意组合！"
                this.thumbUrl = "https://img.share.example/app-source-prod/app-1/19/xuanying_share_icon.png"
                this.linkUrl = "https://app.share.example/ashe/?disableShare=true&activityIdEcpt=cC9MMTg5VDR3dWM9&pageIdEcpt=dHpNSGYrU1pNT3c9&pageType=3&off=1"
            }
            // The route gets the share info as a parcelable under "share_data", together with the
            // "isChoice" flag set to true.
            SoulRouter.instance().build("/message/selectConversationActivity")
                .withParcelable("share_data", info).withBoolean("isChoice", true)
                .navigate()
        }

        rootView.findViewById<ImageView>(R.id.ivSquare).setOnClickListener {
            // FLAG_ACTIVITY_CLEAR_TOP makes Android finish any activities above an existing
            // composer in the task instead of stacking another copy on top. The link card is
            // passed inside CommonViewModel as a JSON string, so its quotes must stay escaped, and
            // its values must match the chat share above.
            SoulRouter.instance().build("/publish/NewPublishActivity")
                .withInt("postType", 1)
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .withString("postContent", "和我一起解锁「超级炫影头像」吧~")
                .withString("type", null)
                .withString("source", "camera")
                .withInt("immediate", 0)
                .withParcelable("common_view_model", CommonViewModel(
                    0,
                    4,
                    "{\"title\":\"和我一起解锁「超级炫影头像」吧~\",\"subTitle\":\"全站稀缺，多个限定炫酷切换，多种搭配任意组合！\",\"thumbImage\":\"https://img.share.example/app-source-prod/app-1/19/xuanying_share_icon.png\",\"jumpURL\":\"https://app.share.example/ashe/?disableShare=true&activityIdEcpt=cC9MMTg5VDR3dWM9&pageIdEcpt=dHpNSGYrU1pNT3c9&pageType=3&off=1\"}")
                )
                .navigate()
        }


    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
