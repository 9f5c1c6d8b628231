/*
 * Shows room-entry messages by animating two child item views in and out, with a queue holding
 * users who wait for a free item. addUser stores a user and calls playNextEnterAnim. That method
 * hands the next user to whichever item reports state 0 and starts its in-animation. When an item
 * reports through enterAnimEnd that its enter animation has finished, an out-animation starts, and
 * the end of that out-animation calls playNextEnterAnim again. The item views are only looked up
 * in onLayout, so playback before the first changed layout logs an error and returns.
 */
package cn.syvefen.cpnt_welnelor.widget

import cn.syvefen.cpnt_welnelor.alletor.alleTorInfo

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import app.profile.UserSession
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.alletor.logInfo
import cn.cynevel.insight.log.core.SLogHolder
import com.syvefen.ringgift.extension.EnterAnimListener
import java.util.TreeMap

class EnterRoomMsgAnimLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), Animation.AnimationListener, EnterAnimListener {

    private lateinit var firstGiftItemInAnim: Animation
    private lateinit var lastGiftItemInAnim: Animation
    private lateinit var firstGiftItemOutAnim: Animation
    private lateinit var lastGiftItemOutAnim: Animation

    private var firstItem: EnterRoomMsgItem? = null
    private var lastItem: EnterRoomMsgItem? = null

    /**
     * Keys are create times sorted newest first by compareCreateTime, so firstEntry is the most
     * recent user; two users with the same create time share one key.
     */
    private val userQueue = TreeMap<Long, RoomUser>(Comparator { o1, o2 -> compareCreateTime(o1, o2) })
    private var dataBus: DataBus? = null

    init {
        initAnimations(context)
    }

    private fun playNextEnterAnim() {
        if (isQueueEmpty()) return

        val tempFirstItem = firstItem
        if (tempFirstItem == null) {
            SLogHolder.logger.e("WelneLor_EnterRoomAnimation", "入场动画 showUser,firstItemLayout is null, return")
            return
        }

        val tempLastItem = lastItem
        if (tempLastItem == null) {
            SLogHolder.logger.e("WelneLor_EnterRoomAnimation", "入场动画 showUser,lastItemLayout is null, return")
            return
        }

        // An item with state 0 counts as free and the first item is preferred; if both are busy
        // the user stays queued until an out-animation ends.
        val state = tempFirstItem.state
        if (state == 0) {
            // The queue was checked as non-empty above, so getUser returns a user here and removes
            // it from the queue.
            tempFirstItem.setData(dataBus, getUser())
            tempFirstItem.visibility = View.VISIBLE
            tempFirstItem.startAnimation(firstGiftItemInAnim)
            tempFirstItem.startEnterAnim()
        } else {
            if (tempLastItem.state == 0) {
                tempLastItem.setData(dataBus, getUser())
                tempLastItem.visibility = View.VISIBLE
                tempLastItem.startAnimation(lastGiftItemInAnim)
                tempLastItem.startEnterAnim()
            }
        }
    }

    // Orders the queue by descending create time
    private fun compareCreateTime(o1: Long, o2: Long) = o2.compareTo(o1)

    fun initAnimations(context: Context) {
        firstGiftItemInAnim = AnimationUtils.loadAnimation(context, R.anim.c_vp_msg_enter_in)
        // fillAfter keeps the item at the animation's end position after it finishes.
        firstGiftItemInAnim.fillAfter = true
        
        firstGiftItemOutAnim = AnimationUtils.loadAnimation(context, R.anim.c_vp_msg_enter_out)
        firstGiftItemOutAnim.fillAfter = true

        lastGiftItemInAnim = AnimationUtils.loadAnimation(context, R.anim.c_vp_msg_enter_in)
        lastGiftItemInAnim.fillAfter = true

        lastGiftItemOutAnim = AnimationUtils.loadAnimation(context, R.anim.c_vp_msg_enter_out)
        lastGiftItemOutAnim.fillAfter = true

        // Only the out-animations report back to this listener, so the next user is shown after an
        // item has left, not after an in-animation ends.
        firstGiftItemOutAnim.setAnimationListener(this)
        lastGiftItemOutAnim.setAnimationListener(this)
    }

    fun isQueueEmpty() = userQueue.size == 0

    fun addUser(dataBus: DataBus, user: RoomUser) {
        this.dataBus = dataBus

        alleTorInfo("EnterRoomAnimation", "开始入场动画 ${if (user.userId == UserSession.getCurrentUserId()) "oneself" else "other"}" +
                ",chatroom_animation = ${user.chatroom_animation}")
        // A user is stored and played only when the queue is empty; a user who arrives while
        // another is still queued is not added.
        if (userQueue.size == 0) {
            userQueue[user.createTime] = user
            playNextEnterAnim()
        }
    }

    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {
        playNextEnterAnim()
    }

    override fun onAnimationRepeat(animation: Animation?) {

    }

    override fun enterAnimEnd(index: Int) {
        SLogHolder.logger.i("WelneLor_EnterRoomAnimation", "enterAnimEnd调用，第${index}个入场动画飘屏结束 ")
        // Index 0 starts the last item's out-animation and index 1 starts the first item's.
        when (index) {
            0 -> lastItem!!.startAnimation(lastGiftItemOutAnim)
            1 -> firstItem!!.startAnimation(firstGiftItemOutAnim)
        }
    }

    fun getUser(): RoomUser? {
        if (userQueue.size == 0) return null
        // Takes the newest entry and removes it, so each queued user is handed out at most once.
        val roomUser = userQueue.firstEntry().value
        userQueue.remove(userQueue.firstKey())
        return roomUser
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Items are looked up only when the layout changed and children exist, and their listeners
        // are set again on each such pass.
        if (changed && childCount != 0) {
            firstItem = findViewById(R.id.firstItemLayout)
            lastItem = findViewById(R.id.lastItemLayout)

            firstItem?.setAnimListener(this)
            lastItem?.setAnimListener(this)
        }
    }
}
