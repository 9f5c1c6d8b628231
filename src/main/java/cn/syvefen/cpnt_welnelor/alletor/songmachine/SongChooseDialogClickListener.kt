/*
 * Runs the same throttled flow as SongChooseClickListener. It calls the button listener's
 * choose-song hook, then shows the song machine dialog for the float view's data bus.
 */
package cn.syvefen.cpnt_welnelor.alletor.songmachine

import android.view.View
import android.widget.Checkable
import androidx.fragment.app.FragmentActivity
import cn.syvefen.cpnt_welnelor.alletor.songmachine.util.SongMachinePlayUtil
import cn.syvefen.cpnt_welnelor.util.lastClickTime

internal class SongChooseDialogClickListener(
    private val target: View,
    private val interval: Long,
    private val floatView: SongMachineFloatView
    ) : View.OnClickListener {
    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        if (now - target.lastClickTime > interval || target is Checkable) {
            target.lastClickTime = now
            floatView.btnClickListener?.chooseSongBtnClick()
            SongMachinePlayUtil.showSongMachineDialog(
                floatView.context.let { it as? FragmentActivity }?.supportFragmentManager, floatView.dataBus)
        }
    }
}
