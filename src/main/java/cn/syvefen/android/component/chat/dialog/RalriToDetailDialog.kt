/*
 * Shows a bottom sheet with the details of a gift item attached to a chat message, and fills in
 * its title, picture pager, status text and two action buttons to match the message's state.
 * newInstance packs the item, the message, a gender and a name into the arguments, and initViews
 * reads them back. initViews then draws the title and pictures and branches on the message's
 * "ralrito_type" extension and its msgStatus. Each branch first writes a default state and may
 * then fire one request, queryExchangeStatus or bindPinCodeStatus, whose callback overwrites the
 * title, status and button listeners when it returns. Button taps open H5 pages built from the
 * item's orderNo and itemIdentity, send a text to the peer, or post an event, usually dismissing
 * the dialog and recording a click.
 */
package cn.syvefen.android.component.chat.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.utils.DpUtils
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.event.EventShowKeyBoard
import cn.syvefen.android.component.chat.utils.ChatMessageSender
import cn.syvefen.android.component.goodgift.IGoodGiftApi
import cn.syvefen.android.component.goodgift.bean.GoodGiftCodeBean
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.lib.common.fragment.BottomTouchSlideDialogFragment
import cn.syvefen.android.square.ralrito.model.bean.Commodity
import cn.syvefen.imlib.msg.ImMessage
import cn.cynevel.android.component.SoulRouter

import com.bumptech.glide.Glide
import com.walid.rxretrofit.interfaces.SimpleHttpCallback

import app.bean2.StringPayload
import app.eventbus.EventBusHelper
import app.profile.UserSession
import web.UrlBuilder
import span.CenteredImageSpan
import span.GradientTextSpan
import cn.syvefen.lib.utils.ext.dpToPx

import java.util.HashMap

class RalriToDetailDialog : BottomTouchSlideDialogFragment() {
    /**
     * Item read from the "info" argument. Every binder reads it, and initViews stops after its
     * null check if it is missing, so nothing else is bound.
     */
    private var commodity: Commodity? = null
    /**
     * Chat message read from the "message" argument. Its `to` user receives reminder texts, and
     * its `from` user is encrypted into the page params.
     */
    private var message: ImMessage? = null
    /**
     * Name inserted into the status templates by showNameStatus and showClickableStatus. initViews
     * sets it to an empty string when the argument is missing, so it is not null once views are
     * bound.
     */
    private var userName: String? = null
    /**
     * Passed to the detail page as a string and used to pick genderPronoun; only the value 0 is
     * treated specially.
     */
    private var gender = 1
    /**
     * Assigned first thing in initViews. Every helper looks up its views through it, so calling
     * any of them before initViews throws UninitializedPropertyAccessException.
     */
    private lateinit var rootView: View
    /**
     * Filled into several status strings and the greeting-card title.
     */
    private var genderPronoun: String = ""

