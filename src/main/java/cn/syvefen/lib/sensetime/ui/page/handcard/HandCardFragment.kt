/*
 * Hosts a hand-written card editor in which the user types text over a chosen background (a
 * colour, a picked photo, a video, or a question-and-answer card) and then exports it to an edit
 * screen. Data enters through the view model's LiveData, which fills richVideoBean, richTextBeans
 * and questionList; bindRichContent then builds the background list shown by colorView and renders
 * the chosen one in richTextView. Keyboard callbacks and the text watcher share locationRich,
 * locationEt and lineNumber to scroll the card so the caret stays visible. Lifecycle hooks pause
 * or resume video backgrounds and reload content until richTextBeansCopy has been filled.
 * exportAndPublish either composites a video or renders a bitmap, then starts the edit screen with
 * the result and tag list.
 */
package cn.syvefen.lib.sensetime.ui.page.handcard

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import cn.melvono.lib.ring_entity.publish.CardQuestionBean
import cn.melvono.lib.ring_entity.publish.CardQuestionList
import cn.melvono.lib.ring_entity.publish.PublishRichTextBean
import cn.melvono.lib.ring_entity.publish.PublishRichVideoBean
import cn.melvono.lib.ring_interface.planet.LoveBellService
import cn.melvono.lib.ring_interface.square.SquareSearchService
import cn.syvefen.android.square.view.MyEditText
import cn.syvefen.android.client.component.middle.platform.base.BaseFragment
import cn.syvefen.android.client.component.middle.platform.utils.NumberFormatUtils
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.lib.basic.app.MartianApp
import cn.syvefen.lib.basic.utils.OnSoftKeyBoardChangeListener
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.ui.page.edt_image.SquareCameraEditActivity
import cn.syvefen.lib.sensetime.ui.page.handcard.adapter.PublishRichTextBgAdapter
import cn.syvefen.lib.sensetime.ui.page.handcard.model.HandCardViewMo
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter
import app.http.HttpCallback
import app.pridera.avatar.CardFontUtils
import avatar.BeautyStatistics
import watcher.SimpleTextWatcher
import app.util2.CollectionUtils2
import app.util2.DisplayUtils
import app.util2.KeyboardUtils2
import api.StickerApi
import cn.syvefen.lib.sensetime.track.ComicTracker

/**
 * The presenter comes from createPresenter, and the view model is created in onCreate;
 * initViewsAndEvents dereferences viewModel with !!, so it must run after onCreate.
 */
