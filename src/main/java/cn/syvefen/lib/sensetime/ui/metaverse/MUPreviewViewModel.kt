/*
 * Loads the user's avatars for a preview screen, picks one to show, and starts video match or
 * video party with the current avatar while logging a click event. loadAvatarList fetches the list
 * through AvatarRepository and filters it in filterOwnedAvatars. It then switches to the main
 * thread to publish the list to avatarListLive and the chosen entry to pendingAvatarLive.
 * startVideoMatch and openVideoParty read currentAvatar from NawaAvatarBundleViewModel, so what
 * they pass depends on what the base class holds when they are called.
 */
package cn.syvefen.lib.sensetime.ui.metaverse

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.quarolor.android.nawa.model.NawaAvatarMo
import cn.quarolor.android.nawa.service.AvatarBundleLoader
import cn.quarolor.android.nawa.ui.NawaAvatarBundleViewModel
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.planet.service.IPlanetService
import cn.cynevel.android.component.SoulRouter
import com.walid.rxretrofit.interfaces.IHttpResult
import app.meta.MetaState
import io.reactivex.observers.DisposableObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import app.api2.AvatarRepository
import app.util2.CollectionUtils2

class MUPreviewViewModel(app: Application) : NawaAvatarBundleViewModel(app) {

    private val stateLiveData = MutableLiveData<String>()

    // 只保留 type 为 2 且带有用户形象数据的条目
    private fun filterOwnedAvatars(result: IHttpResult<List<NawaAvatarMo?>?>): List<NawaAvatarMo> {
        val data = result.getData()
        val result: MutableList<NawaAvatarMo> = ArrayList()
        // Null or empty data yields an empty list rather than null, so onNext always receives a
        // non-null list.
        if (data == null || data.isEmpty()) {
            return result
        }
        for (avatar in data) {
            // 跳过没有用户信息的形象
            if (avatar?.userOwnAvatarInfo == null) {
                continue
            }
            // 只保留 type 为 2 的形象
            if (avatar.type != 2) {
                continue
            }
            // 跳过形象数据为空的条目
            if (CollectionUtils2.isEmpty(avatar.userOwnAvatarInfo!!.data)) {
                continue
            }
            // 同步设置 exist 字段
            avatar.userOwnAvatarInfo?.setExist(AvatarBundleLoader.checkDownloaded(avatar.userOwnAvatarInfo!!))
            result.add(avatar)
        }

        return result
    }

    fun loadAvatarList(avatarId: Long?) {
        // Type 1 is requested, but the filter keeps only entries whose type is 2, so the published
        // list may be empty.
        register(AvatarRepository.fetchAvatarListByType(1)
            .map { result ->
                this.filterOwnedAvatars(
                    result
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<List<NawaAvatarMo>>() {
                override fun onNext(list: List<NawaAvatarMo>) {
                    avatarListLive.setValue(list)

                    // 根据传入的 avatarId 确定当前要展示的形象
                    var target: NawaAvatarMo? = null
                    // A null, zero or negative avatarId skips the search; for example, avatarId -1
                    // goes straight to the fallback.
                    if (avatarId != null && avatarId.toLong() > 0) {
                        for (avatar in list) {
                            if (avatar.userOwnAvatarInfo != null
                                && avatarId.toLong() == avatar.userOwnAvatarInfo!!.avatarId) {
                                target = avatar
                                break
                            }
                        }
                    }
                    // 未匹配时取第一个 type 为 2 的形象；没有则不设置
                    if (target == null) {
                        // Every entry from filterOwnedAvatars has type 2, so this picks list[0];
                        // an empty list returns without touching pendingAvatarLive, which keeps
                        // its previous value.
                        for (avatar in list) {
                            if (avatar.type == 2) {
                                target = avatar
                                break
                            }
                        }
                        if (target == null) {
                            return
                        }
                    }
                    pendingAvatarLive.setValue(target)
                }

                override fun onError(e: Throwable) {
                    // Publishing null on failure lets observers tell an error apart from an empty
                    // result, which arrives as an empty list.
                    avatarListLive.setValue(null)
                }

                override fun onComplete() {
                }
            })
        )
    }

    fun startVideoMatch() {
        // 将当前形象 ID 传给视频匹配，没有时传 -1
        val id = currentAvatar
        val custom = id?.userOwnAvatarInfo

        // For example, a current avatar with no userOwnAvatarInfo sends "?avatarId=-1".
        val realId = if (id != null && custom != null) {
            custom.avatarId
        } else {
            -1L
        }

        // If the service is not found, no navigation happens, but the click event below is still
        // logged.
        val service: IPlanetService? = SoulRouter.instance().service<IPlanetService>(IPlanetService::class.java)
        if (service != null) {
            service.goVideoMatch("?avatarId=" + realId)
        }

        val map: MutableMap<String, Any> = LinkedHashMap()
        map.put("type", "videoMatch")
        // Both actions log under the same event name, chosen by MetaState.isSupported, and are
        // told apart by the "type" entry.
        val eventName = if (MetaState.isSupported()) "preview_Ai_act_click" else "preview_act_click"
        RingAnalyticsV2.getInstance().onEvent("clk", eventName, map)
    }


    fun openVideoParty() {
        // The current avatar object is passed as it is, and it may be null.
        SoulRouter.instance().build("/chat/videoRoomList").withObject("avatarData", currentAvatar).navigate()

        val map: MutableMap<String, Any> = LinkedHashMap()
        map.put("type", "videoParty")
        val eventName = if (MetaState.isSupported()) "preview_Ai_act_click" else "preview_act_click"
        RingAnalyticsV2.getInstance().onEvent("clk", eventName, map)
    }

    companion object
}
