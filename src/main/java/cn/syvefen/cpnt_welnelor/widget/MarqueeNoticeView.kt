/*
 * Shows a notice banner that slides in from the right edge, lets its MarqueeTextView scroll the
 * text, and slides out to the left once both the scroll has finished and a fixed display time has
 * passed. showNotice builds the text from sender and recipient JSON, while showText takes the text
 * as given; both register a marquee listener and then call slideIn. When slideIn ends, it starts
 * the scroll and schedules msgShow. The marquee's all-finish callback posts msgScroll, and
 * handleMessage slides out on whichever of the two arrives last. When slideOut ends, it hides the
 * view and reports through AnimCallback.
 */
package cn.syvefen.cpnt_welnelor.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import app.profile.UserSession
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.cpnt_welnelor.R
import java.io.Serializable
import org.json.JSONArray
import org.json.JSONObject
import app.util2.DisplayUtils

class MarqueeNoticeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr), Handler.Callback {
    /**
     * True from the start of the exit animation until it ends; slideOut returns early while it is
     * set.
     */
    private var animating: Boolean = false
    /**
     * Set when the marquee reports that all passes are done, and cleared by onMarqueeStart when a
     * new scroll begins.
     */
    private var allFinished = false
    /**
     * Set when the display delay after slide-in runs out, meaning the banner may now leave once
     * the scroll is done; cleared by onMarqueeStart.
     */
    private var pendingShow = false
    /**
     * Handler(Callback) binds to the looper of the thread that constructs the view, so msgShow and
     * msgScroll are both handled there, one at a time.
     */
    private val msgHandler = Handler(this)
    private val msgShow = 1
    private val msgScroll = 2
    /**
     * Minimum time, in ms, the banner stays after slide-in ends before it may slide out.
     */
    private val loopDelay = 5000L
    private var animCallback: AnimCallback? = null

    init {
        View.inflate(context, R.layout.c_vp_layout_marquee_notice, this)
    }


    /**
     * One recipient parsed from the "to" array; both fields stay empty strings when the JSON lacks
     * them.
     */
    private class User : Serializable {
        var userId = ""
        var name = ""
    }

    /**
     * Parks the view one screen width to the right so it stays off-screen during the 1000 ms start
     * delay, then animates translationX back to 0 over 1000 ms.
     */
    private fun slideIn() {
        translationX = DisplayUtils.getScreenWidth().toFloat()
        var objectAnimator = ObjectAnimator.ofFloat(this, "translationX", DisplayUtils.getScreenWidth()
            .toFloat(), 0f)
        objectAnimator.duration = 1000L
        objectAnimator.interpolator = AccelerateInterpolator()
        objectAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                // Scrolling starts only once the banner is in place; startScroll fires
                // onMarqueeStart, which clears both flags before the display timer below is
                // scheduled.
                findViewById<MarqueeTextView>(R.id.tvMarquee)?.startScroll()
                // Dropping an earlier msgShow restarts the 5000 ms timer, so an older timer cannot
                // end this showing early.
                if (msgHandler.hasMessages(msgShow)) {
                    msgHandler.removeMessages(msgShow)
                }
                msgHandler.sendEmptyMessageDelayed(msgShow, loopDelay)
            }

