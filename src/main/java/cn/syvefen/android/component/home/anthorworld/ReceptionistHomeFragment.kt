/*
 * Shows the profile page of a virtual character identified by the encrypted id passed as an
 * argument. It requests the profile through the view model and binds the name, images, tags,
 * counts and like state, and it lets the viewer follow, chat, like, share, report, edit or delete.
 * LiveData results from the view model change the cached profile objects in place and refresh only
 * the affected views. Follow and unfollow results also animate the follow and chat buttons between
 * two widths. A bottom sheet fades the action buttons and shifts the header image as it slides,
 * analytics page start and end bracket onCreate and onDestroy, and an EventBus event marks the
 * page for a reload on the next resume.
 */
package cn.syvefen.android.component.home.anthorworld

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels

import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.component.home.R
import cn.syvefen.android.component.home.databinding.CUsrFgmtReceptionishHomeBinding
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.square.BaseSeedsDialogFragment
import cn.syvefen.android.square.SeedsShareDialogFragment
import cn.syvefen.android.square.bean.ChatShareInfo
import cn.syvefen.android.square.bean.ReasonEntry
import cn.syvefen.android.square.post.bean.Post
import cn.syvefen.android.square.share.ShareAnalytics
import cn.syvefen.android.square.utils.SeedsDialogUtils
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter

import com.bumptech.glide.Glide
import com.quarolor.component.componentlib.service.user.bean.User
import com.quarolor.slplayer.slgift.SLNGiftPlayer

import app.profile.UserSession
import cn.syvefen.android.mediaedit.views.template.TemplateLoadingDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.util2.DisplayUtils
import app.eventbus.EventBusHelper
import web.UrlBuilder
import cn.cynevel.insight.log.core.SLogHolder

import org.greenrobot.eventbus.Subscribe

class ReceptionistHomeFragment : Fragment() {
    private lateinit var binding:CUsrFgmtReceptionishHomeBinding
    /**
     * Assigned in initBottomSheet on contentScrollView; the slide callback reads its currentOffset
     * and expandedOffset on every frame.
     */
    lateinit var contentBottomBehavior: NWBottomSheetBehavior<View>
    /**
     * Encrypted id read in onCreate; it is sent with every follow, unfollow, delete, chat, edit
     * and report request, so every later callback depends on it being set first.
     */
    lateinit var rIdEcpt:String
    /**
     * Derived from rIdEcpt by UserSession; used only as the aiUser_ID analytics value and as a
     * report page parameter.
     */
    lateinit var targetUserId:String
    /**
     * Uptime in milliseconds taken in onCreate; onDestroy subtracts it to report the time spent on
     * the page in whole seconds.
     */
    private var pageStartTime = 0L
    /**
     * Copied from the last bound profile; follow and unfollow results change the model's count and
     * the text, not this field.
     */
    private var beFollowCnt = 0
    /**
     * Both animators are rebuilt by initAnimators for each new view and reused by every
     * startExpand or startCollapse call.
     */
    private var expandAnimator: ValueAnimator? = null
    private var collapseAnimator: ValueAnimator? = null
    /**
     * Chat button width while the follow button shows; expandedWidth minus this value is the
     * follow button's width.
     */
    private var collapsedWidth = 0
    private var expandedWidth = 0
    private var totalWidth = 0
    /**
     * Set by handleEvent and consumed by onResume, so several events before one resume cause a
     * single reload.
     */
    private var needsRefresh = false
    private var tagOffset = 0

