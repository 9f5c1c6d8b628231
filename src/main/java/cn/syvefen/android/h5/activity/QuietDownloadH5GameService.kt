/*
 * Downloads an H5 game's resources in the background, keyed by game name. onStartCommand reads the
 * game from the intent extras, marks its name busy in downloadStates and asks H5GameHelper to
 * download it. On success the version is saved in MMKV under the game id. The old files are then
 * deleted and the archive unzipped on an io thread, and back on the main thread the game is opened
 * if the isQuiet extra is false. Each finish or failure clears that name's flag, and the service
 * stops itself once no flag is still set.
 */
package cn.syvefen.android.h5.activity

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.h5.bridge.H5GameHelper
import cn.melvono.lib.ring_entity.GameProperty
import cn.syvefen.android.lib.common.utils.RingProgressUIListener
import com.tencent.mmkv.MMKV
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import app.game.config.GameConfig
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 静默加载游戏资源
 */
class QuietDownloadH5GameService : Service() {

    /**
     * Maps each game name to whether its work is still running; an entry is reused for later
     * requests of the same name, and stopSelf runs only when every flag is false.
     */
    private val downloadStates = ConcurrentHashMap<String, AtomicBoolean>()

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A missing intent, game property, id or name ends the request before any flag is touched.
        intent ?: return super.onStartCommand(intent, flags, startId)
        val gameProperty = intent.getSerializableExtra(EXTRA_GAME_PROPERTY) as GameProperty?
            ?: return super.onStartCommand(intent, flags, startId)
        val gameId = gameProperty.id ?: return super.onStartCommand(intent, flags, startId)
        val gameName = intent.getStringExtra(EXTRA_GAME_NAME) ?: return super.onStartCommand(intent, flags, startId)
        val params = intent.getStringExtra(EXTRA_PARAMS)
        // Defaults to true, so the game is opened after download only when the caller passes
        // false.
        val isQuiet = intent.getBooleanExtra(EXTRA_IS_QUIET, true)

        var state = downloadStates[gameName]
        // A request for a name that is still in progress is dropped, so one name never has two
        // downloads running at once from this service.
        if (state?.get() == true) return super.onStartCommand(intent, flags, startId)
        if (state == null) {
            state = AtomicBoolean(true)
            downloadStates[gameName] = state
        } else {
            state.set(true)
        }

        // ScopeProvider.UNBOUND gives the download no lifecycle scope that could dispose it.
        H5GameHelper.downloadGame(gameId, gameProperty.resUrl, gameName, ScopeProvider.UNBOUND, object : RingProgressUIListener() {
            override fun onSuccess() {
                // The version is stored only after success and only when both it and the id are
                // non-blank, so a failed download leaves the stored version for that id unchanged.
                gameProperty.version?.let {
                    if (gameId.isNotBlank() && it.isNotBlank()){
                        MMKV.defaultMMKV().putString(gameId, it)
                    }
                }
                launchDownload(gameId, gameName, params, isQuiet)
            }

            override fun onProgress(percent: Int) {
            }

            override fun onFail(msg: String) {
                // This game's flag is cleared before the check so its own entry does not keep the
                // service alive.
                state!!.set(false)
                if (downloadStates.values.map { it.get() }.none { it }) {
                    stopSelf()
                }
            }
        })
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    private fun launchDownload(gameId: String, gameName: String, params: String?, isQuiet: Boolean) {
        // The single item only drives the thread hops: file work runs on Schedulers.io() and the
        // callbacks run on the main thread, where openGame is called.
        Observable.just(true)
            .observeOn(Schedulers.io())
            .doOnNext {
                resetDownloadState(gameId, gameName)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
            .subscribe({
                onDownloadComplete(gameId, gameName, isQuiet, params)
            }, {
                // If delete or unzip throws, the flag is still set, so it is cleared here before
                // the stop check.
                downloadStates[gameName]?.set(false)
                onDownloadError(it)
            })
    }

    /**
     * Deletes the game's existing files and then unzips the new ones; the flag is cleared only
     * after both return.
     */
    private fun resetDownloadState(gameId: String, gameName: String) {
        H5GameHelper.deleteGame(gameId, gameName)
        H5GameHelper.unzipGame(gameId, gameName)
        downloadStates[gameName]?.set(false)
    }

    private fun onDownloadComplete(gameId: String, gameName: String, isQuiet: Boolean, params: String?) {
        if (!isQuiet) {
            val iGameConfig = GameConfig.create(gameId, gameName)
            H5GameHelper.openGame(this, params, iGameConfig)
        }
        // Example: with games A and B both requested, A finishing leaves B's flag true, so the
        // service keeps running until B also finishes or fails.
        if (downloadStates.values.map { it.get() }.none { it }) {
            stopSelf()
        }
    }

    private fun onDownloadError(error: Throwable) {
        error.printStackTrace()
        if (downloadStates.values.map { it.get() }.none { it }) {
            stopSelf()
        }
    }

    /**
     * Extra keys the caller must use when building the start intent.
     */
    companion object {
        const val EXTRA_GAME_PROPERTY = "gameProperty"
        const val EXTRA_GAME_NAME = "gameName"
        const val EXTRA_PARAMS = "params"
        const val EXTRA_IS_QUIET = "isQuiet"
    }
}
