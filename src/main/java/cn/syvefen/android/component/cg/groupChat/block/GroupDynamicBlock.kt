/*
 * Shows a panel of group activity cards at the top of a group chat, fetched from the server and
 * rotated automatically in a ViewPager2. initView starts loadPartyInfo, which checks the local
 * group record and then requests the cards. PartyInfoSubscriber passes the reply to showCards,
 * which inflates the layout and wires the pager, avatars, dot indicator and click listeners. The
 * panel then starts either slid out of view (if the group was hidden today) or shown with the
 * timer running. The arrow and title listeners, the fold message and the timer all share
 * currentView, curPosition, dispose and isHideToday, and they use the arrow's visibility to tell
 * whether the panel is on screen.
 */
package cn.syvefen.android.component.cg.groupChat.block

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import app.group.api.GroupChatRepository
import app.http.HttpCallback
import cn.quarolor.android.base.block_frame.block.Container
import cn.syvefen.android.chatroom.bean.RingAvatarModel
import cn.syvefen.android.chatroom.utils.ChatMKVUtil
import cn.syvefen.android.chatroom.view.RingAvatarContainView
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.groupChat.adapter.GroupDynamicAdapter
import cn.syvefen.android.component.cg.message.BizMessage
import cn.syvefen.android.component.cg.view.GroupDynamicIndicatorView
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.dialog.GroupDynamicMoreDialog
import cn.syvefen.android.component.db.GroupChatDbManager
import cn.syvefen.android.component.group.bean.GroupUserPartyCard
import cn.syvefen.android.component.tracks.GroupTracker
import cn.syvefen.android.lib.common.utils.DateUtil
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.isVisible
import cn.syvefen.lib.utils.ext.setLastClickTime
import cn.cynevel.insight.log.core.SLogHolder
import com.walid.rxretrofit.HttpSubscriber
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.Serializable
import java.util.concurrent.TimeUnit

class GroupDynamicBlock(private val blockContainer: Container) : ChatGroupBlock(blockContainer) {

    private var list: List<GroupUserPartyCard>? = null
    /**
     * Lazily loaded copy of the persisted hide records; filled by isHiddenToday on first call and
     * then reused.
     */
    private var spList: MutableList<SaveHideListData>? = null

    /**
     * slideOffset is negative, so setting translationY to it moves the container up by 107dp, out
     * of view.
     */
    companion object {
        /**
         * 下滑上滑动画偏移
         */
        private val slideOffset = -dp(107).toFloat()
    }

    /**
     * Card index from 0 to count-1 of the selected page, kept by the page callback in setupDots
     * and read by TitleClickListener for exposure tracking.
     */
    private var curPosition: Int = 0
    /**
     * Subscription of the auto-scroll ticker; startTimer replaces it and stopTimer disposes it.
     */
    private var dispose: Disposable? = null
    /**
     * Set in onDestroy after stopTimer, so a later startTimer or a pending tick cannot keep
     * scrolling.
     */
    private var isDestroyed: Boolean = false
    /**
     * Holds the last animated pixel offset so each frame in animatePage drags only by the delta
     * since the previous frame.
     */
    private var previousValue = 0 // 添加一个变量来保存先前的值

    /**
     * 是否收起UI
     */
    private var isHideToday: Boolean = false
    /**
     * Root inflated from the ViewStub; it stays null until cards arrive, so startTimer, the page
     * callback and onFoldMessage do nothing before then.
     */
    private var currentView: View? = null

