/*
 * Tracks how many KTV challenge claps the user has left and reports spent claps to the server.
 * setChallengeData seeds the counter from the challenge's clap info, and reset clears both.
 * submitClaps lowers the counter at once, then either takes the server's remainingCount or adds
 * the claps back on error.
 */
package cn.syvefen.cpnt_welnelor.util

import cn.syvefen.cpnt_welnelor.alletor.AlleTorDriverRegistry
import android.annotation.SuppressLint
import app.http.HttpCallback
import app.party.api.AlleTorRequests
import cn.syvefen.cpnt_welnelor.bean.KtvChallengeDataBean
import cn.syvefen.cpnt_welnelor.alletor.AlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.roomId
import com.walid.rxretrofit.HttpSubscriber
import java.util.HashMap

/**
 * @Description: KTV挑战拍手助攻管理器
 * @Package cn.syvefen.cpnt_welnelor.util
 */
class KtvClapManager(private val driver: AlleTorDriver?) {
    /**
     * Written only by setChallengeData and reset, and both also reset clapCount.
     */
    var challengeData: KtvChallengeDataBean? = null
        private set

    /**
     * Local count of claps left; submitClaps lowers it before the request returns.
     */
    private var clapCount = 0

    val animationUrl: String?
        get() = challengeData?.clapInfo?.animationUrl

    /**
     * True only when more claps remain than clickCount; e.g. with 3 left, clickCount 3 gives false
     * and 2 gives true.
     */
    fun hasRemainingClaps(clickCount: Int): Boolean {
        return clapCount > clickCount
    }

    @SuppressLint("CheckResult")
    fun submitClaps(count: Int) {
        // Deducted before the request, so hasRemainingClaps reflects the spent claps while the
        // call is in flight.
        clapCount -= count
        val roomId = AlleTorDriverRegistry.resolveDriver(driver = driver)?.roomId ?: return
        val songId = AlleTorDriverRegistry.resolveDriver(driver = driver)?.getContainer()
            ?.getX(RoomBlocks.myKtvSongBlock)?.curSong?.songId ?: return

        val params = hashMapOf(
            "roomId" to roomId,
            "songId" to songId,
            "clapCount" to count
        )

        AlleTorRequests.ktvChallengeClap(params)
            .subscribeWith(HttpSubscriber.create(object : HttpCallback<HashMap<String, Any>?>() {
                override fun onNext(hashMap: HashMap<String, Any>?) {
                    hashMap?.get("remainingCount").let {
                        // The server figure replaces the local count only when it arrives as an
                        // Int; any other type leaves the local count as it is.
                        if (it is Int) {
                            clapCount = it
                        }
                    }
                }

                override fun onError(code: Int, message: String?) {
                    super.onError(code, message)
                    // Adds the claps back, undoing the deduction made before the request.
                    clapCount += count
                }
            }))

    }

    fun reset() {
        clapCount = 0
        challengeData = null
    }

    fun setChallengeData(data: KtvChallengeDataBean?) {
        challengeData = data
        // A missing challenge or clap info gives 0 claps left.
        clapCount = data?.clapInfo?.remainingCount ?: 0
    }
}
