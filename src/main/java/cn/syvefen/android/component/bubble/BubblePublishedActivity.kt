/*
 * Runs a two-mode screen for composing and publishing a bubble, with the mode held in
 * viewModel.selectedIndex. Mode 0 shows a grid of daily states under a header with clock-in and
 * mood entries. Mode 1 hides the grid and shows the chosen state next to the text input. Picking a
 * grid item, a mood or a clock-in fills the one shared BubbleCreateRequest and switches to mode 1;
 * confirm adds the typed text and publishes. The publishedBubble observer then reports and closes
 * the screen, and the skin picker result is written back into the same request.
 */
package cn.syvefen.android.component.bubble

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity
import cn.syvefen.android.component.bubble.adapter.PublishStatusAdapter
import cn.syvefen.android.component.bubble.api.BubblePublishViewModel
import cn.syvefen.android.component.bubble.api.bean.BubbleCreateRequest
import cn.syvefen.android.component.bubble.api.bean.ClockedInConfig
import cn.syvefen.android.component.bubble.api.bean.DailyBean
import cn.syvefen.android.component.bubble.api.bean.MoodBean
import cn.syvefen.android.component.bubble.api.bean.SkinBean
import cn.syvefen.android.component.bubble.api.bean.StateBean
import cn.syvefen.android.component.bubble.helper.BubbleClockTracker
import cn.syvefen.android.component.bubble.pop.BubbleClockInPop
import cn.syvefen.android.component.bubble.pop.BubbleMoodPop
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.basic.mvp.IPresenter
import cn.syvefen.lib.basic.utils.OnSoftKeyBoardChangeListener
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.gone
import cn.syvefen.lib.utils.ext.invisible
import cn.syvefen.lib.utils.ext.isNotBlank
import cn.syvefen.lib.utils.ext.setLastClickTime
import cn.syvefen.lib.utils.ext.visible
import cn.cynevel.android.component.annotation.Router
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import watcher.SimpleTextWatcher
import app.analytics4.PaoPaoTracker
import app.util2.DisplayUtils
import app.util2.KeyboardUtils2

/**
 * Page with no presenter; as an IPageParams it reports a fixed page id and no params.
 */
@Router(path = "/chat/bubblingRelease")
@StatusBar(show = false)
class BubblePublishedActivity : BaseActivity<IPresenter>(), IPageParams {

    /**
     * The instance holds the keyboard listener added in initKeyboardListener, which onDestroy
     * removes; showing and hiding go through the static helpers.
     */
    private val keyboardUtil by lazy { KeyboardUtils2() }

    // the views of c_ct_activity_bubble_published
    private val rootView by lazy { findViewById<View>(R.id.root_layout) }
    private val backIv by lazy { findViewById<ImageView>(R.id.backIv) }
    private val confirmTv by lazy { findViewById<TextView>(R.id.confirmTv) }
    private val countTv by lazy { findViewById<TextView>(R.id.countTv) }
    private val defaultStatusTv by lazy { findViewById<TextView>(R.id.defaultStatusTv) }
    private val doneCountTv by lazy { findViewById<TextView>(R.id.doneCountTv) }
    private val inputEdt by lazy { findViewById<EditText>(R.id.inputEdt) }
    private val inputLl by lazy { findViewById<LinearLayout>(R.id.inputLl) }
    private val moodIv by lazy { findViewById<ImageView>(R.id.moodIv) }
    private val selectStatusLl by lazy { findViewById<LinearLayout>(R.id.selectStatusLl) }
    private val skinBottomFl by lazy { findViewById<FrameLayout>(R.id.skinBottomFl) }
    private val skinNameTv by lazy { findViewById<TextView>(R.id.skinNameTv) }
    private val skinViewLl by lazy { findViewById<LinearLayout>(R.id.skinViewLl) }
    private val statusRv by lazy { findViewById<RecyclerView>(R.id.statusRv) }
    private val statusTv by lazy { findViewById<TextView>(R.id.statusTv) }

    /**
     * Tied to this activity through ViewModelProvider, so every observer in observeViewModel reads
     * the same LiveData.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(BubblePublishViewModel::class.java) }

    /**
     * Loaded from assets on first use in showSelectedState, then reused for doneCountTv.
     */
    private val typeface by lazy { Typeface.createFromAsset(assets, "roboto-condensed.bold-italic.ttf") }

    /**
     * One mutable request shared by all handlers and popups. The mood pop sets bubblingType "2"
     * and the clock-in pop sets "3"; confirm treats "1" as the daily-state type. request.clear()
     * resets it each time the screen returns to mode 0.
     */
    private val request = BubbleCreateRequest()

