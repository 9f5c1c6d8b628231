/*
 * Shows a settings screen with one switch that decides whether anyone may join the party, or
 * whether only this group's members and their followers see its entry. initView reads the cached
 * ChatRoomDistribute from the room provider into allowAnyoneJoin, paints the switch from it and
 * then binds the clicks. A switch tap sends the opposite state to the server. Only a true answer
 * updates the flag, writes a fresh model back to the provider and repaints the icon. The screen
 * slides in from the bottom and leaves with the top-out animation.
 */
package cn.syvefen.cpnt_welnelor.alletor

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.lib.common.api.ApiConstants.APIA
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.api.IWelneLor
import cn.syvefen.cpnt_welnelor.ui.chatroom.ChatRoomDistribute
import cn.syvefen.cpnt_welnelor.util.WelneLorConfig
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime
import cn.syvefen.lib.basic.annotation.StatusBar
import app.http.HttpCallback

/**
 * 派对设置页
 */
@StatusBar(show = false)
class AlleTorSettingActivity : BaseKotlinActivity() {

    /**
     * True means open to everyone, which matches status "0" sent to the server; it starts true and
     * initView replaces it from the cached model.
     */
    private var allowAnyoneJoin = true

    override fun getLayoutId(): Int = R.layout.c_vp_activity_soulhouse_setting

    override fun initView() {
        this.overridePendingTransition(R.anim.push_bottom_in, 0)
        setLightStatusBar(this, true)
        setSwipeBackEnable(false)

        val tvTitle = findViewById<TextView>(R.id.main_title)
        val mlp = tvTitle.layoutParams as ViewGroup.MarginLayoutParams
        // Pushes the title down by the status bar height so that it clears the status bar area.
        mlp.topMargin = density.DensityUtils.getStatusBarHeight(this)

        // Must run before updateSwitchIcon, because that method paints whatever allowAnyoneJoin
        // holds at the time.
        loadAllowJoinState()
        updateSwitchIcon()
        bindClickListeners()
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish, so the closing transition uses no enter animation and the
        // top-out exit animation.
        this.overridePendingTransition(0, R.anim.push_top_out)
    }

    private fun bindClickListeners() {

        // 开关
        findViewById<ImageView>(R.id.switch_view).setOnClickListener { onSwitchClick(it) }

        // 关闭按钮（带防抖）
        val iconBack = findViewById<ImageView>(R.id.icon_back)
        iconBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val currentTime = System.currentTimeMillis()
                // A tap counts only if more than 800 ms have passed since the last counted tap,
                // whose time is stored on the view itself; for example, with taps at 1000 and 1500
                // ms only the first is handled.
                if (currentTime - iconBack.getLastClickTime() > 800 || iconBack is Checkable) {
                    iconBack.setLastClickTime(currentTime)
                    // 处理点击事件
                    onBackPressed()
                }
            }
        })
    }

    private fun onSwitchClick(view: View) {
        // The flag, the icon and the cached model change only when the server answers true.
        val newAllowAnyoneJoin = !allowAnyoneJoin
        // 同步到服务端
        updateRoomDistribute(distributeStatus = if (newAllowAnyoneJoin) "0" else "1")
    }

    /**
     * 加载开关默认状态
     */
    private fun loadAllowJoinState() {
        findViewById<TextView>(R.id.tvTitle).setText("允许所有Ringer加入派对")
        findViewById<TextView>(R.id.desc).setText("关闭时，派对入口仅本群成员及其关注者可见")
        val roomProvider = WelneLorConfig.getRoomProvider()
        val distributeModel = roomProvider?.getX(RoomBlocks.chatRoomDistributeBlock)
        // A missing provider and a missing cached model both fall back to open-to-all.
        allowAnyoneJoin = if (roomProvider == null || distributeModel == null) true else distributeModel.isOpen
    }

    /**
     * 更新房间派对状态
     *
     * @param distributeStatus 0 所有Ringer可见，1 仅本群成员及其关注者可见
     */
    private fun updateRoomDistribute(distributeStatus: String) {
        APIA.request(
            APIA.createService(IWelneLor::class.java).setRoomDistribute(distributeStatus, "0"),
            object : HttpCallback<Boolean?>() {
                // A false or null answer leaves the flag, the cache and the icon as they were.
                override fun onNext(t: Boolean?) {
                    if (t == true) {
                        // Derives the flag from the status that was sent instead of flipping it,
                        // so sending "1" always yields false.
                        allowAnyoneJoin = distributeStatus == "0"
                        val roomProvider = WelneLorConfig.getRoomProvider()
                        if (roomProvider != null) {
                            val key = RoomBlocks.chatRoomDistributeBlock
                            val distributeModel =
                                ChatRoomDistribute().apply { isOpen = allowAnyoneJoin }
                            // Caching the accepted model lets the next loadAllowJoinState start
                            // from the value the server took.
                            roomProvider.provideX(key, distributeModel)
                        }

                        // 刷新开关图标
                        updateSwitchIcon()
                    }
                }
            })
    }

    /**
     * 更新开关图标显示
     */
    private fun updateSwitchIcon() {
        val switch = findViewById<ImageView>(R.id.switch_view)
        if (allowAnyoneJoin) {
            switch.setImageResource(R.drawable.c_vp_chatroom_icon_setting_switch_on)
        } else {
            switch.setImageResource(R.drawable.c_vp_chatroom_icon_setting_switch_off)
        }
    }

    private fun setLightStatusBar(
        activity: Activity,
        isLightStatusBar: Boolean
    ) {
        // Below API 23 the light status bar flag does not exist, so nothing changes on those
        // versions.
        if (Build.VERSION.SDK_INT >= 23) {
            val decorView = activity.window.decorView
            var systemUiVisibility = decorView.systemUiVisibility
            systemUiVisibility = if (isLightStatusBar) {
                systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                // Clears only the light-status-bar bit and keeps the other visibility flags.
                systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
            activity.window.decorView.systemUiVisibility = systemUiVisibility
        }
    }
}
