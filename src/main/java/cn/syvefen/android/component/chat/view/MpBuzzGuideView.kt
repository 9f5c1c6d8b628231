/*
 * Builds a one-time guide card from a HundanBuzzCardBean. It shows a header with a title and icon
 * above a two-column grid of tags. Tapping a tag hides the header and grid and shows a tip row
 * with that tag's text. Tapping the tip row posts the text on the event bus and hides the card.
 * Exposure and click events are recorded at each step.
 */
package cn.syvefen.android.component.chat.view

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.GridLayoutManager
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.bean.HundanBuzzCardBean
import cn.syvefen.android.component.chat.bean.HundanBuzzTag
import cn.syvefen.lib.utils.ext.setGone
import cn.syvefen.lib.utils.ext.setVisible
import com.bumptech.glide.Glide
import app.eventbus.EventBusHelper
import app.holder.ValueHolder
import transform.RoundedCornersTransform

/**
 * A null context throws at the !! before anything is inflated.
 */
class MpBuzzGuideView @JvmOverloads constructor(
    cardBean: HundanBuzzCardBean,
    context: Context?
) : FrameLayout(context!!) {

    var cardBean: HundanBuzzCardBean? = null

    init {
        // An exposure event is recorded each time an instance is built, even before the layout
        // exists.
        PlatformTrackRecorder.recordEventWithPairs("exp", "newuser_buzz_select")
        this.cardBean = cardBean
        LayoutInflater.from(context)
            .inflate(R.layout.c_ct_layout_soul_mp_buzz_guide, this, true)
        val text = findViewById<TextView>(R.id.text)
        val icon = findViewById<ImageView>(R.id.icon)
        val recyclerview = findViewById<RecyclerView>(R.id.recyclerview)
        val ll_top = findViewById<View>(R.id.ll_top)
        val rl_tips_guide = findViewById<View>(R.id.rl_tips_guide)
        val guide_text = findViewById<TextView>(R.id.guide_text)
        text.text = cardBean.header?.title
        Glide.with(context!!)
            .load(cardBean.header?.iconUrl)
            .transform(RoundedCornersTransform(0))
            .into(icon)

        recyclerview.layoutManager = GridLayoutManager(context, 2)
        val adapter = HundanBuzzAdapter()
        recyclerview.adapter = adapter
        // 8 dp is converted with the system display metrics, not the view's own resources.
        val spacingInPixels = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics
        ).toInt()
        recyclerview.addItemDecoration(GridSpacingItemDecoration(2, spacingInPixels, true))
        // The adapter gets the bean's tag list as is, so the grid is empty when the list has no
        // tags.
        adapter.setList(cardBean.tags)
        // A tap records the click and the next exposure event, then switches the card to the
        // tip-row state. Nothing in this code switches it back.
        adapter.setOnItemClickListener { adapter, _, position ->
            val tag = adapter.getItem(position) as HundanBuzzTag
            PlatformTrackRecorder.recordEventWithPairs("clk", "newuser_buzz_select_click", "text", tag.text)
            PlatformTrackRecorder.recordEventWithPairs("exp", "newuser_buzz_text")
            ll_top.setGone()
            recyclerview.setGone()
            rl_tips_guide.setVisible()
            guide_text.text = tag.text
        }
        rl_tips_guide.setOnClickListener {
            // The tip text is read back from guide_text, so the posted value is the last tag
            // tapped.
            EventBusHelper.post(ValueHolder<String?>().apply { value = guide_text.text.toString() })
            PlatformTrackRecorder.recordEventWithPairs("clk", "newuser_buzz_text_click", "text", guide_text.text.toString())
            // The card only hides itself, and it stays attached to its parent.
            setGone()
        }
    }
}
