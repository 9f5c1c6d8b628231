/*
 * Shows a fixed title with the signature and avatar url passed in the intent. A missing extra
 * becomes an empty string, which leaves the name blank or skips loading the image.
 */
package cn.syvefen.android.component.group

import cn.syvefen.android.chatroom.activity.BaseTitleBarActivity
import cn.syvefen.android.component.chat.R
import cn.cynevel.android.component.annotation.Router
import com.bumptech.glide.Glide
import android.widget.ImageView
import android.widget.TextView

@Router(path = "/im/GroupAssistantInfo")
class GroupAssistantInfoActivity : BaseTitleBarActivity() {
    override fun getContentLayoutId(): Int =R.layout.c_ct_act_group_assistant

    override fun initView() {
        super.initView()
        setMainTitle("群组小助手")
        val signature:String = intent.getStringExtra("signature") ?: ""
        val avatar:String = intent.getStringExtra("avatar") ?: ""
        // the local url shadows the synthetic view, so the view is reached through this
        val avatarView = findViewById<ImageView>(R.id.avatar)
        // With an empty url Glide is not called, so the image view keeps whatever its layout sets.
        if (avatar.isNotEmpty()) Glide.with(avatarView).load(avatar).into(avatarView)
        findViewById<TextView>(R.id.name).text=signature
    }
}