    override fun getLayoutId(): Int {
        return R.layout.c_ct_dialog_ralrito_detail
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun initViews(view: View) {
        rootView = view
        // The casts give null when a key is absent, which the early return below and the `message
        // == null` check then handle.
        commodity = arguments?.getSerializable("info") as Commodity?
        message = arguments?.getSerializable("message") as ImMessage?
        gender = arguments?.getInt("gender") ?: 1
        // A gender of 0 selects the first pronoun; any other value, including the default 1,
        // selects the second.
        genderPronoun = if (gender == 0) "他" else "她"
        userName = arguments?.getString("name") ?: ""
        if (commodity == null) {
            return
        }

        // Only the first tag text is used, and an empty or missing list gives an empty prefix, so
        // the gradient span below then covers zero characters.
        val stringPrefix = commodity?.operationTitleTagTexts?.getOrNull(0) ?: ""
        val spannableString =
            SpannableString("$stringPrefix${commodity?.commodityName}p")
        val drawable = resources.getDrawable(R.drawable.c_ct_icon_good_gift_right_more, null)
        // The arrow is drawn at 16 dp square. Bounds must be set before CenteredImageSpan measures
        // it, or it would have no size.
        val sidE = dpToPx(16)
        drawable.setBounds(0, 0, sidE, sidE)
        val span = CenteredImageSpan(drawable)

        val gradientTextSpan = GradientTextSpan(
            resources.getColor(R.color.color_s_11),
            resources.getColor(R.color.color_s_00),
            DpUtils.dp(2f), DpUtils.dp(4f),
            DpUtils.dp(12f)
        )

        spannableString.setSpan(
            gradientTextSpan,
            0,
            stringPrefix.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // The span is anchored to the last character, the placeholder "p", so the arrow always
        // sits after the name whatever the name's length.
        spannableString.setSpan(
            span,
            spannableString.length - 1,
            spannableString.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        rootView.findViewById<TextView>(R.id.giftTitle).text = spannableString
        // The title and pictures are bound even without a message, so a dialog shown without one
        // still displays the item.
        bindImagePager()
        if (message == null) return
        bindTitleClick(message!!)
        // The invalid check runs before the msgStatus split. A type of 5 therefore wins over both
        // branches and skips every status request.
        if (5 == message!!.chatMessage.getIntTransExt("ralrito_type")) {
            // 礼物失效
            showInvalidStatus(message!!)
            return
        }
        // A msgStatus other than 2 shows a share button leading to the evaluation page, then lets
        // bindGiftStatus replace that text and listener for most gift types.
        if (message!!.msgStatus != 2) {
            rootView.findViewById<TextView>(R.id.giftExchangeBtn).visibility = View.GONE
            rootView.findViewById<TextView>(R.id.giftShareBtn).visibility = View.VISIBLE
            rootView.findViewById<TextView>(R.id.giftShareBtn)
                .setText(R.string.c_ct_ralrito_share_str)
            // For types 1 to 3 this listener stays active only until queryExchangeStatus returns
            // and rebinds the share button. For type 0, bindGiftStatus replaces it at once, and
            // for type 4 the button is hidden.
            rootView.findViewById<TextView>(R.id.giftShareBtn).setOnClickListener {
                val params = HashMap<String, String>(1)
                // An empty orderId is sent when the item has none. The route is skipped entirely
                // if commodity is null, but the click is still logged and the dialog dismissed.
                params["orderId"] = commodity?.orderNo ?: ""
                commodity?.let {
                    SoulRouter.instance().build("/H5/H5Activity").withString(
                        "url",
                        UrlBuilder.build(Const.H5URL.mallRecordEvaluate, params)
                    )
                        .withBoolean("isShare", false).navigate()
                }
                RingAnalyticsV2.getInstance()
                    .onEvent("clk", "ChatDetail_GotoFeedback", HashMap<String, Any>())
                dismissAllowingStateLoss()
            }
            bindGiftStatus()
        } else {
            // With msgStatus 2 the share button carries a thank-you text, and the exchange button
            // opens the exchange page.
            rootView.findViewById<TextView>(R.id.giftShareBtn).text =
                String.format(getString(R.string.c_ct_ralrito_thank_str), genderPronoun)
            // 展示收到好物后的文案
            showReceivedState()
            rootView.findViewById<TextView>(R.id.giftExchangeBtn).setOnClickListener {
                // go兑换界面
                openExchangePage()
                dismissAllowingStateLoss()
            }
            // The dialog is dismissed before EventShowKeyBoard is posted, so a listener on that
            // event acts with the sheet already closing.
            rootView.findViewById<TextView>(R.id.giftShareBtn).setOnClickListener {
                dismissAllowingStateLoss()
                EventBusHelper.post(EventShowKeyBoard())
                PlatformTrackRecorder.recordEventWithPageParams(
                    "clk",
                    "ChatDetail_GotoThank",
                    createPageParams()
                )

            }
            // Only this branch asks for the pin code status, while the other branch asks for the
            // exchange status. Each opening of the dialog therefore sends at most one request.
            bindPinCodeStatus(message!!)
        }

    }

    /**
     * The title text is set here, and the status line is filled with the received template and the
     * user name.
     */
    private fun showReceivedState() {
        rootView.findViewById<TextView>(R.id.giftDialogTitle).text = "恭喜你获得以下好礼，可免费兑换哦～"
        val text = getString(R.string.c_ct_ralrito_received_str)
        showNameStatus(text)

    }


    /**
     * Picks one of three views from "ralrito_type": 4 hides both buttons, any other positive value
     * fetches the exchange status, and 0 or a negative value shows the reminder-to-open state.
     */
    private fun bindGiftStatus() {
        message?.run {
            val mojiType = this.chatMessage.getIntTransExt("ralrito_type")
            if (mojiType == 4) {
                //礼物退还
                rootView.findViewById<TextView>(R.id.giftDialogTitle).text = "好物已退还"
                // The color covers the fixed character range 10..16 of the formatted text, so the
                // localized template plus pronoun must be at least 16 characters long, or setSpan
                // throws.
                val str = String.format(getString(R.string.c_ct_ralrito_return_str), genderPronoun)
                val spannableString = SpannableString(str)
                spannableString.setSpan(
                    ForegroundColorSpan(resources.getColor(R.color.color_s_20)),
                    10,
                    16,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                rootView.findViewById<TextView>(R.id.giftStatus).text = spannableString
                rootView.findViewById<TextView>(R.id.giftStatus).visibility = View.VISIBLE
                rootView.findViewById<TextView>(R.id.giftExchangeBtn).visibility = View.GONE
                rootView.findViewById<TextView>(R.id.giftShareBtn).visibility = View.GONE
                // The early return keeps the positive and non-positive branches below from
                // rebinding the buttons that were just hidden.
                return
            } else if (mojiType > 0) {
                // 已拆礼物
                rootView.findViewById<TextView>(R.id.giftStatus).text = String.format(
                    getString(R.string.c_ct_ralrito_removed_str), genderPronoun
                )

                // 查询是否已兑换、兑换中
                queryExchangeStatus()
            } else {
                // 未拆礼物
                bindExchangeButton()
                rootView.findViewById<TextView>(R.id.giftDialogTitle).text = "TA暂时还未拆取你的礼物哦"
                rootView.findViewById<TextView>(R.id.giftStatus).visibility = View.GONE
                rootView.findViewById<TextView>(R.id.giftShareBtn).text =
                    if (commodity != null && commodity!!.existGreetingCard) "提醒拆包" else "提醒TA拆包"
                rootView.findViewById<TextView>(R.id.giftShareBtn).setOnClickListener {
                    sendMessageToPeer("Hey 还没拆开我选给你的小礼物呢！快去拆开看看我的心意呀~")
                    dismissAllowingStateLoss()
                }

            }
        }

    }

    /**
     * When the item has a greeting card, the exchange button opens the card page and stays
     * visible; otherwise the button is hidden. Nothing changes when commodity is null.
     */
    private fun bindExchangeButton() {
        commodity?.run {
            if (this.existGreetingCard) {
                rootView.findViewById<TextView>(R.id.giftExchangeBtn).setText("查看贺卡")
                rootView.findViewById<TextView>(R.id.giftExchangeBtn).visibility = View.VISIBLE
                // This replaces any earlier exchange listener, such as the one from initViews that
                // opens the exchange page.
                rootView.findViewById<TextView>(R.id.giftExchangeBtn)?.setOnClickListener {
                    openReviewCard()
                }
            } else {
                rootView.findViewById<TextView>(R.id.giftExchangeBtn).visibility = View.GONE
            }
        }

    }


    /**
     * The adapter is attached only while the fragment has a context, but the indicators and the
     * page listener are added regardless. An item with no pictures leaves the pager and indicator
     * row untouched.
     */
    private fun bindImagePager() {

        commodity?.run {
            val realPicUrlList = this.realPicUrlList
            if (realPicUrlList.isNullOrEmpty()) {
                return
            }

            context?.let {
                val adapter = GiftImagePagerAdapter(realPicUrlList, it)
                rootView.findViewById<ViewPager>(R.id.giftImgDesc).adapter = adapter
            }
            buildIndicators(realPicUrlList)
            rootView.findViewById<ViewPager>(R.id.giftImgDesc)
                .addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                    // Resets every dot to the 6 dp unchecked look, then enlarges the selected one
                    // to 8 dp checked. The sizes match those set in buildIndicators, so the row
                    // looks the same before and after swiping.
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        val childCount =
                            rootView.findViewById<LinearLayout>(R.id.llIndicator).childCount
                        for (i in 0 until childCount) {
                            val lpUnchecked =
                                rootView.findViewById<LinearLayout>(R.id.llIndicator)
                                    .getChildAt(i)
                            lpUnchecked.setBackgroundResource(com.syvefen.ringgift.R.drawable.bg_gift_indicator_unchecked)
                            val paramUnchecked = lpUnchecked.layoutParams as ViewGroup.MarginLayoutParams
                            paramUnchecked.width = DpUtils.dp(6f)
                            paramUnchecked.height = DpUtils.dp(6f)
                            lpUnchecked.setLayoutParams(paramUnchecked)
                        }
                        // This relies on one indicator child per page. A single picture builds no
                        // dots at all.
                        val lpChecked =
                            rootView.findViewById<LinearLayout>(R.id.llIndicator).getChildAt(position)
                        lpChecked.setBackgroundResource(com.syvefen.ringgift.R.drawable.bg_gift_indicator_checked)
                        val paramChecked = lpChecked.layoutParams as ViewGroup.MarginLayoutParams
                        paramChecked.width = DpUtils.dp(8f)
                        paramChecked.height = DpUtils.dp(8f)
                        lpChecked.setLayoutParams(paramChecked)
                    }
                })

        }
    }

    /**
     * Nothing is sent when the message or its `to` user is null. A StringPayload is posted only
     * after a text was handed to ChatMessageSender.
     */
    private fun sendMessageToPeer(text: String) {

        message?.to?.let {
            ChatMessageSender.sendText(text, it)
            EventBusHelper.post(StringPayload())
        }
    }

    @SuppressLint("UseCompatLoadingForColorStateLists")
    private fun showNameStatus(text: String) {
        rootView.findViewById<TextView>(R.id.giftStatus).visibility = View.VISIBLE
        val str = String.format(text, userName)
        val spannableString = SpannableString(str)
        spannableString.setSpan(
            TextAppearanceSpan(
                "default",
                Typeface.DEFAULT.style,
                DpUtils.sp(context, 14f),
                resources.getColorStateList(R.color.color_s_02),
                null
            ),
            2,
            2 + (userName?.length ?: 0),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        rootView.findViewById<TextView>(R.id.giftStatus).text = spannableString
    }

    /**
     * Works like showNameStatus and also makes the last four characters a link that opens the
     * exchange receiver page. For a 20-character text the link covers 16..20.
     */
    @SuppressLint("UseCompatLoadingForColorStateLists")
    private fun showClickableStatus(text: String) {
        rootView.findViewById<TextView>(R.id.giftStatus).visibility = View.VISIBLE
        val str = String.format(text, userName)
        val spannableString = SpannableString(str)
        spannableString.setSpan(

            TextAppearanceSpan(
                "default",
                Typeface.DEFAULT.style,
                DpUtils.sp(context, 14f),
                resources.getColorStateList(R.color.color_s_02),
                null
            ),
            2,
            2 + (userName?.length ?: 0),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // With no item nothing opens, but the click is still recorded with the page
                    // params.
                    commodity?.run {
                        val params = HashMap<String, String>(2)
                        params["orderId"] = this.orderNo ?: ""
                        params["itemIdentity"] = this.itemIdentity ?: ""
                        SoulRouter.instance().build("/H5/H5Activity").withString(
                            "url",
                            UrlBuilder.build(Const.H5URL.mallExchangeReceiver, params)
                        )
                            .withBoolean("isShare", false).navigate()
                    }
                    PlatformTrackRecorder.recordEventWithPageParams(
                        "clk",
                        "ChatDetail_GotoExchange",
                        createPageParams()
                    )
                }

                // Without these overrides, ClickableSpan draws the link underlined in the default
                // link color.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    ds.color = resources.getColor(R.color.color_s_01)
                }
            },
            spannableString.length - 4,
            spannableString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // LinkMovementMethod is what delivers taps to the ClickableSpan. The transparent highlight
        // keeps a pressed link from painting a colored background.
        rootView.findViewById<TextView>(R.id.giftStatus).movementMethod = LinkMovementMethod()
        rootView.findViewById<TextView>(R.id.giftStatus).highlightColor = Color.TRANSPARENT
        rootView.findViewById<TextView>(R.id.giftStatus).text = spannableString
    }

