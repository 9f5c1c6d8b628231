/*
 * A horizontal card picker for one PVP round. setCardList binds the round's cards and clears any
 * choice. Item taps move a single selection, held in the adapter's selectedCardId, and the confirm
 * button sends the chosen card to the server. On success the card gets status 1 and the user's
 * seat number, and is broadcast as a refresh block message; updateCardStatus applies such
 * refreshes back onto the list. setCardList must run first, because it supplies the dataBus that
 * the request and tracking depend on.
 */
package cn.syvefen.cpnt_welnelor.alletor.pvp

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.utils.toAutoDispose
import cn.syvefen.cpnt_welnelor.bean.PkCardInfo
import cn.syvefen.cpnt_welnelor.bean.PvpInfo
import cn.syvefen.cpnt_welnelor.bean.RequestResult
import cn.syvefen.cpnt_welnelor.databinding.CVpViewPvpPkCardSelectionBinding
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.alletor.getService
import cn.syvefen.cpnt_welnelor.alletor.pvp.adapter.PvpPkCardSelectionAdapter
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime
import app.party.api.AlleTorRequests
import com.walid.rxretrofit.HttpSubscriber
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import alletor.slice.SliceRegistry
import app.util2.DensityUtils2
import app.util2.ToastUtils

class PvpPkCardSelectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding = CVpViewPvpPkCardSelectionBinding.inflate(LayoutInflater.from(context), this)
    private val mAdapter by lazy { PvpPkCardSelectionAdapter() }
    private var dataBus: DataBus? = null
    private val dp15 by lazy { DensityUtils2.dpToPx(15f) }
    private val dp2half by lazy { DensityUtils2.dpToPx(2.5f) }

    init {
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position)
            if (item is PkCardInfo) {
                // Status 1 marks a card as taken, the same value set after a successful choose, so
                // taps on it are ignored.
                if (item.status == 1) {
                    return@setOnItemClickListener
                }
                if (mAdapter.selectedCardId != item.cardId) {
                    // The old row is reset to -1 and redrawn before the new id is stored, so only
                    // one row shows as selected.
                    clearPreviousChoice(mAdapter.selectedCardId)
                    mAdapter.selectedCardId = item.cardId
                    mAdapter.notifyItemChanged(position)
                    updateConfirmEnabled()
                }
            }
        }
        binding.tvBtn.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Ignore repeated taps within 800 ms
            if (currentTimeMillis - binding.tvBtn.getLastClickTime() > 800L || binding.tvBtn is Checkable) {
                binding.tvBtn.setLastClickTime(currentTimeMillis)
                requestPkCardChoice()
                PvpTracker.trackClick(dataBus, "kapaixuanze_queren")
            }
        }
    }

    private fun requestPkCardChoice() {
        // Each ?: return drops the tap without feedback if there is no chosen card, room, round or
        // lifecycle owner. The owner lets toAutoDispose tie the request to that lifecycle.
        val pkCard = getChoosePkCard() ?: return
        val roomId = getAlleTorDriver(dataBus)?.roomId ?: return
        val roundId = getAlleTorDriver(dataBus)?.getService(SliceRegistry.pvpKey)?.roundId ?: return
        val owner = context as? LifecycleOwner ?: return
        AlleTorRequests.pvpChoosePkCard(
                linkedMapOf<String, Any>(
                    "roomId" to roomId,
                    "roundId" to roundId,
                    "cardId" to pkCard.cardId
                )
            ).toAutoDispose(owner).subscribe(
            HttpSubscriber.create(object : SimpleHttpCallback<RequestResult<Any>>() {
                override fun onNext(result: RequestResult<Any>?) {
                    // The card is updated only when the user's own seat is found. The same
                    // PkCardInfo object from the adapter is changed in place and then broadcast,
                    // so the list and other blocks see status 1.
                    if (result != null && result.result) {
                        val pvpInfo = getAlleTorDriver(dataBus)?.getService(SliceRegistry.pvpKey)?.pvpInfo
                        val selfSeatInfo = pvpInfo?.let { PvpSeatHelper.findSelfSeat(it) }
                        if (selfSeatInfo != null) {
                            pkCard.status = 1
                            pkCard.seatNo = selfSeatInfo.seatNo
                            getAlleTorDriver(dataBus)?.getContainer()
                                ?.sendBlockMessageWithData(BlockMessage.PVP_REFRESH_PK_CARD, pkCard)
                        }
                    } else {
                        // For this code the PVP info is reloaded so local seat state catches up.
                        // The server message is still shown as a toast for every failure.
                        if (result?.resCode == "CHAT_PVP_CARD_CHOOSE_NOT_ON_SEAT") {
                            getAlleTorDriver(dataBus)?.getService(SliceRegistry.pvpKey)?.loadPvpInfo()
                        }
                        ToastUtils.showFormattedText(result?.resMsg)
                    }
                }

                override fun onError(code: Int, message: String?) {
                    super.onError(code, message)
                    ToastUtils.showFormattedText(message)
                }
            }))
    }

    private fun getChoosePkCard(): PkCardInfo? {
        return mAdapter.data.find { it.cardId == mAdapter.selectedCardId }
    }

    /**
     * Only the first row whose id matches is cleared. When no row has that id, the selection is
     * left as it is and nothing is redrawn.
     */
    private fun clearPreviousChoice(cardId: Int) {
        mAdapter.data.forEachIndexed { index, info ->
            if (cardId == info.cardId) {
                mAdapter.selectedCardId = -1
                mAdapter.notifyItemChanged(index)
                return
            }
        }
    }

    private fun updateConfirmEnabled() {
        // Any id of 0 or less, including the -1 reset value, counts as nothing selected.
        binding.tvBtn.isEnabled = mAdapter.selectedCardId > 0
    }

    fun updateCardStatus(card: PkCardInfo?) {
        if (card == null) return
        mAdapter.data.forEachIndexed { index, info ->
            if (card.cardId == info.cardId) {
                info.status = card.status
                // If the card the user has selected becomes taken, the selection is dropped and
                // confirm is disabled so it cannot be sent.
                if (info.cardId == mAdapter.selectedCardId && card.status == 1) {
                    mAdapter.selectedCardId = -1
                    updateConfirmEnabled()
                }
                mAdapter.notifyItemChanged(index)
                return
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun setCardList(pvpInfo: PvpInfo?, dataBus: DataBus?) {
        this.dataBus = dataBus
        mAdapter.selectedCardId = -1
        binding.tvBtn.isEnabled = false
        binding.tvCardPrice.text = pvpInfo?.pkRoundInfo?.chooseCardContent ?: ""
        // With no card list, the text and the disabled button are still updated, but the adapter
        // keeps its old data.
        val cardList = pvpInfo?.cardInfoList ?: return

        binding.cardView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // Removes the decoration added by an earlier call so that offsets don't stack; only the
        // one at index 0 is removed.
        if (binding.cardView.itemDecorationCount > 0) {
            binding.cardView.removeItemDecorationAt(0)
        }
        binding.cardView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // For example, 3 cards get 2.5 dp on each side, which leaves a 5 dp gap between
                // cards. 2 or fewer cards get 15 dp on each side, which leaves a 30 dp gap.
                if (cardList.size > 2) {
                    outRect.left = dp2half
                    outRect.right = dp2half
                } else {
                    outRect.left = dp15
                    outRect.right = dp15
                }
            }
        })
        binding.cardView.adapter = mAdapter
        mAdapter.setNewInstance(cardList)
    }
}
