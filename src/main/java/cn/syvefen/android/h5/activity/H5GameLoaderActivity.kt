/*
 * Prepares an H5 game and hands it to the screen that runs it. The flow starts when init reads the
 * launch extras. It then downloads the game package and unpacks it on an IO thread. It merges the
 * launch parameters and routes to the activity for the game id with a local file URL, then
 * finishes itself. The fields filled by dataInit are shared with the companion helpers, which take
 * the activity as an argument. A failed download opens a retry dialog, and that dialog can call
 * downloadZip again. Subclasses supply the layout, the game directory and the progress display.
 */
package cn.syvefen.android.h5.activity

import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import cn.melvono.lib.ring_entity.GameProperty
import cn.quarolor.lib_dialog.DialogConfigBuilder
import cn.quarolor.lib_dialog.RingDialogFragment
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity
import cn.syvefen.android.h5.R
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.lib.common.utils.RingProgressUIListener
import cn.syvefen.android.user.api.bean.GameParamsBean
import cn.syvefen.lib.basic.mvp.IPresenter
import cn.syvefen.lib.sensetime.R.anim
import cn.syvefen.lib.utils.ext.clicksThrottled
import cn.syvefen.lib.utils.ext.isNotBlank
import cn.syvefen.lib.utils.ext.subscribeNext
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter
import app.h5.bridge.H5GameHelper
import app.im3.JsonUtils
import com.google.common.base.Optional
import com.tencent.mmkv.MMKV
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.CompletableSource
import io.reactivex.Observable
import java.io.File
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The class acts as its own AutoDispose ScopeProvider through requestScope, so every
 * `as(autoDisposable(this))` chain here is disposed with the activity lifecycle.
 */
abstract class H5GameLoaderActivity : BaseActivity<IPresenter>(), ScopeProvider {
    @LayoutRes
    protected abstract fun getLayoutId(): Int

    protected open fun getProgressView(): View? = null

    /**
     * Set in dataInit from the gameId extra. When true, downloadZip stamps startTime each time a
     * download starts, so a retry resets it.
     */
    var specialGame: Boolean = false
        private set

    var startTime = 0L
        private set

    /**
     * Read from the "source" field of the params JSON, or 0 when parsing gives null.
     */
    var source = 0
        private set
    private var gameProperty: GameProperty? = null
    private var params: String? = null
    private var query: String? = null
    private var gameId: Int = 0

    /**
     * dataInit has to run first, because downloadZip reads query and gameProperty.
     */
    override fun init(bundle: Bundle?) {
        setContentView(getLayoutId())
        overridePendingTransition(anim.anim_alpha_in, anim.anim_alpha_out)
        dataInit()
        // The view is wrapped in Optional because RxJava 2 does not allow null items. With a
        // progress view, the download start is posted to that view's queue; without one, it starts
        // at once.
        Observable.just(Optional.fromNullable(getProgressView()))
            .subscribeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({ progressView ->
                progressView.orNull()?.let {
                    it.post { onContentPosted() }
                } ?: onContentPosted()
            }, { throwable ->
                showLoadError(throwable)
            }, {
                // This completion fires after the single item, so nothing is left to do.
                doNothing()
            })

    }

    private fun dataInit() {
        val intent = intent
        params = intent?.getStringExtra("params")
        query = intent?.getStringExtra("query")
        // Falls back to 0 when the extra is missing or the intent is null.
        gameId = intent?.getIntExtra("gameId", 0) ?: 0
        val modelData = intent?.getSerializableExtra("MODEL_DATA")
        (modelData as? GameProperty)?.let {
            gameProperty = it
        }
        // This local val shadows the field. The field keeps the raw string, and buildLaunchParams
        // reads that raw string later.
        val params = JsonUtils.fromJson2(params, GameParamsBean::class.java)
        source = params?.source ?: 0
        specialGame = gameId == 1000001
    }

    private fun onContentPosted() {
        downloadZip()
        onDataReady()
    }