    /**
     * The `!!` cannot fail here: initViews returns before reaching this binding when commodity is
     * null, and nothing else reassigns it.
     */
    private fun bindTitleClick(it: ImMessage) {
        rootView.findViewById<TextView>(R.id.giftTitle).setOnClickListener {
            val params = HashMap<String, String>(3)
            params["itemIdentity"] = commodity!!.itemIdentity ?: ""
            params["viewport"] = "cover"
            params["full"] = "1"
            params["gender"] = gender.toString()
            params["new"] = "1"
            SoulRouter.instance().build("/H5/H5Activity").withString("url", UrlBuilder.build(Const.H5URL.mallDetail, params))
                .withBoolean("isShare", false).navigate()
        }
    }


    /**
     * Builds one ImageView per picture URL and loads it with Glide. The view itself is returned as
     * the page key, which is why isViewFromObject compares by identity and destroyItem removes the
     * key directly.
     */
    class GiftImagePagerAdapter(private val picUrls: List<String>, private val context: Context) : PagerAdapter() {
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val itemView = ImageView(context)
            itemView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
            // adjustViewBounds lets the ImageView keep the picture's aspect ratio inside the
            // full-size page.
            itemView.adjustViewBounds = true
            Glide.with(context).load(picUrls[position]).into(itemView)
            container.addView(itemView)
            return itemView
        }

