/*
 * Shows a post's jury highlight users as up to four stacked avatar slots in a clickable rounded
 * card, and rotates them in an endless loop when the list holds at least four users. bindData
 * sizes the slots, loads the first four users, stops any running loop and posts a call that
 * reaches tryPlayAnimation. Each pass of startAvatarAnim fades out the top slot, shifts two others
 * and fades in the bottom one. Its end listener loads the next user into the faded slot, advances
 * currentAvatarIndex through 1 to 4 and calls tryPlayAnimation again. Pause, detach and rebinding
 * stop the loop through resetAvatarLayout, while resume and attach restart it unless destroy has
 * run.
 */
package cn.syvefen.android.component.square.post.component

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.util2.DisplayUtils.dpToPx
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.mate.android.config.SConfiger
import cn.syvefen.android.lib.common.utils.isNotEmpty
import cn.syvefen.android.square.R
import cn.syvefen.android.square.component.BaseComponent
import cn.syvefen.android.square.databinding.CSqLayoutExcellentJudgeBinding
import cn.syvefen.android.square.post.bean.Post
import cn.syvefen.android.square.post.bean.SimpleUser
import cn.syvefen.android.square.utils.DrawableUtils
import cn.syvefen.android.utils.HeadHelper
import cn.cynevel.android.component.SoulRouter
import web.UrlBuilder

/**
 * 精选评语组件
 */
