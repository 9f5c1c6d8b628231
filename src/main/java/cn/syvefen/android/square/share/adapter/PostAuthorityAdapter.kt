/*
 * Binds each post-visibility option's text into a row. For the option named "BLOCK", it also shows
 * a summary of blocked users when a non-empty list has been supplied. setAuthorityData only stores
 * the list and count, which are read on the next bind, so the caller must make the rows rebind
 * afterwards. The block summary view is registered for child clicks, and its touch area is
 * enlarged when each holder is created.
 */
package cn.syvefen.android.square.share.adapter

import android.content.res.Resources
import android.util.TypedValue
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingAdapter
import cn.syvefen.android.client.component.middle.platform.base.VBViewHolder
import cn.syvefen.android.square.R
import cn.syvefen.android.square.constant.PostVisibility
import cn.syvefen.android.square.databinding.ItemPostAuthorityLayoutBinding
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.utils.ext.expandTouchArea
import cn.syvefen.lib.utils.ext.isNotNullOrEmpty
import com.quarolor.component.componentlib.service.user.bean.BaseUserInfo

/**
 * 帖子可见范围选项
 *
 */
class PostAuthorityAdapter : BaseBindingAdapter<PostVisibility, ItemPostAuthorityLayoutBinding>() {
    // 部分屏蔽list
    private var authorityUsers: List<BaseUserInfo>? = null
    /**
     * Total number of users the post is hidden from; the count appears in the summary only when it
     * is above 1.
     */
    private var hiddenCount = 0

    init {
        // Lets clicks on the block summary reach the adapter's child-click listener instead of the
        // row.
        addChildClickViewIds(R.id.tvBlock)
    }

    override fun bindItem(binding: ItemPostAuthorityLayoutBinding, item: PostVisibility) {
        binding.tvAuthority.text = item.showText
        // 屏蔽选项且有屏蔽名单时展示名单
        if ("BLOCK" == item.name && authorityUsers?.isNotNullOrEmpty() == true) {
            binding.tvBlock.ensureVisible()
            binding.tvBlock.text = buildVisibleText()
        } else {
            binding.tvBlock.ensureGone()
        }
    }

    override fun onItemViewHolderCreated(
        viewHolder: VBViewHolder<ItemPostAuthorityLayoutBinding>,
        viewType: Int,
    ) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        // Enlarges the tap area by offsets of 0, 10, 5 and 5 dp, converted to pixels with the
        // system display metrics rather than the view's own context.
        viewHolder.vb.tvBlock.expandTouchArea(
            0,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics).toInt(),
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, Resources.getSystem().displayMetrics).toInt(),
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, Resources.getSystem().displayMetrics).toInt(),
        )
    }


    /**
     * Joins signatures with "、", checking the length before each append, so text can pass 12
     * characters before it is cut. Example: "abcdefgh", "ijklmn", "op" gives "abcdefgh、ijklmn、"
     * (16), then "abcdefgh、ijk..."; with hiddenCount 3 it ends as "abcdefgh、ijk...等3人不可见".
     */
    private fun buildVisibleText(): String {
        var result = ""
        authorityUsers?.forEach {
            if (result.length > 12) {
                result = result.substring(0, 12)
                result += "..."
                return@forEach
            }
            result += "${it.signature}、"
        }
        if (hiddenCount > 1) {
            result += "等${hiddenCount}人不可见"
        } else {
            result += "不可见"
        }
        return result
    }


    /**
     * Does not notify the adapter; the caller must trigger a rebind for the summary to change.
     */
    fun setAuthorityData(authority: List<BaseUserInfo>?, hidden: Int) {
        authorityUsers = authority
        hiddenCount = hidden
    }
}