    companion object Factory {
        /**
         * Stores the id under "ridecpt", the same key onCreate reads back.
         */
        fun newInstance(ridEcpt:String):ReceptionistHomeFragment {
            val fgmt =  ReceptionistHomeFragment()
            val bundle = Bundle().apply {
                putString("ridecpt",ridEcpt)
            }
            fgmt.arguments = bundle
            return fgmt
        }
    }
    private val viewModel: ReceptionistHomeFgmtViewModel by viewModels()
    //偏移距离
    private val translationOffset = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        -30f,
        Resources.getSystem().displayMetrics
    )
    /**
     * Created on first use. onViewCreated hands it to animatedBgView, playBackground switches on
     * looping, and onDestroy stops it.
     */
    private val giftPlayer:SLNGiftPlayer by lazy {
        SLNGiftPlayer(object : SLNGiftPlayer.IGiftNPlayerSupply {
            override fun handleError(error: Int) {
               SLogHolder.logger.i("ReceptionistHomeFragment","动图播放异常："+error)
               // On a playback error the animated view's background is cleared so nothing from the
               // failed animation remains visible.
               binding.animatedBgView.background = null
            }

            override fun startCallBack() {
                SLogHolder.logger.i("ReceptionistHomeFragment","动图开始播放")
            }

            override fun handleComplete() {
                SLogHolder.logger.i("ReceptionistHomeFragment","动图播放结束")
            }
        })
    }
    /**
     * Returns a new object on each call; onPageStart and onPageEnd both use it, so targetUserId
     * must already be set at both points.
     */
    protected fun getPageParams(): IPageParams? {
        return object :IPageParams{
            override fun params(): MutableMap<String, Any> {
                val map = hashMapOf<String, Any>()
                map["aiUser_ID"] = targetUserId
                return map
            }

            override fun id(): String {
                return "yishijie_aiUserPage"
            }

        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uptime, not wall-clock time, so changes to the device clock do not affect the reported
        // duration.
        pageStartTime = SystemClock.uptimeMillis()
        // With no arguments, the safe call yields null and toString() turns it into the text
        // "null". Read before the page start, whose params carry targetUserId.
        rIdEcpt = arguments?.getString("ridecpt","").toString()
        // Computed before onPageStart because the page params read targetUserId.
        targetUserId = UserSession.genUserIdFromEcpt(rIdEcpt)
        RingAnalyticsV2.getInstance().onPageStart(getPageParams())
        // Registered here and unregistered in onDestroy, so events that arrive while the page is
        // in the background still set needsRefresh.
        EventBusHelper.register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root is not attached here; the fragment manager adds the returned view to the
        // container.
        binding = CUsrFgmtReceptionishHomeBinding.inflate(LayoutInflater.from(context),container,false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
        val map = hashMapOf<String,Any>()
        map["aiUser_ID"] = targetUserId
        // Long division drops the remainder, for example 65400 ms on the page reports 65.
        map["ysj_time"] = (SystemClock.uptimeMillis() - pageStartTime) / 1000
        RingAnalyticsV2.getInstance().onEvent("exp", "yishijie_aiUserPage_EXP",map)
        RingAnalyticsV2.getInstance().onPageEnd(getPageParams())
        // Looping is switched off before stop so the player does not restart the animation.
        binding.animatedBgView.background = null
        giftPlayer.loop(false)
        giftPlayer.stop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // 关键：取消并释放动画资源
        expandAnimator?.apply {
            cancel()
            removeAllListeners()
            removeAllUpdateListeners()
        }
        collapseAnimator?.apply {
            cancel()
            removeAllListeners()
            removeAllUpdateListeners()
        }
    }

    override fun onResume() {
        super.onResume()

        // Reloads only when an event arrived since the last resume, then clears the flag so
        // ordinary resumes do not request again.
        if(needsRefresh){
            loadUserInfo()
            needsRefresh = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shared by the chat and like click handlers below, so both events carry the same
        // aiUser_ID.
        val map = hashMapOf<String,Any>()
        map["aiUser_ID"] = targetUserId
        // Sets up the sheet before any profile data binds, so the first slide callbacks already
        // find their views sized.
        initBottomSheet()
        binding.titlebarBackImage.setOnClickListener {
            activity?.finish()
        }
        binding.titlebarMoreImage.setOnClickListener {
            // Every action button follows the same pattern: a logged-out viewer is sent to login
            // and the action is skipped.
            if(!UserSession.isLoggedIn()){
                navigateToLogin()
                return@setOnClickListener
            }
            showShareDialog()
        }
        binding.followButton.setOnClickListener {
            if(!UserSession.isLoggedIn()){
                navigateToLogin()
                return@setOnClickListener
            }
            // Only the request is sent here; the followState observer updates the count and starts
            // the width animation when it succeeds.
            viewModel.requestFollowUser(rIdEcpt)
        }
        binding.goChatButton.setOnClickListener {
            if(!UserSession.isLoggedIn()){
                navigateToLogin()
                return@setOnClickListener
            }
            RingAnalyticsV2.getInstance().onEvent("clk", "ysjhx_clk_chat",map)
            // Opens the chat page with source "4" and the same encrypted id.
            SoulRouter.getInstance().build("/chat/receptionistChatPage")
                .withString("tuidEcpt",rIdEcpt)
                .withString("source","4")
                .navigation()
        }
        binding.editButton.setOnClickListener {
            if(!UserSession.isLoggedIn()){
                navigateToLogin()
                return@setOnClickListener
            }
            openHelpPage()
        }
        binding.deleteButton.setOnClickListener {
            if(!UserSession.isLoggedIn()){
                navigateToLogin()
                return@setOnClickListener
            }
            // The confirm slot carries "继续编辑" and opens the edit page, while the cancel slot
            // carries "确认删除" and sends the delete request, so these two listeners must stay paired
            // with their texts.
            RingDialog.newInstance(
                RingDialog.AttributeConfig().apply {
                    title =  "确认删除虚拟人？"
                    content = "删除后，该虚拟人将无法恢复"
                    type = RingDialogType.P12
                    confirmText = "继续编辑"
                    cancelText = "确认删除"
                    confirmListener = {
                        openHelpPage()
                    }
                    cancelListener = {
                        viewModel.requestDeleteReceptionist(rIdEcpt)
                    }
                }
            ).showDialog(childFragmentManager)
        }
        binding.likeCountText.setOnClickListener {
            if(!UserSession.isLoggedIn()){
                navigateToLogin()
                return@setOnClickListener
            }
            // Toggles the like on the cached post: a liked post sends unlike, otherwise like plus
            // an analytics event. Nothing happens while no post is cached.
            viewModel.userInfo.value?.postInfoResponse?.let { entity ->
                if(entity.liked){
                    viewModel.requestUnLikeUserPost(entity.id)
                }else{
                    RingAnalyticsV2.getInstance().onEvent("clk", "aiUser_like",map)
                    viewModel.requestLikeUserPost(entity.id)
                }
            }
        }
        // Adds one follower to the cached metrics and sets followFlag to "1" on the cached info,
        // both in place, without a new LiveData emission.
        viewModel.followState.observe(viewLifecycleOwner){ success->
            if(success == true){
                val metricsModel = viewModel.userInfo.value?.metricsModel
                // When metricsModel is null the assignment is skipped by the safe call, so the ?:
                // 0 fallback never writes anywhere.
                metricsModel?.beFollowCnt = metricsModel?.beFollowCnt?.plus(1) ?: 0
                val infoModel = viewModel.userInfo.value?.infoModel?.apply {
                    followFlag = "1"
                }
                if (metricsModel != null) {
                    // infoModel must be present whenever metricsModel is, because !! throws
                    // otherwise.
                    updateFollowState(metricsModel, infoModel!!)
                }

            }
        }
        viewModel.unFollowState.observe(viewLifecycleOwner){ success->
            if(success == true){
                val metricsModel = viewModel.userInfo.value?.metricsModel
                if (metricsModel != null) {
                    // Lowers the count but keeps it at zero or above: 3 becomes 2, 0 stays 0.
                    if (metricsModel.beFollowCnt > 0) {
                        metricsModel.beFollowCnt = metricsModel.beFollowCnt.minus(1)
                    }else{
                        metricsModel.beFollowCnt = 0
                    }
                }
                val infoModel = viewModel.userInfo.value?.infoModel?.apply {
                    followFlag = "0"
                }
                if (metricsModel != null) {
                    updateFollowState(metricsModel, infoModel!!)
                }
            }
        }
        viewModel.likeState.observe(viewLifecycleOwner){ success->
            if(success == true){
                val post =  viewModel.userInfo.value?.postInfoResponse
                post?.liked = true
                // Raises likes by one in place; bindPostLike shows likeNumbers, not likes.
                post?.likes = post?.likes?.plus(1L) ?:0
                post?.let { bindPostLike(it) }
            }
        }
        viewModel.unLikeState.observe(viewLifecycleOwner){ success->
            if(success == true){
                val post =  viewModel.userInfo.value?.postInfoResponse
                post?.liked = false
                // Lowers likes by one in place and rebinds the icon to the unliked drawable.
                post?.likes = post?.likes?.minus(1L) ?:0
                post?.let { bindPostLike(it) }
            }
        }
        viewModel.deleteState.observe(viewLifecycleOwner){ success->
            if(success == true && !GlideUtils.isContextDestroyed(activity)){
                activity?.finish()
            }

        }
        // Builds fresh animators for this view before any follow result can reach
        // updateFollowState.
        initAnimators()
        viewModel.userInfo.observe(viewLifecycleOwner){result->
            result?.let { bindUserInfo(it) }
        }
        // Prepared before loadUserInfo so that playBackground, called from bindUserInfo, finds the
        // player attached.
        binding.animatedBgView.prepare(giftPlayer)
        loadUserInfo()
    }
    private fun loadUserInfo(){
        viewModel.requestUserInfo(rIdEcpt)
    }

    private fun bindUserInfo(result: ReceptionistUserInfoBean) {
        // Only an explicit false ends the page; a null hasShow or a null infoModel carries on
        // binding.
        if(result.infoModel?.hasShow == false){
            ToastPresenter.showString("当前虚拟人已经被删除")
            activity?.finish()
            return
        }
        result.infoModel?.bodyImgUrl?.let {
            binding.topBgImage.setPlaceHolder(R.drawable.bg_home_bg_placehold).loadUrl(it)
        }
        // A dynamic background starts the looping animation on top of the static image loaded
        // above.
        result.infoModel?.dynamicBodyImgUrl?.let { playBackground(it) }
        result.infoModel?.userName?.let {
            binding.titlebarTitleText.text = it
        }
        val post = result.postInfoResponse
        if(post!=null){
            binding.userDescText.text = post.content
            bindPostLike(post)
        }
        // A missing metrics model shows 0 for both counts.
        binding.hotNumText.text = "${result.metricsModel?.beViewCnt?:0}"
        beFollowCnt = result.metricsModel?.beFollowCnt?:0
        binding.followedNumText.text = "${beFollowCnt}"
        // The first 5 children of userDescLayout are fixed views; every child after them is a tag
        // added by an earlier bind. For example, childCount 8 removes the 3 old tags before new
        // ones are added.
        val stableStart = 5
        val childCount = binding.userDescLayout.childCount
        if (childCount > stableStart) {
            binding.userDescLayout.removeViews(stableStart, childCount - stableStart)
        }
        val ids = ArrayList<Int>()
        // Each tag gets a generated id so userTagsFlow can reference it; the ids are collected in
        // the same order as the tags.
        result.infoModel?.tagNames?.forEach { tag ->
            val tagTextView = TextView(context).apply {
                text = tag
                textSize = 10f
                setTextColor(Color.parseColor("#FFFFFF"))
                setPadding(6.dp, 2.dp, 6.dp, 2.dp)
                setBackgroundResource(R.drawable.c_usr_another_user_tags)
                id = ViewCompat.generateViewId()
            }
            binding.userDescLayout.addView(tagTextView)
            ids.add(tagTextView.id)
        }
        // The viewer owns the character when the creator id equals the logged-in user's id.
        val isMine =  result.infoModel?.createUserIdEcpt == UserSession.getCurrentUserIdEcpt()
        // The follow button appears only for a character with auditStatus 1 that the viewer
        // neither follows nor owns; the owner check below can still hide it.
        if(result.infoModel?.followFlag == "1"|| isMine){
            binding.followButton.visibility = View.GONE
        }
        else if (result.infoModel?.auditStatus == 1){
            binding.followButton.visibility = View.VISIBLE
        }else {
            binding.followButton.visibility = View.GONE
        }
        if(!TextUtils.isEmpty(result.infoModel?.createAvatarUrl)){
            binding.createAvatarImage.setCircle().loadUrl(result.infoModel?.createAvatarUrl)
            binding.createAvatarImage.ensureVisible()
        }else{
            binding.createAvatarImage.ensureGone()
        }
        if(!TextUtils.isEmpty(result.infoModel?.createUserName)){
            binding.createNameText.ensureVisible()
            binding.createNameText.text = "${result.infoModel?.createUserName} 创建"
        }else{
            binding.createNameText.ensureGone()
        }
        if(!TextUtils.isEmpty(result.infoModel?.iconUrl)){
            binding.titlebarIcon.ensureVisible()
            Glide.with(binding.titlebarIcon).load(result.infoModel?.iconUrl).into(binding.titlebarIcon)
        }else{
            binding.titlebarIcon.ensureGone()
        }
        // Sharing, reached through the more icon, is offered only when auditStatus is 1.
        if(result.infoModel?.auditStatus == 1){
            binding.titlebarMoreImage.ensureVisible()
        }else{
            binding.titlebarMoreImage.ensureGone()
        }
        // An owner viewing a character with auditStatus 3 or 4 gets delete and edit instead of
        // chat and follow. In every other case chat shows and follow keeps the visibility set
        // above.
        if(isMine && (result.infoModel?.auditStatus==3||
                result.infoModel?.auditStatus == 4)){
            binding.followButton.visibility = View.GONE
            binding.goChatButton.visibility = View.GONE
            binding.deleteButton.visibility = View.VISIBLE
            binding.editButton.visibility = View.VISIBLE
        }else{
            binding.goChatButton.visibility = View.VISIBLE
            binding.deleteButton.visibility = View.GONE
            binding.editButton.visibility = View.GONE
        }
        // With no tags the Flow is hidden rather than left with stale ids.
        if (ids.isEmpty()) {
            binding.userTagsFlow.ensureGone()
        } else {
            binding.userTagsFlow.setReferencedIds(ids.toIntArray())
            binding.userTagsFlow.ensureVisible()
        }
    }

    private fun initBottomSheet() {
        // The sheet cannot be dragged or hidden: it peeks at 88dp, stops 44dp from the top when
        // expanded, and starts in state 6.
        contentBottomBehavior = NWBottomSheetBehavior.from<View>(binding.contentScrollView).apply {
            peekHeight = 88.dp
            anchorOffset = 44.dp
            state = 6
            setDraggable(false)
            expandedOffset = 44.dp
            isHideable = false
        }
        // Giving the post container a full screen height keeps the sheet's content tall enough to
        // reach the expanded offset.
        binding.postContainer.layoutParams.height = DisplayUtils.getScreenHeight()
        binding.postContainer.requestLayout()


        contentBottomBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

            // Remembers the last result so bottomSpace is resized only on the frames where it
            // changes, not on every slide frame.
            private var lastStateMatched = false
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                applyTranslation(bottomSheet,slideOffset)
                applyFadeAlpha(bottomSheet,slideOffset)
                val currentOffset = contentBottomBehavior.currentOffset
                val expandedOffset = contentBottomBehavior.expandedOffset
                // True only while the sheet sits exactly at its expanded offset.
                val stateMatched = currentOffset == expandedOffset
                if (stateMatched != lastStateMatched) {
                    val params = binding.bottomSpace.layoutParams

                    // With the sheet expanded the spacer grows to 84dp plus the 44dp offset, 128dp
                    // in total; otherwise it stays 84dp.
                    params.height = 84.dp + when (stateMatched) {
                        true -> contentBottomBehavior.expandedOffset
                        false -> 0
                    }
                    binding.bottomSpace.requestLayout()
                }
                lastStateMatched = stateMatched
            }
            override fun onStateChanged(bottomSheet: View, newState: Int) {

                // When the sheet settles in state 6 all action views return to full opacity,
                // whatever the last slide frame left.
                if(newState == 6) {

                    binding.goChatButton.alpha = 1f
                    binding.followButton.alpha = 1f
                    binding.editButton.alpha = 1f
                    binding.deleteButton.alpha = 1f
                    binding.bottomLayout.alpha = 1f
                }
            }

        })
    }

    private fun showShareDialog() {
        // Without a loaded profile there is nothing to share, so the user gets a toast and no
        // dialog opens.
        val post = viewModel.userInfo.value
        if(post == null){
            ToastPresenter.showString("服务异常，请稍后再试！")
            SLogHolder.logger.e("ReceptionistHomeFragment","")
            return
        }
        // Operation 15 is offered only to a follower, and onShareOperate turns it into the
        // unfollow confirmation.
        val isBeFollow  = post.infoModel?.followFlag == "1"
        val dialog = SeedsDialogUtils.buildShareDialog(null ,
            if(isBeFollow){
                BaseSeedsDialogFragment.createOperatesWithCopyLink(4, 15)
            }else{
                BaseSeedsDialogFragment.createOperatesWithCopyLink(4)
            },
            arrayListOf(),
            false) as? SeedsShareDialogFragment
        // The cast yields null if the builder returns another dialog type; the method logs it and
        // stops.
        dialog ?: run {
            SLogHolder.logger.e("ReceptionistHomeFragment","share user bug sharedialog is null!")
            return
        }
        // The share card takes its id from receptionistIdEcpt, while the User below takes rIdEcpt;
        // both use the same avatar and name.
        val shareInfo = ChatShareInfo().apply {
            shareType = 1
            userIdEcpt = post.infoModel?.receptionistIdEcpt
            userAvatarName = post.infoModel?.avatarUrl
            userSignature = post.infoModel?.userName
            userInfoType = "westworld"
            beViewCnt = post.metricsModel?.beViewCnt ?: 0
            beChatUserCnt = post.metricsModel?.beChatUserCnt ?: 0
        }
        dialog.setChatShareInfo(shareInfo)
        // 设置用户数据
        val user = User().apply {
            userIdEcpt = rIdEcpt
            avatarName = post.infoModel?.avatarUrl
            signature = post.infoModel?.userName
            userBackgroundUrlNew = post.infoModel?.bodyImgUrl
        }
        dialog.setUser(user)
        dialog.setShareSourceInfo("0","0")
        dialog.setSceneType(2)

        // Every operation picked in the dialog comes back through onShareOperate with the dialog
        // itself, so that method can dismiss it.
        dialog.setSubmitListener { operate, entry ->
            onShareOperate(dialog,operate, entry)
        }

        // 展示弹窗
        val fragmentManager = (activity as FragmentActivity).supportFragmentManager
        // Shown on the activity's fragment manager, while the confirmation dialogs use
        // childFragmentManager.
        dialog.show(fragmentManager, "showShareUserAnother")
        ShareAnalytics.trackShareItemExposure("0", rIdEcpt, "0")

    }

    private fun onShareOperate(contextFragment:SeedsShareDialogFragment,operate: BaseSeedsDialogFragment.Operate,entry: ReasonEntry?) {
        // Type 4 opens the report page and leaves the share dialog open. Types 15 and 1 dismiss it
        // first, then confirm an unfollow or follow directly. Any other type is ignored.
        when(operate.type){
            4->{
                openAiUserReport()
            }
            15->{
                contextFragment.dismiss()
                RingDialog.newInstance(
                    RingDialog.AttributeConfig().apply {
                        title = "确认不再关注？"
                        type = RingDialogType.P35
                        confirmText = "确定"
                        cancelText = "取消"
                        confirmListener = {
                            viewModel.requestUnFollowUser(rIdEcpt)
                        }
                    }
                ).showDialog(childFragmentManager)
            }
            1->{
                contextFragment.dismiss()
                viewModel.requestFollowUser(rIdEcpt)
            }
            else->{
                //不处理
            }
        }

    }


    /**
     * Writes the model's count into the text, then moves the buttons: following widens chat and
     * hides follow, not following does the reverse.
     */
    private fun updateFollowState(
        metricsModel: ReceptionistUserInfoBean.MetricsModel,
        infoModel: ReceptionistUserInfoBean.InfoModel
    ) {
        binding.followedNumText.text = metricsModel.beFollowCnt.toString()
        if (infoModel.followFlag == "1") {
            startExpand()
        } else {
            startCollapse()
        }
    }

    /**
     * 绑定点赞状态：设置文字、数字和图标
     */
    private fun bindPostLike(post: Post) {
        // The shown text comes from likeNumbers, and the icon is chosen from liked.
        binding.likeCountText.text = post.likeNumbers

        val likeIcon = if (post.liked) {
            R.drawable.c_usr_anthor_icon_home_has_liked
        } else {
            R.drawable.c_usr_anthor_icon_home_like
        }
        binding.likeCountText.setCompoundDrawablesRelativeWithIntrinsicBounds(
            likeIcon, 0, 0, 0
        )
    }

    private fun applyFadeAlpha(bottomSheet: View, slideOffset: Float){
        // Progress is 1 at slideOffset 0.47 or above and 0 at 0.22 or below; for example 0.345
        // gives 1 - 0.125/0.25 = 0.5, so the buttons fade over that range.
        var pro = ((1f - (0.47f - slideOffset) / 0.25f).coerceIn(0f, 1f))
        // 应用透明度
        binding.goChatButton.alpha = pro
        binding.followButton.alpha = pro
        binding.editButton.alpha = pro
        binding.deleteButton.alpha = pro
        binding.bottomLayout.alpha = pro
    }

    private fun applyTranslation(bottomSheet: View, slideOffset: Float) {
        var pro  =  ((1f - (0.47f - slideOffset) / 0.25f).coerceIn(0f, 1f))
        // Same progress as applyFadeAlpha, so the image rises to its full 30dp offset exactly as
        // the buttons reach full opacity.
        binding.topBgImage.translationY =  translationOffset * pro
    }
    private fun initAnimators() {
        //伸缩宽度随屏幕适配
        collapsedWidth  = DisplayUtils.dpToPx(157f).toInt()
        expandedWidth  = DisplayUtils.dpToPx(327f).toInt()
        totalWidth = DisplayUtils.dpToPx(314f).toInt()
        tagOffset  = DisplayUtils.dpToPx(42f).toInt()
        // Expansion runs the chat width from 157dp to 327dp, and collapse runs it back.
        expandAnimator = ValueAnimator.ofInt(collapsedWidth, expandedWidth)
        collapseAnimator =  ValueAnimator.ofInt(expandedWidth, collapsedWidth)

    }
    /**
     * 开始展开动画（隐藏关注）
     */
    private fun startExpand() {
        // Does nothing if initAnimators has not run for this view.
        val expand = expandAnimator ?: return
        // 确保视图未销毁
        if (binding.followButton == null || binding.goChatButton == null) return

        expand.apply {
            // The animator is reused, so old listeners are removed first; otherwise each call
            // would add another set and every frame and end would run them all.
            removeAllListeners()
            removeAllUpdateListeners()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    // 动画开始时可选处理
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Once the follow button has shrunk to zero width it is hidden, so it takes no
                    // room in the layout.
                    binding.followButton.visibility = View.GONE
                }
            })

            addUpdateListener { anim ->
                applyExpandProgress(anim)
            }

            // The decelerate interpolator is set on the AnimatorSet below, which applies it to the
            // animator it plays.
            duration = 300
        }

        AnimatorSet().apply {
            play(expand)
            interpolator = DecelerateInterpolator()
        }.start()
    }

    /**
     * 应用展开进度：根据当前值调整按钮宽度
     */
    private fun applyExpandProgress(anim: ValueAnimator) {
        // The follow button takes what the chat button leaves. At the start 327 - 157 = 170dp, at
        // a value of 242dp it is 85dp, and at the end it is 0.
        val currentWidth = anim.animatedValue as Int
        // 关注按钮逐渐变窄直到消失
        binding.followButton.layoutParams.width = expandedWidth - currentWidth

        binding.followButton.requestLayout()
        // 聊天按钮展开
        binding.goChatButton.layoutParams.width = currentWidth

        binding.goChatButton.requestLayout()
    }

    /**
     * 开始收缩动画（显示关注）
     */
    private fun startCollapse() {
        val collapse = collapseAnimator ?: return
        if (binding.followButton == null || binding.goChatButton == null) return

        collapse.apply {
            removeAllListeners()
            removeAllUpdateListeners()

            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    // The button is made visible at the start so it can grow from zero width while
                    // the chat button shrinks.
                    binding.followButton.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {
                    // 动画结束后可选处理
                    super.onAnimationEnd(animation)
                }
            })

            addUpdateListener { anim ->
                applyCollapseProgress(anim)
            }
            duration = 300
        }
        AnimatorSet().apply {
            play(collapse)
            interpolator = DecelerateInterpolator()
        }.start()
    }

    /**
     * 应用收缩进度：根据当前值调整按钮宽度
     */
    private fun applyCollapseProgress(anim: ValueAnimator) {
        // Runs from 327dp down to 157dp, so the follow button grows from 0 to 170dp while the chat
        // button shrinks.
        val currentWidth = anim.animatedValue as Int

        // 关注按钮逐渐变宽（恢复显示）
        binding.followButton.layoutParams.width = expandedWidth - currentWidth
        binding.followButton.requestLayout()
        // 聊天按钮收缩
        binding.goChatButton.layoutParams.width =  with(currentWidth) {
            if (this < 0) 0 else this
        }
        binding.goChatButton.requestLayout()

    }
    private fun openAiUserReport() {
        val params = hashMapOf<String,String>().apply {
            put("rIdEcpt", rIdEcpt)
            put("targetUserId", targetUserId)
        }
        // The report page gets both ids as URL parameters, and the click is logged with the
        // analytics id.
        SoulRouter.getInstance().route("/H5/H5Activity").withString("url", UrlBuilder.build(Const.H5URL.aigcReport,params)).withBoolean("isShare",false).navigation()
        val map = hashMapOf<String,Any>()
        map["aiUser_ID"] = targetUserId
        RingAnalyticsV2.getInstance().onEvent("clk","aiUser_report",map)
    }
    private fun openHelpPage(){
        val params = hashMapOf<String,String>().apply {
            put("rIdEcpt",rIdEcpt)
        }
        // Both the edit button and the delete dialog's "继续编辑" slot lead here, with only the
        // encrypted id as a parameter.
        val url = UrlBuilder.build(Const.H5URL.aigcRoleStep1,params)
        SoulRouter.getInstance().route("/H5/H5Activity").withString("url", url).withBoolean("isShare",false).navigation()
    }
    private fun navigateToLogin() {
        UserSession.requireLogin()
    }
    @Subscribe
    fun handleEvent(event: TemplateLoadingDialog){
        // Only marks the page; the reload waits for onResume, so several events produce one
        // request.
        if(!needsRefresh) needsRefresh = true
    }
    /**
     * Shows the animated view and loops the animation at the given path; a playback error clears
     * its background through handleError.
     */
    fun playBackground(path:String){
        binding.animatedBgView.visibility = View.VISIBLE
        binding.animatedBgView.setDatasource(path)
        giftPlayer.loop(true)
        SLogHolder.logger.i("ReceptionistHomeFragment","准备播放动画:路径path = $path")
    }
}
