/*
 * Binds recall entries into the shared share-item layout: avatar, signature, a relation label and
 * an invited mark. Callers fill invitedIds and then rebind rows so the marks update.
 */
package cn.syvefen.cpnt_welnelor.adapter

import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.RecallBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class RingerRecallAdapter : BaseQuickAdapter<RecallBean, BaseViewHolder>(R.layout.c_vp_souler_share_item) {

    /**
     * Holds the ids compared with getUserIdEcpt(); a row shows its invited mark only while its id
     * is here, and changes appear only after that row is rebound.
     */
    val invitedIds = HashSet<String>()

    override fun convert(holder: BaseViewHolder, item: RecallBean) {
        holder.run {
            HeadHelper.loadAvatarWithFlag(
                getView(R.id.avatar),
                item.getAvatarName(),
                item.getAvatarColor()
            )
            setText(R.id.signature, item.getSignature())
            setVisible(R.id.invite_status, invitedIds.contains(item.getUserIdEcpt()))
            // Online status is always hidden for recall rows.
            getView<RingAvatarView>(R.id.avatar).setShowOnlineStatus(false)
            setText(R.id.status, item.getRelation())
            // The relation label is hidden when the relation is null or empty, so an empty text
            // never takes up space.
            setVisible(R.id.status, item.getRelation().isNullOrEmpty().not())
        }
    }
}
