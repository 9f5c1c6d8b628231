/*
 * Shows a bottom dialog with one switch for the room's enter animation, starting from the state
 * the room assistant reports. Each tap asks the assistant to change the setting, and the icon only
 * flips in the change callback. The setting is kept in the switchOn field, which both the fetch
 * callback and the click callback write, and updateSwitchIcon then redraws the icon from it. The
 * DataBus is passed in through newInstance, and every assistant call uses it to find the room
 * driver.
 */
package cn.syvefen.cpnt_welnelor.alletor.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.util2.DisplayUtils
import cn.syvefen.android.lib.common.utils.select
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.lib.common.base.BaseBottomDialogFragment
import cn.syvefen.android.lib.common.view.TouchSlideLinearLayout
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.alletor.assistant.AssistantManager
import cn.syvefen.cpnt_welnelor.alletor.assistant.RoomAssistant
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime

class EnterAnimManageDialog : BaseBottomDialogFragment() {
    /**
     * Kept so updateSwitchIcon can redraw the icon from callbacks that come back after initViews
     * has returned; while it is null, redrawing does nothing.
     */
    private var rootView: View? = null
    private var dataBus: DataBus? = null
    /**
     * Shows as on until the fetch callback in initViews sets the real value.
     */
    private var switchOn = true

    override fun getLayoutId(): Int {
        return R.layout.c_vp_dialog_enter_anim_manage
    }

    override fun initViews(rootView: View) {
        this.rootView = rootView
        val width = DisplayUtils.dpToPx(322.0f).toInt()
        // The first size argument fills the parent; the second is 322 dp converted to pixels.
        setDialogSize(ViewGroup.LayoutParams.MATCH_PARENT, width)
        val rootSlide = rootView.findViewById<TouchSlideLinearLayout>(R.id.rootSlideView)
        rootSlide?.setDialogFragment(this)
        var roomAssistant = AssistantManager.getAssistant(RoomAssistant::class.java)
        roomAssistant?.getRoomCurEnterAnimSwitchState(getAlleTorDriver(dataBus)) { state: Int? ->
            switchOn = state != null && state == 1
            updateSwitchIcon()
        }
        val switchView = rootView.findViewById<ImageView>(R.id.switchView)
        switchView?.setOnClickListener {
            // Ignore repeated clicks within 500 ms
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - switchView.getLastClickTime() > 500L) {
                switchView.setLastClickTime(currentTimeMillis)
                // Looked up again on each tap, so the click does not rely on the assistant found
                // when the view was built.
                roomAssistant = AssistantManager.getAssistant(RoomAssistant::class.java)
                // The current value is passed and is only inverted once the assistant calls back,
                // so the icon stays the same when no callback comes.
                roomAssistant?.ctrlEnterAnimSwitch(getAlleTorDriver(dataBus), switchOn) {
                    switchOn = !switchOn
                    updateSwitchIcon()
                }
            }
        }
    }

    private fun updateSwitchIcon() {
        rootView?.run {
            findViewById<ImageView>(R.id.switchView)?.setImageResource(
                switchOn.select(R.drawable.c_vp_chatroom_icon_setting_switch_on, R.drawable.c_vp_chatroom_icon_setting_switch_off)
            )
        }
    }

    companion object {
        /**
         * The bundle stays empty because the DataBus is stored straight into the field rather than
         * into the arguments.
         */
        fun newInstance(dataBus: DataBus?): EnterAnimManageDialog {
            val fragment = EnterAnimManageDialog()
            val bundle = Bundle()
            fragment.arguments = bundle
            fragment.dataBus = dataBus
            return fragment
        }
    }
}