class PostExcellentJudgeComponent(private val binding: CSqLayoutExcellentJudgeBinding) :
    BaseComponent<CSqLayoutExcellentJudgeBinding, Post>(binding) {

    /**
     * 是否已销毁
     */
    private var isDestroyed = false

    /**
     * 动画集合
     */
    private var animatorSet: AnimatorSet? = null

    /**
     * 动画播放状态
     */
    private var isAnimating = false

    /**
     * 当前易动头像的位置
     */
    private var currentAvatarIndex = 1

    /**
     * 动画时长设置
     */
    private val animDuration = 900L

    /**
     *头像左右间距
     */
    private val widthOffset = 15f


    /**
     * 当前的下标自增取余
     */
    private var curIndex = 0


    /**
     * 开始动画
     */
    private fun startAvatarAnim(excellentJudge: List<SimpleUser>?) {

        // 是否在播放的状态
        isAnimating = true

        // 当前易动的view
        val currentAvatarView = when (currentAvatarIndex) {
            // currentAvatarIndex only ever holds 1 to 4 in this class, because it is reset to 1,
            // incremented up to 4 and then wrapped. The four when blocks therefore rotate the
            // roles. At index 2 the fading top view is tagAvatar2, the middle views are tagAvatar3
            // and tagAvatar4, and the view fading in is tagAvatar1.
            1 -> binding.tagAvatar1
            2 -> binding.tagAvatar2
            3 -> binding.tagAvatar3
            4 -> binding.tagAvatar4
            else -> binding.tagAvatar1
        }

        // 中间可动的view
        val middleView = when(currentAvatarIndex) {
            1 -> binding.tagAvatar2
            2 -> binding.tagAvatar3
            3 -> binding.tagAvatar4
            4 -> binding.tagAvatar1
            else -> binding.tagAvatar2
        }

        val middleView1 = when(currentAvatarIndex) {
            1 -> binding.tagAvatar3
            2 -> binding.tagAvatar4
            3 -> binding.tagAvatar1
            4 -> binding.tagAvatar2
            else -> binding.tagAvatar3
        }

        // 下一个处于最上层的view
        val nextTopView = when (currentAvatarIndex) {
            1 -> binding.tagAvatar4
            2 -> binding.tagAvatar1
            3 -> binding.tagAvatar2
            4 -> binding.tagAvatar3
            else -> binding.tagAvatar4
        }

        // 给子view分别设置上z轴位置
        currentAvatarView.z = 4f
        // Z order follows the roles, so the view fading out is drawn above the others and the view
        // fading in starts underneath them.
        middleView.z = 3f
        middleView1.z = 2f
        nextTopView.z = 1f



        // 当前易动view 透明度
        val alphaAnim1 = ObjectAnimator.ofFloat(currentAvatarView, "alpha", 1f, 0f)
        // 当前易动view 横行缩放
        val scaleXAnim1 = ObjectAnimator.ofFloat(currentAvatarView, "scaleX", 1f, 0.75f)
        // 当前易动view 纵行缩放
        val scaleYAnim1 = ObjectAnimator.ofFloat(currentAvatarView, "scaleY", 1f, 0.75f)

        alphaAnim1.duration = animDuration
        scaleXAnim1.duration = animDuration
        scaleYAnim1.duration = animDuration


        // 中间头像的移动动画
        val transferXAnim2: ObjectAnimator
        // AvatarIndex 是当前易动的view停留在哪一个位置
        when(currentAvatarIndex) {
            1, 2 -> {
                // With w as 15dp in pixels, the first middle view moves left by one w on each
                // pass. Index 1 moves it from 0 to -w, index 2 and index 3 from -w to -2w, and
                // index 4 from w back to 0. Each start value equals where the previous pass or
                // showNextAvatar left that view.
                transferXAnim2 = ObjectAnimator.ofFloat(middleView, "translationX", -dpToPx(widthOffset) * (currentAvatarIndex - 1), -dpToPx(widthOffset) * currentAvatarIndex)
            }
            3 -> {
                transferXAnim2 = ObjectAnimator.ofFloat(middleView, "translationX", -dpToPx(widthOffset) * (currentAvatarIndex - 2), -dpToPx(widthOffset) * 2)
            }
            4 -> {
                transferXAnim2 = ObjectAnimator.ofFloat(middleView, "translationX", dpToPx(widthOffset), 0f)
            }
            else -> {
                transferXAnim2 = ObjectAnimator.ofFloat(middleView, "translationX", -dpToPx(widthOffset) * (currentAvatarIndex - 1), -dpToPx(widthOffset) * currentAvatarIndex)
            }
        }

        // 第二个中间头像的移动动画
        val transferXAnim3: ObjectAnimator
        when(currentAvatarIndex) {
            1, 2 -> {
                // The second middle view moves from 0 to -w at index 1 and 2. At index 3 it moves
                // from 2w to w, since showNextAvatar placed tagAvatar1 at 2w after index 1. At
                // index 4 it moves from w to 0.
                transferXAnim3 = ObjectAnimator.ofFloat(middleView1, "translationX", 0f, -dpToPx(widthOffset))
            }
            3 -> {
                transferXAnim3 = ObjectAnimator.ofFloat(middleView1, "translationX", dpToPx(widthOffset) * 2, dpToPx(widthOffset))
            }
            4 -> {
                transferXAnim3 = ObjectAnimator.ofFloat(middleView1, "translationX", dpToPx(widthOffset), 0f)
            }
            else -> {
                transferXAnim3 = ObjectAnimator.ofFloat(middleView1, "translationX", -dpToPx(widthOffset) * (currentAvatarIndex - 1), -dpToPx(widthOffset) * currentAvatarIndex)
            }
        }

        transferXAnim2.duration = animDuration
        transferXAnim3.duration = animDuration


        // 最下层头像的动画 alpha scaleX scaleY
        val alphaAnim5 = ObjectAnimator.ofFloat(nextTopView, "alpha", 0f, 1f)
        // The bottom view grows from 0.75 to full size while it fades in, mirroring the top view's
        // fade out.
        val scaleXAnim5 = ObjectAnimator.ofFloat(nextTopView, "scaleX", 0.75f, 1f)
        val scaleYAnim5 = ObjectAnimator.ofFloat(nextTopView, "scaleY", 0.75f, 1f)

        alphaAnim5.duration = animDuration
        scaleXAnim5.duration = animDuration
        scaleYAnim5.duration = animDuration

        // 易动view的动画
        animatorSet = AnimatorSet()
        // The fade-out group starts at once. The shift and fade-in group waits 200 ms, so a whole
        // pass lasts about 1100 ms.
        animatorSet?.play(alphaAnim1)?.with(scaleXAnim1)?.with(scaleYAnim1)
        animatorSet?.play(transferXAnim2)?.with(transferXAnim3)?.with(alphaAnim5)
            ?.with(scaleXAnim5)
            ?.with(scaleYAnim5)
            ?.after(200)


        // 清除动画监听再添加新的监听
        animatorSet?.removeAllListeners()
        // The listener is attached after start() and only its onAnimationEnd does work.
        // resetAvatarLayout removes it before cancelling, so a cancel does not continue the loop.
        animatorSet?.start()
        animatorSet?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            // On a normal end, the slot that just faded out gets the next user and a new position.
            // The index then advances 1→2→3→4→1. isAnimating is cleared before tryPlayAnimation,
            // which would otherwise return early.
            override fun onAnimationEnd(animation: Animator) {
                // 更新下一个头像
                showNextAvatar(excellentJudge, currentAvatarIndex)
                if(currentAvatarIndex == 4) {
                    currentAvatarIndex = 1
                }else {

                    currentAvatarIndex++
                }
                // 标记为不在动画播放中
                isAnimating = false
                tryPlayAnimation(excellentJudge)
            }


            override fun onAnimationCancel(animation: Animator) {
            }


            override fun onAnimationRepeat(animation: Animator) {
            }
        })

    }


    /**
     * 获取下一个要展示的头像
     *
     * @return
     */
    private fun nextIndex(list: List<SimpleUser>?):Int {
        // curIndex walks from 0 to size-1 and then wraps. With 5 users, successive calls return 1,
        // 2, 3, 4, 0, and a null or empty list gives 0. Neither bind nor reset clears curIndex, so
        // the rotation carries on from where it stopped.
        if(curIndex < (list?.size ?: 0) - 1){
            curIndex += 1
        }else {
            curIndex = 0
        }
        return curIndex
    }


    /**
     * getUrl
     *
     * @return 返回跳转的url
     */
    private fun getJumpUrl(): String {
        // Without bound data the URL is empty. A non-empty configured prefix gets the post id
        // appended; otherwise a built-in H5 address with the post id as its query value is used.
        val post = data ?: return ""
        val jumpUrl = SConfiger.getString("ugc_post_recHeightLight_jumpUrl")
        return if (jumpUrl.isNotEmpty()) {
            jumpUrl + post.id
        } else {
            "https://h5.app.example/activity-v3/content-recommend/index.html?post_id=" + post.id
        }
    }


    /**
     * Runs from the post() queued in bindData, so the loop starts only after bindData has
     * returned.
     */
    private fun renderJuryUsers(post: Post) {
        val juryHighLightUserList = post.juryHighLightUserList
        tryPlayAnimation(juryHighLightUserList)
    }

    /**
     * 打开佳评推荐页
     */
    private fun openRecommendPage(view: View?) {
        // The jump URL passes through UrlBuilder.buildUrl with a null second argument and is then
        // opened in the H5 screen with sharing off.
        SoulRouter.instance().build("/H5/H5Activity")
            .withString("url", UrlBuilder.buildUrl(getJumpUrl(), null))
            .withBoolean("isShare", false)
            .navigate()
    }

    /**
     * 暂停动画
     */
    private fun pauseAnimation() {
        // Pausing is a full reset: the loop stops and the slots go back to the index 1 layout, so
        // a later tryPlayAnimation starts from the first pattern.
        resetAvatarLayout() // 重置头像布局
    }

    /**
     * 重置头像布局
     */
    private fun resetAvatarLayout() {
        // isAnimating is cleared so that tryPlayAnimation can start a pass again later.
        isAnimating = false
        // Listeners are removed before cancel() because cancelling an AnimatorSet also reports
        // onAnimationEnd. Without this, that callback would load a new avatar and restart the
        // loop.
        animatorSet?.removeAllListeners()
        animatorSet?.cancel()
        // Index 1 matches the translations cleared below, which are the start values the index 1
        // pass expects.
        currentAvatarIndex = 1

        // 恢复头像的初始zIndex
        binding.tagAvatar1.z = 1f
        binding.tagAvatar2.z = 2f
        binding.tagAvatar3.z = 3f
        binding.tagAvatar4.z = 4f

        // Zero-duration animators from 0 to 0 set each slot's translationX to 0 in one step.
        val anna1 = ObjectAnimator.ofFloat(binding.tagAvatar1, "translationX", 0f, 0f)
        anna1.duration = 0

        val anna2 = ObjectAnimator.ofFloat(binding.tagAvatar2, "translationX", 0f, 0f)
        anna2.duration = 0

        val anna3 = ObjectAnimator.ofFloat(binding.tagAvatar3, "translationX", 0f, 0f)
        anna3.duration = 0

        val anna4 = ObjectAnimator.ofFloat(binding.tagAvatar4, "translationX", 0f, 0f)
        anna4.duration = 0

        anna1.start()
        anna2.start()
        anna3.start()
        anna4.start()
    }




    /**
     * 展示下一个头像
     * @param currentAvatarIndex
     */
    private fun showNextAvatar(excellentJudge: List<SimpleUser>?, currentAvatarIndex: Int) {
        // After destroy no avatar is loaded, even if an end callback still arrives.
        if(isDestroyed) {
            return
        }
        // The parameter currentAvatarIndex shadows the field and holds the index of the pass that
        // just ended. nextIndex advances curIndex even for a null list, in which case showUserData
        // is null.
        val showUserData = excellentJudge?.get(nextIndex(excellentJudge))

        val anna : ObjectAnimator

        when (currentAvatarIndex) {
            1 -> {
                HeadHelper.loadAvatarWithFlag(binding.avatar1, showUserData?.avatarName, showUserData?.avatarColor)
                // Alpha is restored at once, so this slot, which is the view fading in on the next
                // pass, is not left invisible.
                ObjectAnimator.ofFloat(binding.tagAvatar1, "alpha", 0f, 1f).setDuration(0).start()
                // tagAvatar1 jumps to 2w, the start value the index 3 pass uses when it shifts the
                // view back to w.
                anna = ObjectAnimator.ofFloat(binding.tagAvatar1, "translationX", 0f, dpToPx(widthOffset) * 2)
            }

            2 -> {

                HeadHelper.loadAvatarWithFlag(binding.avatar2, showUserData?.avatarName, showUserData?.avatarColor)
                ObjectAnimator.ofFloat(binding.tagAvatar2, "alpha", 0f, 1f).setDuration(0).start()
                // tagAvatar2 jumps to w, where the index 4 pass starts moving it to 0.
                anna = ObjectAnimator.ofFloat(binding.tagAvatar2, "translationX", 0f, dpToPx(widthOffset))
            }



            3 -> {
                HeadHelper.loadAvatarWithFlag(binding.avatar3, showUserData?.avatarName, showUserData?.avatarColor)
                ObjectAnimator.ofFloat(binding.tagAvatar3, "alpha", 0f, 1f).setDuration(0).start()
                // Slots 3 and 4 go to 0, the start value later passes use when they shift these
                // views to -w.
                anna = ObjectAnimator.ofFloat(binding.tagAvatar3, "translationX", 0f, 0f)
            }

            4 -> {
                HeadHelper.loadAvatarWithFlag(binding.avatar4, showUserData?.avatarName, showUserData?.avatarColor)
                ObjectAnimator.ofFloat(binding.tagAvatar4, "alpha", 0f, 1f).setDuration(0).start()
                anna = ObjectAnimator.ofFloat(binding.tagAvatar4, "translationX", 0f, 0f)
            }

            else ->  {
                ObjectAnimator.ofFloat(binding.tagAvatar4, "alpha", 0f, 1f).setDuration(0).start()
                anna = ObjectAnimator.ofFloat(binding.tagAvatar4, "translationX", 0f, 0f)
            }
        }
        anna.duration = 0
        anna.start()
    }


    /**
     * 绑定AvatarView和背景
     * @param avatarBg
     * @param avatar
     * @param i
     */
    private fun bindAvatarSlot(avatarBg: View, avatar: RingAvatarView, i: Int) {
        // An index outside 0 until the list size hides both the background and the avatar, so with
        // 2 users slots 3 and 4 are gone.
        if (i >= 0 && i < (data?.juryHighLightUserList?.size ?: 0)) {
            avatarBg.visibility = View.VISIBLE
            avatar.visibility = View.VISIBLE
            val juryHighLightUserList = data?.juryHighLightUserList
            val user = juryHighLightUserList?.get(i)

            HeadHelper.loadAvatarWithFlag(avatar, user?.avatarName, user?.avatarColor)

            avatar.setOctagonStyle(false)

        } else {
            avatarBg.visibility = View.GONE
            avatar.visibility = View.GONE
        }
    }

    private fun updateTagPadding() {
        // The 8dp top padding applies only on pages whose pageParams id is HomePage_Main or
        // HomePage_TAMain. Missing extraData or a missing id gives 0.
        val pageParamsId = extraData?.pageParams?.id() ?: ""
        val shouldPad = listOf("HomePage_Main", "HomePage_TAMain").contains(pageParamsId)
        binding.rootLayout.setPadding(0, if (shouldPad) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics).toInt() else 0, 0, 0)
    }

    override fun bindData(data: Post, position: Int) {
        super.bindData(data, position)

        val juryUsers = data.juryHighLightUserList

        // A null or empty list hides the whole card and returns before any reset.
        if(juryUsers == null || juryUsers.isEmpty()) {
            binding.rootLayout.visibility = View.GONE
            return
        }


        binding.rootLayout.visibility = View.VISIBLE
        // The slot count follows the list size. Four or more users show all four slots, and any
        // users beyond four appear only through the rotation.
        when(juryUsers.size) {
            1 -> {
                binding.tagAvatar1.visibility = View.VISIBLE
                binding.tagAvatar2.visibility = View.GONE
                binding.tagAvatar3.visibility = View.GONE
                binding.tagAvatar4.visibility = View.GONE
            }
            2 -> {
                binding.tagAvatar1.visibility = View.VISIBLE
                binding.tagAvatar2.visibility = View.VISIBLE
                binding.tagAvatar3.visibility = View.GONE
                binding.tagAvatar4.visibility = View.GONE
            }
            3 -> {
                binding.tagAvatar1.visibility = View.VISIBLE
                binding.tagAvatar2.visibility = View.VISIBLE
                binding.tagAvatar3.visibility = View.VISIBLE
                binding.tagAvatar4.visibility = View.GONE
            }
            else -> {
                binding.tagAvatar1.visibility = View.VISIBLE
                binding.tagAvatar2.visibility = View.VISIBLE
                binding.tagAvatar3.visibility = View.VISIBLE
                binding.tagAvatar4.visibility = View.VISIBLE
            }
        }


        // Slots receive users 0 to 3 in order.
        bindAvatarSlot(binding.avatar1Bg, binding.avatar1, 0)
        bindAvatarSlot(binding.avatar2Bg, binding.avatar2, 1)
        bindAvatarSlot(binding.avatar3Bg, binding.avatar3, 2)
        bindAvatarSlot(binding.avatar4Bg, binding.avatar4, 3)

        // Stops the loop left from a previous bind and restores z order and positions before the
        // new data plays.
        pauseAnimation()

        // 在视图消息队列中尝试播放动画
        binding.rootLayout.post { renderJuryUsers(data) }

    }



    /**
     * 判断是否能播放精选评语
     * @param excellentJudge 精选评语数据
     */
    fun tryPlayAnimation(excellentJudge: List<SimpleUser>?) {
        val userSize = excellentJudge?.size ?: 0
        // Fewer than four users, a pass already running, or destroy leaves the avatars static. A
        // second call during a pass does nothing, so only one listener chain runs at a time.
        if (isDestroyed || isAnimating || userSize < 4) return
        // Exceptions are printed and not rethrown. isAnimating was already set, so no new pass
        // starts until resetAvatarLayout clears it.
        try {
            startAvatarAnim(excellentJudge)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 销毁动画资源
     */
    fun destroy() {
        // isDestroyed is never cleared in this class, so no loop starts again after this.
        isDestroyed = true
        resetAvatarLayout()
    }


    /**
     * Card and avatar backgrounds are rebuilt each time the component becomes visible, using 12dp,
     * 1dp and 12.5dp values converted with system display metrics. The click listener and top
     * padding are set here, not in bindData.
     */
    override fun onVisible() {
        super.onVisible()
        val color = activity.resources.getColor(R.color.color_s_05)
        binding.container.background = DrawableUtils.createRoundedBackground(
            color,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, Resources.getSystem().displayMetrics),
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, Resources.getSystem().displayMetrics).toInt(),
            activity.resources.getColor(R.color.color_s_04)
        )
        binding.avatar1Bg.background = DrawableUtils.createRoundedBackground(
            activity.resources.getColor(R.color.color_s_00),
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12.5f, Resources.getSystem().displayMetrics)
        )
        binding.avatar2Bg.background = DrawableUtils.createRoundedBackground(
            activity.resources.getColor(R.color.color_s_00),
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12.5f, Resources.getSystem().displayMetrics)
        )
        binding.avatar3Bg.background = DrawableUtils.createRoundedBackground(
            activity.resources.getColor(R.color.color_s_00),
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12.5f, Resources.getSystem().displayMetrics)
        )
        binding.avatar4Bg.background = DrawableUtils.createRoundedBackground(
            activity.resources.getColor(R.color.color_s_00),
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12.5f, Resources.getSystem().displayMetrics)
        )
        binding.container.setOnClickListener { view: View ->  openRecommendPage(view) }
        updateTagPadding()
    }

    /**
     * ON_DESTROY ends the loop for good through destroy().
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    fun onDestroy(owner: LifecycleOwner) {
        destroy()
    }

    // 监听生命周期事件
    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    fun onPause(owner: LifecycleOwner) {
        // ON_PAUSE resets the slots, and ON_RESUME below restarts the loop from index 1.
        pauseAnimation()
    }


    // 监听生命周期事件
    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    fun onResume(owner: LifecycleOwner) {
        tryPlayAnimation(data?.juryHighLightUserList)
    }



    /**
     * attach
     */
    override fun onViewAttachedToWindow() {
        super.onViewAttachedToWindow()
        // Attaching retries the loop with the bound list. Detaching resets it, so a view outside
        // the window does not keep animating.
        tryPlayAnimation(data?.juryHighLightUserList)
    }


    /**
     * detach
     */
    override fun onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow()
        pauseAnimation()
    }


}
