package com.syvefen.ringgift.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.lib.common.api.ApiConstants
import com.syvefen.ringgift.R
import com.syvefen.ringgift.api.IGiftService
import com.syvefen.ringgift.bean.GiftDialogConfig
import com.syvefen.ringgift.bean.GiftHeartfeltResult
import com.syvefen.ringgift.bean.GiftInfo
import com.syvefen.ringgift.bean.GiftUserBuyBean
import com.syvefen.ringgift.bean.NewGiftListInfo
import cn.syvefen.android.net.HttpResult
import com.syvefen.ringgift.callback.GiftCallBack
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import com.walid.rxretrofit.obserable.RxSchedulers
import gift.GiftApis

/**
 * The gift panel: a bottom dialog from which a gift is sent to one or more members of a room or
 * group. It keeps the members gifts can go to; the room or group pushes a new list whenever its
 * members change while the panel is open.
 */
class GiftPanelDialog : DialogFragment() {

    /** The members a gift can be sent to, in the order the room or group lists them. */
    private val members = ArrayList<RoomUser>()

    /** Told when the panel shows and when it goes away; not kept across re-creation. */
    private var callBack: GiftCallBack? = null

    /** Who the gift is for, the source and the first page, from [newInstance]. */
    val config: GiftDialogConfig?
        get() = arguments?.getSerializable(KEY_CONFIG) as? GiftDialogConfig

    /** Replaces the members a gift can go to; a null list clears them. */
    fun updateMembers(users: ArrayList<RoomUser>?) {
        members.clear()
        users?.let { members.addAll(it) }
        showMembers()
    }

    /** The gifts of the panel (the quick gift list of the config's source) and the one picked. */
    private val gifts = ArrayList<GiftInfo>()
    private var picked = -1
    private var membersView: TextView? = null
    private val giftAdapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(24, 24, 24, 24) }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).apply {
                text = gifts[position].commodityName
                isSelected = position == picked
                setBackgroundColor(if (position == picked) 0x33FF6F61 else 0)
                setOnClickListener {
                    picked = holder.adapterPosition
                    notifyDataSetChanged()
                }
            }
        }

        override fun getItemCount() = gifts.size
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_gift_panel, container, false)
        membersView = view.findViewById(R.id.tv_gift_members)
        view.findViewById<RecyclerView>(R.id.rv_gift_panel).apply {
            layoutManager = GridLayoutManager(context, 4)
            adapter = giftAdapter
        }
        view.findViewById<View>(R.id.tv_gift_send).setOnClickListener { sendPicked() }
        // the members the opener passed in its config, until the room or group pushes new ones
        if (members.isEmpty()) config?.chatRoomUserList?.let { updateMembers(ArrayList(it)) } else showMembers()
        ApiConstants.LIVE_API.service(IGiftService::class.java).getQuickGiftList(config?.source ?: 0)
            .compose(RxSchedulers.observableToMain<HttpResult<NewGiftListInfo>>())
            .subscribe({ result ->
                gifts.clear()
                result.data?.giftList?.let { gifts.addAll(it) }
                giftAdapter.notifyDataSetChanged()
            }, { })
        return view
    }

    private fun showMembers() {
        val names = members.map { it.nickName ?: it.userIdEcpt }.ifEmpty { listOfNotNull(config?.userIdEcpt) }
        membersView?.text = getString(R.string.c_gift_panel_to, names.joinToString("、"))
    }

    /** Sends the picked gift to each member (or to the config's user when there are none). */
    private fun sendPicked() {
        val gift = gifts.getOrNull(picked) ?: return
        val config = config ?: return
        val targets = members.map { it.userIdEcpt }.ifEmpty { listOfNotNull(config.userIdEcpt) }
        for (target in targets) {
            GiftApis.sendGift(0, target, gift.itemIdentity, config.postId, config.source ?: 0, object : SimpleHttpCallback<GiftHeartfeltResult>() {
                override fun onNext(result: GiftHeartfeltResult?) {
                    callBack?.onGiftBuyCallBack(GiftUserBuyBean().apply {
                        giftInfo = gift
                        mParams = config
                        isPurchased = true
                        price = gift.price
                    })
                    refreshAfterPurchase()
                    if (isAdded) dismissAllowingStateLoss()
                }
            })
        }
    }

    fun getMembers(): List<RoomUser> = members

    /**
     * Counts the purchases made while the panel is open (0 when none); the pages that show the
     * backpack and the balance observe it and reload after each purchase.
     */
    val purchaseRevision = MutableLiveData(0)

    /** A prop or gift was bought from the panel: its backpack and balance are out of date. */
    fun refreshAfterPurchase() {
        purchaseRevision.value = (purchaseRevision.value ?: 0) + 1
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        callBack?.onShow(this)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        callBack?.onDismiss()
    }

    companion object {
        private const val KEY_CONFIG = "gift_dialog_config"

        /** A panel for config; callBack hears when it shows and is dismissed. */
        @JvmStatic
        fun newInstance(config: GiftDialogConfig, callBack: GiftCallBack?): GiftPanelDialog {
            val dialog = GiftPanelDialog()
            dialog.arguments = Bundle().apply { putSerializable(KEY_CONFIG, config) }
            dialog.callBack = callBack
            return dialog
        }
    }
}
