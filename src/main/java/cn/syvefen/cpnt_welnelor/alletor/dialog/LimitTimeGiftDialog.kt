/*
 * Shows a dialog offering recharge gears as a row of tabs; for the selected gear it shows a title
 * with the gear's threshold and prize total, plus a grid of prizes. newInstance passes the gift
 * model through fragment arguments and assigns the DataBus straight to a field. initViews reads
 * the model, sets up the prize grid and then builds the tabs, which selects the first gear. Tab
 * clicks go through selectGear, which slides the indicator, rewrites the title and replaces the
 * grid data. The recharge button opens an H5 page with the selected gear's threshold and then
 * dismisses.
 */
package cn.syvefen.cpnt_welnelor.alletor.dialog

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Checkable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.base.BaseDialogFragment
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.WelneLorConfig
import cn.syvefen.cpnt_welnelor.bean.GiftPurchaseRechargeGearModel
import cn.syvefen.cpnt_welnelor.bean.GiftPurchaseRechargeModel
import cn.syvefen.cpnt_welnelor.bean.GiftPurchaseRechargePrizeModel
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.alletor.roomOwner
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.ensureGone
import cn.cynevel.android.component.SoulRouter
import com.bumptech.glide.Glide
import app.profile.UserSession
import app.util2.DensityUtils2
import app.util2.DisplayUtils
import web.UrlBuilder

/**
 * 首充礼包弹窗
 */
class LimitTimeGiftDialog : BaseDialogFragment(), IPageParams {

    /**
     * Set only by newInstance and read only by openRechargeH5, which uses it to look up the room
     * owner and room id.
     */
    private var dataBus: DataBus? = null
    private var closeButton: ImageView? = null
    private var referenceView: View? = null
    private var bgImage: ImageView? = null
    private var titleText: TextView? = null
    private var descText: TextView? = null
    private var rechargeText: TextView? = null
    private var giftRecyclerView: RecyclerView? = null
    /**
     * Filled by readArguments and cleared in dismiss; fillGearTabs stops early while it is null.
     */
    private var giftModel: GiftPurchaseRechargeModel? = null
    private var giftDescText: TextView? = null
    private var tabLayout: LinearLayout? = null
    private var scrollView: View? = null
    private var container: ConstraintLayout? = null
    /**
     * Kept so selectGear can change the span count after setupGiftList has built it.
     */
    private var gridLayoutManager: GridLayoutManager? = null

    /**
     * Lower threshold of the selected gear, sent as the searchPrice query parameter; it stays null
     * until selectGear runs.
     */
    private var searchPrice: Int? = null

    private val giftAdapter by lazy { LimitTimeGiftNewAdapter() }

    /**
     * Starting at -1 means no tab matches, so the first selectGear(0) call passes the early
     * return; moving from -1 to 0 also gives a 100 ms animation.
     */
    private var selectedIndex = -1;

    companion object {
        @JvmStatic
        fun newInstance(dataBus: DataBus?, model: GiftPurchaseRechargeModel?): LimitTimeGiftDialog {
            // The key must match the one readArguments reads.
            val bundle = Bundle().apply { putSerializable("giftPurchaseModel", model) }
            val f = LimitTimeGiftDialog()
            f.arguments = bundle
            f.dataBus = dataBus
            return f
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.c_vp_dialog_wriggle_egg
    }

    /**
     * After the base dismiss, drops the background, the model and the prize data, and detaches the
     * adapter from the list.
     */
    override fun dismiss() {
        super.dismiss()
        bgImage?.background = null
        giftModel = null
        giftAdapter.data.clear()
        giftRecyclerView?.adapter = null
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initViews(view: View?) {
        // Must run first, because the rule text and fillGearTabs both read giftModel.
        readArguments()

        closeButton = view?.findViewById(R.id.ivClose)
        referenceView = view?.findViewById(R.id.reference)
        bgImage = view?.findViewById(R.id.ivBg)
        titleText = view?.findViewById(R.id.tvTitle)
        descText = view?.findViewById(R.id.tvDes)
        rechargeText = view?.findViewById(R.id.tvRecharge)
        giftRecyclerView = view?.findViewById(R.id.rvGift)
        giftDescText = view?.findViewById(R.id.tvGiftDesc)
        container = view?.findViewById(R.id.container)
        tabLayout = view?.findViewById(R.id.linTab)
        scrollView = view?.findViewById(R.id.scrollView)

        descText?.text = giftModel?.activityRule ?: ""

        // Must come before fillGearTabs, whose selectGear call needs gridLayoutManager and the
        // attached adapter.
        setupGiftList()
        fillGearTabs()

        // 800ms 内的重复点击忽略
        closeButton?.let { button ->
            button.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // A Checkable view passes whatever the timing; otherwise the stored last-click
                // time on the view decides.
                if (currentTimeMillis - button.getLastClickTime() > 800L || button is Checkable) {
                    button.setLastClickTime(currentTimeMillis)
                    dismiss()
                }
            }
        }

        rechargeText?.let { button ->
            button.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - button.getLastClickTime() > 800L || button is Checkable) {
                    button.setLastClickTime(currentTimeMillis)
                    trackClick("FirstTopUp_Gift_BuyClk")
                    openRechargeH5()
                    dismiss()
                }
            }
        }