    /**
     * Stays null until initStatusList runs; init calls that before observeViewModel, so daily data
     * is never dropped.
     */
    private var adapter: PublishStatusAdapter? = null // init方法中初始化

    /**
     * 选择状态
     */
    private fun bindSelectStatusClick() {
        selectStatusLl.setOnClickListener {
            // 500ms 内的重复点击忽略
            val currentTimeMillis = System.currentTimeMillis()
            // Clicks within 500 ms of the last accepted click on this view are ignored; the time
            // is stored per view.
            if (currentTimeMillis - selectStatusLl.getLastClickTime() > 500L) {
                selectStatusLl.setLastClickTime(currentTimeMillis)
                // Reopens the picker for the current type. "1" goes back to the grid, which also
                // clears the request. "2" and "3" reload configs, and the observers then open the
                // matching popup.
                when (request.bubblingType) {
                    "1" -> viewModel.setSelectedIndex(0)
                    "2" -> viewModel.loadMoodConfig2()
                    "3" -> viewModel.loadClockedInConfig2()
                }
            }
        }
    }

    private fun bindBackAndConfirmClicks() {
        backIv.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - backIv.getLastClickTime() > 500L) {
                backIv.setLastClickTime(currentTimeMillis)
                val value = viewModel.selectedIndex.value
                // In grid mode back closes the screen; in edit mode it returns to the grid, which
                // wipes the input and request.
                if (value == 0) {
                    finish()
                } else {
                    viewModel.setSelectedIndex(0)
                }
            }
        }

        confirmTv.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - confirmTv.getLastClickTime() > 500L) {
                confirmTv.setLastClickTime(currentTimeMillis)
                // Text is read only at confirm time; the tip and emoji were already filled in by a
                // selection.
                request.content = inputEdt.text.toString()
                request.reqVersion = "1"

                // For daily type with only typed text, the daily config's default state is used.
                // If that config or its defaultState is missing, the tip stays blank.
                if (request.bubblingType == "1" && request.stateTip.isNullOrBlank()) {
                    viewModel.dailyConfig.value?.defaultState?.let {
                        request.stateTip = it.stateTip
                        request.emoji = it.emoji
                    }
                }
                // Tracked before publishing, so the event is recorded whatever the publish
                // outcome.
                PaoPaoTracker.trackIssuePost(request.bubblingType, request.stateTip, skinNameTv.text.toString(), request.content)

                // The outcome comes back through the publishedBubble observer, not as a return
                // value.
                viewModel.publish(request)
            }
        }
    }

    private fun observeViewModel() {
        viewModel.selectedIndex.observe(this) { updateStateView(it) }
        viewModel.dailyConfig.observe(this) { addStates(it) }
        viewModel.moodConfigs.observe(this) { it?.let { onMoodsLoaded(it.filterNotNull()) } }
        viewModel.clockedInConfig.observe(this) { it?.let { onClockInConfigLoaded(it) } }
        // finish() runs on every emission, null included; reportBubbleShow runs only for a
        // non-null bubble.
        viewModel.publishedBubble.observe(this) { it?.let { BubbleClockTracker.reportBubbleShow(it) }; finish() }
    }

    /**
     * Index 0 is grid mode and 1 is edit mode; any other value, null included, changes nothing.
     */
    private fun updateStateView(selectedIndex: Int?) {
        if (selectedIndex == 0){
            backIv.setImageResource(R.drawable.c_ct_bubble_publish_close)

            defaultStatusTv.visible()
            selectStatusLl.gone()
            skinBottomFl.gone()

            inputLl.isFocusable = true
            inputLl.isFocusableInTouchMode = true
            KeyboardUtils2.hideKeyboardForView(inputEdt)

            // Fading the grid back to alpha 1 also re-enables the header and item clicks, which
            // require exactly 1f.
            statusRv.animateAlpha(0f, 1f)

            inputEdt.hint = "快速表达，你现在正在做什么..."
            // Clearing the text fires the text watcher, so countTv resets to 0/12.
            inputEdt.setText("")

            confirmTv.invisible()

            // The request is cleared last, after the views are reset.
            request.clear()
        } else if (selectedIndex == 1){
            backIv.setImageResource(R.drawable.c_ct_bubble_publish_back)

            skinBottomFl.visible()

            // During and after this fade alpha is below 1, so grid clicks are blocked; the update
            // listener hides the grid at 0.
            statusRv.animateAlpha(1f, 0f)

            // Only a chosen state enables confirm here. With no state, the text watcher enables it
            // once non-blank text is typed.
            val hasContent = request.stateTip.isNotBlank()
            if (hasContent) {
                inputEdt.hint = "再说点什么吧..."
                showSelectedState()
            }

            confirmTv.isEnabled = hasContent

            confirmTv.visible()
        }
    }

    /**
     * Appends the daily list to the adapter without clearing it, so each emission adds items
     * again; a null list is skipped.
     */
    private fun addStates(it: DailyBean) {
        it.list?.let {
            adapter?.addData(it)
        }
    }

    private fun onMoodsLoaded(it: List<MoodBean>) {
        showMoodPop(it)
    }

    private fun onClockInConfigLoaded(it: ClockedInConfig) {
        showClockInPop(it)
    }

    /**
     * 进入编辑状态
     */
    private fun enterEditMode() {
        // The mode switches at once, but the keyboard is only requested 500 ms later.
        LightExecutor.runOnMainDelayed(500L) {
            KeyboardUtils2.showKeyboardForView(inputEdt)
        }
        viewModel.setSelectedIndex(1)
    }

    /**
     * 显示打卡选择弹框
     */
    private fun showClockInPop(it: ClockedInConfig) {
        // Gets the current stateTip along with the config. On selection it sets type "3" and
        // copies consecutiveTimes into doneCount, which the selected-state row shows.
        BubbleClockInPop(this)
            .setClockInConfig(it, request.stateTip)
            .setOnClockInSelectedListener {
                request.run {
                    emoji = it.emoji
                    stateTip = it.stateTip
                    bubblingType = "3"
                    doneCount = it.consecutiveTimes
                }
                showSelectedState()

                enterEditMode()
            }
            .showPopup()
    }

    private fun showMoodPop(it: List<MoodBean>) {
        // Mood selection sets type "2" but leaves doneCount as it was.
        BubbleMoodPop(this)
            .setMoodData(it, request.stateTip)
            .setOnMoodSelectedListener {
                request.apply {
                    emoji = it.emoji
                    stateTip = it.tip
                    bubblingType = "2"
                }
                showSelectedState()

                enterEditMode()
            }
            .showPopup()
    }

    /**
     * Fills the selected-state row from the request, so callers must update the request before
     * calling it; the emoji image is loaded with Glide.
     */
    private fun showSelectedState() {
        defaultStatusTv.gone()
        selectStatusLl.visible()

        doneCountTv.setTypeface(typeface)
        doneCountTv.text = request.doneCount
        statusTv.text = request.stateTip
        Glide.with(this).load(request.emoji).into(moodIv)
    }

    /**
     * Animates alpha and sets visibility on each frame: gone when the value is exactly 0f, visible
     * otherwise. For 0f→1f the first frame hides the view and later frames show it; 1f→0f ends
     * with the view gone.
     */
    private fun View.animateAlpha(startAlpha: Float, endAlpha: Float) {
        this.clearAnimation()
        ObjectAnimator.ofFloat(this, "alpha", startAlpha, endAlpha)
            .apply {
                addUpdateListener {
                    if (it.animatedValue == 0f) {
                        this@animateAlpha.gone()
                    } else {
                        this@animateAlpha.visible()
                    }
                }
                start()
            }
    }

    private fun initRootView() {
        // Any touch on the root hides the keyboard; returning false leaves the event unconsumed.
        rootView.setOnTouchListener { _, _ ->
            KeyboardUtils2.hideKeyboardForView(inputEdt)
            false
        }

        // The background is loaded through Glide and set as rootView's background once ready.
        Glide.with(this)
            .load(R.drawable.c_ct_bubble_bg)
            .into(object: SimpleTarget<Drawable>(){
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    rootView.background = resource
                }
            })
    }

    private fun initInputListeners() {
        // Focusing the input while in grid mode switches to edit mode.
        inputEdt.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus && viewModel.selectedIndex.value != 1) {
                viewModel.setSelectedIndex(1)
            }
        }

        inputEdt.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Shows the current length against 12, e.g. five characters give "5/12".
                countTv.text = "${s.length}/12"
                // Typed text decides whether confirm is enabled only while no state is chosen.
                if (request.stateTip.isNullOrEmpty()) {
                    confirmTv.isEnabled = s.isNotBlank()
                }
            }
        })
    }

    private fun initStatusList() {
        val itemHeader = layoutInflater.inflate(R.layout.c_ct_layout_bubble_publish_state_header, null, false)

        val signatureView = itemHeader.findViewById<View>(R.id.signatureFl)
        signatureView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - signatureView.getLastClickTime() > 500L) {
                signatureView.setLastClickTime(currentTimeMillis)
                // Header entries respond only while the grid is fully shown, not during or after a
                // fade-out.
                if (statusRv.alpha == 1f) {
                    viewModel.loadClockedInConfig2()
                }
            }
        }
        val moodView = itemHeader.findViewById<View>(R.id.moodFl)
        moodView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - moodView.getLastClickTime() > 500L) {
                moodView.setLastClickTime(currentTimeMillis)
                if (statusRv.alpha == 1f) {
                    viewModel.loadMoodConfig2()
                }
            }
        }

        adapter = PublishStatusAdapter().apply {
            addHeaderView(itemHeader)
        }

        // Four-column staggered vertical grid; the header with the clock-in and mood entries sits
        // above the state items.
        statusRv.layoutManager = StaggeredGridLayoutManager(4, RecyclerView.VERTICAL)
        statusRv.adapter = adapter
        // A grid item sets the tip and emoji but not bubblingType, then enters edit mode.
        adapter?.setOnItemClickListener { adapter, _, position ->
            if (statusRv.alpha != 1f) {
                return@setOnItemClickListener
            }

            val item = adapter.getItem(position) as StateBean
            request.apply {
                stateTip = item.stateTip
                emoji = item.emoji
            }
            enterEditMode()
        }
    }

    private fun initKeyboardListener() {
        skinViewLl.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - skinViewLl.getLastClickTime() > 500L) {
                skinViewLl.setLastClickTime(currentTimeMillis)
                KeyboardUtils2.hideKeyboardForView(inputEdt)
                // Request code 1000 is handled in onActivityResult.
                BubbleSkinActivity.start(this, request.skinId, 1000)
            }
        }

        keyboardUtil.addListener(this, object : OnSoftKeyBoardChangeListener {
            override fun keyBoardHide(height: Int) {
                // When the keyboard hides, the skin bar returns to zero bottom margin.
                skinBottomFl.layoutParams = (skinBottomFl.layoutParams as RelativeLayout.LayoutParams).apply { setMargins(0, 0, 0, 0) }
            }

            override fun keyBoardShow(height: Int) {
                // The bottom margin is the keyboard height minus (real screen height minus usable
                // screen height). For example, 900 − (2400 − 2280) = 780 lifts the skin bar above
                // the keyboard.
                skinBottomFl.layoutParams = (skinBottomFl.layoutParams as RelativeLayout.LayoutParams).apply { setMargins(0, 0, 0, height - (DisplayUtils.getRealScreenHeight() - DisplayUtils.getScreenHeight())) }
            }

            override fun onViewChanged() { }
        })
    }

    override fun finish() {
        super.finish()
        // Sets the slide-out exit animation on every close path, including the one after
        // publishing.
        overridePendingTransition(0, R.anim.c_ct_slide_out_from_bottom)
    }

    override fun init(savedInstanceState: Bundle?) {
        // Sets the enter transition before the content view is attached.
        overridePendingTransition(R.anim.c_ct_slide_in_from_bottom,
                R.anim.c_ct_alpha_out_from_bottom
        )
        setContentView(R.layout.c_ct_activity_bubble_published)
        setImmersiveStatusBar(false, R.color.color_s_05)

        // Listeners are wired before observers, and the adapter exists before daily data can
        // arrive.
        bindBackAndConfirmClicks()

        initRootView()
        bindSelectStatusClick()
        initInputListeners()
        initStatusList()
        initKeyboardListener()

        observeViewModel()
        viewModel.loadDailyConfig2()

        // Starts in grid mode, which also resets the input and clears the request.
        viewModel.setSelectedIndex(0)
    }

    override fun bindEvent() {
    }

    override fun createPresenter(): IPresenter? {
        return null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1000 matches the request code passed when opening the skin screen.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {

            // Only a SkinBean result is used. A null skinId shows a fixed default label; otherwise
            // the skin's name is shown.
            data?.getSerializableExtra("KEY_SKIN_SELECTED")?.let {
                (it as? SkinBean)?.apply {
                    request.skinId = skinId
                    skinNameTv.text = if (skinId != null) skinName else "默认"
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Unregisters the keyboard listener added in initKeyboardListener.
        keyboardUtil.removeListener()
    }

    companion object{
        @JvmStatic
        fun start(context: Context?, requestCode: Int) {
            // Opens only from an Activity, so the result goes to that caller's requestCode; other
            // contexts do nothing.
            if (context is Activity && context != null) {
                context.startActivityForResult(Intent(context, BubblePublishedActivity::class.java), requestCode)
            }
        }
    }

    /**
     * Fixed page id returned to analytics.
     */
    override fun id(): String {
        return "ChatListPaoPao_Defined"
    }

    override fun params(): Map<String, Any>? {
        return null
    }
}
