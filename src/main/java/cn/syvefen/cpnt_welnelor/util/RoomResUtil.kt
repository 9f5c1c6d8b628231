/*
 * Checks whether the room's native libraries and resource files are present. It either calls
 * soLibReady(true) directly or hands the callback to DownloadRoomSoDialog so the missing parts can
 * be fetched. checkRoomRes tests one library only. checkAndPrepare may first request the level
 * config, then tests both libraries and the resource files, tracking a click for each missing
 * part. Both paths end in showDownloadDialog, which needs a FragmentActivity on top and moves to
 * the main thread before showing the dialog.
 */
package cn.syvefen.cpnt_welnelor.util

import cn.syvefen.cpnt_welnelor.alletor.alleTorInfo

import android.app.Activity
import android.content.Context
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import analytics.ClickTracker
import app.channel.SoLibraryManager
import cn.melvono.lib.ring_interface.welnelor.RoomSoReadyCallBack
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.cpnt_welnelor.ChatRoomModule
import cn.syvefen.cpnt_welnelor.WelneLorResource
import cn.syvefen.cpnt_welnelor.dialog.DownloadRoomSoDialog
import cn.syvefen.cpnt_welnelor.alletor.logError
import cn.syvefen.cpnt_welnelor.alletor.logInfo
import cn.syvefen.cpnt_welnelor.ui.chatroom.ChatRoomConfigLoader
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.storage.helper.FileHelper
import java.io.File
import kotlin.jvm.JvmStatic

object RoomResUtil {
    /**
     * Paths that must exist under the application for areAllResourcesReady to pass; a missing
     * entry sends checkAndPrepare to the dialog.
     */
    private val requiredFiles = arrayListOf(
        WelneLorResource.getLuckBagIconPath(),
    )


    /**
     * 检查Zego SO是否就绪，未就绪则弹出下载对话框。
     *
     * @param context Context
     * @param roomId String，房间id
     * @param roomSoReadyCallBack RoomSoReadyCallBack，资源准备就绪后的回调接口
     */
    @JvmStatic
    fun checkRoomRes(context: Context, roomId: String, roomSoReadyCallBack: RoomSoReadyCallBack?) {
        alleTorInfo("RoomResUtil", "start check")
        if(SoLibraryManager.isZegoReady()){
            alleTorInfo("RoomResUtil", "zego so ready")
            roomSoReadyCallBack?.soLibReady(true)
        }else{
            // Passes an empty owner id and isNeedSo = true, unlike checkAndPrepare, which passes
            // the owner id and false.
            showDownloadDialog(roomId, "", true, roomSoReadyCallBack)
        }
    }


    /**
     * 检查SO库和房间资源是否就绪，未就绪则弹出下载对话框。
     *
     * @param roomId 房间ID。
     * @param ownerIdEcpt 房主ID。
     * @param roomSoReadyCallBack 房间资源准备就绪后的回调接口。
     */
    fun checkAndPrepare(roomId: String, ownerIdEcpt: String, roomSoReadyCallBack: RoomSoReadyCallBack?) {
        // Runs first so that a missing config file triggers a level config request whatever the
        // outcome below.
        ensureResDirectory()

        ClickTracker.trackClick("WelneLor_PreEnter", "ReadyRes_WelneLorMoniter")

        // Every check is evaluated before the decision, so one call can track several failure
        // events.
        val isSoReady = SoLibraryManager.isZegoReady()
        val isPrepared = SoLibraryManager.isAgoraReady()
        if (!isSoReady) {
            ClickTracker.trackClick(
                "SoZegoWelneLor_PreDownloadFail",
                "ReadyRes_WelneLorMoniter"
            )
        }

        if (!isPrepared) {
            ClickTracker.trackClick(
                "SoAgoraWelneLor_PreDownloadFail",
                "ReadyRes_WelneLorMoniter"
            )
        }

        val areResFilesReady = areAllResourcesReady()

        if (!areResFilesReady) {
            ClickTracker.trackClick(
                "ResWelneLor_PreDownloadFail",
                "ReadyRes_WelneLorMoniter"
            )
        }

        // All three must hold; for example, both libraries ready but one required file missing
        // still opens the dialog with isNeedSo = false.
        if (isSoReady && isPrepared && areResFilesReady) {
            roomSoReadyCallBack?.soLibReady(true)
        } else {
            showDownloadDialog(
                roomId,
                ownerIdEcpt,
                false,
                roomSoReadyCallBack
            )
        }
    }