        override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
            container.removeView(any as View)
        }

        override fun getCount(): Int {
            return picUrls.size
        }

        override fun isViewFromObject(itemView: View, `object`: Any): Boolean {
            return itemView === `object`
        }
    }

    /**
     * 媒体图需要指示器
     *
     * @param picUrls
     */
    private fun buildIndicators(picUrls: List<String>) {
        // The row is cleared first, so a repeated call does not stack a second set of dots. One
        // picture leaves it empty, because a single page needs no indicator.
        rootView.findViewById<LinearLayout>(R.id.llIndicator).removeAllViews()
        if (picUrls.size == 1) {
            return
        }
        for (i in picUrls.indices) {
            val imageView = View(context)
            val lpChecked: LinearLayout.LayoutParams
            // The first dot starts as checked at 8 dp because the pager opens on page 0. The
            // others are 6 dp, each with a 5 dp right margin.
            if (i == 0) {
                lpChecked = LinearLayout.LayoutParams(DpUtils.dp(8f), DpUtils.dp(8f))
                imageView.setBackgroundResource(com.syvefen.ringgift.R.drawable.bg_gift_indicator_checked)
            } else {
                lpChecked = LinearLayout.LayoutParams(DpUtils.dp(6f), DpUtils.dp(6f))
                imageView.setBackgroundResource(com.syvefen.ringgift.R.drawable.bg_gift_indicator_unchecked)
            }
            lpChecked.leftMargin = DpUtils.dp(0f)
            lpChecked.rightMargin = DpUtils.dp(5f)
            imageView.layoutParams = lpChecked
            rootView.findViewById<LinearLayout>(R.id.llIndicator).addView(imageView)
        }
    }

    /**
     * Hides both buttons and shows the invalid text. Its pronoun is genderPronoun when msgStatus
     * is 2 and the second-person word otherwise; the same wording is reached from initViews and
     * from pin code 7.
     */
    private fun showInvalidStatus(it: ImMessage) {
        rootView.findViewById<TextView>(R.id.giftExchangeBtn).visibility = View.GONE
        rootView.findViewById<TextView>(R.id.giftShareBtn).visibility = View.GONE
        rootView.findViewById<TextView>(R.id.giftStatus).visibility = View.VISIBLE
        rootView.findViewById<TextView>(R.id.giftStatus).text = String.format(
            resources.getString(R.string.c_ct_ralrito_invalid_str),
            if (it.msgStatus == 2) genderPronoun else "你"
        )
        rootView.findViewById<TextView>(R.id.giftDialogTitle)
            .setText(R.string.c_ct_ralrito_invalid_title_str)
    }

    /**
     * 显示物流跟踪状态
     */
    private fun showTrackingStatus() {
        // bindExchangeButton runs first, so the exchange button shows the card action only when a
        // greeting card exists and is hidden otherwise.
        bindExchangeButton()

        rootView.findViewById<TextView>(R.id.giftDialogTitle).setText("好物包裹正在飞奔向TA啦！")
        rootView.findViewById<TextView>(R.id.giftShareBtn).text =
            if (commodity != null && commodity?.existGreetingCard ?: false) "跟踪进度" else "跟踪包裹进度"
        rootView.findViewById<TextView>(R.id.giftStatus).text =
            String.format(getString(R.string.c_ct_ralrito_removed_str), genderPronoun)

        // This replaces the share listener from initViews, so the button now opens tracking and no
        // longer opens the evaluation page.
        rootView.findViewById<TextView>(R.id.giftShareBtn).setOnClickListener {
            openTrackPage()
        }
    }

    /**
     * 显示已拆包状态
     */
    private fun showUnboxedStatus() {
        // Like showTrackingStatus, it rebinds the exchange button first, then turns the share
        // button into a reminder that texts the `to` user and closes the dialog.
        bindExchangeButton()

        rootView.findViewById<TextView>(R.id.giftDialogTitle).text = "好物已拆取，快去提醒TA兑换吧！"
        rootView.findViewById<TextView>(R.id.giftShareBtn).text =
            if (commodity != null && commodity?.existGreetingCard ?: false) "提醒兑换" else "提醒TA兑换"

        rootView.findViewById<TextView>(R.id.giftStatus).text =
            String.format(getString(R.string.c_ct_ralrito_removed_str), genderPronoun)

        rootView.findViewById<TextView>(R.id.giftShareBtn).setOnClickListener {
            sendMessageToPeer("别忘了收下我为你挑选的好物哦~ 快去兑换，迫不及待地想要让你接收到这份心意了!")
            dismissAllowingStateLoss()
        }
    }

    /**
     * Opens the exchange receiver page with "from" set to "send", the one difference from the link
     * in showClickableStatus, and logs the track click against ChatDetail_Main.
     */
    private fun openTrackPage() {
        val params = HashMap<String, String>(3)
        params["orderId"] = commodity?.orderNo ?: ""
        params["itemIdentity"] = commodity?.itemIdentity ?: ""
        params["from"] = "send"

        SoulRouter.instance().build("/H5/H5Activity").withString("url", UrlBuilder.build(Const.H5URL.mallExchangeReceiver, params))
            .withBoolean("isShare", false).navigate()
        RingAnalyticsV2.getInstance()
            .onEvent(
                "clk",
                "ChatDetail_TrackPackage",
                "ChatDetail_Main",
                HashMap<String, Any>(),
                HashMap<String, Any>()
            )
    }

    /**
     * The dialog is dismissed only when an item exists, while the click is recorded even when it
     * does not. The initViews exchange listener dismisses again after this call.
     */
    private fun openExchangePage() {
        commodity?.run {

            val params = HashMap<String, String>(2)
            params["orderId"] = this.orderNo ?: ""
            params["itemIdentity"] = this.itemIdentity ?: ""
            SoulRouter.instance().build("/H5/H5Activity").withString(
                "url",
                UrlBuilder.build(Const.H5URL.mallExchangeApply, params)
            )
                .withBoolean("isShare", false).navigate()
            dismissAllowingStateLoss()
        }
        PlatformTrackRecorder.recordEventWithPageParams(
            "clk",
            "ChatDetail_GotoExchange",
            createPageParams()
        )
    }

    /**
     * Sends the order number and maps exchangeStatus 1, 2 and 3 to the tracking view with a
     * different seller line each. Any other value shows the unboxed view and hides that line.
     */
    private fun queryExchangeStatus() {
        val params = HashMap<String, Any>()
        params["orderNo"] = commodity?.orderNo ?: ""
        ApiConstants.PAY.subscribe2(
            ApiConstants.PAY.createService(IGoodGiftApi::class.java)
                .queryExChangeStatus(params),
            object : SimpleHttpCallback<GoodGiftCodeBean>() {
                override fun onNext(bean: GoodGiftCodeBean?) {
                    // The response can arrive after the dialog was dismissed. Stopping when it is
                    // no longer added, or has no context, avoids touching views and resources of a
                    // dead fragment.
                    if (!isAdded || isDetached || context == null) {
                        return
                    }
                    if (bean == null) {
                        return
                    }
                    // The seller line is made visible before the `when`, and only the fallback
                    // branch hides it again.
                    rootView.findViewById<TextView>(R.id.senderStatus).visibility = View.VISIBLE
                    when (bean.exchangeStatus) {
                        1 -> {
                            showTrackingStatus()
                            rootView.findViewById<TextView>(R.id.senderStatus).text = "卖家正在发货中"
                        }

                        2 -> {
                            showTrackingStatus()
                            rootView.findViewById<TextView>(R.id.senderStatus).text = "好物正在物流中"

                        }

                        3 -> {
                            showTrackingStatus()
                            rootView.findViewById<TextView>(R.id.senderStatus).text = "对方已签收好物"

                        }

                        else -> {
                            showUnboxedStatus()
                            rootView.findViewById<TextView>(R.id.senderStatus).visibility = View.GONE
                        }
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                }
            })

    }


    /**
     * The map is built on each params() call, so it reflects the message present at that moment.
     * Without a message it is empty, and the page id is always ChatDetail_Main.
     */
    private fun createPageParams(): IPageParams {
        return object : IPageParams {
            override fun params(): Map<String, Any> {
                val hashMap = HashMap<String, Any>()
                message?.let {
                    hashMap["tUid"] = UserSession.encryptUserIdValue(it.from)
                }
                return hashMap
            }

            override fun id(): String {
                return "ChatDetail_Main"
            }
        }
    }

    /**
     * Sends the order number and rebinds the dialog by pinCodeStatus: 1 offers the exchange
     * through the share button and shows the greeting card when present, 2 shows the clickable
     * status, 3 and 4 show name templates, 7 shows the invalid state, and any other value makes
     * both buttons visible.
     */
    private fun bindPinCodeStatus(message: ImMessage) {
        val params = HashMap<String, Any>()
        params["orderNo"] = commodity?.orderNo ?: ""

        ApiConstants.PAY.subscribe2(
            ApiConstants.PAY.createService(IGoodGiftApi::class.java)
                .queryPinCode(params),
            object : SimpleHttpCallback<GoodGiftCodeBean>() {
                override fun onNext(bean: GoodGiftCodeBean?) {

                    if (!isAdded || isDetached || context == null) {
                        return
                    }
                    if (bean == null) {
                        return
                    }
                    when (bean.pinCodeStatus) {
                        1 -> {
                            rootView.findViewById<TextView>(R.id.giftDialogTitle).text = "心意已送达，快去收下礼物吧~"
                            rootView.findViewById<TextView>(R.id.giftExchangeBtn).visibility =
                                View.GONE
                            rootView.findViewById<TextView>(R.id.giftShareBtn).visibility =
                                View.VISIBLE
                            rootView.findViewById<TextView>(R.id.giftShareBtn)
                                .setText(R.string.c_ct_ralrito_exchange_str)
                            // This replaces the thank-you listener from initViews.
                            // openExchangePage closes the dialog itself when an item exists.
                            rootView.findViewById<TextView>(R.id.giftShareBtn)
                                .setOnClickListener {
                                    openExchangePage()
                                }
                            commodity?.run {
                                val existGreetingCard = this.existGreetingCard
                                if (existGreetingCard) {
                                    rootView.findViewById<ImageView>(R.id.good_gift_card_bg).visibility =
                                        View.VISIBLE
                                    rootView.findViewById<TextView>(R.id.good_gift_card_title).visibility =
                                        View.VISIBLE
                                    rootView.findViewById<TextView>(R.id.good_gift_card_title).text =
                                        (genderPronoun + "写了一张电子贺卡给你哦！")
                                    rootView.findViewById<TextView>(R.id.good_gift_card_subtitle).visibility =
                                        View.VISIBLE

                                }
                            }

                        }

                        2 -> {
                            // bindExchangeButton, called after this, hides the exchange button or
                            // turns it into the card action, so the status link becomes the only
                            // path to the exchange page.
                            showClickableStatus(getString(R.string.c_ct_ralrito_open_exchange_str))
                            rootView.findViewById<TextView>(R.id.giftShareBtn).visibility =
                                View.VISIBLE
                            rootView.findViewById<TextView>(R.id.giftDialogTitle).text = "心意已送达，快去收下礼物吧~"
                            bindExchangeButton()

                        }

                        3 -> {
                            showNameStatus(getString(R.string.c_ct_ralrito_open_over_date_str))
                            rootView.findViewById<TextView>(R.id.giftShareBtn).visibility =
                                View.VISIBLE

                            rootView.findViewById<TextView>(R.id.giftExchangeBtn).visibility =
                                View.GONE
                            rootView.findViewById<TextView>(R.id.giftDialogTitle).text = "你的好物已经过期啦，赶快联系客服处理吧～"
                        }

                        4 -> {
                            showNameStatus(
                                getString(R.string.c_ct_ralrito_open_return_str)
                            )
                            rootView.findViewById<TextView>(R.id.giftExchangeBtn).visibility =
                                View.GONE
                            rootView.findViewById<TextView>(R.id.giftShareBtn).visibility =
                                View.VISIBLE
                            rootView.findViewById<TextView>(R.id.giftDialogTitle).text = "你的好物已经退还给对方啦～"
                        }

                        7 -> {
                            showInvalidStatus(message)
                        }

                        else -> {
                            rootView.findViewById<TextView>(R.id.giftExchangeBtn).visibility = View.VISIBLE
                            rootView.findViewById<TextView>(R.id.giftShareBtn).visibility = View.VISIBLE
                        }
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                }
            })
    }

    /**
     * 打开贺卡页面
     */
    private fun openReviewCard() {
        // The target user id is added only when the message has a `to` user. Unlike the other
        // routes here, this one sets no isShare flag.
        commodity?.run {
            val params = HashMap<String, String>(2)
            params["orderNo"] = this.orderNo ?: ""
            params["viewport"] = "cover"

            message?.let {
                it.to?.let { to ->
                    params["targetUserIdEcpt"] = UserSession.encryptUserIdValue(to)
                }
            }

            SoulRouter.instance().build("/H5/H5Activity").withString(
                "url",
                UrlBuilder.build(Const.H5URL.mallCongratsCard, params)
            ).navigate()
        }
        // The click is logged even when there is no item and no page opened.
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatDetail_CardReview", "ChatDetail_Main", HashMap<String, Any>(), HashMap<String, Any>())


    }

    companion object {


        /**
         * The keys written here must match those initViews reads. The commodity and message go in
         * as Serializable, and a null name turns into an empty userName on read.
         */
        fun newInstance(commodity: Commodity, message: ImMessage, gender: Int, nikeName: String?): RalriToDetailDialog {
            val args = Bundle()
            args.putSerializable("info", commodity)
            args.putSerializable("message", message)
            args.putInt("gender", gender)
            args.putString("name", nikeName)
            val dialog = RalriToDetailDialog()
            dialog.arguments = args
            return dialog
        }
    }
}
