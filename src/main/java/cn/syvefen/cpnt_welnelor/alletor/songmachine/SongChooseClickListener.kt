/*
 * Opens the song machine dialog from the choose-song control. A tap must pass the shared time
 * throttle, and the float view's button listener is notified before the dialog is shown.
 */
package cn.syvefen.cpnt_welnelor.alletor.songmachine

import android.view.View
import android.widget.Checkable
import androidx.fragment.app.FragmentActivity
import cn.syvefen.cpnt_welnelor.alletor.songmachine.util.SongMachinePlayUtil
import cn.syvefen.cpnt_welnelor.util.lastClickTime

internal class SongChooseClickListener(
    private val target: View,
    private val interval: Long,
    private val floatView: SongMachineFloatView
) : View.OnClickListener {
    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        if (now - target.lastClickTime > interval || target is Checkable) {
            target.lastClickTime = now
            floatView.btnClickListener?.chooseSongBtnClick()
            // If the view's context is not a FragmentActivity, the as? cast yields null. A null
            // fragment manager is then passed to the dialog call.
            SongMachinePlayUtil.showSongMachineDialog((floatView.context as? FragmentActivity)?.supportFragmentManager, floatView.dataBus)
        }
    }
}
