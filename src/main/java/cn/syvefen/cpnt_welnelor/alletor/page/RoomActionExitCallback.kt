/*
 * Runs once leaving the current room finishes, on success or failure. It destroys the fragment's
 * container, empties flContainer and drops the container reference. It then clears or resets the
 * driver's data, saves curId as the last room and joins the room for joinCode.
 */
package cn.syvefen.cpnt_welnelor.alletor.page

import android.widget.FrameLayout
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.util.CommonUtil
import cn.syvefen.cpnt_welnelor.util.SwitchUtil
import kotlin.jvm.functions.Function1
import app.room.exit.ExitResultModel

private class RoomActionExitCallback(
    private val fragment: AlleTorFragment,
    private val curId: String,
    private val joinCode: String,
) : Function1<ExitResultModel, kotlin.Unit> {
    override fun invoke(exitResultModel: ExitResultModel) {
        // Both outcomes tear down the current container and join the new room
        if (exitResultModel.isSuccess) {
            // The reference is set to null only after destroy, so no destroyed container stays
            // attached to the fragment.
            fragment.container?.destroy()
            fragment.view?.findViewById<FrameLayout>(R.id.flContainer)?.removeAllViews()
            fragment.container = null
            // The switch picks clearData or resetRoomData. If no driver is found, this step is
            // skipped.
            if (SwitchUtil.isOptimizeClearForExit()) {
                getAlleTorDriver(fragment.dataBus)?.clearData()
            } else {
                getAlleTorDriver(fragment.dataBus)?.resetRoomData()
            }
            // curId is stored before joinHouse starts the new join.
            CommonUtil.saveLastRoomId(curId)
            fragment.joinHouse(joinCode)
        } else {
            fragment.container?.destroy()
            fragment.view?.findViewById<FrameLayout>(R.id.flContainer)?.removeAllViews()
            fragment.container = null
            if (SwitchUtil.isOptimizeClearForExit()) {
                getAlleTorDriver(fragment.dataBus)?.clearData()
            } else {
                getAlleTorDriver(fragment.dataBus)?.resetRoomData()
            }
            CommonUtil.saveLastRoomId(curId)
            fragment.joinHouse(joinCode)
        }

    }
}
