/*
 * A bottom-sheet dialog that lists post visibility options and reports the tapped option to a
 * listener. newInstance packs the current authority and an optional invisible-post bean into the
 * arguments. initView reads them first, then sets up the sheet, the list and the data. When the
 * bean carries its own visibility list, the adapter shows that list together with the bean's
 * invisible data; otherwise it shows the four fixed options minus the current one. A row tap or a
 * child tap forwards the option and the invisible count, then closes the dialog.
 */
package cn.syvefen.android.square.share

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.provider.Settings
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingDialogFragment
import cn.syvefen.android.middle.NewBottomSheetBehavior
import cn.syvefen.android.square.R
import cn.syvefen.android.square.constant.PostVisibility
import cn.syvefen.android.square.databinding.PostAuthorityDialogFragmentBinding
import cn.syvefen.android.square.share.adapter.PostAuthorityAdapter
import cn.syvefen.lib.basic.utils.OSUtils
import cn.syvefen.lib.utils.ext.isNotNullOrEmpty
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quarolor.component.componentlib.service.user.bean.PostInvisibleBean

class PostAuthorityDialogFragment : BaseBindingDialogFragment<PostAuthorityDialogFragmentBinding>() {

    companion object {

        fun newInstance(currentAuthority: String?, postInvisibleBean: PostInvisibleBean?): PostAuthorityDialogFragment {
            return PostAuthorityDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("currentAuthority", currentAuthority)
                    putSerializable("postInvisible", postInvisibleBean)
                }
            }
        }
    }

    /**
     * The current visibility name from the arguments. populateVisibilityList leaves out the option
     * whose name equals it, and null keeps all four options.
     */
    private var authority : String? = null
    /**
     * Sent back with every selection; it is the bean's invisibleCount, or 0 when the bean or the
     * count is absent.
     */
    private var invisibleCount : Int = 0
    private var postInvisible : PostInvisibleBean? = null

    private val authorityAdapter : PostAuthorityAdapter by lazy {
        PostAuthorityAdapter()
    }

    // 监听选择的返回
    private var listener : OnAuthorityItemSelectedListener? = null

    /**
     * Lazy, so binding is read only when initBottomSheetBehavior first uses it, after the view
     * exists.
     */
    private val bottomSheetBehavior: NewBottomSheetBehavior<*> by lazy {
        NewBottomSheetBehavior.from(binding.cltContent)
    }

    override fun getDialogTheme(): Int {
        return R.style.NoTitleDialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The height is one 56dp row per adapter item plus one extra row, then 8dp, then the
     * navigation-bar supplement. For example, at density 3 with three items it is 168 × 4 = 672 px
     * plus 24 = 696 px before the supplement. It uses system display metrics and whatever item
     * count the adapter holds when this is called.
     */
    override fun getDialogHeight(): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 56F,
            Resources.getSystem().displayMetrics)
            .toInt() * (authorityAdapter.itemCount + 1) +
            TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 8f,
            Resources.getSystem().displayMetrics)
            .toInt() + getMiSupplementHeight(context)
    }

    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getWindowAnimationStyleResId() = R.style.dialog_translate_animation

    /**
     * Returns the system navigation_bar_height only when OSUtils.isXiaomi is true and the global
     * setting force_fsg_nav_bar is non-zero. A null context, other devices, three-button mode or a
     * missing dimen all give 0.
     */
    private fun getMiSupplementHeight(context: Context?): Int {
        context ?: return 0
        if (OSUtils.isXiaomi()) {
            //是否全面屏手势操作 0：三键  1：全面屏手势
            val isGlobalGestureOpen = Settings.Global.getInt(context.contentResolver, "force_fsg_nav_bar", 0) != 0
            if (isGlobalGestureOpen) {
                val resources = context.resources
                // getIdentifier returns 0 when no such framework dimen exists, which is why the
                // result is checked for > 0.
                val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
                return if (resourceId > 0) {
                    resources.getDimensionPixelSize(resourceId)
                } else {
                    0
                }
            }
        }
        return 0
    }

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getBackgroundResId() : Int{
        return -1
    }

    override fun dimAmount(): Float {
        return 0.6f
    }

    /**
     * Maps each name through PostVisibility.getValue, keeping order and duplicates. A null or
     * empty input gives null, which initData then passes straight to setList.
     */
    private fun toVisibilityList(visibilityList : List<String>?) : List<PostVisibility>? {
        visibilityList ?: return null
        if (!visibilityList.isNotNullOrEmpty()) {
            return null
        }
        val list : MutableList<PostVisibility> = ArrayList()
        visibilityList.forEach { visibilityName ->
            PostVisibility.getValue(visibilityName).let{
                list.add(it)
            }
        }
        return list
    }

    /**
     * 初始化权限列表
     */
    private fun populateVisibilityList() {
        // Keeps the fixed order PUBLIC, HOMEPAGE, PRIVATE, STRANGER and skips the one equal to
        // authority. For example, HOMEPAGE gives PUBLIC, PRIVATE, STRANGER, and a null or unknown
        // authority keeps all four.
        val        list = mutableListOf<PostVisibility>()
        if ("PUBLIC" != authority) {
            list.add(PostVisibility.PUBLIC)
        }
        if ("HOMEPAGE" != authority) {
            list.add(PostVisibility.HOMEPAGE)
        }
        if ("PRIVATE" != authority) {
            list.add(PostVisibility.PRIVATE)
        }
        if ("STRANGER" != authority) {
            list.add(PostVisibility.STRANGER)
        }
        authorityAdapter.setList(list)
    }

    /**
     * The sheet is hideable, skips the collapsed state and peeks at 0, so a drag down goes
     * straight to hidden, which the callback turns into dismiss.
     */
    private fun initBottomSheetBehavior() {
        bottomSheetBehavior.apply {
            setScrollView(binding.cltContent)
            setHideable(true)
            setSkipCollapsed(true)
            setPeekHeight(0)
            addBottomSheetCallback(object : NewBottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // 5: 已隐藏
                    if (newState == 5) {
                        dismiss()
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            })
        }
    }

    private fun initData() {
        // A bean with a non-empty postInvisibleVisibilityList replaces the fixed options: the
        // adapter receives invisibleList and invisibleType (0 when null) before the list is set. A
        // missing bean or an empty list falls back to populateVisibilityList.
        postInvisible?.let{
            if (!it.postInvisibleVisibilityList.isNullOrEmpty()){
                authorityAdapter.setAuthorityData(it.invisibleList, it.invisibleType ?: 0)
                authorityAdapter.setList(toVisibilityList(it.postInvisibleVisibilityList))
            }else {
                populateVisibilityList()
            }
        } ?: run {
            populateVisibilityList()
        }

        // Expands the sheet once the first layout pass has sized it, then removes itself so later
        // layouts do not expand the sheet again.
        binding.cltContent.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                // 3: 展开
                bottomSheetBehavior.setState(3)
                binding.cltContent.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    /**
     * initParams must run first, because initData reads the authority and bean it fills. The
     * cancel button dismisses through ThrottleClickListener, which ignores taps within 500 ms of
     * the previous accepted one.
     */
    override fun initView() {
        initParams()
        initBottomSheetBehavior()
        initRecyclerView()
        initData()
        binding.tvCancel.setOnClickListener(ThrottleClickListener(binding.tvCancel,500L,this))
    }

    /**
     * The listener is read at tap time, so it can be set after the dialog is shown; with null,
     * taps only dismiss.
     */
    fun setListener(listener: OnAuthorityItemSelectedListener?){
        this.listener = listener
    }

    private fun initParams() {
        arguments?.let { bundle ->
            authority = bundle.getString("currentAuthority")
            // Without arguments all three fields keep their defaults; a missing key leaves the
            // bean null and the count 0.
            postInvisible = bundle.getSerializable("postInvisible") as PostInvisibleBean?
            invisibleCount = postInvisible?.invisibleCount ?: 0
        }
    }

    private fun initRecyclerView() {
        // Turns off the animator and fixes the size. The custom divider drawable is applied only
        // if the resource resolves; otherwise the decoration keeps its default.
        binding.recyclerView?.run {
            itemAnimator = null
            isVerticalScrollBarEnabled = false
            overScrollMode = View.OVER_SCROLL_NEVER
            setHasFixedSize(true)

            val itemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            ContextCompat.getDrawable(context, R.drawable.shape_list_item_divider)?.let {
                itemDecoration.setDrawable(it)
            }
            addItemDecoration(itemDecoration)
            layoutManager = LinearLayoutManager(context)
            adapter = authorityAdapter
            // Both handlers report to the listener and then close the dialog.
            authorityAdapter.setOnItemClickListener(::onItemClick)
            authorityAdapter.setOnItemChildClickListener(::onItemChildClick)
        }
    }

    /**
     * Items that are not a PostVisibility are ignored and the dialog stays open. Otherwise the
     * listener gets the option and invisibleCount, and the dialog closes even when no listener is
     * set.
     */
    private fun onItemClick(adapter: BaseQuickAdapter<out Any?, out BaseViewHolder>, view: View, position: Int) {
        val item = adapter.getItem(position)
        val authority = item as? PostVisibility
        authority?.let {
            listener?.onAuthorityItemSelected(authority, invisibleCount)
            dismiss()
        }
    }

    /**
     * Same flow as onItemClick, but it calls onAuthorityItemDesClick.
     */
    private fun onItemChildClick(adapter: BaseQuickAdapter<out Any?, out BaseViewHolder>, view: View, position: Int) {
        val item = adapter.getItem(position)
        val authority = item as? PostVisibility
        authority?.let {
            listener?.onAuthorityItemDesClick(authority, invisibleCount)
            dismiss()
        }
    }

    /**
     * Receives the chosen option with the count from the arguments. A row tap calls
     * onAuthorityItemSelected, and a child-view tap calls onAuthorityItemDesClick.
     */
    interface OnAuthorityItemSelectedListener {

        fun onAuthorityItemSelected(selectedAuthority: PostVisibility, invisibleCount: Int)

        fun onAuthorityItemDesClick(selectedAuthority: PostVisibility, invisibleCount: Int)
    }
}
