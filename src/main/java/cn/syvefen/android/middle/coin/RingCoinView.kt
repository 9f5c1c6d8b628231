/*
 * Shows the user's coin balance as a rounded label and opens the recharge web page when tapped.
 * Construction inflates the layout, reads the source attribute, styles the background by source,
 * registers with CoinManager and requests a balance. CoinManager pushes new values through
 * balance(). Detaching unregisters the view and sets hasDetached, which blocks text updates until
 * a reattach registers again and refetches. The source string is passed into the page URL and the
 * click tracking.
 */
package cn.syvefen.android.middle.coin

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.utils.DpUtils
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder
import cn.cynevel.android.component.SoulRouter
import com.syvefen.android.client.component.middle.platform.R
import app.profile.UserSession
import web.UrlBuilder

/**
 * A null context throws at the context!! in the superclass call.
 */
class RingCoinView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): FrameLayout(context!!, attrs, defStyleAttr), CoinManager.CoinCallback {

    val TAG = "RingCoinView"
    var tvSoulCoin: TextView? = null

    /**
     * 来源
     */
    var source: String? = ""
    var onClickListener: OnViewClickListener? = null
    /**
     * 是否已经执行过detach方法
     */
    var hasDetached = false

    private fun updateBackground() {
        val gradientDrawable = GradientDrawable()
        // Sets the default stroke and fill; the else branch below sets the same fill again.
        gradientDrawable.setStroke(1, 0x33FFFFFF)
        gradientDrawable.setColor(0x4D000000)
        // 13 dp converted to pixels gives the rounded corners.
        gradientDrawable.cornerRadius = DpUtils.dpToPx(13f).toFloat()
        if (source == "PLANET_LUCKYBAG") {  //福袋的颜色和其他地方的不一样，单独处理
            // This source uses theme colors and a different trailing add icon, with the coin icon
            // kept on the left.
            tvSoulCoin?.setTextColor(resources.getColor(R.color.color_s_02))
            gradientDrawable.setColor(resources.getColor(R.color.color_s_00))
            gradientDrawable.setStroke(1, resources.getColor(R.color.color_s_04))
            tvSoulCoin?.setCompoundDrawablesWithIntrinsicBounds(
                resources.getDrawable(R.drawable.icon_coin),
                null,
                resources.getDrawable(R.drawable.c_mid_coin_add_black),
                null
            )
        } else {
            gradientDrawable.setColor(0x4D000000)
        }
        tvSoulCoin?.background = gradientDrawable
    }

    private fun initView(context: Context?, attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.c_mid_soul_coin, this, true)
        // With a null context, typedArray is null and source becomes null rather than "".
        val typedArray = context?.obtainStyledAttributes(attrs, R.styleable.SoulCoinView)
        source = typedArray?.getString(R.styleable.SoulCoinView_soulCoinSource)
        typedArray?.recycle()
        tvSoulCoin = findViewById(R.id.tv_soul_coin)
        // A missing or empty attribute leaves the background unstyled until updateSource is
        // called.
        if (!source.isNullOrEmpty()) {
            updateSource(source)
        }

        // 设置点击监听，跳转充值页
        setOnClickListener {
            openSoulCoinPage(this, it)
        }

        // 注册余额变化监听
        CoinManager.addCallback(this)
        // 拉取初始余额
        CoinManager.fetchBalance()
    }

    /**
     * 打开充值页
     */
    private fun openSoulCoinPage(coinView: RingCoinView, v: View) {
        val param: MutableMap<String, String> = HashMap(10)
        param["paymentMode"] = UserSession.getAppType().toString()
        // A null source is sent as UNKNOWN; paymentMode carries the app type.
        param["source"] = coinView.source ?: "UNKNOWN"
        val url = UrlBuilder.build(Const.H5URL.coin, param)
        SoulRouter.instance()
            .build("/H5/H5Activity")
            .withString("url", url)
            .withBoolean("isShare", false)
            .navigate()
        // Reporting runs after navigation is requested and first notifies onClickListener.
        coinView.reportClick()
    }

    private fun reportClick() {
        onClickListener?.onClick()
        // Records a click event, with the source paired under the key "source".
        PlatformTrackRecorder.recordEventWithPairs("clk", "SoulCoin_element_clk", "source", source)
        if (source == "HOMEPAGE") {
        }
        StringBuilder().append("source: ").append(source)
    }

    override fun balance(balance: Int) {
        updateBalanceText(balance)
    }

    fun updateSource(tmpSource: String?) {
        source = tmpSource
        updateBackground()
    }

    fun updateBalanceText(balance: Int) {
        if (hasDetached) {
            return
        }
        // For example, a balance of 120 shows " 120", and screen readers get "Ring币 120".
        tvSoulCoin?.text = " $balance"
        tvSoulCoin?.contentDescription = "Ring币 $balance"
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The first attach skips this because initView has already registered; only a reattach
        // after detach registers again and refetches.
        if (hasDetached) {
            CoinManager.addCallback(this)
            CoinManager.fetchBalance()
        }
        hasDetached = false
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removing the callback stops CoinManager from holding this view after it leaves the
        // window, and hasDetached also blocks late updates.
        CoinManager.removeCallback(this)
        hasDetached = true
    }

    interface OnViewClickListener {
        fun onClick()
    }

    /**
     * This block comes after the property initializers, so initView's assignments to source and
     * tvSoulCoin are not overwritten by them; placed above them, tvSoulCoin would be reset to
     * null.
     */
    init {
        initView(context, attrs)
    }
}
