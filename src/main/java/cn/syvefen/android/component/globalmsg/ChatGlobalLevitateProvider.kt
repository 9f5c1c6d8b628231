/*
 * Shows a floating banner for an incoming chat message and decides how it leaves the screen.
 * bindData fills the views from an ImMessage, wires tap and vertical-drag handling, and starts a
 * five-second auto-dismiss coroutine. Every exit path first cancels dismissJob, then plays a 300
 * ms animation. Sliding up dismisses the current WindowQueue window; sliding down also navigates
 * to the float conversation route. onCreate must run before bindData, because vBinding is
 * lateinit. encryptedUserId and pushBean are set in bindData and later read by both navigation
 * calls.
 */
package cn.syvefen.android.component.globalmsg

import android.annotation.SuppressLint
import android.content.res.Resources
import android.text.TextUtils
import android.util.TypedValue
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import app.context.AppHolder
import app.im3.JsonUtils
import app.profile.UserSession
import chat.item.adapter.ChatUserLoader
import cn.syvefen.android.client.component.middle.platform.levitatewindow.BaseLevitateProvider
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.WindowQueue
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.bean.ChatPushBean
import cn.syvefen.android.component.chat.databinding.CCtGlobalmsgLevitateBinding
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.imlib.IMManager
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.JsonMsg
import cn.cynevel.android.component.SoulRouter
import formatter.GroupMessageFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ChatGlobalLevitateProvider : BaseLevitateProvider() {

    lateinit var vBinding :CCtGlobalmsgLevitateBinding
    private var scope: CoroutineScope = MainScope()
    private var targetUserId:String ?= null
    /**
     * Encrypted form of the peer's id, set in bindData; it becomes the "userIdEcpt" route
     * argument, with "" as the fallback.
     */
    var encryptedUserId: String? = null
        private set
    /**
     * The pending auto-dismiss coroutine, kept so that any user-driven exit or a rebind can cancel
     * it before it fires.
     */
    private var dismissJob: Job? = null

    /**
     * Parsed only for a policy push message; its quickReplyText is passed on as the "replyText"
     * route argument.
     */
    var pushBean:ChatPushBean?=null
        private set

    override fun onHide() {
        
    }

    override fun getLevitateLayoutId(): Int = R.layout.c_ct_globalmsg_levitate

    private fun applyTheme(){
        // Colors and drawables come from a RingThemeContext wrapped around the application
        // context, not from the view's own context, and they are reapplied on every bind.
        val ringThemeContext = RingThemeContext(AppHolder.getContext())
        vBinding.clContainer.background = ringThemeContext.getDrawable(R.drawable.bg_s00_corner_12)
        vBinding.tvTitle.setTextColor(ringThemeContext.getColor(R.color.color_s_02))
        vBinding.tvContent.setTextColor(ringThemeContext.getColor(R.color.color_s_06))
        vBinding.tvOpen.background = ringThemeContext.getDrawable(R.drawable.c_ct_shape_s01_52)
        vBinding.tvOpen.setTextColor(ringThemeContext.getColor(R.color.color_s_00))
    }
    override fun isAllowDrag(): Boolean = false

    /**
     * Slides the banner up by 55 dp while fading it to half alpha, then runs endAction before
     * dismissing the window. endAction therefore executes while the window is still current.
     */
    private fun animToDismiss(isAuto: Boolean, endAction: () -> Unit = {}) {
        dismissJob?.cancel()
        val px = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            -55f,
            Resources.getSystem().displayMetrics
        ).toInt()
        vBinding.root.animate().translationY(px.toFloat())
                .alpha(0.5f)
                .setDuration(300L)
                .withEndAction {
                    endAction()
                    WindowQueue.dismissCurrentWindow()
                }
                .start()


        // Only a user swipe-up (isAuto false) stores the current time under
        // "msg_last_pullup_time"; the timer and the tap path pass true and skip it.
        if(!isAuto){
            SKV.single().putLong("msg_last_pullup_time",System.currentTimeMillis())
        }
    }

    /**
     * Mirror of animToDismiss: it slides down 55 dp instead of up, and hands off to
     * openConversation when the animation ends.
     */
    private fun animOpenConversation() {
        dismissJob?.cancel()
        val px = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            55f,
            Resources.getSystem().displayMetrics
        ).toInt()
        vBinding.root.animate().translationY(px.toFloat())
                .alpha(0.5f)
                .setDuration(300L)
                .withEndAction {
                    openConversation()
                }
                .start()
    }

    /**
     * Dismisses the window before navigating. The keyboard is never auto-shown on this path,
     * unlike a direct click on the open button.
     */
    private fun openConversation() {
        WindowQueue.dismissCurrentWindow()
        SoulRouter.instance()
                .build("/chat/floatConversationActivity")
                .withString("userIdEcpt", encryptedUserId ?: "")
                .withString("replyText",pushBean?.quickReplyText ?:"")
                .withBoolean("isAutoShowKeyboard",false)
                    .navigate()
    }

    override fun onShow() {

    }

    /**
     * Title fallback: alias unless it is "", then signature unless it is "", else "". A null alias
     * also falls through, because takeIf passes null on. For example, alias "" and signature "hi"
     * give "hi".
     */
    private fun updateTitle(imUserBean: ImUserBean?, encryptUserId: Boolean) {
        imUserBean?.avatarName?.also {
            HeadHelper.loadAvatarSimple(vBinding.ivAvatar, HeadHelper.getAvatarUrl(it))
        }
        val title = (imUserBean?.alias.takeIf { it != "" }
                ?: imUserBean?.signature.takeIf { it != "" }) ?: ""

        vBinding.tvTitle.text = title
    }

    override fun alignHorizontal(): Boolean = false

    override fun needEventPenetrate(): Boolean = super.needEventPenetrate()

    /**
     * If inflatedView is null, vBinding stays uninitialized, and the first access in bindData
     * throws UninitializedPropertyAccessException.
     */
    override fun onCreate(inflatedView: View?) {
        inflatedView?.also {
            vBinding = CCtGlobalmsgLevitateBinding.bind(it)
        }
    }

    private fun onBannerClick(v: View) {
        PlatformTrackRecorder.recordEventWithPairs("clk","message_banner_open_click")
        // A tag is only set when the click comes from a tap on the banner itself
        val tag = vBinding.tvOpen.tag
        // With no tag (a plain click on tvOpen), isAuto is true and the conversation opens with
        // the keyboard shown. The gesture path sets the tag to false, so a tap opens it without
        // the keyboard.
        val isAuto = tag == null

        // Passing true here keeps a tap from recording the pull-up timestamp; the route itself is
        // built in the end action.
        animToDismiss(true) {
            SoulRouter.instance()
                    .build("/chat/floatConversationActivity")
                    .withString("userIdEcpt", encryptedUserId ?: "")
                    .withString("replyText",pushBean?.quickReplyText ?:"")
                    .withBoolean("isAutoShowKeyboard",isAuto).navigate()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun bindData(message: ImMessage): BaseLevitateProvider {

        applyTheme()

        // The peer is the sender when someone else sent the message. For the current user's own
        // message, the peer is the recipient.
        val targetId = if (message.from != UserSession.getCurrentUserId()) message.from
            else message.to
        targetUserId = targetId
        encryptedUserId = UserSession.encryptUserIdValue(targetId)

        // Only msgType 35 carrying a JsonMsg whose messageType is "REL_POLICY" is parsed into
        // pushBean. The business-type label is hidden when its name is empty or missing.
        if(message.chatMessage?.msgType == 35 && "REL_POLICY" == (message.chatMessage?.msgContent as JsonMsg?)?.messageType){
            pushBean = JsonUtils.fromJson2(
                (message.chatMessage?.msgContent as JsonMsg?)?.content,
                ChatPushBean::class.java
            )
            val interactBizTypeName = pushBean?.interactBizTypeName ?: ""
            vBinding.tvBizType.text = interactBizTypeName
            vBinding.tvBizType.visibility = if (interactBizTypeName.isEmpty()) View.GONE else View.VISIBLE
        }

        ChatUserLoader.getUser(encryptedUserId) { imUserBean, encryptUserId ->
            updateTitle(imUserBean, encryptUserId)
        }

        // When the push message is shown, the formatted message text is displayed. Otherwise an
        // unread-count shortcut is shown, using 1 when the target id is empty or no conversation
        // exists.
        if(ChatGlobalWindowHelper.isPushMsgShown()){
            vBinding.tvContent.text = GroupMessageFormatter.format(message)
        }else{
            val from = targetId
            val conversation =
                if (!TextUtils.isEmpty(from)) IMManager.getInstance().chatManager.getConversationByTo(from) else null
            vBinding.tvContent.text = context.getString(R.string.c_ct_msg_window_shortcut,conversation?.unreadCount ?: 1L)
        }

        vBinding.tvOpen.setOnClickListener { this@ChatGlobalLevitateProvider.onBannerClick(it) }
        // Single taps are consumed here, before the drag logic sees them. They tag tvOpen and
        // route through its click listener, so taps and direct clicks share onBannerClick.
        val gestureDetector = GestureDetector(context,object : GestureDetector.SimpleOnGestureListener(){
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                vBinding.tvOpen.tag = false
                vBinding.tvOpen.performClick()
                return true
            }
        })

        // Vertical drag: down opens the conversation, up dismisses the banner
        var potY:Float = 0f
        var isPlayAnim:Boolean = false
        // Coordinates are rawY, so the banner's own translation does not shift the measured
        // distance. isPlayAnim stops further MOVE and UP handling once an animation has started,
        // until the next DOWN.
        vBinding.root.setOnTouchListener{ v, event ->
            if(gestureDetector.onTouchEvent(event)){
                return@setOnTouchListener true
            }
            val y = event.rawY

            when(event.action){
                MotionEvent.ACTION_DOWN -> {
                    potY = y
                    isPlayAnim = false
                    // Returning true on DOWN is what makes the view receive the following MOVE and
                    // UP events.
                    return@setOnTouchListener true
                }
                MotionEvent.ACTION_MOVE->{
                    if(isPlayAnim)  return@setOnTouchListener true
                    val disY = y - potY
                    isPlayAnim = dragMove(disY)
                    return@setOnTouchListener true
                }
                MotionEvent.ACTION_UP->{
                    if (isPlayAnim) return@setOnTouchListener true
                    val disY = y - potY
                    isPlayAnim = dragRelease(disY)
                    return@setOnTouchListener true
                }
            }
            return@setOnTouchListener false
        }

        // Auto-dismiss after five seconds
        dismissJob?.cancel()
        // MainScope runs this on the main thread, so animToDismiss can touch views directly. It
        // passes isAuto true, so no pull-up time is saved.
        dismissJob = scope.launch {
            delay(5000L)
            PlatformTrackRecorder.recordEventWithPairs("exp","message_banner_close_show")
            animToDismiss(true)
        }

        return this
    }

    override fun onDismiss() {

    }

    /**
     * The threshold is 35 dp in pixels, e.g. 105 px at density 3. A drag of 120 opens, 50 makes
     * the banner follow the finger, -120 dismisses and -50 follows upward. It returns true only
     * when an exit animation has started.
     */
    private fun dragMove(disY:Float):Boolean{
        val openDis = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            35f,
            Resources.getSystem().displayMetrics
        ).toInt()
        val closeDis = -openDis
        if(disY>openDis){
            PlatformTrackRecorder.recordEventWithPairs("clk","message_banner_down_open")
            animOpenConversation()
            return true
        }else if(disY > 0){
            vBinding.root.translationY = disY
            vBinding.root.postInvalidate()
        }else if(disY < closeDis){
            PlatformTrackRecorder.recordEventWithPairs("clk","message_banner_up_cancle")
            animToDismiss(false)
            return true
        }else if(disY < 0){
            vBinding.root.translationY = disY
            vBinding.root.postInvalidate()
        }
        return false
    }

    /**
     * The release uses the same ±35 dp thresholds, but anything between them snaps back to 0. At
     * density 2, releasing at 40 px or at -60 px resets the position.
     */
    private fun dragRelease(disY:Float):Boolean{
        val openDis = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            35f,
            Resources.getSystem().displayMetrics
        ).toInt()
        val closeDis = -openDis
        if(disY>openDis){
            PlatformTrackRecorder.recordEventWithPairs("clk","message_banner_down_open")
            animOpenConversation()
            return true
        }else if(disY < closeDis){
            animToDismiss(false)
            PlatformTrackRecorder.recordEventWithPairs("clk","message_banner_up_cancle")
            return true
        }else{
            vBinding.root.translationY = 0f
            vBinding.root.postInvalidate()
        }
        return false
    }
}
