/*
 * Binds a list of image strings into grid cells, loading each one into the image view with Glide.
 * The check box is shown only for strings found in the attached view model's idList. Until
 * setViewModel is called, every check box stays hidden.
 */
package cn.syvefen.android.component.cg.groupChat.adapter

import android.widget.ImageView
import cn.syvefen.android.component.cg.vm.GroupChatImageViewModel
import cn.syvefen.android.component.chat.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bumptech.glide.Glide

class GroupOfficialImageAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.c_ct_official_image_item) {

    private var viewModel: GroupChatImageViewModel? = null

    override fun convert(helper: BaseViewHolder, item: String) {
        Glide.with(helper.itemView.context).load(item).into(helper.getView<ImageView>(R.id.official_image))

        if (viewModel?.idList?.contains(item) == true) {
            helper.setVisible(R.id.chek_box, true)
        } else {
            helper.setVisible(R.id.chek_box, false)
        }

    }

    /**
     * When payloads are present, only the check box visibility is refreshed, so a selection change
     * does not reload the image. An empty payload list falls back to the full bind above.
     */
    override fun convert(helper: BaseViewHolder, item: String, payloads: List<Any>) {
        super.convert(helper, item, payloads)
        if (payloads.isEmpty()) {
            convert(helper, item)
        } else {
            if (viewModel?.idList?.contains(item) == true) {
                helper.setVisible(R.id.chek_box, true)
            } else {
                helper.setVisible(R.id.chek_box, false)
            }

        }
    }

    fun setViewModel(viewModel: GroupChatImageViewModel) {
        this.viewModel = viewModel

    }
}
