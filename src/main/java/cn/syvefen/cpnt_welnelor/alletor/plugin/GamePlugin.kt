/*
 * Runs an H5 game inside the room's H5Game mode view. loadData with type 2 creates that view,
 * shows the loading layout, and asks GameManager for the game info. onInfoLoaded stores it, and
 * onPrepareDone loads the game URL and sets the scene label. When resources must be downloaded,
 * the listener shows progress, checks the file against the info's md5, unzips it into the version
 * directory, and then loads the URL. Pause and resume are forwarded as page events to the visible
 * game web view.
 */
package cn.syvefen.cpnt_welnelor.alletor.plugin

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import cn.melvono.lib.ring_entity.GameProperty
import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.cpnt_welnelor.alletor.common.AlleTorBlock
import cn.syvefen.cpnt_welnelor.alletor.game.GameManager
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorRtc
import cn.syvefen.cpnt_welnelor.alletor.roomInfo
import cn.syvefen.cpnt_welnelor.alletor.playmode.PlayMode
import cn.syvefen.cpnt_welnelor.alletor.playmode.PlayModeType
import cn.syvefen.cpnt_welnelor.util.CommonUtil
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.insight.log.core.SLogHolder
import app.download.AbstractDownloadListener
import app.monitor.SLogReporter
import playmode.view.H5GameModeViewProxy
import java.io.File

/**
 *
 * @Description:
 * 游戏插件
 */
class GamePlugin(
    private val dataBus: DataBus?,
    private val rootView: ViewGroup,
    private val container: Container,
    private val parentBlock: AlleTorBlock
) : HotPlugin() {

    /**
     * Replaced every time loadData with type 2 or loadGameWebView fetches the mode view.
     */
    private var h5GameProxy: H5GameModeViewProxy? = null
    /**
     * Set by onInfoLoaded. The download listener reads its md5, id and version, and uninstall
     * clears it.
     */
    private var gameInfo: GameProperty? = null

    private val gameResDownloadListener: AbstractDownloadListener = object : AbstractDownloadListener() {
        override fun onDownloadFailed(code: Int, msg: String) {
            super.onDownloadFailed(code, msg)
            // A failure only clears the job and logs, and the loading layout stays visible.
            GameManager.clearJob()
            SLogHolder.logger.e("download_game_res_failed", "code:$code,msg:$msg")
        }

        override fun onDownloadSuccess(file: File) {
            super.onDownloadSuccess(file)
            h5GameProxy?.resLoadingLayout?.ensureGone()
            GameManager.clearJob()

            // Only a file that matches the md5 replaces this game's old files and is unzipped into
            // the directory for its id and version. Otherwise a toast asks the user to leave and
            // retry.
            if (GameManager.isFileExists(file, gameInfo?.md5)) {
                GameManager.deleteGameFiles(gameInfo)
                CommonUtil.unzipFileAndDelete(file, GameManager.getGameVersionDir(gameInfo?.id, gameInfo?.version))
                // If gameInfo is null, the resources are unzipped but no page is loaded.
                gameInfo?.let { info ->
                    loadGameWebView(GameManager.buildGameUrl(dataBus, info, container.roomInfo.gameRoomId))
                }
            } else {
                ToastPresenter.showString("资源校验失败，请退出房间重试")
                SLogHolder.logger.e("download_game_res_success", "资源校验失败")
            }
        }

        override fun onDownloading(progress: Float, total: Long) {
            super.onDownloading(progress, total)
            // The progress is truncated, so 42.7 shows as 42% in both the bar and the tip.
            h5GameProxy?.resProgressBar?.setProgress(progress.toInt())
            h5GameProxy?.loadingTipView?.text = "游戏下载中..." + progress.toInt() + "%"
        }
    }

    private fun loadGameWebView(gameUrl: String) {
        // The mode view is fetched again here. If no RTC object is available, the cast gives null
        // and the following calls do nothing.
        h5GameProxy = container.getAlleTorRtc()?.loadModeView(PlayMode.H5Game) as H5GameModeViewProxy?
        h5GameProxy?.gameArea?.ensureVisible()
        // X5 and the web view are set up before the transparent background and the URL load.
        h5GameProxy?.gameArea?.setUseX5(true)
        h5GameProxy?.gameArea?.initWebView()
        h5GameProxy?.gameArea?.setBackgroundColor(Color.TRANSPARENT)
        h5GameProxy?.gameArea?.loadUrl(gameUrl)
    }

    fun loadData(playModeId: Int?, type: Int) {
        // 创建webView
        if (type == 2) {
            // Only type 2 does anything. The game area stays hidden until a URL is loaded.
            h5GameProxy = container.getAlleTorRtc()?.loadModeView(PlayMode.H5Game) as H5GameModeViewProxy?
            h5GameProxy?.gameArea?.ensureGone()
            h5GameProxy?.resLoadingLayout?.ensureVisible()
            GameManager.loadGameInfo(dataBus, playModeId, object : GameManager.GameCallback {
                override fun onInfoLoaded(info: GameProperty?) {
                    gameInfo = info
                }

                override fun onPrepareDone(gameUrl: String) {
                    h5GameProxy?.resLoadingLayout?.ensureGone()
                    loadGameWebView(gameUrl)
                    // A scene label is set only for these three play modes; any other id leaves it
                    // unchanged.
                    when (playModeId) {
                        PlayModeType.TurtleSoup.id -> SLogReporter.setSceneType2("海龟汤模式")
                        PlayModeType.SPY.id -> SLogReporter.setSceneType2("谁是卧底")
                        PlayModeType.GuessWord.id -> SLogReporter.setSceneType2("你说我猜")
                        else -> {}
                    }
                }
            }, gameResDownloadListener)
        }
    }

    override fun onPause() {
        val webView = h5GameProxy?.gameArea
        // Hidden or absent game areas, such as during a download, receive no page events.
        if (null == webView || webView.visibility != View.VISIBLE) {
            return
        }
        webView.dispatch("action_page_hide", "0", null)
    }

    override fun onResume() {
        val webView = h5GameProxy?.gameArea
        if (null == webView || webView.visibility != View.VISIBLE) {
            return
        }
        webView.dispatch("action_page_show", "0", null)
    }

    override fun uninstall() {
        super.uninstall()
        // The base class clears registered subscriptions, then the mode view is removed and any
        // running download is cancelled.
        container.getAlleTorRtc()?.removeModeView(PlayMode.H5Game)
        GameManager.cancelDownload()
        gameInfo = null
    }
}
