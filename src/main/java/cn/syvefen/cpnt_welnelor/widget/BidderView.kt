/*
 * Shows one bidder seat in an auction ranking, with avatar, name, bid total, a background panel
 * and a frame image over the head. The constructor inflates the layout, reads corner radii, a name
 * icon and a background drawable name from XML attributes, and applies them once. Callers then
 * either fill the seat for a rank with setData or return it to its placeholder state with
 * showEmptySeat. Both paths fall back to the background resolved at construction, and every method
 * finds child views through one shared id-to-view cache.
 */
package cn.syvefen.cpnt_welnelor.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.AuctionBidderModel
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.util.DataConvertUtil
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.math.BigDecimal
import java.math.RoundingMode

class BidderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Caches findViewById results by id, so repeated lookups in setData and the helpers skip the
     * view tree search.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    private val paddingHorizontal: Int by lazy { 4.dp() }
    private val paddingVertical: Int by lazy { 3.dp() }
    /**
     * Rank position stored by setData. Ranks 0, 1 and 2 select distinct money styles, and any
     * other value hides the money label.
     */
    private var rank: Int = 0
    /**
     * Corner radii in pixels read from XML. They are used only to round the remote background
     * image in setData.
     */
    private var topLeftRadius: Float = 0f
    private var topRightRadius: Float = 0f
    private var bottomLeftRadius: Float = 0f
    private var bottomRightRadius: Float = 0f
    private var iconDrawable: Drawable? = null
    /**
     * Drawable id resolved by name from the background attribute. It stays 0 when the attribute is
     * absent or the name is not found, and setBackgroundResource(0) then clears the background.
     */
    private var backgroundRes: Int = 0


    init {
        LayoutInflater.from(context)
            .inflate(R.layout.c_vp_layout_bidder_view, this)
        // Attributes are read only when XML supplied them. Otherwise every radius stays 0 and no
        // icon or background is set.
        attrs?.let {
            val typedArray =
                context.obtainStyledAttributes(it, R.styleable.BidderView)
            topLeftRadius = typedArray.getDimension(
                R.styleable.BidderView_c_vp_bidder_top_left_radius, 0f
            )
            topRightRadius = typedArray.getDimension(
                R.styleable.BidderView_c_vp_bidder_top_right_radius, 0f
            )
            bottomLeftRadius = typedArray.getDimension(
                R.styleable.BidderView_c_vp_bidder_bottom_left_radius, 0f
            )

            bottomRightRadius = typedArray.getDimension(
                R.styleable.BidderView_c_vp_bidder_bottom_right_radius, 0f
            )
            iconDrawable = typedArray.getDrawable(
                R.styleable.BidderView_c_vp_bidder_icon_name
            )

            val backgroundResName =
                typedArray.getString(R.styleable.BidderView_c_vp_bidder_background)

            if (!backgroundResName.isNullOrBlank()) {
                // The attribute holds a resource name rather than a reference, so it is looked up
                // at runtime among the drawables of the app package.
                backgroundRes = resources.getIdentifier(
                    backgroundResName, "drawable", context.packageName
                )
            }
            typedArray.recycle()
        }
        applyDrawables()
    }

    /**
     * Returns the cached view or searches the tree. Only found views are cached, so a missing id
     * is searched again on every call.
     */
    private fun getChildView(viewId: Int): View? = viewCache[viewId] ?: run {
        val result: View? = findViewById(viewId)
        if (null != result) {
            viewCache[viewId] = result
        }
        result
    }

    /**
     * Puts the optional XML icon to the left of the name with 2 px of padding and sets the default
     * background panel.
     */
    private fun applyDrawables() {
        // 在这里应用获取到的Drawable对象
        iconDrawable?.let {
            (getChildView(
                R.id.tvBidderName
            ) as? TextView)?.setCompoundDrawablesWithIntrinsicBounds(
                it, null, null, null
            )
            (getChildView(
                R.id.tvBidderName
            ) as? TextView)?.compoundDrawablePadding = 2
        }
        getChildView(R.id.vBackGround)?.setBackgroundResource(backgroundRes)
    }

    /**
     * Styles the money label for the current rank. For ranks above 2 the label is hidden, which
     * overrides the ensureVisible done just before in updateMoney. The padding still applies
     * because apply returns the label in every branch.
     */
    private fun updateMoneyStyle() {
        (getChildView(
            R.id.tvBidderMoney
        ) as? TextView)?.apply {
            when (rank) {
                0 -> {
                    setBackgroundResource(R.drawable.c_vp_bg_paipai_one_bidder_money)
                    setTextColor(Color.parseColor("#AC5214"))
                }

                1 -> {
                    setBackgroundResource(R.drawable.c_vp_bg_paipai_two_bidder_money)
                    setTextColor(Color.parseColor("#768392"))
                }

                2 -> {
                    setBackgroundResource(R.drawable.c_vp_bg_paipai_three_bidder_money)
                    setTextColor(Color.parseColor("#9B5950"))
                }

                else -> {
                    ensureGone()
                }
            }
        }?.setPadding(paddingHorizontal, 0, paddingHorizontal, paddingVertical)
    }

    /**
     * Hides the label for zero or negative totals. From 100000 up, the total is shown in units of
     * ten thousand, cut down to one decimal and followed by the 万 suffix. For example, 123456
     * becomes 12.3456 and is truncated to 12.3万, while 99999 stays 99999.
     */
    private fun updateMoney(money: Int) {
        if (money > 0) {
            (getChildView(
                R.id.tvBidderMoney
            ) as? TextView)?.ensureVisible()
            updateMoneyStyle()
            (getChildView(
                R.id.tvBidderMoney
            ) as? TextView)?.text =
                (if (money >= 100000) BigDecimal(money / 10000.0).setScale(
                    1, RoundingMode.DOWN
                ).toString() + "万" else money.toString())
        } else {
            (getChildView(
                R.id.tvBidderMoney
            ) as? TextView)?.ensureGone()
        }
    }


    /**
     * Returns the seat to its placeholder state: avatar reset, placeholder name, money hidden,
     * default background and no head frame.
     */
    fun showEmptySeat() {
        (getChildView(R.id.userAvatar) as? LevelAvatarView)?.reset()
        (getChildView(
            R.id.tvBidderName
        ) as? TextView)?.text = "虚位以待"
        (getChildView(
            R.id.tvBidderMoney
        ) as? TextView)?.ensureGone()
        getChildView(R.id.vBackGround)?.setBackgroundResource(backgroundRes)
        (getChildView(R.id.imgHead) as? ImageView)?.setImageDrawable(null)
    }

    /**
     * Fills the seat from info. The rank must be stored before updateMoney runs, because the money
     * style reads it.
     */
    fun setData(dataBus: DataBus, info: AuctionBidderModel, rank: Int) {
        this.rank = rank
        (getChildView(
            R.id.userAvatar
        ) as? LevelAvatarView)?.setData(dataBus, DataConvertUtil.toBidderRoomUser(getAlleTorDriver(dataBus), info))

        (getChildView(
            R.id.tvBidderName
        ) as? TextView)?.text = info.signature.toString()

        updateMoney(info.auctionTotal)

        // A non-blank background URL is loaded with the XML radii. Otherwise the default
        // background is used.
        if (!info.auctionUserBackgroundUrl.isNullOrBlank()) {
            // If the host context is destroyed, the method returns here, so the frame step below
            // is skipped as well.
            if (GlideUtils.isContextDestroyed(getChildView(R.id.vBackGround)?.context)) return
            // Glide's GranularRoundedCorners takes radii in the order top-left, top-right,
            // bottom-right, bottom-left, which is why bottom-right comes before bottom-left here.
            Glide.with(getChildView(R.id.vBackGround)!!).load(info.auctionUserBackgroundUrl)
                .transform(
                    GranularRoundedCorners(
                        topLeftRadius,
                        topRightRadius,
                        bottomRightRadius,
                        bottomLeftRadius
                    )
                ).into(object :
                    CustomTarget<Drawable>() {
                    // The loaded image becomes the view's background rather than an image
                    // drawable.
                    override fun onResourceReady(
                        resource: Drawable, transition: Transition<in Drawable>?
                    ) {
                        getChildView(R.id.vBackGround)?.setBackground(resource)
                    }

                    // When Glide clears the request, the default background is restored so the
                    // released drawable is no longer shown.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        getChildView(R.id.vBackGround)?.setBackgroundResource(backgroundRes)
                    }
                })
        } else {
            getChildView(R.id.vBackGround)?.setBackgroundResource(backgroundRes)
        }
        // A non-blank frame URL is loaded into the head image, and a blank one clears it. A
        // destroyed context again ends the method early.
        if (!info.auctionUserFrameUrl.isNullOrBlank()) {
            if (GlideUtils.isContextDestroyed((getChildView(R.id.imgHead) as? ImageView)?.context)) return
            Glide.with(getChildView(R.id.imgHead) as ImageView).load(info.auctionUserFrameUrl)
                .into(getChildView(R.id.imgHead) as ImageView)
        } else {
            (getChildView(R.id.imgHead) as? ImageView)?.setImageDrawable(null)
        }
    }
}
