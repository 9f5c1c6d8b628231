/*
 * Locates, downloads, prunes and launches locally stored game bundles, each kept under
 * soDir/game/<id>/v<version>. loadGameInfo hands the reply to GameInfoSubscriber, which checks
 * needsDownload and then calls either startDownload or buildGameUrl. Only one job is tracked in
 * downloadJob: a new start replaces the reference, and cancelDownload and clearJob act on it.
 */
package cn.syvefen.cpnt_welnelor.alletor.game

import android.text.TextUtils
import app.channel.SoLibraryManager
import app.context.AppConfig2
import app.party.api.GameApi
import app.profile.UserSession
import cn.melvono.lib.ring_entity.GameProperty
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.android.lib.download.DownloadManager2
import cn.quarolor.android.lib.download.listener.DownloadListener
import cn.quarolor.android.lib.download.option.DownloadOption
import cn.quarolor.android.lib.download.task.SingleDownloadJob
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import com.walid.rxretrofit.HttpSubscriber
import java.io.File

object GameManager {
    private var gameDir: String = ""
    private var downloadJob: SingleDownloadJob? = null

    internal fun startDownload(property: GameProperty, listener: DownloadListener?) {
        // A null resUrl is passed as an empty string. The files are saved straight into the
        // version folder that needsDownload and buildGameUrl read.
        DownloadManager2.getDownloader().singleDownload(property.resUrl ?: "").listener(listener).config(DownloadOption().apply {
            saveDir(getGameVersionDir(property.id, property.version))
            callbackOnUIThread = true
            checkLocalSameFile = true
        }).build().also {
            downloadJob = it
            it?.start()
        }
    }

    private val baseGameDir: String
        get() = SoLibraryManager.soDir + "/game"

    private fun getGameDir(gameId: String?): String {
        return "${baseGameDir}/${gameId}"
    }

    // True when the local copy of this version is missing or empty
    internal fun needsDownload(gameId: String?, version: String?): Boolean {
        // For example, id "7" with version "2" checks soDir/game/7/v2. It must be a directory with
        // at least one entry for the download to be skipped.
        val gameDir = getGameVersionDir(gameId, version)
        val file = File(gameDir)
        return if (!file.exists()) true
        else if (!TextUtils.isEmpty(version) && !file.absolutePath.contains("v$version")) true
        else file.run { !isDirectory || list()?.isNotEmpty() != true }
    }

    fun cancelDownload() {
        downloadJob?.let{
            DownloadManager2.cancel(it)
        }
    }

    fun isFileExists(file: File, md5: String?) = file.exists()

    fun clearJob() {
        this.downloadJob = null
    }

    fun deleteGameFiles(property: GameProperty?) {
        getGameDir(property?.id).apply {
            if (TextUtils.isEmpty(property?.id)) {
                return
            } else {
                // Keeps only the folder named for the current version and recursively deletes
                // everything else under the game folder; version "2" keeps v2 and removes v1. If
                // the folder is missing, listFiles returns null and nothing happens.
                File(this).listFiles { file -> file.name != "v${property?.version}" }?.forEach { it.deleteRecursively() }
            }
        }
    }

    fun loadGameInfo(dataBus: DataBus?, gameId: Int?, callback: GameCallback, listener: DownloadListener?) {
        GameApi.getGameInfo2(gameId).subscribe(HttpSubscriber.create(GameInfoSubscriber(callback, listener, dataBus)))
    }

    fun getGameVersionDir(gameId: String?, version: String?) = "${getGameDir(gameId)}/v${version}"
    fun buildGameUrl(dataBus: DataBus?, gameInfo: GameProperty, gameRoomId: String?): String {
        return buildString {
            append("file://")
            append(getGameVersionDir(gameInfo.id, gameInfo.version))
            append(gameInfo.startUrl)
            append("?userIdEcpt=")
            append(UserSession.getCurrentUserIdEcpt())
            append("&version=")
            append(AppConfig2.versionName)
            append("&chatRoomId=")
            append(getAlleTorDriver(dataBus)?.roomId)
            append("&gameRoomId=")
            append(gameRoomId)
        }
    }

    interface GameCallback {
        fun onInfoLoaded(property: GameProperty?)
        fun onPrepareDone(url: String)
    }

}