    private fun showCards(it: List<GroupUserPartyCard>?) {
        it?.let {
            // With a null or empty reply nothing is inflated and the stub stays in place.
            if (it.isEmpty()) return@let
            val cards: MutableList<GroupUserPartyCard> = ArrayList<GroupUserPartyCard>().apply {
                addAll(it)
            }
            list = cards

            // ViewStub.inflate replaces the stub in the hierarchy, so this lookup only works the
            // first time; showCards expects a single successful call per block.
            val cardStub = rootView.findViewById<ViewStub>(R.id.groupDynamicLayout)
            val content = cardStub.inflate()
            currentView = content
            val container = content.findViewById<ConstraintLayout>(R.id.container)
            val viewPager = container.findViewById<ViewPager2>(R.id.viewPager)
            val adapter = GroupDynamicAdapter(cards)
            viewPager.adapter = adapter
            if (cards.size > 1) {
                // The start index is a multiple of the card count, so position % count maps it to
                // card 0. For example, with 3 cards it starts at 30000, and 30000 % 3 = 0.
                viewPager.setCurrentItem(it.size * 10000, false) // 设置一个较大的初始位置值
            }

            setupAvatars(container, cards)

            setupDots(viewPager, cards)

            // This title is the only element visible in the hidden state. It shows the card count,
            // for example "3动态".
            container.findViewById<TextView>(R.id.tvTitleCount).text = "${cards.size}动态"
            val ivArrowUp = container.findViewById<ImageView>(R.id.ivArrowUp)
            // The arrow hides the panel; the title click below brings it back.
            ivArrowUp.setOnClickListener(
                ArrowClickListener(
                    ivArrowUp, 500, this, container
                )
            )
            val tvTitleCount = container.findViewById<TextView>(R.id.tvTitleCount)
            tvTitleCount.setOnClickListener(
                TitleClickListener(
                    tvTitleCount, 500, this, container, viewPager, cards, it
                )
            )

            if (isHiddenToday(GroupChatDriver.getInstance()?.groupId.toString())) {
                // Setting isHideToday here makes a later saveHideToday return early instead of
                // writing a second record.
                setExpandedState(container, false)
                isHideToday = true
            } else {
                // 启动viewpager轮播
                setExpandedState(container, true)
                // The timer only runs in the shown state, because startTimer itself returns while
                // the arrow is gone.
                startTimer(viewPager, cards)
            }

        }
    }