            override fun onAnimationStart(animation: Animator?) {
                super.onAnimationStart(animation)
                (this@MarqueeNoticeView).visibleOrGone(true)
            }

        })
        objectAnimator.startDelay = 1000L
        objectAnimator.start()
    }

    private fun slideOut() {
        if (animating) {
            return
        }
        // Moves from the resting position to one screen width past the left edge.
        val objectAnimator = ObjectAnimator.ofFloat(this, "translationX", 0f, -DisplayUtils.getScreenWidth().toFloat())
        objectAnimator.duration = 1000L
        objectAnimator.interpolator = AccelerateInterpolator()
        objectAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                animating = false
                (this@MarqueeNoticeView).visibleOrGone(false)
                // Parks the view on the right again so the next slideIn begins from the same
                // place, then tells the caller the showing is over.
                translationX = DisplayUtils.getScreenWidth().toFloat()
                animCallback?.onAnimEnd()
            }

            override fun onAnimationStart(animation: Animator?) {
                super.onAnimationStart(animation)
                animating = true
            }
        })
        objectAnimator.start()
    }

    /**
     * Slides out only when both conditions hold, checked from each side. Example: if the marquee
     * finishes at 3 s, msgScroll finds pendingShow false and does nothing, and at 5 s msgShow
     * finds allFinished true and slides out; if it finishes at 8 s, msgShow at 5 s only sets
     * pendingShow, and msgScroll at 8 s slides out.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            msgShow -> {
                pendingShow = true
                if (allFinished) {
                    slideOut()
                }
            }
            msgScroll -> {
                if (pendingShow) {
                    slideOut()
                }
            }
        }
        return true
    }

    /**
     * Expects "from" as a JSON object with a name and "to" as a JSON array of objects with userId
     * and name. A null map returns without storing or calling callback; a parse failure or empty
     * name ends in callback.onAnimEnd with nothing shown.
     */
    fun showNotice(paramsMap: Map<String, String>?, callback: AnimCallback?) {
        if (paramsMap == null) {
            return
        }
        // Clears the previous text before parsing, so a failed parse leaves the marquee empty.
        findViewById<MarqueeTextView>(R.id.tvMarquee)?.setContent("")
        animCallback = callback
        try {
            // Missing or malformed "from" or "to" values make these constructors throw, which the
            // catch below turns into a completion callback.
            val from = JSONObject(paramsMap["from"])
            val to = JSONArray(paramsMap["to"])
            val toList = ArrayList<User>()
            for (i in 0 until to.length()) {
                val userObj = to.getJSONObject(i)
                val user = User()
                user.userId = userObj.optString("userId")
                user.name = userObj.optString("name")
                toList.add(user)
            }
            val fromName = from["name"].toString() ?: ""
            // With several recipients, the text is the first name plus the count, e.g. three
            // recipients A, B, C give A's name followed by 3. A single recipient becomes a fixed
            // word when its userId is the current user's or its name equals the sender's, and
            // otherwise its own name. No recipients give an empty string.
            val toName = if (toList.isNotEmpty()) {
                if (toList.size > 1) {
                    "${toList[0].name}等${toList.size}人"
                } else {
                    (TextUtils.equals(UserSession.getCurrentUserId(), toList[0].userId) || TextUtils.equals(fromName, toList[0].name)).select("自己", toList[0].name)
                }
            } else {
                ""
            }
            // A missing sender or recipient name reports completion at once instead of showing a
            // partial sentence.
            if (TextUtils.isEmpty(fromName) || TextUtils.isEmpty(toName)) {
                callback?.onAnimEnd()
                return
            }
            // The listener is registered before setContent and slideIn, so this showing's start
            // and finish events drive the flags.
            findViewById<MarqueeTextView>(R.id.tvMarquee)?.setOnMarqueeListener(object : MarqueeTextView.OnMarqueeListener {
                override fun onMarqueeStart() {
                    allFinished = false
                    pendingShow = false
                }

                override fun onMarqueeOnceFinish() {
                }

                override fun onMarqueeAllFinish() {
                    allFinished = true
                    msgHandler.sendEmptyMessage(msgScroll)
                }
            })
            // Sender, recipient and a fixed suffix are joined into one line.
            findViewById<MarqueeTextView>(R.id.tvMarquee)?.setContent("${fromName}为$toName" + "开启了灵魂力buff模式")
            slideIn()
        } catch (e: Throwable) {
            e.printStackTrace()
            callback?.onAnimEnd()
        }
    }

    /**
     * Same flow as showNotice without parsing. animCallback is not replaced, so slide-out calls
     * whatever the last showNotice stored, if anything. A null content returns without showing.
     */
    fun showText(content: String?) {
        if (content == null) {
            return
        }
        findViewById<MarqueeTextView>(R.id.tvMarquee)?.setContent(content)
        findViewById<MarqueeTextView>(R.id.tvMarquee)?.setOnMarqueeListener(object : MarqueeTextView.OnMarqueeListener {
            override fun onMarqueeStart() {
                allFinished = false
                pendingShow = false
            }

            override fun onMarqueeOnceFinish() {
            }

            override fun onMarqueeAllFinish() {
                allFinished = true
                msgHandler.sendEmptyMessage(msgScroll)
            }
        })
        slideIn()
    }

    /**
     * Resets flags and position, hides the view and drops every pending message, so no msgShow or
     * msgScroll can start a slide-out after detach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        allFinished = false
        pendingShow = false
        animating = false
        translationX = DisplayUtils.getScreenWidth().toFloat()
        this.visibleOrGone(false)
        msgHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Called when the exit animation ends, and by showNotice when it gives up early.
     */
    interface AnimCallback {
        fun onAnimEnd()
    }
}