    /**
     * Passes only when nothing was added to missing; calling it also runs isLevelUpResReady, which
     * can delete files.
     */
    private fun areAllResourcesReady(): Boolean {
        val missing = ArrayList<Any>()

        if (!isLevelUpResReady()) {
            missing.add(false)
        }
        for (fileName in requiredFiles) {
            if (!FileHelper.fileExists(ChatRoomModule.getApplication(), fileName)) {
                missing.add(fileName)
            }
        }
        return missing.isEmpty()
    }

    private fun ensureResDirectory() {
        if (!File(WelneLorResource.getConfigFilePath()).exists()) {
            ChatRoomConfigLoader.requestLevelConfig()
        }
    }

    fun isMainSoReady(): Boolean = FileHelper.fileExists(
        ChatRoomModule.getApplication(),
        WelneLorResource.getLuckBagIconPath()
    )

    fun isLevelUpResReady(): Boolean {
        val dir = WelneLorResource.getLevelUpIconPath() + File.separator + "level_up_v5"
        // Ready only when the level_up_v5 entry exists under the level-up icon path.
        return if (FileHelper.fileExists(ChatRoomModule.getApplication(), dir)) {
            true
        } else {
            // Removes the whole level-up folder whenever that entry is missing, so a failed check
            // also clears the folder.
            File(WelneLorResource.getLevelUpIconPath()).deleteRecursively()
            false
        }
    }

    private fun showDownloadDialog(
        roomId: String,
        ownerIdEcpt: String,
        isNeedSo: Boolean,
        roomSoReadyCallBack: RoomSoReadyCallBack?
    ) {
        val activity = AppListenerHelper.getTopActivity()
        // With no FragmentActivity on top, no dialog appears and the callback is never passed on;
        // the user only sees a toast.
        if (activity is FragmentActivity) {
            // Off the main thread, the dialog is posted to the main handler as a
            // DownloadDialogTask; on it, the dialog is shown at once.
            if (Looper.getMainLooper() != Looper.myLooper()) {
                LightExecutor.getMainHandler().post(
                    DownloadDialogTask(
                        isNeedSo,
                        roomId,
                        roomSoReadyCallBack,
                        ownerIdEcpt,
                        activity
                    )
                )
            } else {
                alleTorInfo(
                    "RoomResUtil",
                    "start to show download dialog, onlyDownloadSo = $isNeedSo"
                )
                DownloadRoomSoDialog.create(roomId, isNeedSo, roomSoReadyCallBack, ownerIdEcpt)
                    .show(activity.supportFragmentManager)
            }
        } else {
            "咦？网络开小差了请点击重试".toast()
        }
    }

    /**
     * The cast in run holds because showDownloadDialog only builds this task after checking for a
     * FragmentActivity.
     */
    class DownloadDialogTask(
        private val isNeedSo: Boolean,
        private val roomId: String,
        private val roomSoReadyCallBack: RoomSoReadyCallBack?,
        private val ownerIdEcpt: String,
        private val activity: Activity
    ) : Runnable {
        override fun run() {
            alleTorInfo(
                "RoomResUtil",
                "start to show download dialog, onlyDownloadSo = $isNeedSo"
            )
            DownloadRoomSoDialog.create(roomId, isNeedSo, roomSoReadyCallBack, ownerIdEcpt).show(
                (activity as FragmentActivity).supportFragmentManager
            )
        }
    }

    fun getSoPath(): String? = SoLibraryManager.soDir

    /**
     * Returns SoLibraryManager.soDir just like getSoPath; isZego does not change the result.
     */
    fun getSoPathFor(isZego: Boolean): String? = SoLibraryManager.soDir

    fun logDownload(msg: String) {
        logError(this, "download_room_res", msg)
    }

}
