/*
 * Shows a bottom-sheet dialog that lists a room's lucky bags in a four-column single-select grid
 * and uses the chosen one through the live API. The room id and bag list come in through the
 * fragment arguments; initView reads them and hands the list to setRecycleViewData, which builds
 * the adapter once, binds it to the RecyclerView and wires the use button. A click on that button
 * is throttled, reads the adapter's selected index and passes that bag to applyLuckBag. A true
 * response from the server shows a success toast and closes the dialog; an error is only logged.
 */
package cn.syvefen.cpnt_welnelor.ui.chatroom.dialog

import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.context.AppHolder
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.lib.common.base.BaseSingleSelectAdapter
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.api.IAlleTor
import cn.syvefen.cpnt_welnelor.bean.LuckBagModel
import cn.syvefen.cpnt_welnelor.alletor.logError
import cn.syvefen.cpnt_welnelor.alletor.logInfo
import cn.syvefen.cpnt_welnelor.util.RoomDialogUtil
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime
import cn.syvefen.lib.executors.LightExecutor
import com.bumptech.glide.Glide
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import app.util2.ToastUtils

/**
 * 福袋背包弹窗
 */
class LuckBagPackDialog : BaseKotlinDialogFragment() {
    /**
     * Built lazily by setRecycleViewData and kept across calls; only this class can replace it,
     * but callers may read it to inspect the selection.
     */
    var adapter: BaseSingleSelectAdapter<LuckBagModel, EasyViewHolder>? = null
        private set
    /**
     * Filled from the arguments in initView and read by applyLuckBag, so the request cannot be
     * sent before initView has run.
     */
    lateinit var roomId: String

    companion object {}

    override fun getLayoutId(): Int {
        return R.layout.c_vp_dialog_chat_room_luckbag_pack
    }

    override fun initView() {
        super.initView()
        // Both argument keys must be present with these exact types, because the unchecked casts
        // throw on null or a mismatch.
        arguments?.run {
            roomId = get("roomId") as String
            setRecycleViewData(get("luckBagList") as ArrayList<LuckBagModel>)
        }
    }

    private fun setRecycleViewData(list: ArrayList<LuckBagModel>) {
        // The adapter is created only once; a repeated call reuses it and just swaps in the new
        // data set below.
        if (adapter == null) {
            adapter = object : BaseSingleSelectAdapter<LuckBagModel, EasyViewHolder>(activity, R.layout.c_vp_item_luckbag_reward, null) {
                override fun onItemSelected(viewHolder: EasyViewHolder, position: Int) {
                    viewHolder.obtainView<LinearLayout>(R.id.new_gift_card)
                        .setBackgroundResource(R.drawable.bg_new_gift_pendant_item)
                }

                override fun onCreateViewHolder(rootView: View): EasyViewHolder {
                    return EasyViewHolder.newInstance(rootView)
                }

                override fun bindView(viewHolder: EasyViewHolder, data: LuckBagModel, position: Int, payloads: List<Any>) {
                    // Clears any highlight a recycled holder still carries; onItemSelected is
                    // where the selected card gets its background.
                    viewHolder.obtainView<LinearLayout>(R.id.new_gift_card).setBackgroundResource(0)
                    val name = viewHolder.obtainView<View>(R.id.name) as TextView
                    val amount = viewHolder.obtainView<View>(R.id.amount) as TextView
                    val tipInfo = viewHolder.obtainView<View>(R.id.tipInfo) as TextView
                    val image = viewHolder.obtainView<View>(R.id.image) as ImageView
                    name.text = RoomDialogUtil.getLuckBagName(data.level)
                    tipInfo.text = RoomDialogUtil.getRewardTip(data.level)
                    amount.text = String.format(AppHolder.getContext().resources.getString(R.string.c_vp_star_count), data.luckyBagGiftSize)
                    // With no picture URL no load is started, so the image view keeps whatever it
                    // already shows.
                    data.picUrl?.let {
                        Glide.with(context).load(it).into(image)
                    }
                }
            }
        }
        // Lets the cards scroll into the RecyclerView's padding instead of being clipped at its
        // edge.
        mRootView.findViewById<RecyclerView>(R.id.rvLuckBag).clipToPadding = false
        // Four columns, so for example ten bags fill three rows, the last holding two.
        mRootView.findViewById<RecyclerView>(R.id.rvLuckBag).layoutManager = GridLayoutManager(context, 4)
        mRootView.findViewById<RecyclerView>(R.id.rvLuckBag).adapter = adapter
        adapter?.updateDataSet(list)
        val tvUserLuckBag = mRootView.findViewById<TextView>(R.id.tvUserLuckBag)
        tvUserLuckBag.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                val currentTimeMillis = System.currentTimeMillis()
                // Debounce: a click counts only if more than 800 ms have passed since the last
                // accepted one (last at 1000, a click at 1500 is dropped, one at 1900 passes), and
                // a Checkable view skips the check.
                if (currentTimeMillis - tvUserLuckBag.getLastClickTime() > 800 || tvUserLuckBag is Checkable) {
                    tvUserLuckBag.setLastClickTime(currentTimeMillis)
                    // Any exception from the lookup or from starting the request is caught here
                    // and discarded, so the click cannot crash the dialog.
                    runCatching {
                        // This return leaves onClick itself, not just the runCatching block.
                        adapter ?: return
                        // The single-select adapter reports -1 when no bag is selected.
                        val index = adapter?.getSelectedIndex() ?: return
                        if (index == -1) {
                            ToastUtils.showFormattedText(AppHolder.getContext().resources.getString(R.string.c_vp_please_use_one_lb))
                        }
                        adapter?.getDataList()?.get(index)?.let { applyLuckBag(it) }
                    }
                }
            }
        })
    }

    //使用福袋
    private fun applyLuckBag(data: LuckBagModel) {
        // The subscription is handed to the base dialog's register; the request sends the room id
        // and the bag's partCount.
        register(
            ApiConstants.LIVE_API.subscribe2(
                ApiConstants.LIVE_API
                    .createService(IAlleTor::class.java)
                    .useLuckyBag(roomId, data.partCount),
                object :
                    SimpleHttpCallback<Boolean>() {
                    override fun onNext(res: Boolean?) {
                        // Only an explicit true counts as success; false or null leaves the dialog
                        // open without any message.
                        if (res == true) {
                            logInfo(this@LuckBagPackDialog, "LuckBag", "福袋使用成功")
                            ToastUtils.showFormattedText(AppHolder.getContext().resources.getString(R.string.c_vp_use_lb_success))
                            // The callback's thread is not fixed, so the dialog is closed directly
                            // on the main thread and otherwise posted to the main handler.
                            if (Looper.getMainLooper() != Looper.myLooper()) {
                                LightExecutor.getMainHandler().post { dismiss() }
                            } else {
                                dismiss()
                            }
                        }
                    }

                    // A failure only writes a log entry; the user sees no toast and the dialog
                    // stays open.
                    override fun onError(code: Int, msg: String?) {
                        logError(this@LuckBagPackDialog, "LuckBag", "福袋使用失败")
                    }
                })
        )
    }

    /**
     * The listener is removed after super.dismiss, so a click that arrives late cannot send
     * another request.
     */
    override fun dismiss() {
        super.dismiss()
        mRootView.findViewById<TextView?>(R.id.tvUserLuckBag)?.setOnClickListener(null)
    }

    override fun gravity(): Int = Gravity.BOTTOM

    override fun needEventBus(): Boolean = false

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun windowMode(): Int = 1
}
