/*
 * Binds a chat row whose button opens a room game mode chosen by the message's "type" entry. The
 * extMap string "isButtonClick" decides whether the row is drawn as not yet clicked or already
 * clicked. A click writes "true" into that same map, so any later bind of this message shows the
 * clicked state and the button acts only once. After the flag is set, type "1" starts a match
 * request, "2" a competition request and "3" an auction request. On success, the auction and
 * competition requests each set a status on a room block.
 */
package cn.syvefen.cpnt_welnelor.alletor.left.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.TextUtils
import android.widget.Checkable
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.analytics.ChatRoomAnalytics
import app.http.HttpCallback
import app.party.api.AlleTorRequests
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.OperationResult
import cn.syvefen.cpnt_welnelor.bean.RequestResult
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.chatRoomModel
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime
import app.util2.ToastUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.walid.rxretrofit.HttpSubscriber

class OpenPkMsgProvider(private val dataBus: DataBus) : BaseMessageProvider(dataBus) {

    override val itemViewType: Int get() {
        return 24
    }

    override val layoutId: Int get() {
        return R.layout.c_vp_item_msg_open_pk
    }


    override fun convert(helper: BaseViewHolder, item: MessageItem) {
        super.convert(helper, item)
        // Any exception during binding is swallowed, which leaves the row partly bound.
        runCatching {
            helper.setText(R.id.tvContent, commonMessage?.extMap?.get("content").orEmpty())
            val typeCode = commonMessage?.extMap?.get("type")
            // The click listener writes to this local message, not to whatever commonMessage holds
            // at click time.
            val message = commonMessage
            // Only the exact string "true" counts as clicked; a missing entry means not clicked.
            val isButtonClick = commonMessage?.extMap?.get("isButtonClick") == "true"

            val rsId = if (isButtonClick) {
                R.drawable.c_vp_bg_color_white_corner_18_alpha_01
            } else {
                R.drawable.c_vp_shape_rect_blue_no_night_radius_18
            }

            val textColor = if (isButtonClick) {
                ContextCompat.getColor(context, R.color.c_vp_color_4D_EDEDED)
            } else {
                Color.WHITE
            }

            val text = if (isButtonClick) {
                "已开启"
            } else {
                "开启"
            }

            helper.getView<TextView>(R.id.tvUpdate).apply {
                setTextColor(textColor)
                setBackgroundResource(rsId)
                setText(text)
                setOnClickListener {
                    val currentTimeMillis = System.currentTimeMillis()
                    // Allows one click per 800ms, unless the view is Checkable, which skips the
                    // interval.
                    if (currentTimeMillis - getLastClickTime() > 800 || this is Checkable) {
                        setLastClickTime(currentTimeMillis)
                        // The flag check makes the click one-shot, because the flag is set before
                        // any request is made.
                        if (message?.extMap?.get("isButtonClick") != "true") {
                            message?.extMap?.let {
                                it["isButtonClick"] = "true"
                            }
                            // This sets the clicked look straight away; a rebind uses the
                            // bind-time clicked resources above instead.
                            setBackgroundResource(R.drawable.c_vp_shape_rect_ededed_no_night)
                            setTextColor(Color.parseColor("#BABABA"))
                            setText("已开启")
                            // Tracked only when a type code exists; a context that is not an
                            // IPageParams is passed as null.
                            typeCode?.let { ChatRoomAnalytics.trackOpenPkClick(it, this@OpenPkMsgProvider.context as? IPageParams) }
                            // An unknown type code still sets the flag but sends no request.
                            when (typeCode) {
                                "1" -> {
                                    startPkMatch()
                                }
                                "2" -> {
                                    startPkSession()
                                }
                                "3" -> {
                                    startAuction()
                                }
                                else -> {
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("AutoDispose")
    private fun startAuction() {
        // While a hot topic title is set, the request is refused with a toast, but the button
        // stays marked as clicked.
        if (!TextUtils.isEmpty(getAlleTorDriver(dataBus)?.chatRoomModel?.hotTopicTitle)) {
            "当前正在畅聊话题哦～先关闭话题在开启试试吧～".toast()
            return
        }
        val params: MutableMap<String, Any> = HashMap()
        // With no driver, an empty room id is sent.
        params["roomId"] = getAlleTorDriver(dataBus)?.roomId ?: ""
        params["playType"] = "3"
        params["operateType"] = "1"
        AlleTorRequests.openGameMode(params).subscribe(
            HttpSubscriber.create(object : HttpCallback<RequestResult<Any>>(true) {
                override fun onNext(t: RequestResult<Any>?) {
                    if (t != null) {
                        if (t.result) {
                            // Success marks the auction block status as 1, failure toasts the
                            // server message, and a null result is ignored.
                            getAlleTorDriver(dataBus)?.getX(RoomBlocks.roomAuctionBlock)?.auctionStatus = 1
                        } else {
                            t.failedMsg.toast()
                        }
                    }
                }

                override fun onError(code: Int, error: String?) {
                    super.onError(code, error)
                }
            })
        )
    }


    private fun startPkMatch() {
        val params: MutableMap<String, Any> = HashMap()
        params["roomId"] = getAlleTorDriver(dataBus)?.roomId ?: ""
        params["playType"] = "1"
        params["operateType"] = "1"
        AlleTorRequests.openGameMode(params)
            .subscribe(HttpSubscriber.create(PkRequestCallback()))
    }

    /**
     * A success result needs no handling here; a null or failed result shows a toast.
     */
    private class PkRequestCallback : HttpCallback<RequestResult<Any>>(true) {
        override fun onNext(t: RequestResult<Any>?) {
            if (t == null || !t.result) {
                // A null result shows an empty-string toast.
                ToastUtils.showText(t?.failedMsg ?: "")
            }
        }

        override fun onError(code: Int, error: String?) {
            super.onError(code, error)
        }
    }

    private fun startPkSession() {

        // The room id may be null here. The subscription is disposed with the activity's
        // lifecycle, which is resolved from a context cast that may give null.
        AlleTorRequests.optCompetitionGameStyle(getAlleTorDriver(dataBus)?.roomId, 1)
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(context as? FragmentActivity)))
            .subscribe(object : HttpSubscriber<OperationResult?>() {
                override fun success(data: OperationResult?) {
                    if (data != null && data.result) {
                        // Only a non-null success sets the competition block status to 1; errors
                        // are ignored.
                        getAlleTorDriver(dataBus)?.getX(RoomBlocks.pkBlock)?.status = 1
                    }
                }

                override fun error(code: Int, error: String?) {

                }
            })
    }

}
