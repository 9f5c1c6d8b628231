/*
 * Shows a bottom-anchored dialog that lists operations in one RecyclerView and, after an operation
 * with reasons is tapped, lists that operation's reasons in a second, wrapping RecyclerView. The
 * chosen operation and reason go to an OnSubmitListener. Callers fill the list through setOperates
 * and set the listener, and initView then hands operateList to the operation adapter and wires the
 * clicks. Each Operate takes its title and icon from two parallel arrays indexed by its id. The
 * companion also sends a Complaint through IWelneLor on the IO scheduler and shows a toast on the
 * main thread when it succeeds.
 */
package cn.syvefen.cpnt_welnelor.dialog.seeds

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.SparseArray
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView
import app.context.AppHolder
import app.http.HttpCallback
import cn.melvono.lib.ring_entity.Complaint
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.square.bean.ReasonEntry
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.api.IWelneLor
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.walid.rxretrofit.HttpSubscriber
import java.util.LinkedList
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SeedsDialog(): BaseKotlinDialogFragment() {

    companion object SeedsDialogFactory {
        fun newInstance(): SeedsDialog{
            val argument = Bundle()
            val seedsDialog = SeedsDialog()
            seedsDialog.arguments = argument
            return seedsDialog
        }



        /**
         * The Disposable returned by subscribeWith is not kept, which is why the CheckResult lint
         * warning is suppressed; the request is not tied to any dialog's lifecycle.
         */
        @SuppressLint("CheckResult")
        fun submitComplaint(complaint: Complaint){
            ApiConstants.APIA.create(IWelneLor::class.java)
                .add(complaint)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(HttpSubscriber.create(ComplaintSubscriber()))
        }

        /**
         * Errors go to HttpCallback's own handling; any successful response, whatever its body,
         * shows the same fixed toast.
         */
        class ComplaintSubscriber: HttpCallback<Any?>(){
            override fun onError(code: Int, message: String?) {
                super.onError(code, message)
            }

            override fun onNext(t: Any?) {
                "举报成功~".toast()
            }
        }
    }

    /**
     * An id is an index into ICONS and TITLES, which have 25 entries each, so it must lie in
     * 0..24. For example, id 4 yields the report title and icon, while id 25 throws
     * ArrayIndexOutOfBoundsException in either constructor.
     */
    class Operate{
        var operateId = 0
        private var reasonList: MutableList<ReasonEntry> = LinkedList()
        /**
         * Returns the stored list itself, not a copy, so the reason adapter and any caller share
         * it and can change it.
         */
        val reasons: MutableList<ReasonEntry>
            get() = reasonList
        val title: String
        @field:IdRes
        val iconRes: Int
        val isShowRedDot = false

        /**
         * Source-retained marker only; nothing checks the 0..24 range at run time.
         */
        @Retention(AnnotationRetention.SOURCE)
        annotation class OperateId

        @Retention(AnnotationRetention.SOURCE)
        annotation class OperateType;

        /**
         * Keeps the caller's list object as its reasons, so later changes to that list show up in
         * this Operate.
         */
        constructor(@OperateId id:Int,reasons:MutableList<ReasonEntry>){
            this.operateId = id
            this.reasonList = reasons
            title = TITLES[id]
            iconRes = ICONS[id]
        }

        /**
         * Copies the vararg entries, in order, into this Operate's own LinkedList. With no entries
         * the reasons list is empty, and a tap on this operation then submits at once.
         */
        constructor(@OperateId id:Int,vararg reasons: ReasonEntry){
            this.operateId = id
            this.title = TITLES[id]
            this.iconRes = ICONS[id]
            reasonList.clear()
            reasons.forEach {
                reasonList.add(it)
            }
        }

        /**
         * The two arrays are aligned by position, so adding an operation means adding its icon and
         * its title at the same index in both.
         */
        internal companion object{
            private val ICONS = intArrayOf(
                R.drawable.ic_more_dialog_chat,
                R.drawable.ic_more_dialog_subscribe,
                R.drawable.ic_more_dialog_dislike,
                R.drawable.ic_more_dialog_unrelated,
                R.drawable.ic_more_dialog_report,
                R.drawable.ic_more_dialog_jurisdiction,
                R.drawable.ic_more_dialog_del,
                R.drawable.ic_more_dialog_top,
                R.drawable.ic_more_dialog_canceltop,
                R.drawable.ic_more_dialog_save,
                R.drawable.ic_more_dialog_emoji,
                R.drawable.ic_more_dialog_relayimg,
                R.drawable.ic_more_dialog_note,
                R.drawable.ic_more_dialog_stealth,
                R.drawable.ic_more_dialog_dark,
                R.drawable.ic_more_dialog_following,
                R.drawable.ic_more_dialog_unstealth,
                R.drawable.ic_more_dialog_music,
                R.drawable.home_icon_more_qrcode,
                R.drawable.ic_more_dialog_care,
                R.drawable.ic_more_dialog_cancelcare,
                R.drawable.ic_more_dialog_collect,
                R.drawable.ic_more_dialog_collected,
                R.drawable.c_vp_icon_more_remind,
                R.drawable.c_vp_icon_more_unremind
            )

            /**
             * Resolved once when the companion is first loaded, through the app context, so a
             * later locale change is not reflected. The last two entries are literal strings, not
             * resources.
             */
            private val TITLES = arrayOf(
                AppHolder.getContext().getString(R.string.dialog_private_chat),
                AppHolder.getContext().getString(R.string.dialog_subscribe),
                AppHolder.getContext().getString(R.string.dialog_dislike),
                AppHolder.getContext().getString(R.string.dialog_unrelated),
                AppHolder.getContext().getString(R.string.dialog_report),
                AppHolder.getContext().getString(R.string.dialog_permission),
                AppHolder.getContext().getString(R.string.dialog_delete),
                AppHolder.getContext().getString(R.string.dialog_top),
                AppHolder.getContext().getString(R.string.dialog_cancel_top),
                AppHolder.getContext().getString(R.string.dialog_save),
                AppHolder.getContext().getString(R.string.dialog_save_emoji),
                AppHolder.getContext().getString(R.string.dialog_forward),
                AppHolder.getContext().getString(R.string.dialog_note),
                AppHolder.getContext().getString(R.string.dialog_stealth),
                AppHolder.getContext().getString(R.string.dialog_dark),
                AppHolder.getContext().getString(R.string.dialog_following),
                AppHolder.getContext().getString(R.string.dialog_unstealth),
                AppHolder.getContext().getString(R.string.dialog_music),
                AppHolder.getContext().getString(R.string.dialog_qrcode),
                AppHolder.getContext().getString(R.string.special_care),
                AppHolder.getContext().getString(R.string.special_care_cancel),
                AppHolder.getContext().getString(R.string.dialog_collect),
                AppHolder.getContext().getString(R.string.dialog_collected),
                "派对提醒",
                "取消提醒"
            )
        }
    }

    // Ignores clicks that come within [interval] ms of the previous one.
    internal class DebouncedClickListener(private val clickedView: View,private val interval:Long,private val dialog: SeedsDialog): View.OnClickListener{

        /**
         * Used on the cancel button, where an accepted tap only dismisses and submits nothing.
         * Since the time is saved on every tap, quick repeats keep being ignored.
         */
        override fun onClick(p0: View?) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - clickedView.getLastClickTime() >= interval){
                dialog.dismiss()
            }
            clickedView.setLastClickTime(currentTime)
        }

    }

    /**
     * Called with the tapped reason, or with an empty ReasonEntry when the operation has no
     * reasons. The dialog does not dismiss itself after calling it.
     */
    interface OnSubmitListener{
        fun onSubmit(operate: Operate?,reason: ReasonEntry?)
    }

    private val operates:SparseArray<Operate> = SparseArray()
    private val operateOrder = intArrayOf(
        0, 1, 21, 22, 9, 18, 10, 11, 2, 3, 12, 13, 19, 20, 16, 14, 15, 4, 7, 8, 17, 5, 6
    )

    /**
     * The same list object is handed to the operation adapter in initView, so setOperates changes
     * it in place rather than replacing it.
     */
    private val operateList:LinkedList<Operate> = LinkedList()
    private val operationAdapter:SeedOperationAdapter by lazy { SeedOperationAdapter() }
    private val reasonAdapter: OperationReasonAdapter by lazy { OperationReasonAdapter() }
    /**
     * Lays reason items out left to right, wrapping onto new lines and packing them at the start.
     * It is built on first use in initView, when context is available.
     */
    private val flexboxLayoutManager:FlexboxLayoutManager by lazy {
        val flexboxLayoutManager = FlexboxLayoutManager(context)
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP
        flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
        flexboxLayoutManager
    }
    private var selectedOperate: Operate? = null
    private var submitListener: OnSubmitListener? = null


    override fun getLayoutId(): Int {
        return R.layout.c_vp_dialog_operation_announce
    }

    override fun windowMode(): Int {
        return 1
    }

    override fun windowAnimation(): Int {
        return R.style.dialog_translate_animation
    }

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }


    fun setOnSubmitListener(listener: OnSubmitListener){
        this.submitListener = listener
    }

    /**
     * Null leaves the current list as it is; an empty list clears it.
     */
    fun setOperates(operates:List<Operate>?){
        if (operates == null){
            return
        }
        operateList.clear()
        operateList.addAll(operates)
    }

    override fun initView() {
        super.initView()
        mRootView.findViewById<RecyclerView>(R.id.rvOperation).setHasFixedSize(true)
        mRootView.findViewById<RecyclerView>(R.id.rvReason).setHasFixedSize(true)
        mRootView.findViewById<RecyclerView>(R.id.rvOperation).adapter = operationAdapter
        mRootView.findViewById<RecyclerView>(R.id.rvReason).layoutManager = flexboxLayoutManager
        mRootView.findViewById<RecyclerView>(R.id.rvReason).adapter = reasonAdapter
        // The adapter gets operateList itself, and setOperates makes no adapter notify call, so
        // operations belong in the list before this point.
        operationAdapter.setNewInstance(operateList)
        operationAdapter.setOnItemClickListener { adapter, view, position -> onOperateItemClick(adapter,view,position) }
        reasonAdapter.setOnItemClickListener { adapter, view, position -> onReasonItemClick(adapter,view,position) }
        mRootView.findViewById<TextView>(R.id.btnCancel).let {
            it.setOnClickListener(DebouncedClickListener(it,500,this))
        }

    }

    /**
     * Each operation tap replaces selectedOperate, so a later reason tap is paired with the most
     * recently tapped operation. If the operation has reasons, the reason title and list are shown
     * and submission waits for a reason tap. If not, both are hidden and the listener is called at
     * once with an empty ReasonEntry.
     */
    private fun onOperateItemClick(adapter: BaseQuickAdapter<*, *>,view:View,position:Int){
        selectedOperate = adapter.data.get(position) as Operate?
        selectedOperate?.run {
            if (!this.reasons.isNullOrEmpty()){
                // The adapter receives the Operate's own reasons list, not a copy.
                reasonAdapter.setNewInstance(this.reasons)
                mRootView.findViewById<TextView>(R.id.tvReasonTitle).visibleOrGone(true)
                mRootView.findViewById<RecyclerView>(R.id.rvReason).visibleOrGone(true)
            }else{
                mRootView.findViewById<TextView>(R.id.tvReasonTitle).visibleOrGone(false)
                mRootView.findViewById<RecyclerView>(R.id.rvReason).visibleOrGone(false)
                submitListener?.onSubmit(this, ReasonEntry("",""))
            }
        }
    }
    private fun onReasonItemClick(adapter: BaseQuickAdapter<*, *>,view:View,position:Int){
        // Reasons are only shown after an operation tap sets selectedOperate, so this is the
        // operation whose reasons are listed.
        submitListener?.onSubmit(selectedOperate,adapter.data.get(position) as ReasonEntry)
    }
}