    /**
     * Slides the panel back into view. result is the mutable copy that drives the timer, and cards
     * is the list used for the exposure lookup.
     */
    private class TitleClickListener(
        private val view: View,
        private val interval: Long,
        private val block: GroupDynamicBlock,
        private val container: ConstraintLayout,
        private val viewPager: ViewPager2,
        private val result: MutableList<GroupUserPartyCard>,
        private val cards: List<GroupUserPartyCard>
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            val currentTime = System.currentTimeMillis()
            // Debounce: a click within interval ms (500 here) of the last click stored on the view
            // is ignored.
            if (currentTime - view.getLastClickTime() > interval) {
                view.setLastClickTime(currentTime)
                // The callback runs only after the slide ends or is cancelled. It then fixes the
                // shown state, restarts rotation and tracks the current card, with the range check
                // guarding curPosition.
                block.collapse(container) {
                    block.setExpandedState(container, true)
                    block.startTimer(viewPager, result)
                    if (block.curPosition in 0 until cards.size) {
                        GroupTracker.trackCardExposure(cards[block.curPosition])
                    }
                }
            }
        }

    }

    private class ArrowClickListener(
        private val view: View,
        private val interval: Long,
        private val block: GroupDynamicBlock,
        private val container: ConstraintLayout
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - view.getLastClickTime() > interval) {
                view.setLastClickTime(currentTime)
                // Only the final hidden state waits for the animation; stopTimer and the persisted
                // hide record run at once.
                block.expand(container) {
                    block.setExpandedState(container, false)
                }
                block.stopTimer()
                block.saveHideToday(GroupChatDriver.getInstance()?.groupId.toString())
            }
        }

    }

    /**
     * Animates a value from 1 to 0, bringing translationY from slideOffset back to 0 while the
     * title fades out and the arrow fades in. At 0.5, for example, the container sits at -53.5dp.
     */
    private fun collapse(view: View, function: () -> Unit) {
        // isEnabled works as a busy flag. It is cleared at the end of this method and set again on
        // end or cancel, so clicks during a slide are dropped.
        if (!view.isEnabled) return
        val offset = slideOffset
        ValueAnimator.ofFloat(1f, 0f).apply {
            duration = 300
            addUpdateListener {
                // 平移容器实现全部隐藏
                view.translationY = offset * it.animatedValue as Float
                // 动态调整透明度
                view.findViewById<TextView>(R.id.tvTitleCount).alpha = it.animatedValue as Float
                view.findViewById<ImageView>(R.id.ivArrowUp).alpha = 1f - (it.animatedValue as Float)
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    function()
                    view.isEnabled = true
                }

                override fun onAnimationCancel(animation: Animator) {
                    // A cancelled animation still runs the callback, so the panel always settles
                    // into a final state.
                    function()
                    view.isEnabled = true
                }

                override fun onAnimationRepeat(animation: Animator) {}
            })
        }.start()
        // 提前设置终始状态
        view.findViewById<TextView>(R.id.tvTitleCount).ensureVisible()
        view.findViewById<TextView>(R.id.tvTitleCount).alpha = 1f
        view.findViewById<ImageView>(R.id.ivArrowUp).ensureVisible()
        view.findViewById<ImageView>(R.id.ivArrowUp).alpha = 0f
        view.isEnabled = false
    }

    /**
     * Mirror of collapse. It animates from 0 to 1, sliding the container up to slideOffset while
     * the title fades in and the arrow fades out, with the same isEnabled busy flag.
     */
    private fun expand(view: View, function: () -> Unit) {
        if (!view.isEnabled) return
        val offset = slideOffset
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 300
            addUpdateListener {
                // 平移容器实现全部隐藏
                view.translationY = offset * it.animatedValue as Float
                // 动态调整透明度
                view.findViewById<TextView>(R.id.tvTitleCount).alpha = it.animatedValue as Float
                view.findViewById<ImageView>(R.id.ivArrowUp).alpha = 1f - (it.animatedValue as Float)
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    function()
                    view.isEnabled = true
                }

                override fun onAnimationCancel(animation: Animator) {
                    function()
                    view.isEnabled = true
                }

                override fun onAnimationRepeat(animation: Animator) {}
            })
        }.start()
        // 提前设置终始状态
        view.findViewById<TextView>(R.id.tvTitleCount).ensureVisible()
        view.findViewById<TextView>(R.id.tvTitleCount).alpha = 0f
        view.findViewById<ImageView>(R.id.ivArrowUp).ensureVisible()
        view.findViewById<ImageView>(R.id.ivArrowUp).alpha = 1f
        view.isEnabled = false
    }

    /**
     * Sets the settled state without animation. Shown means resting at 0 with the arrow visible
     * and the title gone; hidden means moved to slideOffset with only the title visible. The
     * arrow's visibility is what startTimer, the page callback and onFoldMessage check.
     */
    private fun setExpandedState(view: View, isExpanded: Boolean) {
        if (isExpanded) {
            view.translationY = 0f
            view.findViewById<TextView>(R.id.tvTitleCount).ensureGone()
            view.findViewById<TextView>(R.id.tvTitleCount).alpha = 0f
            view.findViewById<ImageView>(R.id.ivArrowUp).ensureVisible()
            view.findViewById<ImageView>(R.id.ivArrowUp).alpha = 1f
        } else {
            view.translationY = slideOffset
            view.findViewById<TextView>(R.id.tvTitleCount).ensureVisible()
            view.findViewById<TextView>(R.id.tvTitleCount).alpha = 1f
            view.findViewById<ImageView>(R.id.ivArrowUp).ensureGone()
            view.findViewById<ImageView>(R.id.ivArrowUp).alpha = 0f
        }
    }

    private fun loadPartyInfo() {
        // The request runs only when the local group record is missing or says the user is still
        // in the group.
        GroupChatDbManager.getGroupInfo(GroupChatDriver.getInstance()?.groupId) { imGroupBean ->
            if (imGroupBean?.inGroup != false) { // 未查到群信息或仍在群中时才发起查询
                GroupChatRepository.getGroupPartyInfo(GroupChatDriver.getInstance()?.groupId.toString()).subscribeWith(HttpSubscriber.create<List<GroupUserPartyCard>?>(PartyInfoSubscriber(this))).apply {
                    // The subscription is handed to register from the base class.
                    register(this)
                }
            }
        }
    }

    private fun setupDots(viewPager: ViewPager2, cards: List<GroupUserPartyCard>) {
        val count = cards.size
        // With zero or one card the indicator is hidden and no page callback is registered, so
        // curPosition stays 0.
        if (count <= 1) {
            rootView.findViewById<GroupDynamicIndicatorView>(R.id.llDotContainer)
                .ensureGone()
            return
        } else {
            rootView.findViewById<GroupDynamicIndicatorView>(R.id.llDotContainer)
                .ensureVisible()
        }

        // 注册页面变化监听器
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Maps the pager position to a card index. With 3 cards, position 30001 gives index 1.
            override fun onPageSelected(position: Int) {
                rootView.findViewById<GroupDynamicIndicatorView>(R.id.llDotContainer)
                    .updateSelected(position % count)
                curPosition = position % count

                val viewBind = currentView
                val ivArrowUp = viewBind?.findViewById<ImageView>(R.id.ivArrowUp)
                // Exposure is tracked only while the arrow is visible, that is, while the panel is
                // on screen.
                if (viewBind != null && ivArrowUp != null && ivArrowUp.isVisible()) {
                    GroupTracker.trackCardExposure(cards[position % count])
                }
            }
        })

        // setCount and selecting dot 0 match the start position chosen in showCards, which maps to
        // card 0.
        rootView.findViewById<GroupDynamicIndicatorView>(R.id.llDotContainer)
            .setCount(count)

        // 初始化选中
        rootView.findViewById<GroupDynamicIndicatorView>(R.id.llDotContainer)
            .updateSelected(0)
    }

    /**
     * Builds one ring avatar per card from its title and color, shows the card count and makes the
     * "more" area open the full list.
     */
    private fun setupAvatars(view: View, list: MutableList<GroupUserPartyCard>) {
        val avatarList = mutableListOf<RingAvatarModel>()

        list.forEach { data ->
            val model = RingAvatarModel()
            model.setAvatarName(data.title)
            model.setAvatarColor(data.avatarColor)
            avatarList.add(model)
        }

        view.findViewById<RingAvatarContainView>(R.id.moreAvatarLayout)
            .bindAvatars(avatarList)

        view.findViewById<TextView>(R.id.tvCount).text = "${list.size}动态"

        val container = view.findViewById<ConstraintLayout>(R.id.more)
        container.setOnClickListener(MoreClickListener(container, 500, this, list))
    }

    // 查看更多
    private class MoreClickListener(
        private val view: View,
        private val interval: Long,
        private val block: GroupDynamicBlock,
        private val list: MutableList<GroupUserPartyCard>,
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - view.getLastClickTime() > interval) {
                view.setLastClickTime(currentTime)
                // Without a fragment manager the click does nothing.
                block.getFragmentManager()?.let {
                    GroupDynamicMoreDialog.newInstance(list).show(it, "GroupDynamicMoreDialog")
                }
            }
        }

    }

    // 获取派对信息
    private class PartyInfoSubscriber(private val block: GroupDynamicBlock) : HttpCallback<List<GroupUserPartyCard>?>() {
        override fun onNext(data: List<GroupUserPartyCard>?) {
            SLogHolder.api.i("GroupDynamicBlock", "getPartyInfo resp $data")
            // showCards ignores null and empty lists, so an empty reply leaves the panel
            // uninflated.
            block.showCards(data)
        }

        override fun onError(code: Int, message: String?) {
            // Errors are only passed to the base callback, and no panel is shown.
            super.onError(code, message)
        }

    }

    private fun isHiddenToday(groupId: String): Boolean {
        // Reads the JSON list stored under "group_dynamic_hide_list" once per block and caches it
        // in spList.
        if (spList == null) {
            spList =
                GsonTool.jsonToArrayEntity(
                    ChatMKVUtil.getString("group_dynamic_hide_list", ""),
                    SaveHideListData::class.java
                )
        }

        spList?.forEach {
            // A record hides the panel only if its group matches and its time falls on today
            // according to DateUtil; a null time is treated as 0.
            if (groupId == it.groupId && DateUtil.isToday(it.time ?: 0L)) {
                return true
            }
        }
        return false
    }

    /**
     * One persisted hide record: the group id and the milliseconds when the panel was hidden.
     */
    data class SaveHideListData(
        val groupId: String,
        val time: Long?,
    ) : Serializable

    /**
     * If the panel is shown, this animates it to the hidden state and stops the timer. If the
     * arrow is already gone it returns before stopTimer. Unlike the arrow click, it does not
     * persist a hide record.
     */
    private fun onFoldMessage(block: GroupDynamicBlock) {
        block.currentView?.findViewById<ConstraintLayout>(R.id.container)?.let { container ->
            container.findViewById<ImageView>(R.id.ivArrowUp)?.let {
                if (it.isVisible()) {
                    block.expand(container) {
                        block.setExpandedState(container, false)
                    }
                } else return
            }
        }
        block.stopTimer()
    }

    private fun saveHideToday(groupId: String) {
        // Writes at most once per block lifetime, including when showCards started the panel
        // hidden.
        if (isHideToday) return
        isHideToday = true
        var list = spList
        if (list == null) {
            list = GsonTool.jsonToArrayEntity(
                ChatMKVUtil.getString("group_dynamic_hide_list", ""),
                SaveHideListData::class.java
            )
        }
        val saveList = ArrayList<SaveHideListData>().apply {
            addAll(list)
        }
        var removeIndex = -1
        // The also block searches for the first record of this group and leaves the list size in
        // toList.
        val toList = list.size.also { size ->
            for (i in 0 until size) {
                if (groupId == list[i].groupId) {
                    removeIndex = i
                    break
                }
            }
        }
        // An existing record for the group is removed so the group appears only once, with the
        // newest record at the end. Otherwise, at 100 or more records, the oldest at index 0 is
        // dropped; 100 records with no match therefore stay at 100 after the add.
        if (removeIndex >= 0) {
            saveList.removeAt(removeIndex)
        } else if (toList >= 100) {
            saveList.removeAt(0)
        }
        saveList.add(SaveHideListData(groupId, System.currentTimeMillis()))
        ChatMKVUtil.putList("group_dynamic_hide_list", saveList)
    }

    /**
     * Moves the pager by simulating a drag, which gives the page change this duration and
     * interpolator. For a pager 1080px wide going one page ahead, the animator runs from 0 to
     * 1080. Each frame calls fakeDragBy with the negated delta, which pulls the content left
     * toward the next page.
     */
    private fun animatePage(
        pager: ViewPager2,
        targetPage: Int,
        duration: Long
    ) {
        previousValue = 0 // 每次动画之前重置先前的值
        val animator = ValueAnimator.ofInt(
            0,
            pager.width * (targetPage - pager.currentItem)
        )
        animator.addUpdateListener { animation: ValueAnimator ->
            val currentValue = (animation.animatedValue as? Int) ?: 0
            val dragBy = currentValue - previousValue
            pager.fakeDragBy(-dragBy.toFloat())
            previousValue = currentValue // 更新先前的值
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // A fake drag has to be begun before fakeDragBy takes effect; endFakeDrag lets the
                // pager settle on a page.
                pager.beginFakeDrag()
            }

            override fun onAnimationEnd(animation: Animator) {
                pager.endFakeDrag()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.duration = duration
        animator.start()
    }

    /**
     * Returns without a ticker if the pager is null, there is one card or none, the panel is not
     * on screen, or the block is destroyed. Any earlier ticker is disposed first, so only one runs
     * at a time.
     */
    fun startTimer(viewPager: ViewPager2?, cards: MutableList<GroupUserPartyCard>) {
        SLogHolder.api.i("GroupDynamicBlock", "startTimer")
        if (viewPager == null) {
            return
        }
        val count = cards.size
        if (count <= 1) {
            return
        }

        val viewBind = currentView
        val ivArrowUp = viewBind?.findViewById<ImageView>(R.id.ivArrowUp)
        if (viewBind == null || ivArrowUp == null || !ivArrowUp.isVisible()) {
            return
        }

        dispose?.dispose() // 如果已有定时器，先停止
        if (isDestroyed) {
            return
        }
        // The first tick comes after 5 seconds and then every 5 seconds, observed on the main
        // thread because it drives views.
        dispose = Observable.interval(5000, 5000, java.util.concurrent.TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
            val currentItemPosition = viewPager.currentItem
            // Each tick moves to the next position; the modulo in the page callback maps it back
            // to a card.
            val targetPosition = currentItemPosition + 1

            SLogHolder.api.i(
                "GroupDynamicBlock", "currentItemPosition=$currentItemPosition," +
                    "targetPosition=$targetPosition,pager.clildcount=${viewPager.childCount}," +
                    "adater.count=${viewPager.adapter?.itemCount}"
            )
            animatePage(viewPager, targetPosition, 300)
            // A tick that arrives after destruction disposes the ticker, so no later tick scrolls
            // again.
            if (isDestroyed) {
                dispose?.dispose()
            }
        }
    }

    fun stopTimer() {
        // The Disposable is kept after disposal; startTimer disposes it again before replacing it,
        // which RxJava ignores.
        dispose?.dispose()
        SLogHolder.api.i("GroupDynamicBlock", "stopTimer")
    }

    override fun canReceiveMessage(msgType: BizMessage): Boolean {
        // This block accepts only the fold message.
        return msgType === BizMessage.FOLD_GROUP_DYNAMIC_BLOCK
    }

    override fun initView(root: ViewGroup) {
        super.initView(root)
        // Loading starts once the view tree is available, because showCards looks up the ViewStub
        // in rootView.
        loadPartyInfo()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The timer is stopped before the flag is set, and the flag also blocks later startTimer
        // calls.
        stopTimer()
        isDestroyed = true
    }

    override fun onReceiveMessage(msgType: BizMessage, data: Any?) {
        when (msgType) {
            BizMessage.FOLD_GROUP_DYNAMIC_BLOCK -> {
                // onFoldMessage touches views and animators, so it is run through runOnUIThread.
                runOnUIThread {
                    onFoldMessage(this@GroupDynamicBlock)
                }
            }

            else -> {}
        }
    }
}
