/*
 * Shows a centered dialog built from a WeekThemeDialogBean passed under the "info" argument key,
 * with a title, an optional rounded image and a bottom description. All the work happens in
 * initView. It reads the bean, fills the views, starts the Glide image load, reports a show event
 * and pads the root view at the bottom. The remaining overrides set the window mode, a 0.6 dim and
 * center gravity.
 */
package cn.syvefen.android.component.chat.dialog

import android.text.TextUtils
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import cn.syvefen.android.chat.utils.NavigationBarHelper
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.bean.WeekThemeDialogBean
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import com.bumptech.glide.Glide
import app.util2.DisplayUtils
import transform.RoundedCornersTransform
import java.util.HashMap

/**
 * 本周主题弹窗
 * @description 本周主题弹窗
 */
class ChatWeekThemeDialog : BaseKotlinDialogFragment() {
    override fun getLayoutId(): Int =  R.layout.c_ct_dialog_theme_week

    override fun initView() {
        super.initView()

        // A missing argument or one of another type gives a null info, so every field read below
        // yields null text.
        val info = arguments?.getSerializable("info") as? WeekThemeDialogBean
        mRootView.findViewById<TextView>(R.id.title)?.text = info?.title
        // A null or empty img skips the load, so the image view keeps whatever the layout gives
        // it.
        if (!TextUtils.isEmpty(info?.img)) {
            mRootView.findViewById<ImageView>(R.id.bingo_image)?.apply {
                // The request is tied to this fragment, so Glide follows its lifecycle. The radius
                // 12 goes to RoundedCornersTransform unchanged.
                Glide.with(this@ChatWeekThemeDialog)
                        .asBitmap()
                        .load(info?.img)
                        .transform(RoundedCornersTransform(12))
                        .into(this)
            }
        }
        mRootView.findViewById<TextView>(R.id.des_text)?.text = info?.bottomContent

        // This runs on every initView with an empty parameter map. The bottom padding that follows
        // is the navigation bar height plus 124dp in pixels.
        RingAnalyticsV2.getInstance().onEvent("exp","bonus_window_show", HashMap<String, Any>())
        //埋点上报
        mRootView.setPadding(0, 0, 0, NavigationBarHelper.getNavigationBarHeight() + DisplayUtils.dpToPx(124f).toInt())
    }

    /**
     * 自定义 dialog 位置大小
     */
    override fun windowMode() = 4

    /**
     * 背景遮罩透明度
     */
    override fun dimAmount() = 0.6f

    override fun gravity() = Gravity.CENTER

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