    protected open fun onDataReady() {
    }

    /**
     * When query is null, the activity finishes with an error toast and starts no download. The
     * game id and resource URL are passed on even if gameProperty is null.
     */
    private fun downloadZip() {
        // 下载zip包，解压，拼接url，启动h5相关activity
        if (query == null) {
            finish()
            ToastPresenter.showStringRes(R.string.c_h5_game_error_params)
            return
        }
        if (specialGame) {
            startTime = System.currentTimeMillis()
        }
        H5GameHelper.downloadGame(gameProperty?.id, gameProperty?.resUrl, getGameDir(), this, object : RingProgressUIListener() {
            override fun onProgress(percent: Int) {
                updatePercent(percent)
            }

            // The version is saved in default MMKV under the game id only when both are non-blank.
            // onDownloadSuccess runs as soon as openGame has subscribed, so the unzip may still be
            // running.
            override fun onSuccess() {
                // 下载成功 先记录版本号
                val id = gameProperty?.id
                val version = gameProperty?.version
                if (id.isNotBlank() && version.isNotBlank()) {
                    MMKV.defaultMMKV().putString(id, version)
                }

                openGame(gameProperty?.id)
                onDownloadSuccess()
            }

            // The failure message is ignored. Every failure leads to the same retry dialog.
            override fun onFail(msg: String) {
                retryDialog()
            }
        })
    }

