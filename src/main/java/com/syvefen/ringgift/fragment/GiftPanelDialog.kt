package com.syvefen.ringgift.fragment

import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import com.syvefen.ringgift.bean.GiftDialogConfig
import com.syvefen.ringgift.callback.GiftCallBack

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
