/*
 * Shows one gift-sent message as a row: an avatar, a gift image, styled text and a count.
 * startTranslateAnim slides the avatar in over 200 ms. When that ends, onAnimationEnd starts a 200
 * ms alpha animation on the text, and when that ends it posts a runnable 2000 ms later. The
 * runnable sets state back to 0 and reports index to the EnterAnimListener, so enterAnimEnd fires
 * about 2400 ms after the start. reset cancels the animations and the pending callbacks and drops
 * the listener, and it runs on every detach.
 */
package cn.syvefen.cpnt_welnelor.widget

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Handler
import android.util.AttributeSet
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.GiftSendTagInfo
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import com.bumptech.glide.Glide
import com.syvefen.ringgift.extension.EnterAnimListener

class GiftTagMsgItem : LinearLayout, Animation.AnimationListener {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init(context, attrs)
    }

    // XML属性
    var index: Int = 0
    /**
     * Set to 1 by startTranslateAnim and back to 0 by finishEnterAnim; reset leaves it unchanged.
     */
    var state: Int = 0;

    // 动画
    private lateinit var translateAnim: Animation
    private lateinit var alphaAnim: Animation

    companion object;
    private var animListener: EnterAnimListener? = null;

    private lateinit var userHead: RingAvatarView
    private lateinit var ivLevel: ImageView
    private lateinit var userName: TextView
    private lateinit var tvEnterRoom: TextView
    private lateinit var tvGiftCount: TextView
    private lateinit var ivBg: ImageView
    private lateinit var ivRoomMount: ImageView
    /**
     * Handler() binds to the looper of the thread that constructs the view, so the delayed finish
     * runs on that thread.
     */
    private val handler = Handler()
    /**
     * Posted 2000 ms after the alpha animation ends; reset and finishEnterAnim remove it.
     */
    var runnable: Runnable = Runnable { finishEnterAnim() }

    fun setAnimListener(animListener: EnterAnimListener) {
        this.animListener = animListener
    }

    /**
     * 初始化layout
     */
    fun init(context: Context, attr: AttributeSet?) {
        // The layout is attached as children of this view, so the findViewById calls below search
        // it.
        inflate(context, R.layout.c_vp_layout_enter_room_msg, this)
        userHead = findViewById(R.id.userHead)
        ivLevel = findViewById(R.id.ivLevel)
        userName = findViewById(R.id.userName)
        tvEnterRoom = findViewById(R.id.tvEnterRoom)
        tvGiftCount = findViewById(R.id.tvGiftCount)
        ivBg = findViewById(R.id.ivBg)
        ivRoomMount = findViewById(R.id.ivRoomMount)

        translateAnim = initTranslateAnim()
        alphaAnim = initAlphaAnim()

        // Without XML attributes, index keeps its default of 0.
        if(attr == null) {
            return
        }
        val attrList = context.obtainStyledAttributes(attr, R.styleable.EnterMsgItemLayout, 0, 0)
        if (attrList == null) return
        index = attrList.getInteger(R.styleable.EnterMsgItemLayout_enter_msg_index, 0)
        // The TypedArray must be recycled once the value is read.
        attrList.recycle()
    }

    /**
     * 移入动画
     */
    private fun initTranslateAnim(): Animation {
        // Moves the target from 300 px left of its place to its place; fillAfter holds the end
        // position until onAnimationEnd clears it.
        return TranslateAnimation(-300f, 0f, 0f, 0f)
                .apply {
                    duration = 200
                    fillAfter = true
                    // Both animations share this listener, and onAnimationEnd tells them apart by
                    // identity.
                    setAnimationListener(this@GiftTagMsgItem)
                }
    }

    /**
     * 透明度动画
     */
    private fun initAlphaAnim(): Animation {
        // Alpha stays at 1 throughout, so the text's opacity does not change; the end of this
        // animation is what schedules the finish.
        return AlphaAnimation(1f, 1f)
                .apply {
                    duration = 200
                    setAnimationListener(this@GiftTagMsgItem);
                }
    }

    /**
     * 加载礼物图片
     */
    private fun loadGiftImage(url: String?, imageView: ImageView) {
        context ?: return
        // Skips loading for a finishing or destroyed Activity, because Glide.with throws for a
        // destroyed Activity.
        if (context is Activity) {
            if ((context as Activity).isFinishing) return
            if ((context as Activity).isDestroyed) return
        }
        Glide.with(context).load(url).into(imageView)
    }

    /**
     * 开始动画
     */
    fun startTranslateAnim() {
        userHead.startAnimation(translateAnim)
        state =1
    }

    /**
     * 执行结束动画
     */
    private fun finishEnterAnim() {
        // Clears every pending callback and message on this handler, not only the runnable.
        handler.removeCallbacksAndMessages(null)
        state = 0
        animListener?.enterAnimEnd(index)
    }

    /**
     * 重置操作
     */
    fun reset() {
        handler.removeCallbacksAndMessages(runnable)
        handler.removeCallbacksAndMessages(null)
        translateAnim?.cancel();
        alphaAnim?.cancel();
        handler.removeCallbacks(runnable)
        // With the listener dropped, a finish after reset reports to no one.
        animListener = null;

        // The view cleanup below is skipped when GlideUtils reports the context as destroyed.
        if(GlideUtils.isContextDestroyed(context)) {
            return
        }
        userHead.clearAnimation();
        userHead.background = null;
        ivRoomMount.background = null;
    }

    /**
     * Animation的监听回调
     */
    override fun onAnimationRepeat(animation: Animation?) {}
    override fun onAnimationStart(animation: Animation?) { }
    override fun onAnimationEnd(animation: Animation?) {
        // Translate end starts the text animation, and any other end (the alpha one) schedules the
        // finish.
        if (animation == translateAnim) {
            userHead.clearAnimation()
            tvEnterRoom.startAnimation(alphaAnim); //文字透明度动画
        } else {
            handler.postDelayed(runnable, 2000)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Resetting on detach keeps a pending finish from firing after the view leaves the window.
        reset();
    }

    /**
     * 设置数据
     */
    fun setGiftSendTagData(giftSendTagInfo: GiftSendTagInfo?) {
        // Null data leaves the current content unchanged.
        if (giftSendTagInfo == null) {
            return
        }
        HeadHelper.loadAvatarWithFlag(userHead, giftSendTagInfo.avatarName, giftSendTagInfo.avatarColor)
        // The gift layout hides the level and name and shows the gift image and count.
        ivLevel.ensureGone()
        userName.ensureGone()
        ivRoomMount.ensureVisible()
        tvGiftCount.ensureVisible()
        val giftUrl = giftSendTagInfo.giftUrl
        loadGiftImage(giftUrl, ivRoomMount)
        ivBg.setImageResource(R.drawable.c_vp_bg_buy_tag)
        //设置文案
        val spanUtils = SpanUtils.with(tvEnterRoom);
        spanUtils.append(giftSendTagInfo.userName.toString()).append(" 直刷送出")
                .setForegroundColor(Color.parseColor("#FFE83C"))
                .append("【" + giftSendTagInfo.giftName + "】");
        spanUtils.create();

        //设置礼物的数量
        val assets = context.assets
        // The typeface is loaded from assets again on every call.
        assets.also { tvGiftCount.typeface = Typeface.createFromAsset(it, "roboto-condensed.bold-italic.ttf") }
        val spanUtils2 = SpanUtils.with(tvGiftCount);
        // The count is shown with an "x" prefix, for example a giftCount of 3 shows "x3".
        spanUtils2.append("x" + giftSendTagInfo.giftCount).setForegroundColor(Color.parseColor("#FFE83C"))
        spanUtils2.create()
    }

}
