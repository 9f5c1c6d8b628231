/*
 * Builds a comment input bar that inflates one of two layouts depending on the new-UI flag, wires
 * its buttons to debounced click listeners, and forwards each user action to an
 * OnKeyBoardActionListener set by the host. Assigning isNewUI removes all children and runs
 * initViews again, so the view fields and listeners follow the current layout. The older layout
 * adds a business row whose height animates together with a rotating switch icon. A horizontal
 * list of recommended emojis is rebuilt on each initViews call from recently used emojis, a
 * remotely configured list and a built-in fallback. An InputBlockListener can make this view
 * intercept touches meant for its children.
 */
package cn.syvefen.android.client.component.middle.platform.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.square.view.MyEditText
import cn.melvono.lib.ring_view.R
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.client.component.middle.platform.cons.KeyBoardType
import cn.syvefen.android.client.component.middle.platform.utils.HeadHelperService
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardUtils2
import cn.syvefen.android.client.component.middle.platform.utils.LoginABTestUtils
import cn.syvefen.android.client.component.middle.platform.utils.DpUtils
import cn.syvefen.android.client.component.middle.platform.view.emoji.OnKeyBoardActionListener
import cn.syvefen.android.client.component.middle.platform.view.emoji.RecommendEmojiAdapter
import cn.syvefen.android.lib.common.utils.SimpleAnimatorListener
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.isNotEmpty
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.square.utils.RecentEmojiStore
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.isNotBlank
import cn.syvefen.lib.utils.ext.setLastClickTime
import cn.cynevel.android.component.SoulRouter
import app.profile.UserSession
import app.emoji3.RecEmojiBean
import app.im3.JsonUtils
import kotlin.jvm.JvmOverloads
import watcher.SimpleTextWatcher

/**
 * 通用输入框：头像、输入框、表情、@、图片、发送及推荐表情
 */
class CommonKeyBoardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    private var editLayout: View? = null
    private var avatarView: RingAvatarView? = null
    private var editText: MyEditText? = null
    private var emojiButton: ImageView? = null
    private var sendButton: TextView? = null
    private var atButton: ImageView? = null
    private var imageButton: ImageView? = null
    private var giftButton: ImageView? = null
    private var businessLayout: ConstraintLayout? = null
    private var photoButton: ImageView? = null
    private var switchButton: ImageView? = null
    /**
     * Holds the image button's params in the new layout or the switch button's params in the old
     * one; the text watcher changes the end margin on this same object and assigns it back to the
     * switch button.
     */
    private var marginParams: ViewGroup.MarginLayoutParams? = null
    private var recEmojiLayout: View? = null

    private var recyclerView: RecyclerView? = null

    /**
     * Parsed from remote config; stays unchanged when the config string is empty, and
     * createRecommendAdapter falls back to the built-in list while it is null or empty.
     */
    private var recommendEmojis: List<String>? = null

    /**
     * Only read when the edit text loses focus: for SECRECT_FRIEND_MOMENT the avatar is not shown
     * again.
     */
    var keyBoardType: KeyBoardType? = null

    /**
     * Each click listener reads this at click time, so it can be set any time after construction.
     */
    var mOnKeyBoardActionListener: OnKeyBoardActionListener? = null

    private var newUI: Boolean = false
    /**
     * Every assignment, even of the same value, discards all children and re-inflates, so
     * visibilities set on earlier views do not carry over; apply setters after choosing the
     * layout.
     */
    var isNewUI:Boolean
    set(value) {
        newUI = value
        removeAllViews()
        initViews()
    }
    get() {
        return newUI
    }

    /**
     * True while the emoji icon is shown, false while the keyboard icon is shown.
     */
    var emojiStatus: Boolean = false

    /**
     * Assigning isNewUI here performs the first inflate through its setter.
     */
    init {
        orientation = VERTICAL
        setBackgroundColor(resources.getColor(R.color.color_s_00))
        isNewUI = false
        emojiStatus = true
    }

    /**
     * When true the image or photo button stays gone, whatever setImageVisibility is given.
     */
    private var imageDisAllowed = false

    var blockListener: InputBlockListener? = null

    /**
     * Leaves recommendEmojis as it was when the config string is empty.
     */
    private fun getRecommendEmoji(){
        val emojiListStr = LoginABTestUtils.getString("ugc_comment_quickEmojList")
        if(emojiListStr.isNotEmpty()){
            recommendEmojis = JsonUtils.toStringList(emojiListStr)
        }
    }
    /**
     * Target state of the business row; both animations read it when they start to choose a
     * direction, so set it before calling them.
     */
    private var businessExpanded = false
    /**
     * Expanding rotates the switch icon from 0 to 90 degrees, collapsing from 45 to 0, each over
     * 250 ms; the selected state is applied when the animation starts.
     */
    private fun animateSwitchRotation() {
        switchButton?.let {
            val animator = if (businessExpanded) {
                ObjectAnimator.ofFloat(it, "rotation", 0f, 90f)
            } else {
                ObjectAnimator.ofFloat(it, "rotation", 45f, 0f)
            }
            animator.duration = 250
            animator.addListener(object : SimpleAnimatorListener() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    switchButton?.isSelected = businessExpanded
                }
            })
            animator.start()
        }
    }
    /**
     * Animates the row height between 0 and 40dp over 250 ms by writing layoutParams.height on
     * every frame, which requests a relayout each frame. Switch clicks are debounced at 500 ms,
     * longer than one run.
     */
    private fun animateBusinessHeight() {
        businessLayout?.let { layout ->
            val targetHeight = if (businessExpanded) dp(40) else 0
            val animator = if (businessExpanded) {
                ValueAnimator.ofInt(0, targetHeight)
            } else {
                ValueAnimator.ofInt(dp(40), 0)
            }
            animator.duration = 250
            animator.addUpdateListener { animation ->
                val params = layout.layoutParams
                params.height = animation.animatedValue as Int
                layout.layoutParams = params
            }
            animator.start()
        }
    }

    private fun showBusinessPanel() {
        businessExpanded = true
        animateBusinessHeight()
        animateSwitchRotation()
    }

    private fun hideBusinessPanel() {
        businessExpanded = false
        animateBusinessHeight()
        animateSwitchRotation()
    }

    /**
     * Inflates the layout chosen by newUI into this view, looks up the views, then sets up
     * recommendations, avatar and listeners. Views that exist in only one layout are looked up
     * only for that layout.
     */
    private fun initViews() {
        inflate(context, if (newUI) R.layout.c_sv_layout_common_keyboard_view_new else R.layout.layout_common_keyboard_view, this)
        editLayout = findViewById(R.id.ctlEdit)
        avatarView = findViewById(R.id.RingAvatarView)
        editText = findViewById(R.id.etContent)
        emojiButton = findViewById(R.id.ivEmoji)
        sendButton = findViewById(R.id.tvSend)
        recEmojiLayout = findViewById(R.id.layout_rec_emoji)
        recyclerView = findViewById(R.id.recyclerView)
        // Setting a listener makes the container clickable, so taps on its empty area are consumed
        // here; the listener itself only records the click time.
        editLayout?.let { it.setOnClickListener(DebounceClickListener(it, 500)) }

        if(newUI){
            imageButton = findViewById(R.id.iv_image)
            atButton = findViewById(R.id.iv_at)
            // The safe cast gives null when the params are of another type, and then the margin
            // updates below do nothing.
            marginParams = imageButton?.layoutParams as? ViewGroup.MarginLayoutParams
        }else{
            switchButton = findViewById(R.id.ivSwitch)
            businessLayout = findViewById(R.id.ctlBusiness)
            photoButton = findViewById(R.id.ivPhoto)
            atButton = findViewById(R.id.ivAt)
            giftButton = findViewById(R.id.ivGift)
            marginParams = switchButton?.layoutParams as? ConstraintLayout.LayoutParams
        }
        atButton?.visibility = GONE

        getRecommendEmoji()
        setupRecommendList()

        // The avatar is drawn only when the session has one; the service lookup uses !!, so a
        // missing service throws here.
        UserSession.getAvatar()?.let {
            val headHelperService = SoulRouter.instance().service(HeadHelperService::class.java)!!
            headHelperService.setNewAvatar(avatarView, it.name, it.color)
        }

        editText?.let { it.setOnClickListener(EditTextClickListener(it, 500, this)) }
        // Gaining focus hides the avatar and allows multiple lines. Losing focus shows the avatar
        // again only when the text is empty and the type is not SECRECT_FRIEND_MOMENT; the
        // multi-line state stays.
        editText?.setOnFocusChangeListener { _: View?, hasFocus: Boolean ->
            if (hasFocus) {
                avatarView?.let { it.ensureGone() }
                editText?.setSingleLine(false)
            } else {
                if (editText?.text.isNullOrEmpty() && keyBoardType != KeyBoardType.SECRECT_FRIEND_MOMENT) {
                    avatarView?.let { it.ensureVisible() }
                }
            }
        }
        // Starts single-line; the focus listener switches to multi-line on first focus.
        editText?.setSingleLine()
        editText?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                super.afterTextChanged(editable)
                val editorContent: String? = editable?.toString()
                if (!editorContent.isNullOrEmpty()) {
                    // Any non-empty change, including text set from code, moves focus to the edit
                    // text and so triggers the focus listener.
                    requestEditFocus()
                }
                // 旧版布局：输入为空时切换按钮右边距为 0，否则为 8dp
                if(!newUI){
                    if (editable?.isEmpty() == true) {
                        // The early returns skip reassigning layoutParams when the margin already
                        // matches, so only the change between empty and non-empty relays out.
                        // Example: typing the first character moves marginEnd from 0 to 8dp; later
                        // characters return at the 8dp check.
                        if (marginParams?.marginEnd == 0)
                            return
                        marginParams?.marginEnd = 0
                        switchButton?.layoutParams = marginParams
                    } else {
                        if (marginParams?.marginEnd == DpUtils.dpToPx(8f))
                            return
                        marginParams?.marginEnd = DpUtils.dpToPx(8f)
                        switchButton?.layoutParams = marginParams
                    }
                }
            }
        })
        // All buttons use a 500 ms debounce keyed on the button view itself.
        emojiButton?.let { it.setOnClickListener(EmojiClickListener(it, 500, this)) }
        sendButton?.let { it.setOnClickListener(SendClickListener(it, 500, this)) }
        atButton?.let { it.setOnClickListener(AtClickListener(it, 500, this)) }

        if(newUI){
            imageButton?.let { it.setOnClickListener(ImageClickListener(it, 500, this)) }
        }else{
            photoButton?.let { it.setOnClickListener(PhotoClickListener(it, 500, this)) }
            switchButton?.let { it.setOnClickListener(SwitchClickListener(it, 500, this)) }
            giftButton?.let { it.setOnClickListener(GiftClickListener(it, 500, this)) }
            businessLayout?.let { it.setOnClickListener(BusinessLayoutClickListener(it, 500)) }
        }
    }
    /**
     * Applies at once to the button of the current layout.
     */
    fun setImageDisAllowed(disAllowed: Boolean) {
        this.imageDisAllowed = disAllowed
        updateImageVisibility()
    }
    private fun updateImageVisibility() {
        if(newUI){
            imageButton?.visibility = if (imageDisAllowed) GONE else VISIBLE
        }else{
            photoButton?.visibility = if (imageDisAllowed) GONE else VISIBLE
        }
    }
    fun getEditText(): MyEditText? {
        return editText
    }

    fun getEditLayout(): View? {
        return editLayout
    }

    /**
     * Clearing focus runs the focus listener, which may show the avatar again.
     */
    fun clearEditFocus() {
        editText?.clearFocus()
    }

    /**
     * Focusability is forced first because requestFocus does nothing on a view that is not
     * focusable.
     */
    fun requestEditFocus() {
        editText?.isFocusable = true
        editText?.isFocusableInTouchMode = true
        editText?.requestFocus()
    }

    /**
     * Checked on every intercepted event; once this returns true, the children get a cancel event
     * and the rest of the gesture goes to this view instead of the edit text or buttons.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        var needIntercept = super.onInterceptTouchEvent(ev)
        if (!needIntercept && blockListener?.isBlock() == true) {
            needIntercept = true
        }
        return needIntercept
    }

    fun setAtVisibility(visibility: Boolean) {
        atButton?.visibility = GONE
    }

    fun setAvatarVisibility(visibility: Boolean) {
        avatarView?.visibility = if (visibility) VISIBLE else GONE
    }

    fun setCtlEditVisibility(visibility: Boolean) {
        editLayout?.let { it.visibleOrGone(visibility) }
    }

    fun setGiftVisibility(visibility: Boolean) {
        giftButton?.let { it.visibleOrGone(visibility) }
    }

    /**
     * imageDisAllowed takes priority: with it set, passing true still leaves the button gone.
     */
    fun setImageVisibility(visibility: Boolean) {
        if(newUI){
            imageButton?.visibility = if (imageDisAllowed) GONE else (if (visibility) VISIBLE else GONE)
        }else{
            photoButton?.visibility = if (imageDisAllowed) GONE else (if (visibility) VISIBLE else GONE)
        }
    }
    fun setRecEmojiVisibility(visibility: Boolean) {
        recEmojiLayout?.visibility = if (visibility) VISIBLE else GONE
    }
    /**
     * The icon shows emoji when emojiStatus is true and keyboard when false.
     */
    fun updateEmojiIcon(emojiStatus: Boolean) {
        this.emojiStatus = emojiStatus
        emojiButton?.setImageResource(if (emojiStatus) R.drawable.c_sv_icon_comment_emoji else R.drawable.c_sv_icon_comment_keyboard)
    }

    fun setSendVisibility(visibility: Boolean) {
        sendButton?.let { it.visibleOrGone(visibility) }
    }

    /**
     * Opening the business area shows the keyboard icon, closing shows the emoji icon. In the old
     * layout it sets state and selection directly and animates only the height, without rotating
     * the switch.
     */
    fun setBusinessOpen(open: Boolean) {
        if(newUI){
            updateEmojiIcon(!open)
        }else {
            businessExpanded = open
            switchButton?.isSelected = open
            animateBusinessHeight()
            updateEmojiIcon(!open)
        }
    }
    /**
     * Fallback list of seven entries; its order differs between the two layouts.
     */
    private fun getDefaultRecommendEmoji() : List<String> {
        return if(newUI){
            listOf("[吃瓜]", "[笑倒地]", "[你开心就好]", "[想要拥有]", "[地铁老人看手机]","[狗头脸红]", "[捂脸哭]")
        }else{
            listOf("[笑倒地]", "[吃瓜]", "[捂脸哭]", "[么么哒]", "[喜爱]", "[爱惨了]", "[比心]")
        }
    }
    /**
     * The new layout merges recent emojis first, then config entries not already present, then
     * default entries not already present, and keeps at most 7. Example: 3 recent, a config of 2
     * with one already recent, so 4 items; defaults not present are appended and the list is cut
     * to 7. Each duplicate check compares against the list as it was before that group is added.
     */
    private fun createRecommendAdapter(): RecommendEmojiAdapter {
        val recEmojiList = if(newUI){
            // 最近使用 -> 配置推荐 -> 默认推荐，去重后最多 7 个
            val recentList = RecentEmojiStore.getRecentEmojis()?.map {
                // saveType 0 uses the symbol text; other types use the emoji text plus an icon.
                // Null text becomes empty and is dropped by the filter below.
                if(it.saveType == 0) RecEmojiBean(it.saveType, it.symbol ?: "")
                else RecEmojiBean(it.saveType, it.emojiText ?: "", it.icon)
            }?.filter { it.emoji.isNotBlank()}
            val combinedEmojis = mutableListOf<RecEmojiBean>().apply {
                addAll(recentList ?: listOf())
                if(this.size < 7 && recommendEmojis?.isNotEmpty() == true) {
                    recommendEmojis?.filter { it.isNotBlank() && !this.any{ recEmoji ->  recEmoji.emoji == it }}?.forEach {
                        add(RecEmojiBean(emojiType = 0, emoji = it))
                    }
                }
                if(this.size < 7) {
                    val defaultEmojis = getDefaultRecommendEmoji().filter { it.isNotBlank() && !this.any{ recEmoji ->  recEmoji.emoji == it }}
                    if(defaultEmojis.isNotEmpty()){
                        defaultEmojis.forEach {
                            add(RecEmojiBean(emojiType = 0, emoji = it))
                        }
                    }
                }
            }
            // Recent emojis alone can exceed 7, so the cut is needed even when nothing else was
            // added.
            if(combinedEmojis.size > 7){
                combinedEmojis.take(7).toMutableList()
            }else{
                combinedEmojis
            }.take(7).toMutableList()
        }else{
            // The old layout uses the config list in its order, without the 7-item cap, once blank
            // entries are dropped; a config of only blank entries gives an empty list, not the
            // defaults.
            recommendEmojis?.takeIf { it.isNotEmpty() }?.filter { it.isNotBlank() }?.map { RecEmojiBean(emojiType = 0, emoji = it) }
                ?: getDefaultRecommendEmoji().map { RecEmojiBean(emojiType = 0, emoji = it) }
        }

        return RecommendEmojiAdapter(newUI, recEmojiList.toMutableList())
    }

    /**
     * Disables item animations and lays the list out horizontally.
     */
    private fun setupRecommendList() {
        val adapter = createRecommendAdapter()

        recyclerView?.apply {
            itemAnimator = null
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            this.adapter = adapter
        }
        // Forwards the clicked item's emoji text; items that are not RecEmojiBean are ignored.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            if(item is RecEmojiBean){
                mOnKeyBoardActionListener?.onRecommendEmojiClick(item.emoji)
            }
        }
    }

    /**
     * The last accepted click time is stored on the target view, so a click within 500 ms of it is
     * dropped entirely. The target is cast to MyEditText, so this listener must only be attached
     * to the edit text.
     */
    class EditTextClickListener(private val target: View, private val interval: Long, private val keyBoardView: CommonKeyBoardView?) :
        OnClickListener {
        override fun onClick(v: View) {
            val now = System.currentTimeMillis()
            if (now - target.getLastClickTime() > interval) {
                target.setLastClickTime(now)
                val editText = target as MyEditText
                // Forces focus and opens the soft keyboard only when unfocused, and only with an
                // Activity context; onEditClick fires on every accepted click.
                if (!editText.hasFocus()) {
                    editText.isFocusable = true
                    editText.isFocusableInTouchMode = true
                    editText.requestFocus()
                    val context = keyBoardView?.context
                    if(context is Activity){
                        KeyboardUtils2.setKeyboardVisible(context,true)
                    }
                }
                keyBoardView?.mOnKeyBoardActionListener?.onEditClick()
            }
        }
    }

    /**
     * Only notifies; the host switches the icon through updateEmojiIcon.
     */
    class EmojiClickListener(private val target: View, private val interval: Long, private val keyBoardView: CommonKeyBoardView?) :
        OnClickListener {
        override fun onClick(v: View) {
            val now = System.currentTimeMillis()
            if (now - target.getLastClickTime() > interval) {
                target.setLastClickTime(now)
                val mEmojiButton = target as ImageView
                keyBoardView?.mOnKeyBoardActionListener?.onEmojiClick()
            }
        }
    }

    /**
     * Toggles the business row based on its current state, then notifies the host.
     */
    class SwitchClickListener(private val target: View, private val interval: Long, private val keyBoardView: CommonKeyBoardView?) :
        OnClickListener {
        override fun onClick(v: View) {
            val now = System.currentTimeMillis()
            if (now - target.getLastClickTime() > interval) {
                target.setLastClickTime(now)
                val mSwitchButton = target as ImageView
                if (keyBoardView?.businessExpanded == true) {
                    keyBoardView?.hideBusinessPanel()
                } else {
                    keyBoardView?.showBusinessPanel()
                }
                keyBoardView?.mOnKeyBoardActionListener?.onSwitchClick()
            }
        }
    }

    /**
     * Old layout's photo button; reports through onPhotoClick.
     */
    class PhotoClickListener(private val target: View, private val interval: Long, private val keyBoardView: CommonKeyBoardView?) :
        OnClickListener {
        override fun onClick(v: View) {
            val now = System.currentTimeMillis()
            if (now - target.getLastClickTime() > interval) {
                target.setLastClickTime(now)
                val mPhotoButton = target as ImageView
                keyBoardView?.mOnKeyBoardActionListener?.onPhotoClick()
            }
        }
    }
    /**
     * New layout's image button; reports through the same onPhotoClick callback as the old photo
     * button.
     */
    class ImageClickListener(private val target: View, private val interval: Long, private val keyBoardView: CommonKeyBoardView?) :
        OnClickListener {
        override fun onClick(v: View) {
            val now = System.currentTimeMillis()
            if (now - target.getLastClickTime() > interval) {
                target.setLastClickTime(now)
                val mImageButton = target as ImageView
                keyBoardView?.mOnKeyBoardActionListener?.onPhotoClick()
            }
        }
    }
    /**
     * Reports @ clicks through onAtClick.
     */
    class AtClickListener(private val target: View, private val interval: Long, private val keyBoardView: CommonKeyBoardView?) :
        OnClickListener {
        override fun onClick(v: View) {
            val now = System.currentTimeMillis()
            if (now - target.getLastClickTime() > interval) {
                target.setLastClickTime(now)
                val mAtButton = target as ImageView
                keyBoardView?.mOnKeyBoardActionListener?.onAtClick()
            }
        }
    }
    /**
     * Old layout's gift button; reports through onGiftClick.
     */
    class GiftClickListener(private val target: View, private val interval: Long, private val keyBoardView: CommonKeyBoardView?) :
        OnClickListener {
        override fun onClick(v: View) {
            val now = System.currentTimeMillis()
            if (now - target.getLastClickTime() > interval) {
                target.setLastClickTime(now)
                val mGiftButton = target as ImageView
                keyBoardView?.mOnKeyBoardActionListener?.onGiftClick()
            }
        }
    }
    /**
     * Notifies the host only; reading and clearing the text is left to the callback.
     */
    class SendClickListener(private val target: View, private val interval: Long, private val keyBoardView: CommonKeyBoardView?) :
        OnClickListener {
        override fun onClick(v: View) {
            val now = System.currentTimeMillis()
            if (now - target.getLastClickTime() > interval) {
                target.setLastClickTime(now)
                val mSendButton = target as TextView
                keyBoardView?.mOnKeyBoardActionListener?.onSendClick()
            }
        }
    }
    /**
     * Only records the click time; being set makes the row clickable, so taps on the row are
     * consumed here.
     */
    class BusinessLayoutClickListener(private val target: View, private val interval: Long) :
        OnClickListener {
        override fun onClick(v: View) {
            val now = System.currentTimeMillis()
            if (now - target.getLastClickTime() > interval) {
                target.setLastClickTime(now)
                val mBusinessLayout = target as ConstraintLayout
            }
        }
    }

    /**
     * Only records the click time; used on the edit container so taps there are consumed.
     */
    class DebounceClickListener(private val target: View, private val interval: Long) :
        OnClickListener {
        override fun onClick(v: View) {
            val now = System.currentTimeMillis()
            if (now - target.getLastClickTime() > interval) {
                target.setLastClickTime(now)
            }
        }
    }

    /**
     * Polled on every intercepted touch event; returning true blocks input to all children.
     */
    interface InputBlockListener {
        fun isBlock(): Boolean
    }
}
