/*
 * Shows a card with an icon, title, optional tip and an action button, and passes clicks on the
 * button or the card to one registered callback. The layout is inflated in init, and views are
 * looked up from it on each access. Each click source keeps its own last-click time on its view,
 * so the two sources are throttled separately. The setters only fill views, and only the tip row
 * changes visibility.
 */
package cn.syvefen.android.component.chat.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import android.widget.ImageView
import android.widget.TextView
import transform.RoundedCornersTransform

class GroupClassifyTipCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Each getter calls findViewById on every access, so it works only after the inflate in init
     * has added the layout.
     */
    private val btnAction: TextView get() = findViewById(R.id.btnAction)
    private val ivIcon: ImageView get() = findViewById(R.id.ivIcon)
    private val tvTitle: TextView get() = findViewById(R.id.tvTitle)
    private val tvTip: TextView get() = findViewById(R.id.tvTip)

    interface ActionCallback {
        fun onActionClick()
        fun onCardClick()
    }

    private var actionCallback: ActionCallback? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.c_ct_layout_classify_tip_card,
            this)
        // clicks within 500 ms of the previous one are ignored
        btnAction.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // The timestamp is stored on the button, so a card click right before does not block a
            // button click.
            if (currentTimeMillis - btnAction.getLastClickTime() > 500) {
                btnAction.setLastClickTime(currentTimeMillis)
                actionCallback?.onActionClick()
            }
        }
        setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - getLastClickTime() > 500) {
                setLastClickTime(currentTimeMillis)
                actionCallback?.onCardClick()
            }
        }
    }

    fun setActionCallback(callback: ActionCallback?) {
        actionCallback = callback
    }

    fun setIcon(url: String?) {
        // A null url returns early, so any image already loaded stays shown.
        url ?: return
        //设置带圆角的图片
        Glide.with(ivIcon)
            .load(url)
            .apply(RequestOptions().transform(RoundedCornersTransform(3)))
            .into(ivIcon)
    }

    fun setTitle(str: String?) {
        tvTitle.text = str ?: ""
    }

    fun setTipInfo(str: String?) {
        // A null or empty tip hides the row, and any other text shows it again.
        tvTip.visibleOrGone(!TextUtils.isEmpty(str))
        tvTip.text = str ?: ""
    }

    fun setActionText(str: String?) {
        btnAction.text = str ?: ""
    }
}