        bgImage?.let { img ->
            if (GlideUtils.isContextDestroyed(context)) return
            Glide.with(this).load(WelneLorConfig.limitTimeGiftUrl).into(img)
        }

        // Any touch that reaches the container hides the prize description; returning false leaves
        // the event unconsumed.
        container?.setOnTouchListener { _, _ ->
            giftDescText.ensureGone()
            return@setOnTouchListener false
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AppCompatDialog(context, R.style.PkWinDialogTheme).apply {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
            // Touches outside the dialog do not close it; only the close and recharge buttons call
            // dismiss.
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onResume() {
        super.onResume()
        RingAnalyticsV2.getInstance().onPageStart(this)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION)
    }

    override fun params(): Map<String, Any> {
        return HashMap()
    }

    /**
     * Page id reported by onPageStart in onResume.
     */
    override fun id(): String {
        return "FirstTopUp_Gift"
    }

    /**
     * 根据是否显示奖品描述调整顶部间距
     */
    private fun adjustTopMargin(hasGiftDesc: Boolean) {
        // The non-null cast requires the reference view to sit in a ConstraintLayout.
        val layoutParams = referenceView?.layoutParams as ConstraintLayout.LayoutParams
        if (!hasGiftDesc) {
            layoutParams.topMargin = dp(186)
        } else {
            layoutParams.topMargin = dp(282)
        }
        referenceView?.layoutParams = layoutParams
    }

    private fun setupGiftList() {
        // Four columns by default; selectGear narrows it for short prize lists.
        val gridLayoutManager = GridLayoutManager(context, 4)
        this.gridLayoutManager = gridLayoutManager
        giftRecyclerView?.layoutManager = gridLayoutManager
        giftRecyclerView?.adapter = giftAdapter
        giftAdapter.addChildClickViewIds(R.id.consItem)
        // Selection is exclusive: tapping position 2 of 5 sets isSelect true at index 2 and false
        // at 0, 1, 3 and 4, then redraws the whole grid.
        giftAdapter.setOnItemChildClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as? GiftPurchaseRechargePrizeModel
            adapter.data.forEachIndexed { index, any ->
                val model = any as? GiftPurchaseRechargePrizeModel
                model?.isSelect = index == position
            }
            adapter.notifyDataSetChanged()

            // A null or empty instruction hides the text and keeps the 186 dp margin.
            giftDescText?.visibleOrGone(!TextUtils.isEmpty(item?.instruction))
            // The larger 282 dp top margin is used when the prize description is shown.
            this.adjustTopMargin(!TextUtils.isEmpty(item?.instruction))
            giftDescText?.text = item?.instruction
        }
    }

