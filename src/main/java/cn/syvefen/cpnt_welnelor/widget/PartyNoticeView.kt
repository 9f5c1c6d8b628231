/*
 * Shows an announcement pill made of up to two avatar icons followed by a text line. The
 * constructor inflates the layout and caches the child views, so bindAnnouncement can run at any
 * time after construction. bindAnnouncement chooses how many avatars to show from the model's icon
 * list and moves the text's left padding to match.
 */
package cn.syvefen.cpnt_welnelor.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.AnnouncementModel
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import app.util2.DensityUtils2

class PartyNoticeView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    private var iconOne: RingAvatarView? = null
    private var iconTwo: RingAvatarView? = null
    private var noticeName: TextView? = null

    init {
        // Inflation has to come before initViews, because the findViewById lookups there only find
        // children once the layout is attached to this view.
        inflate(context, R.layout.c_vp_layout_party_notice_view, this)
        initViews()
    }

    private fun initViews() {
        iconOne = findViewById(R.id.ivIconOne)
        iconTwo = findViewById(R.id.ivIconTwo)
        noticeName = findViewById(R.id.tvNoticeName)
        setBackgroundResource(R.drawable.c_vp_shape_rect_s_14_radius_25)
    }

    /**
     * Null input is accepted: a null model and an empty icon list both take the no-avatar branch.
     */
    fun bindAnnouncement(announcementModel: AnnouncementModel?) {
        val iconList = announcementModel?.iconList

        // With no icons, both avatars are hidden and the text gets 14dp of left inset instead of
        // 8dp, since no avatar sits before it. With three icons, both avatars show the first two
        // and the third is ignored. With one icon, only the first avatar is shown.
        when {
            iconList.isNullOrEmpty() -> {
                iconOne?.ensureGone()
                iconTwo?.ensureGone()

                noticeName?.setPadding(DensityUtils2.dpToPx(14f), 0, 0, 0)
            }
            iconList.size > 1 -> {
                noticeName?.setPadding(DensityUtils2.dpToPx(8f), 0, 0, 0)
                iconOne?.ensureVisible()
                iconTwo?.ensureVisible()
                HeadHelper.loadAvatarWithFlag(iconOne, iconList[0], "")
                HeadHelper.loadAvatarWithFlag(iconTwo, iconList[1], "")
            }
            else -> {
                noticeName?.setPadding(DensityUtils2.dpToPx(8f), 0, 0, 0)
                iconOne?.ensureVisible()
                iconTwo?.ensureGone()
                HeadHelper.loadAvatarWithFlag(iconOne, iconList[0], "")
            }
        }
        // A null model or null content falls back to the fixed default label. The label is set
        // after the icon branch, whichever branch ran.
        noticeName?.text = announcementModel?.content ?: "派对预告"
    }
}
