/*
 * Displays the balance that CoinManager pushes through the balance callback, and routes taps to a
 * web page with the payment mode and source as query parameters. The source comes from the
 * soulCoinSource XML attribute or from updateSource. It picks the pill's colors and icons and is
 * also sent with the click event. hasDetached gates updates, so balance pushes are ignored from
 * detach until the view is attached again.
 */
package cn.syvefen.android.component.home.me

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import cn.syvefen.android.client.component.middle.platform.utils.DpUtils
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder
import cn.syvefen.android.middle.coin.CoinManager
import cn.cynevel.android.component.SoulRouter

import com.syvefen.android.client.component.middle.platform.R

import app.profile.UserSession
import web.UrlBuilder

/**
 * Shows the coin balance and opens the coin mall on tap. It registers with CoinManager in init and
 * on reattach, and unregisters on detach.
 */
class RingCoinView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context!!, attrs, defStyle), CoinManager.CoinCallback {

    var tvSoulCoin: TextView? = null
    /**
     * True from onDetachedFromWindow until the next onAttachedToWindow; it starts false, so the
     * first attach after init does not register or fetch a second time.
     */
    var hasDetached: Boolean = false
    /**
     * Becomes null when the attribute is absent, and clicks then report "UNKNOWN".
     */
    var source: String? = ""
    val TAG = "SoulCoinView"
    var onClickListener: OnViewClickListener? = null;

    init {
        init(context, attrs)
    }

    private fun init(context: Context?, attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.c_mid_soul_coin, this, true)
        // Attributes are read only with a non-null context, and ta is recycled right after source
        // is read.
        val ta = context?.obtainStyledAttributes(attrs, R.styleable.SoulCoinView)
        source = ta?.getString(R.styleable.SoulCoinView_soulCoinSource)
        ta?.recycle()
        tvSoulCoin = findViewById<TextView>(R.id.tv_soul_coin)
        // Without a source, updateBackground is not called here, so the layout's own text
        // background stays until updateSource runs.
        if (source.isNullOrEmpty().not()) updateSource(source)
        setOnClickListener { view ->
            val map = HashMap<String, String>(10)
            map["paymentMode"] = UserSession.getAppType().toString()
            map["source"] = source ?: "UNKNOWN"
            val url = UrlBuilder.build("https://app.coinmall.example/star-business/#/coin", map)
            SoulRouter.instance().build("/H5/H5Activity")
                .withString("url", url)
                .withBoolean("isShare", false).navigate()
            notifyClickListener();
        }
        CoinManager.addCallback(this)
        // The fetch follows addCallback, so the result can be delivered to this view through
        // balance().
        CoinManager.fetchBalance()
    }



    private fun updateBackground() {
        val backDrawable = GradientDrawable()
        // Default pill: a 1px stroke in 0x33-alpha white, a 0x4D-alpha black fill (about 30%), and
        // 13dp corners.
        backDrawable.setStroke(1, 0x33FFFFFF)
        backDrawable.setColor(0x4D000000)
        backDrawable.cornerRadius = DpUtils.dpToPx(13f).toFloat()
        // Only PLANET_LUCKYBAG switches to palette colors and swaps in the coin and add icons; any
        // other source keeps the translucent black fill.
        if (source == "PLANET_LUCKYBAG") {
            tvSoulCoin?.setTextColor(resources.getColor(R.color.color_s_02))
            backDrawable.setColor(resources.getColor(R.color.color_s_00))
            backDrawable.setStroke(1, resources.getColor(R.color.color_s_04))
            tvSoulCoin?.setCompoundDrawablesWithIntrinsicBounds(
                resources.getDrawable(R.drawable.icon_coin),
                null,
                resources.getDrawable(R.drawable.c_mid_coin_add_black),
                null
            )
        } else {
            backDrawable.setColor(0x4D000000)
        }
        tvSoulCoin?.background = backDrawable
    }

    fun updateSource(source: String?) {
        this.source = source
        updateBackground()
    }

    fun updateBalance(balance: Int) {
        // Pushes that arrive after detach are dropped.
        if (hasDetached) return
        // For example, a balance of 120 shows " 120" and is read aloud with the label prefix.
        tvSoulCoin?.text = " $balance"
        tvSoulCoin?.contentDescription = "金币 $balance"
    }

    private fun notifyClickListener() {
        onClickListener?.onClick()
        // The host's listener runs before the event is recorded, and both happen after navigation
        // is started.
        PlatformTrackRecorder.recordEventWithPairs("clk", "SoulCoin_element_clk", "source", source)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration happens first in init; after a detach it is restored here and the balance refetched.
        if (hasDetached) {
            CoinManager.addCallback(this)
            CoinManager.fetchBalance()
        }
        hasDetached = false
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        CoinManager.removeCallback(this)
        hasDetached = true
    }

    /**
     * The CoinManager.CoinCallback entry point; it delegates to updateBalance so the detach check
     * applies.
     */
    override fun balance(balance: Int) {
        updateBalance(balance)
    }

    /**
     * Hook for the host, notified on each tap after navigation is started.
     */
    interface OnViewClickListener {
        fun onClick();
    }
}
