package cn.melvono.lib.ring_interface.planet

import android.app.Activity
import android.content.Context
import cn.cynevel.android.component.IComponentService

/**
 * The love bell (nearby match bell): its setting dialog and floating state.
 */
interface LoveBellService : IComponentService {
    fun showLoveBellSettingDialog(context: Context?)
    fun isShow(): Boolean
    fun dismiss()
    fun setOriMusicState(oriMusicState: String?)
    fun excludePage(activity: Activity)
}
