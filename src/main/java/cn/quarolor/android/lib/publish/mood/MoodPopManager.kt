/*
 * Keeps the single process-wide state of the mood pop. loadMoodPop fetches the moods and their
 * header animations, stores them and downloads missing files to a private directory; the readiness
 * checks then only look for those files on disk. showMoodPop decides whether to open the dialog
 * from the A/B group, the day of the last show, a skip flag, registration age and readiness; the
 * dialog receives the loaded pop and the post picture map. The fields are plain unsynchronized
 * vars, so each read sees whatever the last load or flag call left. The track methods only send
 * analytics events.
 */
package cn.quarolor.android.lib.publish.mood

import android.net.Uri

import androidx.fragment.app.FragmentManager

import app.abtest.ABTestManager
import app.context.AppHolder
import app.profile.UserSession

import cn.quarolor.android.lib.download.DownloadManager2
import cn.quarolor.android.lib.download.option.DownloadOption
import cn.quarolor.android.lib.publish.net.PublishLibApiService
import cn.quarolor.android.lib.publish.net.unwrapHttpResult

import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2

import com.walid.jsbridge.IDispatchCallBack

import java.io.File
import java.util.Calendar
import java.util.Date
import java.util.HashMap

import storage.KeyValueStoreProvider

import config.ConfigDefaultProvider

object MoodPopManager {
    /**
     * This lies under the app's internal files directory. Each file is stored by the last path
     * segment of its URL, so two URLs ending in the same segment share one file.
     */
    private val popDir = AppHolder.getApplication().filesDir.absolutePath + File.separator + "moodPop"
    /**
     * Null until a load succeeds. Until then every readiness check returns false and showDialog
     * logs a failure instead of showing.
     */
    private var currentMoodPop: MediaResourceMoodPopMo? = null
    private var resourcesChecked = false
    /**
     * Set by setSkipPop and cleared by reset; it only blocks a pop opened without a callback.
     */
    private var skipPop = false
    private var popShown = false
    /**
     * Post picture URLs keyed by mood id. Each load adds or overwrites entries, and none are ever
     * removed.
     */
    private val pictureUrls = mutableMapOf<Long, List<String>>()

    @JvmStatic
    fun allResourcesReady() = headResourcesReady() && sourceUrlsReady() && dymicSourcesReady()

    private fun headResourcesReady(): Boolean {
        val headMos = currentMoodPop?.mrHeadMos?.sources ?: return false
        // An empty header list passes all(), so a loaded pop with no headers counts as ready here.
        return headMos.map {
            it.ext.headPicture
        }.all {
            isDownloaded(it)
        }
    }

    /**
     * Compares calendar year and day of year in the default time zone, so a show at 23:59 and a
     * check at 00:01 count as different days. The default of 0 is an epoch date that never matches
     * today.
     */
    private fun isShownToday(): Boolean {
        val lastInstallTime = KeyValueStoreProvider.store().getLong(getPopKey(), 0)
        val today = Date()
        val lastDate = Date(lastInstallTime)
        val now = Calendar.getInstance()
        val previous = Calendar.getInstance()
        now.time = today
        val nowYear = now.get(Calendar.YEAR)
        val nowDay = now.get(Calendar.DAY_OF_YEAR)
        previous.time = lastDate
        val previousYear = previous.get(Calendar.YEAR)
        val previousDay = previous.get(Calendar.DAY_OF_YEAR)
        return nowYear == previousYear && nowDay == previousDay
    }

    /**
     * Without a loaded pop this sends a performance event with mediaResource set to empty instead
     * of a dialog. That happens when SoulMoodPopStatus forces a show before any load has
     * succeeded.
     */
    private fun showDialog(fm: FragmentManager, back: IDispatchCallBack?) {
        if (currentMoodPop != null) {
            val dialog = MoodPopDialog().apply {
                mrMoodPopMo = currentMoodPop!!
                moodPostPicMap = pictureUrls
                callBack = back
            }
            popShown = true
            dialog.show(fm, "moodPop")
        } else {
            val map = HashMap<String, Any>()
            map["mediaResource"] = "empty"
            RingAnalyticsV2.getInstance().onEvent("pef", "H5MoodPopMRFail", map)
        }
    }

