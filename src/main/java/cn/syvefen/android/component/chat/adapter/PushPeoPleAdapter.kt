/*
 * Binds each recommended-person row by copying the list bean's fields into an MpMediaMsgTuiRenDTO
 * and handing it, with the row position, to a freshly built PushPeopleItemView that fills the
 * row's item container. Clicks on that container reach the adapter's child-click listener, and
 * every bind also reports a show event.
 */
package cn.syvefen.android.component.chat.adapter

import android.view.ViewGroup
import android.widget.LinearLayout

import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.bean.MpMediaMsgTuiRenDTO
import cn.syvefen.android.component.chat.bean.PushMatchUserListBean
import cn.syvefen.android.component.chat.view.PushPeopleItemView
import cn.syvefen.android.component.tracks.ChatTracks

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PushPeoPleAdapter : BaseQuickAdapter<PushMatchUserListBean, BaseViewHolder>(R.layout.c_ct_push_people_list_adapter), LoadMoreModule {

    /**
     * Registers the container so that taps on it go to the child-click listener.
     */
    init {
        addChildClickViewIds(R.id.item)
    }

    override fun convert(holder: BaseViewHolder, item: PushMatchUserListBean) {
        val bean = MpMediaMsgTuiRenDTO().apply {
            avatarName = item.avatarName
            signature = item.signature
            userIdEcpt = item.userIdEcpt ?: ""
            avatarGift = item.avatarGift
            extData = item.extData
            labelList = item.labelList
            pushPostImageList = item.postImageList
        }
        val itemContainer = holder.getView<LinearLayout>(R.id.item)
        // Holders are recycled, so the previous row's view must be removed first or views would
        // pile up in the container.
        itemContainer.removeAllViews()

        val view = PushPeopleItemView(bean, context, holder.position)
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        itemContainer.addView(view, params)

        // This runs on every bind, so a row scrolled back into view is reported again; a null id
        // is sent as an empty string.
        ChatTracks.trackPeopleRecommendShow(item.userIdEcpt ?: "", holder.position.toString())
    }
}