    @SuppressLint("SetTextI18n")
    private fun fillGearTabs() {
        // If the model or its gear list is missing or empty, no tabs are added and no gear is
        // selected, so the grid stays empty.
        val model = giftModel ?: return
        val gears = model.firstRechargeGearList ?: return
        if (gears.isEmpty()) return
        tabLayout?.let {
            gears.forEachIndexed { index, item ->
                val tab = TextView(context).apply {
                    // The tab label is the gear's lower threshold followed by 元.
                    text = "${item.rechargeThresholdLower}元"
                    gravity = Gravity.CENTER
                    setTextColor(Color.WHITE)
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
                    includeFontPadding = false
                }
                tab.setOnClickListener {
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis - tab.getLastClickTime() > 800L || tab is Checkable) {
                        tab.setLastClickTime(currentTimeMillis)
                        selectGear(index, item)
                    }
                }
                // Each tab is 69 x 29 dp; the 69 dp width matches the step in animateTabIndicator,
                // so tab i lines up with an offset of i times 69 dp.
                it.addView(tab, DensityUtils2.dpToPxInt(69f), DensityUtils2.dpToPxInt(29f))
            }
        }
        // Selects the first gear, which also sends a TabClk event when the dialog opens.
        selectGear(0, gears[0])
    }

    private fun selectGear(
        index: Int,
        model: GiftPurchaseRechargeGearModel?
    ) {
        // Tapping the selected tab again does nothing: no event, animation or reload.
        if (selectedIndex == index) return
        trackClick("FirstTopUp_Gift_TabClk")
        searchPrice = model?.rechargeThresholdLower
        // Runs before selectedIndex is updated, because the duration depends on the old index.
        animateTabIndicator(index)
        selectedIndex = index
        // Clears selection on the outgoing prizes before they are replaced.
        for (giftItem in giftAdapter.data) {
            giftItem.isSelect = false
        }

        // With threshold 30 and prize total 100 the title reads 充值满30元额外获得价值100元奖励, with both
        // amounts at 20 dp and bold.
        SpanUtils.with(titleText)
            .append("充值满")
            .append("${model?.rechargeThresholdLower}元").setFontSize(20, true).setBold()
            .append("额外获得价值").append("${model?.prizeTotalPrice}元").setFontSize(20, true).setBold().append("奖励")
            .create()

        val prizeList = model?.prizeList
        if (prizeList != null) {
            val giftItemsRecyclerViewLayoutParams = giftRecyclerView?.layoutParams as ConstraintLayout.LayoutParams
            // Up to 8 prizes (two rows of four) wrap their height; 9 or more are capped at 196 dp.
            if (prizeList.size < 9) {
                giftItemsRecyclerViewLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                giftItemsRecyclerViewLayoutParams.height = DensityUtils2.dpToPxInt(196f)
            }

            // Fewer than 4 prizes shrink the grid to one column per prize at 65 dp each, e.g. 3
            // prizes give 3 columns and 195 dp with wrapped height; an empty list gives 1 column
            // and zero width. Otherwise 4 columns at 260 dp, which is 4 x 65.
            if (prizeList.size < 4) {
                gridLayoutManager?.spanCount = prizeList.size.coerceAtLeast(1)
                giftItemsRecyclerViewLayoutParams.width = DisplayUtils.dpToPx(prizeList.size * 65f).toInt()
                giftItemsRecyclerViewLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                giftRecyclerView?.layoutParams = giftItemsRecyclerViewLayoutParams
            } else {
                gridLayoutManager?.spanCount = 4
                giftItemsRecyclerViewLayoutParams.width = DisplayUtils.dpToPx(260f).toInt()
                giftRecyclerView?.layoutParams = giftItemsRecyclerViewLayoutParams
            }
            giftAdapter.setNewInstance(prizeList)
        } else {
            // A null prize list empties the grid and leaves the layout params as they were.
            giftAdapter.setNewInstance(arrayListOf())
        }
    }

    private fun animateTabIndicator(index: Int) {
        // Used as the tab indicator and moved along the x axis.
        val indicator = scrollView ?: return
        val distance: Int = DensityUtils2.dpToPxInt(69f)
        ObjectAnimator.ofFloat(
            indicator,
            "translationX",
            indicator.x,
            index.toFloat() * distance
        ).apply {
            // 100 ms per tab stepped over: 0 to 3 takes 300 ms, and the animation ends at index x
            // 69 dp.
            duration = Math.abs(index - selectedIndex) * 100L
            start()
        }
    }

    private fun readArguments() {
        val args = arguments ?: return
        // A missing key yields null, which fillGearTabs treats as no gears.
        giftModel = args.getSerializable("giftPurchaseModel") as GiftPurchaseRechargeModel?
    }

    private fun openRechargeH5() {
        // LinkedHashMap keeps the query parameters in insertion order.
        val params: MutableMap<String, String> = LinkedHashMap()
        params["sourceCode"] = WelneLorConfig.giftId
        params["paymentMode"] = "${UserSession.getAppType()}"
        params["scene"] = ""
        params["searchPrice"] = "$searchPrice"
        // The owner id is encrypted through UserSession, and roomId falls back to "0" when the
        // driver or its room id is absent.
        params["roomUserId"] = UserSession.encryptUserIdValue(getAlleTorDriver(dataBus)?.roomOwner?.owner?.userId)
        params["roomId"] = getAlleTorDriver(dataBus)?.roomId ?: "0"

        SoulRouter.instance()
            .build("/H5/H5Activity")
            .withString("url", UrlBuilder.buildUrl(Const.H5URL.aigcCoin, params))
            .withBoolean("isShare", false)
            .withBoolean("pauseAudio", false)
            .withInt("payStatus", 3)
            .navigate()
    }

    private fun trackClick(eventType: String) {
        // Click events carry an empty parameter map.
        RingAnalyticsV2.getInstance().onEvent("clk", eventType, HashMap<String, Any>())
    }

    /**
     * Only calls the base implementation; views are released in dismiss instead.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
