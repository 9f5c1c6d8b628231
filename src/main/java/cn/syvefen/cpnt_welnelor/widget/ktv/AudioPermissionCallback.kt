/*
 * Receives the result of panelView's record-audio permission check. A denial goes to the base
 * class and is logged against panelView. A grant calls onAccompanyPlay on panelView's operate
 * listener if one is set.
 */
package cn.syvefen.cpnt_welnelor.widget.ktv

import cn.syvefen.cpnt_welnelor.alletor.logError
import app.permission.result.PermissionResult
import app.permission.request.RecordAudioPermission

/**
 * @Description: 音频权限回调
 */
class AudioPermissionCallback(
    private val panelView: KtvPanelView
) : RecordAudioPermission() {
    
    override fun onDenied(result: PermissionResult) {
        super.onDenied(result)
        logError(panelView, "KtvPanelView", "checkAudioPermission onDenied $result")
    }
    
    override fun onGranted(result: PermissionResult) {
        panelView.operateListener?.onAccompanyPlay()
    }
}
