/*
 * Shows one "user entered the room" banner. setData fills the avatar, name, medal, background and
 * mount, either from the user's own pop-animation info or from a level model looked up through the
 * data bus, and falls back to built-in drawables for consume levels 1 to 3. startEnterAnim slides
 * the avatar in, and the end of that starts a 200 ms animation on the name. When that one ends, a
 * runnable posted for 2000 ms resets state to 0 and reports index to the listener. Detaching from
 * the window drops pending callbacks, so a banner detached during its hold does not report its
 * end.
 */
package cn.syvefen.cpnt_welnelor.widget

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.LevelRealModel
import cn.syvefen.cpnt_welnelor.alletor.myInfoInRoom
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.getLevelRealModel
import app.profile.UserSession
import cn.cynevel.insight.log.core.SLogHolder
import com.bumptech.glide.Glide
import com.syvefen.ringgift.extension.EnterAnimListener

/**
 * Acts as the listener of its own two animations and chains them in onAnimationEnd.
 */
class EnterRoomMsgItem constructor(context: Context, attrs: AttributeSet?, defStyle: Int) :
    LinearLayout(context, attrs, defStyle), Animation.AnimationListener {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private lateinit var userHead: RingAvatarView
    private lateinit var ivLevel: ImageView
    private lateinit var userName: TextView
    private lateinit var tvEnterRoom: TextView
    private lateinit var tvGiftCount: TextView
    private lateinit var ivBg: ImageView
    private lateinit var ivRoomMount: ImageView
    private lateinit var translateAnim: Animation
    private lateinit var alphaAnim: Animation
    /**
     * Passed back in enterAnimEnd to identify this item. It is read from the enter_msg_index
     * attribute in initView, is 0 otherwise, and callers may overwrite it.
     */
    var index = 0
    private var ctx: Context? = null
    /**
     * The no-argument Handler binds to the constructing thread's looper, so the delayed runnable
     * runs there.
     */
    private val handler = Handler()
    /**
     * Set to 1 by startEnterAnim and back to 0 only by finishEnterAnim, after the 2000 ms hold.
     */
    var state = 0
    private var animListener: EnterAnimListener? = null

    private fun cancelCallbacks() {
        handler.removeCallbacksAndMessages(runnable)
        // The null token removes every pending callback and message on this handler, including a
        // posted runnable.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Posted for 2000 ms once the name animation ends. It is the only path that calls
     * finishEnterAnim.
     */
    var runnable: Runnable = Runnable {
        finishEnterAnim()
    }

    init {
        initView(context, attrs)
    }

    private fun finishEnterAnim() {
        handler.removeCallbacksAndMessages(null)
        state = 0
        animListener?.enterAnimEnd(index)
    }

    private fun initAlphaAnim() {
        // Alpha goes from 1 to 1, so nothing visibly fades; this only adds a 200 ms step before
        // the hold starts.
        alphaAnim = AlphaAnimation(1f, 1f)
        alphaAnim.duration = 200
        alphaAnim.setAnimationListener(this)
    }

    private fun initTranslateAnim() {
        // Starts 300 px left of the resting spot and slides to 0. fillAfter keeps the end position
        // until onAnimationEnd clears the animation.
        translateAnim = TranslateAnimation(-300f, 0f, 0f, 0f)
        translateAnim.duration = 200
        translateAnim.fillAfter = true
        translateAnim.setAnimationListener(this)
    }

    private fun loadImage(url: String?, imageView: ImageView) {
        val c = context ?: return
        // Glide rejects loads for a destroyed activity, so a banner left in a closing activity
        // skips the load instead.
        if (c is Activity) {
            val a = c as Activity
            if (a.isFinishing) return
            if (a.isDestroyed) return
        }
        Glide.with(context).load(url).into(imageView)
    }

    private fun bindRoomMount(user: RoomUser, levelModel: LevelRealModel) {
        // The mount is hidden when room mount is off, when the map is absent, or when it has no
        // entry for the user's chatroom_mount key.
        if (!levelModel.roomMount || levelModel.roomMountUrlMap == null || !levelModel
                .roomMountUrlMap.containsKey(user.chatroom_mount)
        ) {
            ivRoomMount!!.visibility = INVISIBLE
            return
        }
        // A non-map entry leaves the mount invisible and keeps the default tip1 text from setData.
        val mountDetailMap = levelModel.roomMountUrlMap[user.chatroom_mount] as? Map<*, *>
        if (mountDetailMap != null) {
            if (mountDetailMap.containsKey("url")) {
                ivRoomMount!!.visibility = VISIBLE
                val url = mountDetailMap["url"] as? String
                loadImage(url, ivRoomMount!!)
            }
            if (mountDetailMap.containsKey("name")) {
                // The mount name fills the tip2 format string, replacing the tip1 text set
                // earlier.
                val name = context.getString(R.string.c_vp_room_enter_msg_tip2)
                tvEnterRoom!!.text = String.format(name, mountDetailMap["name"])
            }
        }
    }

    /**
     * Inflation must come before the findViewById calls. Both animations are built before the
     * attrs check, so they exist even when there are no attrs.
     */
    fun initView(context: Context, attrs: AttributeSet?) {
        ctx = context
        View.inflate(context, R.layout.c_vp_layout_enter_room_msg, this)
        userHead = findViewById(R.id.userHead)
        ivLevel = findViewById(R.id.ivLevel)
        userName = findViewById(R.id.userName)
        tvEnterRoom = findViewById(R.id.tvEnterRoom)
        tvGiftCount = findViewById(R.id.tvGiftCount)
        ivBg = findViewById(R.id.ivBg)
        ivRoomMount = findViewById(R.id.ivRoomMount)
        initTranslateAnim()
        initAlphaAnim()
        if (attrs == null) return
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.EnterMsgItemLayout,
            0, 0
        ) ?: return
        index = typedArray.getInteger(R.styleable.EnterMsgItemLayout_enter_msg_index, 0)
        typedArray.recycle()
    }

    /**
     * Only the avatar slide starts here; every later step follows from onAnimationEnd.
     */
    fun startEnterAnim() {
        userHead.startAnimation(translateAnim)
        state = 1
    }

    override fun onAnimationStart(animation: Animation?) {}
    override fun onAnimationEnd(animation: Animation?) {
        // Avatar slide done: clear it and animate the name. Any other animation, which is the
        // alpha one here, starts the 2000 ms hold.
        if (animation == translateAnim) {
            userHead.clearAnimation()
            userName.startAnimation(alphaAnim)
        } else {
            handler.postDelayed(runnable, 2000)
        }
    }

    override fun onAnimationRepeat(animation: Animation?) {}

    protected override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelCallbacks()
    }

    fun setAnimListener(animListener: EnterAnimListener) {
        this.animListener = animListener
    }

    /**
     * A null user keeps the previous content. The mount visibility and enter text are reset first
     * because the same view is reused for each user.
     */
    fun setData(iBus: DataBus?, user: RoomUser?) {
        if (user == null) return
        userName.text = user.nickName
        HeadHelper.loadAvatarWithFlag(userHead, user.avatarName, user.avatarColor)
        ivRoomMount.visibility = INVISIBLE
        tvEnterRoom.text = context.getString(R.string.c_vp_room_enter_msg_tip1)
        // needShow == true uses the URLs in enterPopAnimInfo directly, and an empty mountUrl hides
        // the mount. False or null falls through to the level model.
        if (user.enterPopAnimInfo.needShow == true) {
            loadImage(user.enterPopAnimInfo.medalUrl, ivLevel)
            loadImage(user.enterPopAnimInfo.bgUrl, ivBg)
            if (TextUtils.isEmpty(user.enterPopAnimInfo.mountUrl)) {
                ivRoomMount!!.visibility = INVISIBLE
            } else {
                ivRoomMount!!.visibility = VISIBLE
                loadImage(user.enterPopAnimInfo.mountUrl, ivRoomMount)
            }
        } else {
            // Gives null when there is no driver or no model for consumeLevel, which leads to the
            // drawable fallback below.
            val levelModel = getAlleTorDriver(iBus)?.getLevelRealModel(user.consumeLevel)
            if (levelModel != null) {
                if (!TextUtils.isEmpty(levelModel.roomEnterPopAnimationMedalUrl)) {
                    loadImage(levelModel.roomEnterPopAnimationMedalUrl, ivLevel)
                }
                // Whether the user is the current user, together with the room-wide haveDoubleBuff
                // or the user's individualBuff, decides between the buff background and the plain
                // one.
                val isCurrentUser = TextUtils.equals(
                    user.userId, UserSession.getCurrentUserId()
                )
                val myInfoInRoom = getAlleTorDriver(iBus)?.myInfoInRoom
                val isCurrentUserBuff = myInfoInRoom?.haveDoubleBuff == true

                if (isCurrentUser.select(isCurrentUserBuff, user.individualBuff)) {
                    //动画背景图(buffer)
                    if (!TextUtils.isEmpty(levelModel.buffRoomEnterPopAnimationBgUrl)) {
                        loadImage(levelModel.buffRoomEnterPopAnimationBgUrl, ivBg)
                    }
                } else {
                    //动画背景图
                    if (!TextUtils.isEmpty(levelModel.roomEnterPopAnimationBgUrl)) {
                        loadImage(levelModel.roomEnterPopAnimationBgUrl, ivBg)
                    }
                }
                // May show the mount and replace the enter text with the mount-name tip.
                bindRoomMount(user, levelModel)
            } else {
                // Logs whether the missing level model was for the current user or someone else.
                SLogHolder.logger.e(
                    "WelneLor_EnterRoomAnimation", (if ((user.userId ==
                                UserSession.getCurrentUserId())
                    ) "oneself" else "other") + " setData levelRealModel is null "
                )
                // Any other level, for example 4, sets no image, so ivLevel and ivBg keep whatever
                // they showed before.
                when (user.consumeLevel) {
                    1 -> {
                        ivLevel.setImageResource(R.drawable.img_chatroom_level1)
                        ivBg.setImageResource(R.drawable.c_vp_bg_enter_level1)
                    }
                    2 -> {
                        ivLevel.setImageResource(R.drawable.c_vp_img_chatroom_level2)
                        ivBg.setImageResource(R.drawable.c_vp_bg_enter_level2)
                    }
                    3 -> {
                        ivLevel.setImageResource(R.drawable.c_vp_img_chatroom_level3)
                        ivBg.setImageResource(R.drawable.c_vp_bg_enter_level3)
                    }
                }
            }
        }
    }

    companion object
}