    /**
     * prepareFiles and buildLaunchParams run on an IO thread, and the launch runs on the main
     * thread. With a null id, Optional.get throws in prepareFiles, and the error callback shows
     * the load-error toast.
     */
    private fun openGame(ringGameId: String?) {
        Observable.just(Optional.fromNullable(ringGameId))
            .observeOn(Schedulers.io())
            .doOnNext { prepareFiles(this@H5GameLoaderActivity, it) }
            .map { buildLaunchParams(this@H5GameLoaderActivity, it) }
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this@H5GameLoaderActivity))
            .subscribe({ launchGame(this@H5GameLoaderActivity, it) }, { throwable ->
                showLoadError(throwable)
            })
    }

    /**
     * The dialog is skipped once the activity is ending. After state is saved, showing the
     * fragment would throw IllegalStateException, so the activity just finishes instead.
     */
    private fun retryDialog() {
        if (isDestroyed || isFinishing) {
            return
        }
        if (supportFragmentManager.isStateSaved) {
            finish()
            return
        }
        hideProgress()
        val builder = DialogConfigBuilder()
        // The fragment is created before the builder is filled, so the button lambdas below can
        // capture it.
        val dialogFragment = RingDialogFragment.newInstance(builder)
        builder.addTitle(getString(getRetryTitleRes()))
        builder.setElementMargins(24, 0)
        builder.addMessage(getString(getRetryContentRes()))
        builder.setElementMargins(12, 24)
        builder.addButton(true, getString(R.string.c_h5_go_later), R.style.No_Button_2) {
            onRetryLaterClick(dialogFragment, this)
        }
        builder.setElementMargins(0, 24)
        builder.addButton(true, getString(R.string.c_h5_go_now), R.style.Yes_Button_1) {
            onRetryNowClick(this, dialogFragment)
        }
        dialogFragment.show(supportFragmentManager, "download_dialog")
    }

    @StringRes
    protected open fun getRetryTitleRes(): Int {
        return R.string.c_h5_net_error_title
    }

    @StringRes
    protected open fun getRetryContentRes(): Int {
        return R.string.c_h5_net_error_content
    }

    protected abstract fun hideProgress()

    protected abstract fun updatePercent(percent: Int)

    protected abstract fun getGameDir(): String

    protected abstract fun onDownloadSuccess()

    override fun bindEvent() {
        val backView: View = vh.getView(R.id.iv_back)
        // Taps on back are throttled to one per 500 ms. Each accepted tap hides the progress and
        // closes the screen.
        backView.clicksThrottled(500L).`as`(AutoDispose.autoDisposable(ScopeProvider.UNBOUND)).subscribeNext {
            hideProgress()
            finish()
        }
    }

    /**
     * Every exit path, including the companion helpers, ends here, so the fade transition is
     * applied each time.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(anim.anim_alpha_in, anim.anim_alpha_out)
    }

    override fun createPresenter(): IPresenter? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // requestWindowFeature has to run before content is set, so both window changes come
        // before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        super.onCreate(savedInstanceState)
    }

    override fun requestScope(): CompletableSource {
        return AndroidLifecycleScopeProvider.from(this).requestScope()
    }

    companion object {
        /**
         * The throwable is not inspected. Every load failure shows the same toast.
         */
        private fun showLoadError(throwable: Throwable) {
            ToastPresenter.showStringRes(R.string.c_h5_game_load_error)
        }

        /**
         * There are two failure cases: a blank local URL, or a file missing at that path. Each
         * shows its own toast. Otherwise the router opens the activity mapped to the game id, with
         * a file URL built from the path, the query and the merged map. The activity finishes in
         * all three cases.
         */
        private fun launchGame(activity: H5GameLoaderActivity, map: HashMap<String, String?>) {
            val localUrl = H5GameHelper.getLocalGameUrl(activity.gameProperty?.id, activity.gameProperty?.startUrl, activity.getGameDir())
            if (localUrl.isNullOrBlank()) {
                ToastPresenter.showStringRes(R.string.c_h5_game_file_create_fail)
            } else {
                val localFile = File(localUrl)
                if (!localFile.exists()) {
                    ToastPresenter.showStringRes(R.string.c_h5_res_start_fail)
                } else {
                    SoulRouter.instance().build(H5GameHelper.getActivityRouteByStringId(activity.gameProperty?.id))
                        .withString("url", H5GameHelper.buildFileUrl(localUrl, activity.query, map))
                        .navigate()
                }
            }
            activity.finish()
        }

        private fun doNothing() {
        }

        private fun onRetryLaterClick(dialogFragment: RingDialogFragment, activity: H5GameLoaderActivity) {
            dialogFragment.dismiss()
            activity.finish()
        }

        /**
         * The percent is reset to 0 before the download restarts, so the progress display starts
         * fresh.
         */
        private fun onRetryNowClick(activity: H5GameLoaderActivity, dialogFragment: RingDialogFragment) {
            activity.updatePercent(0)
            activity.downloadZip()
            dialogFragment.dismiss()
        }

        /**
         * The existing game folder is deleted before unzipping, so no files from an earlier
         * version remain.
         */
        private fun prepareFiles(activity: H5GameLoaderActivity, optional: Optional<String>) {
            H5GameHelper.deleteGame(optional.get(), activity.getGameDir())
            H5GameHelper.unzipGame(optional.get(), activity.getGameDir())
        }

        /**
         * params counts as absent when it is null, empty, the JSON literal "" or the text null.
         * With a window, the params entries go in first and the serialized window fields go in
         * after them, so window keys win. For example, params {"a":"1","w":"x"} with a window that
         * serializes to {"w":"y"} gives {a=1, w=y}.
         */
        private fun buildLaunchParams(activity: H5GameLoaderActivity, it: Optional<String>): HashMap<String, String?> {
            val window = activity.gameProperty?.window
            return if (window == null) {
                if (!activity.params.isNullOrEmpty() && activity.params != "\"\"" && activity.params != "null") {
                    JsonUtils.toHashMap(activity.params)
                } else {
                    LinkedHashMap()
                }
            } else {
                val fileParams = LinkedHashMap<String, String?>()
                if (!activity.params.isNullOrEmpty() && activity.params != "\"\"" && activity.params != "null") {
                    JsonUtils.toHashMap(activity.params)?.let { paramsMap ->
                        fileParams.putAll(paramsMap)
                    }
                }
                val json = GsonTool.entityToJson(window)
                fileParams.putAll(JsonUtils.toHashMap(json))
                fileParams
            }
        }
    }
}
