/*
 * Shows a near full-height bottom sheet where the user picks interest topics grouped under tags,
 * then saves the picks. Once the view exists it wires the views and buttons, observes the tag data
 * and then asks the view model to fetch it. Incoming data adds topics the server already marks as
 * selected to selectedTopics before the adapter shows the list. Tapping a topic flips its
 * isSelected flag and its place in selectedTopics together, and the finish button submits that
 * list and closes once the save result arrives.
 */
package cn.syvefen.cpnt_welnelor.dialog

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.adapter.GroupInterestGroupTagAdapter
import cn.syvefen.cpnt_welnelor.bean.TopicInfoModel
import cn.syvefen.cpnt_welnelor.mvvm.GroupInterestTagViewModel
import cn.cynevel.insight.log.core.SLogHolder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.util2.DisplayUtils
import app.util2.SharedPrefs

class GroupInterestTagDialog : BottomSheetDialogFragment() {

    /**
     * Created on first access and scoped to this fragment through ViewModelProvider(this).
     */
    private val viewModel by lazy {
        ViewModelProvider(this)[GroupInterestTagViewModel::class.java]
    }
    /**
     * Set only by newInstance and invoked only after a successful save, just before dismiss.
     */
    private var finishCallback: (() -> Unit)? = null

    /**
     * Lazy matters here: selectBlock is declared further down, so an eager initializer would read
     * it before it is assigned, while initView reads adapter only after every field is set.
     */
    private val adapter by lazy {
        GroupInterestGroupTagAdapter(selectBlock)
    }
    /**
     * Filled both from server preselection and from taps, then submitted as it stands by the
     * finish button.
     */
    private val selectedTopics = arrayListOf<TopicInfoModel>()

    companion object {

        @JvmStatic
        fun newInstance(finish: (() -> Unit)?) =
            GroupInterestTagDialog().apply {
                finishCallback = finish
            }
    }

    /**
     * Toggle example: topic A not yet chosen becomes isSelected true and is appended, and a second
     * tap sets it false and removes it. contains and remove depend on TopicInfoModel equality, and
     * the whole list is redrawn because the changed row's position is not known here.
     */
    private var selectBlock: (TopicInfoModel) -> Unit = { topic ->
        if (selectedTopics.contains(topic)) {
            topic.isSelected = false
            selectedTopics.remove(topic)
        } else {
            topic.isSelected = true
            selectedTopics.add(topic)
        }
        adapter.notifyDataSetChanged()
    }

    private fun bindClickListeners() {
        // Clicks within 500 ms of the previous one are ignored
        val ivClose = requireView().findViewById<ImageView>(R.id.ivClose)
        ivClose.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ivClose.getLastClickTime() >= 500L) {
                dismiss()
            }
            // The timestamp is stored on every click, ignored ones included, so taps at 0, 400 and
            // 800 ms keep pushing the 500 ms window forward.
            ivClose.setLastClickTime(currentTimeMillis)
        }

        val tvFinish = requireView().findViewById<TextView>(R.id.tvFinish)
        tvFinish.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - tvFinish.getLastClickTime() >= 500L) {
                // Disabled before submitting so further taps cannot resend while the save is
                // pending. It is not enabled again because both outcomes dismiss.
                tvFinish.isEnabled = false
                viewModel.submitSelectedTopics(selectedTopics)
                // Observed with the fragment as owner. Only success runs finishCallback, and the
                // toast needs at least one chosen topic, while failure just closes.
                viewModel.getSaveResult().observe(this) { isSuccess ->
                    if (isSuccess) {
                        if (selectedTopics.isNotEmpty()) {
                            toast("兴趣标签已保存")
                        }
                        finishCallback?.invoke()
                        dismiss()
                    } else {
                        dismiss()
                    }
                }
            }
            tvFinish.setLastClickTime(currentTimeMillis)
        }
    }

    private fun initView() {
        requireView().findViewById<TextView>(R.id.tvTitle).paint.isFakeBoldText = true

        requireView().findViewById<RecyclerView>(R.id.rvGroup).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = this@GroupInterestTagDialog.adapter
        }
    }

    private fun observeViewModel() {
        viewModel.getTagInfo().observe(this) { info ->
            info?.tagList?.let { tagList ->
                //预选逻辑
                tagList.forEach { tagInfo ->
                    val plainTopics = tagInfo.topicList
                    // Collecting preselected topics means a finish with no taps resubmits them,
                    // and groups whose topicList is null add nothing.
                    val selectedPlainTopicsInTag = plainTopics?.filter { it.isSelected }
                    if (selectedPlainTopicsInTag != null) {
                        selectedTopics.addAll(selectedPlainTopicsInTag)
                    }
                }


                // The adapter receives a mutable copy of the tag list.
                adapter.setNewInstance(tagList.toMutableList())
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied in onCreate so the transparent style is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.TransparentBottomSheetStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // 加载你的对话框布局
        return inflater.inflate(R.layout.c_vp_group_interest_tag_dialog, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        //不管点了什么按钮，弹过后就不再弹
        if (SharedPrefs.getBooleanOr("open_interest_group_tag_dialog", true)) {
            SharedPrefs.putBoolean("open_interest_group_tag_dialog", false)
        }
    }

    override fun onStart() {
        super.onStart()
        // 设置对话框的高度
        dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            ?.apply {
                // The sheet spans the screen height less dp(60).
                val desiredHeight = DisplayUtils.getScreenHeight() - dp(60)

                layoutParams?.height = desiredHeight

                // Expanded state plus a peek height equal to the full height makes the sheet open
                // at full size rather than at a partial peek.
                val behavior = BottomSheetBehavior.from(this)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.peekHeight = desiredHeight
            }
    }

    override fun dismiss() {
        // Off the main thread the error is only logged, and the dismiss still goes ahead.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            SLogHolder.logApi.writeClientError(100709001, "GroupInterestTagDialog dismiss on wrong thread ${Thread.currentThread().name}")
        }
        super.dismiss()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            SLogHolder.logApi.writeClientError(100709001, "GroupInterestTagDialog show on wrong thread ${Thread.currentThread().name}")
        }
        super.show(manager, tag)
    }

    /**
     * Listeners and the observer are registered before the fetch starts, so the fetched data
     * reaches an observer that already exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        bindClickListeners()
        observeViewModel()
        viewModel.fetchInterestTags()
    }

}
