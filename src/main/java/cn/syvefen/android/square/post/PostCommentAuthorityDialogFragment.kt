/*
 * Presents a bottom sheet listing the comment-authority options returned by ShareManager, with the
 * option whose type matches the value passed to newInstance marked as selected. The value travels
 * through the fragment arguments, is read back in initParams, and initData compares each option's
 * type against it before handing the list to the adapter. Tapping a row passes that option to the
 * listener set through setAuthorityListener and closes the sheet, while the cancel button only
 * closes it.
 */
package cn.syvefen.android.square.post

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.melvono.lib.ring_entity.square.PostCommentAuthorityModel
import cn.syvefen.android.lib.common.base.BaseBottomDialogFragment
import cn.syvefen.android.square.share.ShareManager
import cn.syvefen.android.square.share.adapter.PostCommentAuthorityAdapter
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime
import com.chad.library.adapter.base.BaseQuickAdapter
import com.syvefen.android.share.R

class PostCommentAuthorityDialogFragment : BaseBottomDialogFragment() {

    private var recyclerView: RecyclerView? = null
    private var cancelView: TextView? = null

    private val authorityAdapter: PostCommentAuthorityAdapter by lazy {
        PostCommentAuthorityAdapter()
    }

    /**
     * Defaults to 0 when the arguments are absent or lack the key; if no option has a matching
     * type, none is marked selected.
     */
    private var currentAuthority = 0

    interface OnAuthorityItemSelectedListener {
        fun onAuthorityItemSelected(item: PostCommentAuthorityModel?)
    }

    /**
     * Held only in this field and not in the arguments, so it has to be set on each new instance;
     * when it is null, a tap still closes the sheet without reporting a choice.
     */
    private var authorityListener: OnAuthorityItemSelectedListener? = null

    override fun getLayoutId(): Int {
        return R.layout.c_sq_layout_post_comment_authority_fragment
    }

    override fun initParams(bundle: Bundle?) {
        super.initParams(bundle)
        bundle?.let {
            currentAuthority = it.getInt("currentAuthority")
        }
    }

    override fun initViews(rootView: View?) {
        setupRecyclerView(rootView)
        initData()

        cancelView = rootView?.findViewById(R.id.tvCancel)
        cancelView?.let { tvCancel ->
            tvCancel.setOnClickListener {
                // Ignore repeated taps within 500 ms
                val currentTimeMillis = System.currentTimeMillis()
                // For example, a tap at 1000 ms after one at 700 ms is dropped, because 300 is not
                // above 500.
                if (currentTimeMillis - tvCancel.getLastClickTime() > 500L) {
                    tvCancel.setLastClickTime(currentTimeMillis)
                    dismiss()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setupRecyclerView(view: View?) {
        view ?: return
        recyclerView = view.findViewById<RecyclerView?>(R.id.recyclerView)?.apply {
            itemAnimator = null
            isVerticalScrollBarEnabled = false
            overScrollMode = RecyclerView.OVER_SCROLL_NEVER
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this.context)
            adapter = authorityAdapter
            authorityAdapter.setOnItemClickListener { adapter, view, position ->
                onAdapterItemClick(
                    adapter,
                    view,
                    position
                )
            }
        }
    }

    private fun onAdapterItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        val model = adapter.getItem(i)
        // Items of any other type are ignored and the sheet stays open.
        if (model is PostCommentAuthorityModel) {
            authorityListener?.onAuthorityItemSelected(model)
            dismiss()
        }
    }

    private fun initData() {
        val authorityModelList: List<PostCommentAuthorityModel> =
            ShareManager.instance.getCommentAuthorityList()
        // Only the first option with the matching type is marked.
        authorityModelList.find { it.type == currentAuthority }?.apply {
            isSelected = true
        }
        authorityAdapter.setList(authorityModelList)
    }


    fun setAuthorityListener(listener: OnAuthorityItemSelectedListener?) {
        authorityListener = listener
    }


    companion object {
        fun newInstance(currentAuthority: Int): PostCommentAuthorityDialogFragment {
            val fragment = PostCommentAuthorityDialogFragment()
            val args = Bundle()
            args.putInt("currentAuthority", currentAuthority)
            fragment.arguments = args
            return fragment
        }
    }


}