    private fun isDownloaded(resUrl: String): Boolean {
        val picId = getFileName(resUrl)
        // Only existence is checked, so any file with that name counts, whatever its size or
        // content.
        val toDownload = File(popDir + File.separator + picId).exists().not()
        return toDownload.not()
    }

    /**
     * Loads the pop (GET /v1/moods): its header animations and moods become the pop's resources (a
     * mood's header is the one of its mood type), each mood's post pictures are kept by mood id,
     * and every file not yet in the pop directory is downloaded there under its URL's last path
     * segment. A failed request leaves the pop unloaded.
     */
    @JvmStatic
    fun loadMoodPop() {
        PublishLibApiService.apiaApi.getMoodPop().unwrapHttpResult().subscribe({ pop ->
            val heads = pop.moodHeads.orEmpty()
            val moods = pop.moods.orEmpty()
            val headSources = heads.map { MediaResourceSourceMo(it.id, it.moodType, HeadMo(it.url)) }
            val moodSources = moods.map { mood ->
                val headId = heads.firstOrNull { it.moodType == mood.moodType }?.id ?: 0L
                MediaResourceSourceMo(mood.id, mood.name, MoodMo(mood.moodType, headId, mood.picBigUrl, mood.picJsonUrl,
                    mood.picSmallUrl, if (mood.defaultShow) 1 else 0, if (mood.sendPost) 1 else 0))
            }
            moods.forEach { pictureUrls[it.id] = it.postPicUrls }
            currentMoodPop = MediaResourceMoodPopMo(MediaResourceSourcesMo(headSources.toMutableList()), MediaResourceSourcesMo(moodSources.toMutableList()))
            (heads.map { it.url } + moods.flatMap { listOf(it.picBigUrl, it.picJsonUrl) }).distinct().filterNot { isDownloaded(it) }.forEach { url ->
                DownloadManager2.getDownloader().singleDownload(url)
                    .config(DownloadOption().apply { saveDir(popDir); fileName = getFileName(url) })
                    .build().start()
            }
        }, {})
    }

    /**
     * Clears only the flags; a show already counted today still blocks a pop opened without a
     * callback.
     */
    @JvmStatic
    fun reset() {
        skipPop = false
        resourcesChecked = false
    }

    /**
     * 资源未就绪，或无回调且（不在 c/a/d/e 实验组、今日已弹出、已跳过、功能未开启）时不弹出；
     * SoulMoodPopStatus 为 2 时始终弹出
     */
    @JvmStatic
    fun showMoodPop(fragmentManager: FragmentManager, back: IDispatchCallBack?) {
        // 主动入口
        val activeUploadEnable = (ABTestManager.getValue("2086", Char::class, ConfigDefaultProvider.defaultValue(Char::class), false) as Char) in listOf('c', 'a', 'd', 'e')
        // 开屏弹窗中打开心情弹窗
        val openMainTab = KeyValueStoreProvider.store().getInt("SoulMoodPopStatus", 0) == 2
        // With a callback, only readiness matters, so a ready pop shows even in another A/B group
        // or on a second show today. Without a callback, any one of the conditions can block it.
        val disableMoodPop = (activeUploadEnable.not() && back == null) || (back == null && isShownToday()) || (back == null && skipPop) || (back == null && isFeatureEnabled().not()) || (allResourcesReady().not())
        // With status 2 this runs even when no pop has loaded, which reaches showDialog's failure
        // event.
        if (disableMoodPop && !openMainTab) return
        showDialog(fragmentManager, back)
    }

    fun getPopDir() = popDir

    /**
     * Takes the URL's last path segment, so a URL ending in /m/a1.json gives a1.json. A URL with
     * no path segments makes last() throw NoSuchElementException.
     */
    fun getFileName(url: String): String {
        val pathSegments = Uri.parse(url).pathSegments
        return pathSegments.last()
    }

    /**
     * Prefixing the current user id keeps each account's last-show time separate.
     */
    fun getPopKey() = UserSession.getCurrentUserId() + "moodPop"

