/*
 * Shows a pair-seat panel for the current room. It fetches the seat details by room id and shows
 * or hides the CPSeatView depending on whether data comes back. While the panel is shown, it
 * reloads the details every 20 seconds. Like taps send the count read from the view to the server,
 * and uninstall sends any remaining count before detaching. onInitView must run first so the
 * view's callback is attached, and requests go through register so the base uninstall clears them.
 */
package cn.syvefen.cpnt_welnelor.alletor.plugin

import android.view.ViewGroup
import cn.quarolor.android.base.block_frame.block.Container
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.CpSeatBean
import cn.syvefen.cpnt_welnelor.bean.RequestResult
import cn.syvefen.cpnt_welnelor.alletor.common.AlleTorBlock
import cn.syvefen.cpnt_welnelor.alletor.joinRoomBean
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.ui.chatroom.ChatRoomRouter
import cn.syvefen.cpnt_welnelor.widget.CPSeatView
import com.walid.rxretrofit.HttpSubscriber
import app.http.HttpCallback
import web.UrlBuilder
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import app.party.api.AlleTorRequests
import java.util.HashMap
import java.util.concurrent.TimeUnit

/**
 * Description: CP座位
 */
class CPSeatPlugin(
    private val rootView: ViewGroup,
    private val container: Container,
    private val parentBlock: AlleTorBlock
) : HotPlugin() {

    /**
     * Handle of the 20-second refresh. Null means no timer is running, which lets startDetailTimer
     * avoid starting a second one.
     */
    private var mdDisposable: Disposable? = null

    /**
     * Attached to the view in onInitView and detached in uninstall, so taps only reach the plugin
     * in between.
     */
    private val callback = object : CPSeatView.ICPSeatCallback {
        override fun onSeatLike() {
            val bean = cpSeatBean
            // Falls back to 0 when the view is absent, and onRequestCpSeatLike then sends nothing.
            val likeCount = rootView.findViewById<CPSeatView>(R.id.cpSeatView)?.getCpSeatLikeCount() ?: 0L
            onRequestCpSeatLike(bean, likeCount)
            trackBlessIconClick()
        }

        override fun openCpSeatListDialog() {
            trackAccessClick()
            val roomId = container.roomId
            val jrBean = container.joinRoomBean
            // roomType can be null, and its toString then puts the text "null" into the URL
            // parameters.
            val roomType: Int? = jrBean.chatRoomModel?.classifyCode
            val map = hashMapOf(
                "roomId" to roomId,
                "room_type" to roomType.toString(),
                "viewport" to "cover",
                "pageAlpha" to "0"
            )
            val url = UrlBuilder.buildUrl(Const.H5URL.cpStone, map)
            ChatRoomRouter.openH5Page(url)
        }
    }

    /**
     * Latest details from loadCpSeatDetail. Like requests take both user ids from it, and
     * uninstall resets it.
     */
    private var cpSeatBean: CpSeatBean? = null

    fun loadCpSeatDetail() {
        // Without a room id no request is made, so timer ticks do nothing either.
        if (container.roomId.isNullOrEmpty()) return
        val disposable = AlleTorRequests
            .getCpSeatDetail(container.roomId)
            .subscribeWith(HttpSubscriber.create(object : HttpCallback<RequestResult<CpSeatBean>>() {
                override fun onNext(res: RequestResult<CpSeatBean>?) {
                    // A missing or failed response shows the failure message, or empty text if
                    // there is none, and leaves the bean, visibility and timer as they were.
                    if (res == null || !res.result) {
                        toast(res?.failedMsg ?: "")
                    } else {
                        cpSeatBean = res.data
                        // Success with no data hides the seat and stops refreshing. Success with
                        // data starts the timer, which does nothing if it is already running, and
                        // binds the bean.
                        if (cpSeatBean == null) {
                            // cpBean==null，隐藏CP座位。
                            cancelDetailTimer()
                            rootView.findViewById<CPSeatView>(R.id.cpSeatView)?.visibleOrGone(false)
                        } else cpSeatBean?.let { bean ->
                            // 显示CP座位
                            startDetailTimer()
                            rootView.findViewById<CPSeatView>(R.id.cpSeatView)?.visibleOrGone(true)
                            rootView.findViewById<CPSeatView>(R.id.cpSeatView)?.bindSeat(bean)
                        }
                    }
                }
            }))
        // Each call, including every timer tick, adds its request to the base class's set so
        // uninstall clears it.
        register(disposable)
    }

    private fun startDetailTimer() {
        // Exposure is tracked only when the timer starts, so once per shown period rather than on
        // every refresh.
        if (mdDisposable == null) {
            // 定时刷新CP座位信息
            trackDetailExposure()
            // The first tick comes after 20 s, then one every 20 s, delivered on the main thread.
            // This handle is held here rather than registered, so only cancelDetailTimer disposes
            // it.
            mdDisposable = Flowable.interval(20, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    loadCpSeatDetail()
                }
        }
    }

    private fun cancelDetailTimer() {
        // Resetting to null lets a later successful load start the timer again.
        mdDisposable?.let {
            it.dispose()
            mdDisposable = null
        }
    }

    // CP座位祝福点击
    private fun trackBlessIconClick() {
        val params = HashMap<String, Any>()
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChatDetail_BlessiconClick", params)
    }

    // CP座位入口点击
    private fun trackAccessClick() {
        val params = HashMap<String, Any>()
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChatDetail_CPSeatAccessClick", params)
    }

    // CP座位曝光
    private fun trackDetailExposure() {
        val params = HashMap<String, Any>()
        RingAnalyticsV2.getInstance().onEvent("exp", "GroupChatDetail_CPseatExp", params)
    }

    override fun onInitView() {
        rootView.findViewById<CPSeatView>(R.id.cpSeatView)?.callback = callback
    }

    fun onRequestCpSeatLike(cpSeatBean: CpSeatBean?, likeCount: Long) {
        // A count of 0 or less sends nothing. Missing user ids are sent as empty strings.
        if (likeCount <= 0) return
        val disposable = AlleTorRequests
            .onSeatLike(
                container.roomId,
                cpSeatBean?.selfInfo?.userId ?: "",
                cpSeatBean?.partnerInfo?.userId ?: "",
                likeCount
            )
            .subscribeWith(HttpSubscriber.create(object : HttpCallback<RequestResult<Any>>() {
                override fun onNext(res: RequestResult<Any>?) {
                    if (res == null || !res.result) {
                        toast(res?.failedMsg ?: "")
                    }
                }

            }))
        register(disposable)
    }

    override fun uninstall() {
        super.uninstall()
        // Sends the remaining likes before the bean is cleared, because the request reads the user
        // ids from it.
        val likeCount = rootView.findViewById<CPSeatView>(R.id.cpSeatView)?.getCpSeatLikeCount() ?: 0L
        onRequestCpSeatLike(cpSeatBean, likeCount)
        rootView.findViewById<CPSeatView>(R.id.cpSeatView)?.callback = null
        cpSeatBean = null
        cancelDetailTimer()
    }
}
