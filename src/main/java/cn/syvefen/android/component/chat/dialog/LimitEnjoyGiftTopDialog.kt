/*
 * Shows a centered tip dialog that lists the users passed in under the "usersLists" argument,
 * greets the current user by signature and loads a top banner image. initView joins the users'
 * names with "、" into one label. It also turns each user into a RoomerModel that carries only the
 * avatar name and color, for the avatar row. Night mode is read from shared preferences; when it
 * is on, the banner is dimmed to 70% opacity. The close icon dismisses the dialog.
 */
package cn.syvefen.android.component.chat.dialog

import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import cn.syvefen.android.chatroom.bean.RoomerModel
import cn.syvefen.android.chatroom.view.ChatRoomMemberAvatarLayout
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.bean.EnjoyUserBean
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import com.bumptech.glide.Glide
import app.profile.UserSession
import app.util2.SharedPrefs

class LimitEnjoyGiftTopDialog : BaseKotlinDialogFragment() {

    companion object {}

    override fun getLayoutId(): Int {
        return R.layout.dialog_limit_enjoy_gift_tip
    }

    /**
     * Set only inside the arguments block of initView. With no arguments it stays false and the
     * banner keeps full opacity.
     */
    private var nightMode:Boolean = false

    override fun initView() {
        super.initView()

        arguments?.apply {
            nightMode = SharedPrefs.getBooleanById(R.string.sp_night_mode)
            // The list must be stored as a parcelable ArrayList under "usersLists". An empty list
            // leaves the avatar row and the name label untouched.
            val usersLists = getParcelableArrayList<EnjoyUserBean>("usersLists") as ArrayList<EnjoyUserBean>
            usersLists.let {
                if (it.isNotEmpty()){
                    val buffer = StringBuffer()
                    val newList = ArrayList<RoomerModel>()
                    usersLists.forEachIndexed { index, enjoyUserBean ->
                        if (index == 0){
                            buffer.append(enjoyUserBean.name)
                        }else{
                            buffer.append("、")
                            buffer.append(enjoyUserBean.name)
                        }
                        val roomModel = RoomerModel()
                        roomModel.avatarColor = enjoyUserBean.avatarColor
                        roomModel.avatarName = enjoyUserBean.avatarName
                        newList.add(roomModel)
                    }

                    // Each call looks up the view again, and both lookups return the same
                    // ChatRoomMemberAvatarLayout.
                    mRootView.findViewById<ChatRoomMemberAvatarLayout>(R.id.rl_head).setDefaultHeadCount(3)
                    mRootView.findViewById<ChatRoomMemberAvatarLayout>(R.id.rl_head).setHeadDatas(newList)
                    mRootView.findViewById<TextView>(R.id.tv_name).text = buffer
                }
            }
        }

        if (nightMode){
            mRootView.findViewById<ImageView>(R.id.img_top).alpha = 0.7f
        }
        
        // Greets the signed-in user by signature. For example, a signature of "Sky" gives "Hi,
        // Sky".
        val title = String.format("Hi, %s", UserSession.getCurrentUser().signature);
        mRootView.findViewById<TextView>(R.id.tv_title).text = title
        // The image load is skipped when GlideUtils reports the context as destroyed, because
        // Glide.with on a finished activity can throw.
        if (!GlideUtils.isContextDestroyed(context)) {
            context?.let {
                // The banner comes from a fixed remote URL. It is loaded into the same img_top
                // view whose alpha night mode may have lowered above.
                Glide.with(it).load("https://images.example/%E7%A7%81%E8%81%8A%E9%99%90%E6%B5%81chat-biz/limit_gift_top.png").into(mRootView.findViewById<ImageView>(R.id.img_top))
            }
        }

        mRootView.findViewById<ImageView>(R.id.img_close).setOnClickListener { onCloseClick(this,it) }
    }

    private fun onCloseClick(dialog:LimitEnjoyGiftTopDialog, view: View) {
        dialog.dismiss()
    }

    override fun dimAmount(): Float {
        return 0.6f
    }

    override fun gravity(): Int {
        return Gravity.CENTER
    }

    override fun windowMode(): Int {
        // Returns the blur-behind window flag as this dialog's window mode.
        return WindowManager.LayoutParams.FLAG_BLUR_BEHIND

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