    fun getTipKey() = UserSession.getCurrentUserId() + "moodTipKey"

    /**
     * As with the picture check, a loaded pop with no moods counts as ready.
     */
    fun dymicSourcesReady(): Boolean {
        val moodMos = currentMoodPop?.mrMoodMos?.sources ?: return false
        return moodMos.map {
            it.ext.dymicSource
        }.all { isDownloaded(it) }
    }

    fun sourceUrlsReady(): Boolean {
        val moodMos = currentMoodPop?.mrMoodMos?.sources ?: return false
        return moodMos.map {
            it.ext.sourceUrl
        }.all { isDownloaded(it) }
    }

    fun isFeatureEnabled() = UserSession.isRegisteredForDays(7)

    fun setSkipPop(skip: Boolean) {
        skipPop = skip
    }

    fun recordShow() {
        // Stores only the day of year, not the year, then raises the per-user show count, for
        // example from 2 to 3.
        KeyValueStoreProvider.store().putInt(getTipKey() + "_show", Calendar.getInstance().get(Calendar.DAY_OF_YEAR))
        val count = KeyValueStoreProvider.store().getInt(getTipKey() + "_count", 0)
        KeyValueStoreProvider.store().putInt(getTipKey() + "_count", count + 1)
        popShown = true
    }

    /**
     * Every tracking call reports this fixed page id with an empty parameter map.
     */
    private val pageParams: IPageParams = object : IPageParams {
        override fun id(): String {
            return "PostSquare_Recommend"
        }

        override fun params(): MutableMap<String, Any> {
            return mutableMapOf()
        }
    }

    fun trackShareMood() {
        val map = hashMapOf<String, Any>()
        RingAnalyticsV2.getInstance().onEvent("clk", "PostSquare_PopUpMoodShare", pageParams.id(), pageParams.params(), map)
    }

    /**
     * This is the only event here that carries a value, the chosen mood id.
     */
    fun trackMoodChoice(mood_id:String) {
        val map = hashMapOf<String, Any>()
        map["mood_id"] = mood_id
        RingAnalyticsV2.getInstance().onEvent("exp", "PostSquare_PopUpMoodChoice", pageParams.id(), pageParams.params(), map)
    }

    fun trackExposure() {
        val map = hashMapOf<String, Any>()
        RingAnalyticsV2.getInstance().onEvent("exp", "PostSquare_PopUpMoodExp", pageParams.id(), pageParams.params(), map)
    }

    fun trackPick() {
        val map = HashMap<String, Any>()
        RingAnalyticsV2.getInstance().onEvent("clk", "moodpop_pick", pageParams.id(), pageParams.params(), map)
    }

    fun trackForgetItD() {
        val map = hashMapOf<String, Any>()
        RingAnalyticsV2.getInstance().onEvent("clk", "PostSquare_PopUpMoodFogetIt_d", pageParams.id(), pageParams.params(), map)
    }

    fun trackForgetItE() {
        val map = hashMapOf<String, Any>()
        RingAnalyticsV2.getInstance().onEvent("clk", "PostSquare_PopUpMoodFogetIt_e", pageParams.id(), pageParams.params(), map)
    }

    fun trackShareOneD() {
        val map = hashMapOf<String, Any>()
        RingAnalyticsV2.getInstance().onEvent("clk", "PostSquare_PopUpMoodshare1_d", pageParams.id(), pageParams.params(), map)
    }

    fun trackShareOneE() {
        val map = hashMapOf<String, Any>()
        RingAnalyticsV2.getInstance().onEvent("clk", "PostSquare_PopUpMoodshare1_e", pageParams.id(), pageParams.params(), map)
    }

    fun trackForgetIt() {
        val map = hashMapOf<String, Any>()
        RingAnalyticsV2.getInstance().onEvent("clk", "PostSquare_PopUpMoodFogetIt", pageParams.id(), pageParams.params(), map)
    }

    fun trackShareOne() {
        val map = hashMapOf<String, Any>()
        RingAnalyticsV2.getInstance().onEvent("clk", "PostSquare_PopUpMoodshare1", pageParams.id(), pageParams.params(), map)
    }

}