class HandCardFragment : BaseFragment<HandCardPresenter>(), IPageParams,
    IHandCardView {
    override fun createPresenter(): HandCardPresenter {
        return HandCardPresenter(this)
    }

    /**
     * richTextView renders the card, colorView lists selectable backgrounds and topView holds the
     * back, next and switch-question controls. All three are looked up in initViewsAndEvents and
     * stay null before that, which is why most uses go through ?.
     */
    private var richTextView: PublishRichTextView? = null
    private var colorView: PublishRichColorView? = null
    private var topView: PublishRichTopView? = null
    private var viewModel: HandCardViewModel? = null
    private var scrollView: ScrollView? = null
    /**
     * Working list of background entries shown in colorView, with the add-photo entry and optional
     * answer-card entry prepended by bindRichContent.
     */
    private var richTextBeans: MutableList<PublishRichTextBean>? = null
    private var richVideoBean: PublishRichVideoBean? = null
    /**
     * Cached answer-card background returned by selectedRichText while in answer mode. It is
     * refreshed only when a caller asks for createVideo or when nothing is cached yet.
     */
    private var randomAnswerBean: PublishRichTextBean? = null
    private var questionList: CardQuestionList? = null
    private var editText: MyEditText? = null
    /**
     * Snapshot taken at the end of bindRichContent. loadOrRefreshRichContent treats an empty or
     * null copy as "content never bound" and triggers a reload.
     */
    private var richTextBeansCopy: MutableList<PublishRichTextBean>? = null
    private var resetting = false
    /**
     * lastLineCount is captured in beforeTextChanged and compared with lineCount in
     * afterTextChanged, so the scroll is only recomputed when an edit changes the number of lines.
     */
    private var lastLineCount = 0
    private var lineCount = 0
    /**
     * Written only through setKeyboardShown. While true, onResume skips resuming and refreshing a
     * video background.
     */
    private var keyboardShown = false
    private var questionId: String? = null
    private var currentQuestion: CardQuestionBean? = null
    private var enoughHeight = false

    // 卡片文件目录
    private val richCardDir: String =
        "${MartianApp.getInstance().getExternalFilesDir(null)?.absolutePath}/studio/richcard/"


    /**
     * Maximum number of characters kept in the editor. onTextChanged truncates anything longer.
     */
    private val maxEtLength by lazy {
        304
    }

    /**
     * Request code passed to the photo picker and checked again in onActivityResult.
     */
    private val requestCode by lazy {
        101
    }

    /**
     * True only when the video bean reports answer resources and the question list has at least
     * one question. It decides whether an answer-card entry is prepended and whether loadQuestion
     * switches into answer mode.
     */
    private val hasAnswerQuestion: Boolean
        get() = richVideoBean != null && richVideoBean!!.haAnswerRes() && questionList != null && questionList!!.hasQuestion()

    private fun refreshViewModel() {
        viewModel!!.loadHandCards()
    }

    /**
     * Rebuilds the background list after each LiveData emission. It guarantees at least one colour
     * entry, prepends the add-photo entry (and the answer card in front of it when available),
     * selects the first real background, renders it, then fetches the question. Example with
     * answer card and two server entries A, B: the list becomes [answer, add-photo, A, B] and
     * index 2 (A) is selected. Without an answer card it becomes [add-photo, A, B] and index 1 is
     * selected.
     */
    private fun bindRichContent() {
        val videoBean = richVideoBean
        if (videoBean != null) {
            richTextView?.setRichVideoBean(videoBean)
            colorView?.setPublishRichVideoBean(richVideoBean)
        }
        // An empty or null server list gets a single default colour entry, so the selection index
        // used below always exists.
        if (CollectionUtils2.isEmpty(richTextBeans)) {
            if (richTextBeans == null) {
                richTextBeans = java.util.ArrayList()
            }
            richTextBeans?.add(createDefaultColorBean())
        }
        val hasAnswerCard = hasAnswerQuestion
        if (hasAnswerCard) {
            richTextBeans?.add(0, createAnswerCardBean())
            richTextBeans?.add(1, createEmptyBean())
        } else {
            richTextBeans?.add(0, createEmptyBean())
        }
        // Filled here and nowhere else, which marks the content as bound for
        // loadOrRefreshRichContent.
        richTextBeansCopy = ArrayList()
        richTextBeansCopy!!.addAll(
            richTextBeans as java.util.ArrayList<PublishRichTextBean>
        )
        colorView?.setSelectedId(richTextBeans?.get(if (hasAnswerQuestion) 2 else 1)?.id ?: 0)
        colorView?.setRichTextData(richTextBeans, false)
        richTextView?.updateRichTextModel(
            4,
            selectedRichText(true),
            richTextView?.selectAudio?.id ?: 0
        )
        // Keeps the next button hidden while the fragment is not the user-visible page.
        // onUserVisible shows it again.
        if (!userVisibleHint) {
            topView?.setNextVisibility(View.GONE)
        }
        loadQuestion()
    }

    /**
     * Does nothing without a question id. Otherwise it fetches the question and, only if answer
     * resources are also available, switches the card into answer mode with that question as the
     * title.
     */
    private fun loadQuestion() {
        if (questionId.isNullOrEmpty()) {
            return
        }
        StickerApi.getCardQuestion(
            NumberFormatUtils.parseLongSafe(questionId),
            object : HttpCallback<CardQuestionBean?>() {
                override fun onNext(bean: CardQuestionBean?) {
                    if (bean != null) {
                        // richTextType 1 is answer mode, and selectedRichText then returns the
                        // answer bean instead of colorView's selection.
                        if (hasAnswerQuestion) {
                            richTextView?.apply {
                                richTextType = 1
                            }
                            topView?.apply {
                                setTvSwitchQuestionVisibility(View.VISIBLE)
                            }
                            colorView?.apply {
                                // Index 0 is the answer-card entry whenever hasAnswerQuestion
                                // holds, since bindRichContent put it there.
                                setSelectedId(richTextBeans?.get(0)?.id ?: 0)
                            }
                            colorView?.setRichTextData(richTextBeans, false)
                            richTextView?.updateRichTextModel(
                                4,
                                selectedRichText(true),
                                0
                            )
                            richTextView?.setTitleText(bean.content)
                            currentQuestion = bean
                        }
                    }
                }
            })
    }

    /**
     * Non-video lookup of the current background; it reuses the cached answer bean rather than
     * refreshing it.
     */
    private val selectedRichText: PublishRichTextBean?
        get() = selectedRichText(false)

    override fun getRootLayoutRes(): Int {
        return R.layout.frag_handcard
    }

    /**
     * Loads content immediately only when a question id is present. Other cases are loaded from
     * onResume through loadOrRefreshRichContent.
     */
    override fun initData() {
        if (!questionId.isNullOrEmpty()) {
            refreshViewModel()
        }
    }

    override fun initViewsAndEvents(view: View?) {
        // Set by createFragmentWithQuestion; null for fragments made with createFragment.
        questionId = arguments?.getString("questionId")
        //键盘弹出与收起
        if (activity != null) {
            // On show, the colour strip is lifted above the keyboard. After 200 ms, once layout
            // has settled, the window positions of both views are captured and the card is
            // scrolled so the caret line stays visible.
            keyboardListener.addListener(activity, object : OnSoftKeyBoardChangeListener {
                override fun keyBoardShow(i: Int) {
                    scrollToBottomMargin(i)
                    colorView?.postDelayed({
                        colorView?.getLocationInWindow(locationRich)
                        editText?.getLocationInWindow(locationEt)
                        val lineHeight = editText?.lineHeight ?: 0
                        val max = lineNumber * lineHeight - DisplayUtils.dpToPx(100f).toInt()
                        val offset = Math.max(max, 0)
                        val tmpOffset = locationEt[1] + (editText?.height ?: 0) - locationRich[1]
                        val realOffset = Math.min(offset, tmpOffset)
                        if (realOffset > 0) {
                            richTextView?.scrollY = realOffset
                        }
                    }, 200)
                }

                // Undoes the keyboard layout: the card scroll goes back to the top and the colour
                // strip margin animates back down.
                override fun keyBoardHide(i: Int) {
                    richTextView?.apply {
                        scrollY = 0
                    }
                    resetBottomMargin()
                }

                override fun onViewChanged() {}
            })
        }
        richTextView = view?.findViewById(R.id.tv_rich)
        scrollView = view?.findViewById(R.id.sc_rich)
        // Pushes the card below the status bar with an extra 8 dp gap. The cast requires the
        // scroll view to sit in a ConstraintLayout.
        val layoutParams = scrollView?.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = DisplayUtils.getStatusBarHeight() + DisplayUtils.dpToPx(8f).toInt()


        topView = view?.findViewById(R.id.publish_top)
        richTextView?.apply {
            setTopView(topView)
            setCardFontUrl(CardFontUtils.getFontUrl(), CardFontUtils.getFontName())
        }
        // The editor is owned by richTextView; this fragment only styles it and listens to it.
        editText = richTextView?.textContent

        editText?.apply {
            hint = "记录这一刻，晒给懂你懂的人..."
        }
        editText?.apply {
            // Starts at the level-4 text size, which matches applyTextLevelStyle(1).
            textSize = richTextView!!.level4Textsize.toFloat()
        }
        //输入框监听
        editText?.apply {
            addTextChangedListener(object : SimpleTextWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    // Next is enabled only while there is any text. richTextView re-measures the
                    // text to choose a size level, reported back through
                    // setOnRichTextRangeListener.
                    topView?.setNextEnabled(s.toString().isNotEmpty())
                    richTextView?.measureTextRange(s?.toString())
                    editText?.let {
                        this@HandCardFragment.lineCount = it.lineCount
                        if (this@HandCardFragment.lineCount != lastLineCount) {

                            // Same scroll formula as in keyBoardShow, delayed 100 ms so the new
                            // line layout exists. It reuses the window positions last captured on
                            // keyboard show; until then both arrays hold zeros.
                            LightExecutor.runOnMainDelayed(100L) {
                                editText?.apply {
                                    val lineHeight = this.lineHeight
                                    val max = lineNumber * lineHeight - DisplayUtils.dpToPx(100f).toInt()
                                    val offset = Math.max(max, 0)
                                    val tmpOffset = locationEt[1] + (editText?.height ?: 0) - locationRich[1]
                                    val realOffset = Math.min(offset, tmpOffset)
                                    if (realOffset > 0) {
                                        richTextView?.scrollY = realOffset
                                    }
                                }
                            }
                        }
                    }

                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                    editText?.let {
                        lastLineCount = it.lineCount
                    }
                }

                // Truncates to maxEtLength characters and keeps the caret in range. Example:
                // pasting up to 310 characters with the caret at 310 leaves 304 characters and the
                // caret at 304. The setText call re-enters this watcher, but the new length is no
                // longer over the limit, so it stops there.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val editable = editText?.text
                    val len = editable?.length ?: 0
                    if (len > maxEtLength) {
                        var selection = Selection.getSelectionEnd(editable)
                        val str = editable?.toString()
                        val newStr = str?.substring(
                            0,
                            maxEtLength
                        )
                        editText?.setText(newStr)
                        val newEditable = editText?.editableText
                        val newLen = newEditable?.length ?: 0
                        if (selection > newLen) {
                            selection = newEditable?.length ?: 1
                        }
                        Selection.setSelection(newEditable, selection)
                    }
                }
            })
        }

        //配乐状态改变
        richTextView?.setOnMusicStateChangedListener { paused: Boolean -> pauseLoveBellMusic(paused) }
        richTextView?.setOnRichTextMusicClickListener(object :
            PublishRichTextView.OnRichTextMusicClickListener {
            override fun onSwitchMusic(id: Int) {}
            override fun onSwitchVoice() {}

            // Hides the keyboard before the dialog opens. Picking an item sets currentQuestion and
            // the card title, which exportAndPublish later adds as a tag.
            override fun onSwitchQuestion() {
                cn.syvefen.android.client.component.middle.platform.utils.KeyboardUtils2.setKeyboardVisible(getActivity(), false)
                val dialog = AnswerCardDialog()
                dialog.cardQuestionList = questionList
                dialog.setOnItemClickListener { adapter, view, position ->
                    val bean = questionList?.getQuestion(position)
                    currentQuestion = bean
                    richTextView?.setTitleText(if (bean != null) bean.content else "")
                    dialog.dismissAllowingStateLoss()
                    PlatformTrackRecorder.recordClick("PostPublish_CardQA", "qid", bean?.id?.toString())
                }
                dialog.show(childFragmentManager, "answerCardDialog")
            }

            override fun onSwitchCard() {

            }

            // Tracks the selected background id (the string "null" if none is selected) and then
            // exports.
            override fun onNext() {
                val bean = selectedRichText
                ComicTracker.trackCardNext((bean?.id).toString())
                exportAndPublish(view)
            }

            override fun onBackClick() {
                // The keyboard is hidden first so the back press acts on the activity rather than
                // just closing the keyboard.
                if (activity != null && cn.syvefen.android.client.component.middle.platform.utils.KeyboardUtils2.isKeyboardShown(activity)) {
                    cn.syvefen.android.client.component.middle.platform.utils.KeyboardUtils2.setKeyboardVisible(activity, false)
                }

                activity?.apply {
                    onBackPressed()
                }
            }

        })
        // Text size levels 1 to 3 are chosen by richTextView from the measured text. See
        // applyTextLevelStyle.
        richTextView?.setOnRichTextRangeListener { level ->
            applyTextLevelStyle(level)
        }
        richTextView?.apply {
            // Height is a 9:16 portrait box using integer division. Width 1080 gives 120 × 16 =
            // 1920, while width 1079 gives 119 × 16 = 1904.
            this.layoutParams?.height = DisplayUtils.getScreenWidth() / 9 * 16
        }

        colorView = view?.findViewById(R.id.fl_rich)
        colorView?.apply {
            setOnRichColorClickListener(object :
                PublishRichColorView.OnRichColorClickListener {
                override fun onCloseClick() {

                }

                // Three cases. Id −1 is the add-photo entry and opens the picker. ANSWER_CARD_ID
                // enters answer mode, picking a random question if no title is set. Any other id
                // is a plain background, and its music id is looked up in richTextView.richCard,
                // falling back to 0.
                override fun onColorClick(bean: PublishRichTextBean?, position: Int) {
                    BeautyStatistics.trackCardColorClick((bean?.id).toString())
                    if (bean != null && bean.id == -1) {
                        if (cn.syvefen.android.client.component.middle.platform.utils.KeyboardUtils2.isKeyboardShown(activity)) {
                            cn.syvefen.android.client.component.middle.platform.utils.KeyboardUtils2.setKeyboardVisible(activity, false)
                        }
                        startRichPhotoPicker()
                        return
                    }
                    // colorView.refresh is called after setSelectedId so the list redraws its
                    // selection state.
                    if (bean != null && bean.id == PublishRichTextBean.ANSWER_CARD_ID) {
                        richTextView?.apply {
                            richTextType = 1
                        }
                        topView?.apply {
                            setTvSwitchQuestionVisibility(View.VISIBLE)
                        }
                        colorView?.setSelectedId(bean.id)
                        colorView?.refresh()
                        if (TextUtils.isEmpty(richTextView?.titleText)) {
                            currentQuestion = questionList?.ramdomQuestion
                            richTextView?.setTitleText(if (currentQuestion != null) currentQuestion!!.content else "")
                        }
                        richTextView?.updateRichTextModel(
                            4,
                            selectedRichText,
                            0
                        )
                        return
                    }
                    richTextView?.apply {
                        richTextType = 0
                    }
                    topView?.setTvSwitchQuestionVisibility(View.GONE)
                    val id = bean?.id?.let { richTextView?.richCard?.get(it) } ?: 0
                    colorView?.setSelectedId(bean?.id ?: 0)
                    colorView?.refresh()
                    richTextView?.updateRichTextModel(
                        4,
                        selectedRichText(true),
                        id
                    )
                }

            })
        }

        // Hidden until onUserVisible, matching the userVisibleHint check in bindRichContent.
        topView?.setNextVisibility(View.GONE)
        // Runs after the first layout, when the container height is known. It replaces the
        // container's child at index 0 with the scroll view, constrained to 9:16 across the full
        // width and vertically centred. Example: width 1080 gives height 1920; a 2200 px container
        // gives a top margin of 140.
        scrollView?.post {
            val container = view as ViewGroup
            container.removeViewAt(0)
            val params =
                ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                    ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                )
            params.dimensionRatio = "9:16"
            params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            params.topMargin =
                (container.height - 16 * DisplayUtils.getScreenWidth() / 9) / 2
            container.addView(scrollView, 0, params)
        }
        // Existing observers are removed first, so repeated view setup on the same owner does not
        // bind content twice per emission.
        viewModel!!.handCardLiveData.removeObservers(this)
        viewModel!!.handCardLiveData.observe(this) { publishRichVideoBo: HandCardViewMo? ->
            if (publishRichVideoBo != null) {
                richVideoBean = publishRichVideoBo.publishRichVideoBean
                // A fresh ArrayList is made from each emission, so the entries bindRichContent
                // prepends never pile up across emissions. A null cardDTOList makes the list null,
                // and bindRichContent then builds a default one.
                richTextBeans = publishRichVideoBo.publishRichVideoBean.cardDTOList?.let { java.util.ArrayList(it) }
                // A null question list in an emission keeps the previously loaded one.
                if (publishRichVideoBo.questionList != null) {
                    questionList = publishRichVideoBo.questionList
                }
                bindRichContent()
            }
        }
    }

    private fun pauseLoveBellMusic(paused: Boolean) {
        if (paused) {
            val loveBellService = SoulRouter.instance()
                .service(LoveBellService::class.java)
            if (loveBellService != null) {
                loveBellService.setOriMusicState("pause")
            }
        }
    }

    /**
     * One-based line index of the selection start. It is 0 when the editor or its layout does not
     * exist yet, or when there is no selection.
     */
    private val lineNumber: Int
        get() {
            var line = 0
            val start = Selection.getSelectionStart(editText?.text)
            if (editText == null || editText!!.layout == null) {
                return line
            }
            if (start != -1) {
                line = editText!!.layout.getLineForOffset(start) + 1
            }
            return line
        }

    /**
     * Maps measured levels to richTextView's style sets: 1 to level-4, 2 to level-6, 3 to
     * more-than-6. Any other level leaves the current style untouched.
     */
    private fun applyTextLevelStyle(level: Int) {
        if (level == 1) {
            editText?.setTextSize(richTextView!!.level4Textsize.toFloat())
            editText?.setLetterSpacing(richTextView!!.level4LetterSpacing)
            editText?.setLineSpacing(richTextView!!.level4TLineSpacing.toFloat(), 1f)
            editText?.setTypeface(richTextView?.contentTypeface ?: Typeface.DEFAULT)
        } else if (level == 2) {
            editText?.textSize = richTextView!!.level6Textsize.toFloat()
            editText?.letterSpacing = richTextView!!.level6LetterSpacing
            editText?.setLineSpacing(richTextView!!.level6TLineSpacing.toFloat(), 1f)
            editText?.setTypeface(richTextView?.contentTypeface ?: Typeface.DEFAULT)
        } else if (level == 3) {
            editText?.textSize = richTextView!!.levelMore6Textsize.toFloat()
            editText?.letterSpacing = richTextView!!.levelMore6LetterSpacing
            editText?.setLineSpacing(
                richTextView!!.levelMore6TLineSpacing.toFloat(),
                1f
            )
            editText?.setTypeface(richTextView?.contentTypeface ?: Typeface.DEFAULT)
        }
    }

    /**
     * Refuses empty text, then exports according to the background type. Type 2 is composited into
     * a video, and anything else is rendered as a bitmap. Both paths open the edit screen with the
     * "手写卡片" tag, plus the question text in answer mode.
     */
    private fun exportAndPublish(contentView: View?) {
        val length = editText?.text?.length ?: 0
        if (length <= 0) {
            ToastPresenter.showString("你还没有输入文字哦~")
            return
        }
        // withNav is false only when the content view measures exactly the real screen height. See
        // hasEnoughHeight for the threshold.
        enoughHeight =
            hasEnoughHeight(!(contentView != null && contentView.measuredHeight == DisplayUtils.getRealScreenHeight()))
        val recommendTags = java.util.ArrayList<String>()
        recommendTags.add("手写卡片")
        if (richTextView?.richTextType == 1) {
            val ques = currentQuestion?.content
            if (ques != null) {
                recommendTags.add(ques)
            }
        }
        // Stops silently if no background is selected.
        val current: PublishRichTextBean = selectedRichText(false) ?: return
        if (current.type == 2) {
            val finalCurrent: PublishRichTextBean = current
            // Background music is chosen in this order: the audio picked in richTextView, then the
            // card's own musicDTO URL, then an empty URL.
            val selectAudio = richTextView?.selectAudio
            if (selectAudio == null) {
                val musicDTO = current.musicDTO
                if (musicDTO != null) {
                    richTextView?.compositeVideo(
                        false,
                        "",
                        musicDTO.url,
                        current.verticalSourceUrl,
                        null
                    ) { path, type, bgmPath, coverPath, w, h ->
                        SquareCameraEditActivity.startPaintCardEdit(
                            activity,
                            "video", finalCurrent.id, coverPath, bgmPath, path, recommendTags, true
                        )
                    }
                } else {
                    richTextView?.compositeVideo(
                        false,
                        "",
                        "",
                        current.verticalSourceUrl,
                        null
                    ) { path, type, bgmPath, coverPath, w, h ->
                        SquareCameraEditActivity.startPaintCardEdit(
                            activity,
                            "video", finalCurrent.id, coverPath, bgmPath, path, recommendTags, true
                        )
                    }
                }
            } else {
                richTextView?.compositeVideo(
                    false,
                    "", selectAudio.url, current.verticalSourceUrl,
                    null
                ) { path, type, bgmPath, coverPath, w, h ->
                    SquareCameraEditActivity.startPaintCardEdit(
                        activity,
                        "video", finalCurrent.id, coverPath, bgmPath, path, recommendTags, true
                    )
                }
            }
        } else {
            //样式图片生成
            val ptc: PublishRichTextBean = current
            // The card is rendered to a bitmap and saved. Navigation happens only if both the
            // saved path and the background's local image path are non-empty.
            richTextView?.createBitmap(true) { bmp ->
                if (bmp != null) {
                    val cPath = richTextView?.saveCardBitmap(bmp)
                    if (!TextUtils.isEmpty(cPath) && !TextUtils.isEmpty((ptc.localImagePath))) {
                        // Plain mode uses the helper starter. Answer mode goes through the router
                        // so the current question can be attached as an object extra.
                        if (richTextView?.richTextType == 0) {
                            SquareCameraEditActivity.startPaintCardEdit(
                                activity,
                                "image",
                                ptc.id,
                                ptc.localImagePath,
                                "",
                                cPath,
                                recommendTags,
                                true
                            )
                        } else {
                            SoulRouter.instance().build("/camera/SquareCameraEditActivity")
                                .withString("type", "image").withInt("cardResId", ptc.id)
                                .withString("path", ptc.localImagePath).withString("bgmPath", "").withString(
                                    "userInputTextImage",
                                    cPath
                                )
                                .withStringArrayList("tags", recommendTags).withBoolean(
                                    "fromPaintCard", true
                                ).withObject(
                                    "cardQuestion",
                                    currentQuestion
                                )
                                .navigate()
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles only this fragment's picker request with RESULT_OK and a non-null path. The picked
     * image becomes a new background that is inserted, selected and rendered in plain mode.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != this.requestCode || resultCode != Activity.RESULT_OK) {
            return
        }
        val path = data?.getStringExtra("key_image_path")
        if (path == null) {
            return
        }
        val bean = createImageBean(path)
        richTextView?.apply {
            richTextType = 0
        }
        topView?.apply {
            setTvSwitchQuestionVisibility(View.GONE)
        }

        // Inserting at index 1 puts the photo right after the add-photo entry when there is no
        // answer card. When an answer card is at index 0, it lands ahead of the add-photo entry.
        richTextBeans?.add(1, bean)
        colorView?.apply {
            setSelectedId(bean.id)
            setRichTextList(richTextBeans)
        }
        richTextView?.updateRichTextModel(
            4,
            selectedRichText,
            0
        )
    }

    /**
     * Entry that switches the card into answer mode; onColorClick recognises it by ANSWER_CARD_ID.
     */
    private fun createAnswerCardBean(): PublishRichTextBean {
        val bean = PublishRichTextBean()
        bean.id = PublishRichTextBean.ANSWER_CARD_ID
        bean.coverUrl = PublishRichTextBgAdapter.ANSWER_CARD_KEY
        return bean
    }

    /**
     * Id −1 is the value onColorClick treats as "open the photo picker".
     */
    private fun createEmptyBean(): PublishRichTextBean {
        val bean = PublishRichTextBean()
        bean.id = -1
        bean.coverUrl = PublishRichTextBgAdapter.ADD_PHOTO_KEY
        return bean
    }

    /**
     * Fallback background used when the server sends no entries.
     */
    private fun createDefaultColorBean(): PublishRichTextBean {
        val bean = PublishRichTextBean()
        bean.id = 1
        bean.colorValue = "#D9F7F7"
        bean.coverUrl = "local"
        return bean
    }

    /**
     * The id is one less than colorView.minId, so repeated picks get decreasing ids. If colorView
     * is null, the id keeps the bean's default. Type 50 keeps it off the video path in
     * exportAndPublish.
     */
    private fun createImageBean(path: String): PublishRichTextBean {
        val bean = PublishRichTextBean()
        colorView?.let {
            bean.id = it.minId - 1
        }
        bean.colorValue = "#FFFFFF"
        bean.coverUrl = path
        bean.sourceUrl = path
        bean.verticalSourceUrl = path
        bean.type = 50
        return bean
    }

    /**
     * In answer mode it returns the answer bean derived from richVideoBean, refetched when
     * createVideo is true or nothing is cached. Otherwise it returns colorView's selection, which
     * may be null.
     */
    private fun selectedRichText(createVideo: Boolean): PublishRichTextBean? {
        if (richTextView?.richTextType == 1) {
            if (createVideo || randomAnswerBean == null) {
                randomAnswerBean = richVideoBean?.randomAnswerResConvertTextBean
            }
            return randomAnswerBean
        }
        return colorView?.selectRichText
    }

    /**
     * Re-renders the given background with the currently selected audio id, or 0 when none is
     * selected.
     */
    private fun refreshSelectedRich(richTextBean: PublishRichTextBean) {
        richTextView?.apply {
            updateRichTextModel(
                4,
                richTextBean,
                selectAudio?.id ?: 0
            )
        }
    }

    /**
     * 键盘弹出时候的滑动
     */
    private fun scrollToBottomMargin(i: Int) {
        // The navigation bar height is subtracted only when the device has soft keys. For one
        // manufacturer string, a navigation bar must also be reported.
        var statusBar = false
        if (activity != null) {
            statusBar = DisplayUtils.hasSoftKeys(activity)
        }
        val deviceName = Build.MANUFACTURER
        if (deviceName.isNotEmpty() && deviceName.equals("HUAWEI", ignoreCase = true)) {
            statusBar = activity != null && statusBar && DisplayUtils.hasNavigationBar(activity)
        }
        // Example: a 900 px keyboard, 8 dp = 24 px and a 126 px navigation bar give a target of
        // 798 px.
        val margin = i + DisplayUtils.dpToPx(8f).toInt() - if (statusBar) DisplayUtils.getNavigationBarHeight(
            activity
        ) else 0
        val anim = ValueAnimator.ofFloat(0f, margin.toFloat())
        anim.duration = 100
        anim.addUpdateListener { valueAnimator: ValueAnimator ->
            val animatedValue = valueAnimator.animatedValue as Float
            val layoutParams =
                colorView?.layoutParams as ConstraintLayout.LayoutParams
            // The space below the scroll view is subtracted, because the colour strip's margin is
            // measured from the root bottom, not from the scroll view.
            val editMarginBottom = rootView.height - (scrollView?.height ?: 0)
            layoutParams.bottomMargin = animatedValue.toInt() - editMarginBottom
            colorView?.requestLayout()
        }
        anim.start()
    }

    /**
     * Animates the strip's bottom margin from its current value to 0 over 100 ms. The 8 dp gap is
     * added on every frame, so the margin ends at 8 dp.
     */
    private fun resetBottomMargin() {
        val layoutParams = colorView?.layoutParams as ConstraintLayout.LayoutParams
        val anim = ValueAnimator.ofFloat(layoutParams.bottomMargin.toFloat(), 0f)
        anim.duration = 100
        anim.addUpdateListener { valueAnimator: ValueAnimator ->
            val animatedValue = valueAnimator.animatedValue as Float
            layoutParams.bottomMargin = DisplayUtils.dpToPx(8f).toInt() + animatedValue.toInt()
            colorView?.requestLayout()
        }
        anim.start()
    }

    /**
     * The screen must fit 240 dp, the status bar, the navigation bar when withNav is true, and a
     * box 1.33 times the screen width. Example: width 1080 gives 1436.4, with 240 dp = 720, status
     * 72 and navigation 126, for 2354.4; a 2400 px screen passes.
     */
    private fun hasEnoughHeight(withNav: Boolean): Boolean {
        return if (withNav && activity != null) {
            DisplayUtils.getRealScreenHeight() >= DisplayUtils.dpToPx(240f) + DisplayUtils.getStatusBarHeight() + DisplayUtils.getNavigationBarHeight(
                activity
            ) + DisplayUtils.getScreenWidth() * 1.33
        } else DisplayUtils.getRealScreenHeight() >= DisplayUtils.dpToPx(
            240f
        ) + DisplayUtils.getStatusBarHeight() + DisplayUtils.getScreenWidth() * 1.33
    }

    /**
     * Window x/y of the card and the editor, written by keyBoardShow and read by the text watcher.
     * The getters below hand out these same arrays.
     */
    private val locationRich by lazy {
        IntArray(2)
    }
    private val locationEt by lazy {
        IntArray(2)
    }

    private val keyboardListener: KeyboardUtils2 by lazy {
        KeyboardUtils2()
    }

    /**
     * Does nothing if the search service is not registered. The result comes back in
     * onActivityResult under requestCode.
     */
    private fun startRichPhotoPicker() {
        SoulRouter.instance().service(SquareSearchService::class.java)?.apply {
            startRichPhoto(requestCode, activity)
        }
    }

    /**
     * Clears the text and releases the card renderer. It is called from onDestroyView.
     */
    fun resetEditor() {
        resetting = true
        editText?.setText("")
        richTextView?.release(true)
    }

    override fun id(): String {
        return "Camera_Card"
    }

    override fun params(): MutableMap<String?, Any?> {
        return java.util.HashMap()
    }

    /**
     * A video background is resumed only while visible and the keyboard is hidden. Unless the
     * video state is 5, it is re-rendered after 200 ms. loadOrRefreshRichContent runs after
     * super.onResume.
     */
    override fun onResume() {
        if (!isHidden) {
            RingAnalyticsV2.getInstance().onPageStart(this);
        }
        if (!this.keyboardShown) {
            val richTextBean = selectedRichText
            if (richTextBean != null && richTextBean.type == 2 && !isHidden) {
                richTextView?.resume()
                if (richTextView?.videoState != 5) {
                    richTextView?.postDelayed({
                        refreshSelectedRich(richTextBean)
                    }, 200)
                }
            }
        }
        super.onResume()
        loadOrRefreshRichContent()
    }

    /**
     * The first pass, before bindRichContent has filled the snapshot, loads from the view model.
     * Later passes just resume playback.
     */
    private fun loadOrRefreshRichContent() {
        if (CollectionUtils2.isEmpty(richTextBeansCopy)) {
            refreshViewModel()
        } else {
            richTextView?.resume()
        }
    }

    /**
     * Only video backgrounds (type 2) need pausing.
     */
    override fun onPause() {
        val richTextBean = selectedRichText
        if (richTextBean != null && richTextBean.type == 2) {
            richTextView?.pause(true)
        }
        super.onPause()
    }

    fun onUserVisible() {
        topView?.setNextVisibility(View.VISIBLE)
    }

    fun onUserInvisible() {
        topView?.setNextVisibility(View.GONE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(HandCardViewModel::class.java)
    }

    /**
     * Mirrors onResume and onPause for show/hide transactions: showing restarts analytics and
     * loads or resumes content, hiding pauses a video background.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            RingAnalyticsV2.getInstance().onPageStart(this)
            loadOrRefreshRichContent()
        } else {
            val richTextBean = selectedRichText
            if (richTextBean != null && richTextBean.type == 2) {
                richTextView?.pause(true)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        resetEditor()
    }

    fun getLocationEtValue(): IntArray {
        return locationEt
    }

    fun getLocationRichValue(): IntArray {
        return locationRich
    }

    /**
     * Set from outside; read only in onResume.
     */
    fun setKeyboardShown(keyboardShown: Boolean) {
        this.keyboardShown = keyboardShown
    }

    companion object {
        /**
         * 创建fragment
         */
        fun createFragment(): HandCardFragment {
            return HandCardFragment()
        }

        /**
         * 创建fragment
         */
        fun createFragmentWithQuestion(handQuestionId: String): HandCardFragment {
            val handFragment = HandCardFragment()
            val bundle = Bundle()
            bundle.putString("questionId", handQuestionId)
            handFragment.arguments = bundle
            return handFragment
        }
    }

}
