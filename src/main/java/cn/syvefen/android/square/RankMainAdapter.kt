/*
 * Binds the rows of a star rank list for one vertical tab: a current-user card, a top-three star
 * card and post rows. It also handles clicks that open profiles, share to a new post and follow
 * users. Each row arrives as a RankDataWrapper, and convert dispatches on both itemType and the
 * payload's runtime class. Post rows have no registered layout: getItemViewType and
 * onCreateDefViewHolder route them to StarRankPostViewHolder instead. setLifecycle should be
 * called before binding if post-watch reports are to be limited to a resumed screen; until then
 * every bound post is reported.
 */
package cn.syvefen.android.square

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.square.bean.RankHomeBean
import cn.syvefen.android.square.bean.VerticalTabSwitchEvent
import cn.syvefen.android.square.post.bean.Post
import cn.syvefen.android.square.utils.SquareNavigator
import cn.syvefen.android.utils.HeadHelper
import cn.cynevel.android.component.SoulRouter
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import follow.FollowState
import app.music.MusicApiHelper
import app.eventbus.EventBusHelper
import app.profile.UserSession
import cn.syvefen.lib.widget.toast.ToastPresenter
import square.analytics.SquareEvents
import app.util2.ToastUtils

/**
 * verticalTab is given to post holders and its name is sent with follow and post-watch analytics.
 */
class RankMainAdapter(private val verticalTab: RankHomeBean.VerticalTab) :
        BaseMultiItemQuickAdapter<RankDataWrapper, BaseViewHolder>() {
    //lifeCycle 生命周期
    private var lifecycle: Lifecycle? = null
    /**
     * Opens the user's own homepage when the encrypted id matches the session user, and otherwise
     * opens that user's page with the given source; rank clicks always pass an empty source.
     */
    private val userClickAction: (String?, String?) -> Unit = { userId, source ->
        if (UserSession.getCurrentUserIdEcpt() == userId) {
            SquareNavigator.openHomepage()
        } else SquareNavigator.openUserHomePage(userId, source)
    }

    /**
     * Only the current-user and top-star types are registered here; the post type is created in
     * onCreateDefViewHolder.
     */
    init {
        //注册各类型布局
        addItemType(RankDataWrapper.RANK_CURRENT_USR, R.layout.soul_rank_main_item)
        addItemType(RankDataWrapper.RANK_USER_TOP, R.layout.c_sq_item_rank_user_top)
    }

    /**
     * 首个卡片用户
     */
    private fun bindUser(holder: BaseViewHolder, user: RankHomeBean.RankUser) {
        val avatar = holder.getView<RingAvatarView>(R.id.rank_user_avatar)
        HeadHelper.loadAvatarWithFlag(
                avatar,
                user.avatarName ?: "",
                user.avatarColor ?: "")
        holder.setText(R.id.rank_user_name, user.nickName)
        // With verticalName "音乐" and medalRank 3 the label reads "音乐明星榜3名".
        holder.setText(R.id.user_rank, user.verticalName + "明星榜" + user.medalRank + "名")

        holder.getView<View>(R.id.rank_publish).setOnClickListener(this::onPublishClick)

    }

    /**
     * Builds share data from the shared rank home state, using empty strings for any missing
     * field, and opens the post composer with it.
     */
    private fun onPublishClick(view: View) {
        val stateHolder = SquareStateHolder
        val shareInfo = stateHolder?.rankHome?.shareInfo
        val shareParams = HashMap<String, String>()
        shareParams["title"] = shareInfo?.title ?: ""
        shareParams["subTitle"] = shareInfo?.subTitle ?: ""
        shareParams["thumbImage"] = shareInfo?.imageUrl ?: ""
        shareParams["jumpURL"] = shareInfo?.linkUrl ?: ""
        val shareGroupParams = HashMap<String, String>()
        // The share fields are turned into a JSON string and then nested inside a second JSON map,
        // so the route receives bizJson as an escaped string and not as an object.
        shareGroupParams["bizJson"] = JSON.toJSONString(shareParams)
        shareGroupParams["bizNewType"] = "4"
        shareGroupParams["bizId"] = "0"
        SoulRouter.instance().build("/post/postMoment")
                .withString("commonBusinessJson", JSON.toJSONString(shareGroupParams))
                .navigate()
    }

    /**
     * 明星榜单卡片
     */
    private fun bindStarList(holder: BaseViewHolder, list: RankHomeBean.RankStarList) {
        holder.setText(R.id.tv_rank_name, list.verticalName + "明星榜")
        // Slots 1 to 3 take list items 0 to 2; a list with fewer items, or none, leaves the
        // missing slots showing default placeholders.
        bindStarAvatar(holder,
                R.id.iv_rank_list_avatar_1,
                R.id.tv_rank_list_avatar_1_name,
                R.id.iv_rank_list_avatar_1_follow,
                list.items.getItemAt(0))
        bindStarAvatar(holder,
                R.id.iv_rank_list_avatar_2,
                R.id.tv_rank_list_avatar_2_name,
                R.id.iv_rank_list_avatar_2_follow,
                list.items.getItemAt(1))
        bindStarAvatar(holder,
                R.id.iv_rank_list_avatar_3,
                R.id.tv_rank_list_avatar_3_name,
                R.id.iv_rank_list_avatar_3_follow,
                list.items.getItemAt(2))
        // The ring background behind each slot depends on whether the avatar is an NFT; it is set
        // only when that slot has a user.
        holder.getView<ImageView>(R.id.iv_rank_list_avatar_1_bg).let {
            val user = list.items.getItemAt(0)
            if (user != null) {
                if (HeadHelper.isNftAvatar(user.avatarName)) {
                    it.setImageResource(R.drawable.c_sq_ic_rank_avatar_nft_1)
                } else {
                    it.setImageResource(R.drawable.c_sq_ic_rank_avatar_circle_1)
                }
            }
        }
        holder.getView<ImageView>(R.id.iv_rank_list_avatar_2_bg).let {
            val user = list.items.getItemAt(1)
            if (user != null) {
                if (HeadHelper.isNftAvatar(user.avatarName)) {
                    it.setImageResource(R.drawable.c_sq_ic_rank_avatar_nft_2)
                } else {
                    it.setImageResource(R.drawable.c_sq_ic_rank_avatar_circle_2)
                }
            }
        }
        holder.getView<ImageView>(R.id.iv_rank_list_avatar_3_bg).let {
            val user = list.items.getItemAt(2)
            if (user != null) {
                if (HeadHelper.isNftAvatar(user.avatarName)) {
                    it.setImageResource(R.drawable.c_sq_ic_rank_avatar_nft_3)
                } else {
                    it.setImageResource(R.drawable.c_sq_ic_rank_avatar_circle_3)
                }
            }
        }

        // More does not navigate itself: it posts the list's verticalCode on the event bus so
        // whoever owns the tabs can switch.
        holder.getView<View>(R.id.layout_more)
                .setOnClickListener { v -> onMoreClick(list, v) }
    }

    private fun onMoreClick(userTop: RankHomeBean.RankStarList, v: View) {
        val event = VerticalTabSwitchEvent()
        event.setVerticalCode(userTop.verticalCode)
        EventBusHelper.post(event)
    }

    /**
     * Returns null, never throwing, for a null list or an index outside 0 until size.
     */
    private fun <T> List<T>?.getItemAt(index: Int): T? {
        if (this == null) return null
        if (index < 0) return null
        if (index >= this.size) return null
        return this[index]
    }

    private fun bindStarAvatar(holder: BaseViewHolder,
                               avatarId: Int,
                               nameId: Int,
                               followId: Int,
                               user: RankHomeBean.RankUser?) {
        val avatarView = holder.getView<RingAvatarView>(avatarId)
        val nameView = holder.getView<TextView>(nameId)
        val followView = holder.getView<LottieAnimationView>(followId)

        // An empty slot shows the default avatar and name and hides the follow button.
        if (user == null) {
            avatarView.setImageResource(R.drawable.c_sq_ic_rank_default_avatar)
            nameView.setText(R.string.c_sq_rank_name_default)
            followView.visibility = View.GONE
        } else {
            HeadHelper.loadAvatarWithFlag(
                    avatarView,
                    user.avatarName ?: "",
                    user.avatarColor ?: "")
            nameView.text = user.nickName
            // The follow button is hidden on the session user's own entry, so users cannot follow
            // themselves.
            if (user.userIdEcpt == UserSession.getCurrentUserIdEcpt()) {
                followView.visibility = View.GONE
            } else {
                followView.visibility = View.VISIBLE
                followView.setImageResource(if (user.followed == true) R.drawable.c_sq_ic_rank_followed
                else R.drawable.c_sq_ic_rank_follow)
            }
        }

        // Listeners are set even for an empty slot; the click handlers then receive a null user,
        // which the follow handler ignores.
        nameView.setOnClickListener { v -> onAvatarClick(user, v) }
        avatarView.setOnClickListener { v -> onNameClick(user, v) }
        followView.setOnClickListener { view ->
            onFollowClick(user, followView, view)
        }
    }

    private fun onAvatarClick(user: RankHomeBean.RankUser?, view: View) {
        userClickAction.invoke(user?.userIdEcpt, "")
    }

    private fun onNameClick(user: RankHomeBean.RankUser?, view: View) {
        userClickAction.invoke(user?.userIdEcpt, "")
    }

    /**
     * Follows optimistically: the button animates and the flag flips before the request, and an
     * error rolls both back.
     */
    private fun onFollowClick(user: RankHomeBean.RankUser?, followView: LottieAnimationView, view: View) {
        if (user == null) {
            return
        }
        // Only an explicit false starts a follow; true or null leaves the click without effect, so
        // no unfollow happens from here.
        if (user.followed == false) {
            user.apply {
                SquareEvents.reportSquarePostFollow(userIdEcpt, "", verticalTab.name)
                followView.setAnimation(R.raw.lot_recommend_user_focus)
                followView.playAnimation()
                // Marking followed at once means a second tap while the request runs finds true
                // and sends nothing.
                user.followed = true
                MusicApiHelper.followUser4(user.userIdEcpt, object : SimpleHttpCallback<Any?>() {
                    override fun onError(code: Int, message: String?) {
                        super.onError(code, message)
                        // On failure the flag and the static follow icon are restored and the
                        // server message is shown.
                        user.followed = false
                        followView.setImageResource(R.drawable.c_sq_ic_rank_follow)
                        ToastPresenter.showString(message)
                    }

                    override fun onNext(data: Any?) {
                        ToastUtils.showFormattedText("关注成功")
                        // The FollowState broadcast goes out 300 ms after success, posted through
                        // the button's view handler.
                        followView.postDelayed(
                                {
                                    EventBusHelper.post(
                                            FollowState(
                                                    user.userIdEcpt,
                                                    true
                                            )
                                    )
                                }, 300)
                    }
                })
            }
        }
    }


    /**
     * Post rows return their own type directly; other types go through the base lookup of
     * registered layouts.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return if (item.itemType == RankDataWrapper.RANK_USER_WITH_POST) {
            RankDataWrapper.RANK_USER_WITH_POST
        } else super.getItemViewType(position)
    }

    /**
     * A row whose itemType and payload class do not match binds nothing, leaving the recycled view
     * as it was.
     */
    override fun convert(holder: BaseViewHolder, item: RankDataWrapper) {
        if (item.itemType == RankDataWrapper.RANK_CURRENT_USR && item.data is RankHomeBean.RankUser) {
            bindUser(holder, item.data as RankHomeBean.RankUser)
        } else if (item.itemType == RankDataWrapper.RANK_USER_TOP && item.data is RankHomeBean.RankStarList) {
            bindStarList(holder, item.data as RankHomeBean.RankStarList)
        } else if (item.itemType == RankDataWrapper.RANK_USER_WITH_POST && item.data is Post && holder is StarRankPostViewHolder) {
            holder.post = item.data as Post
            holder.verticalTab = verticalTab
            // A post-watch event fires on each bind when no lifecycle is set or the lifecycle is
            // RESUMED, so rebinding the same post reports it again.
            if (lifecycle == null || lifecycle?.currentState == Lifecycle.State.RESUMED) {
                SquareEvents.reportSquarePostWatch(item.data as Post, verticalTab.name)
            }
        }
    }

    /**
     * The lifecycle may be null, which turns the resumed check off.
     */
    fun setLifecycle(lifecycle: Lifecycle?) {
        this.lifecycle = lifecycle
    }

    /**
     * StarRankPostViewHolder inflates its own view, which is why the post type needs no
     * addItemType entry.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return if (viewType == RankDataWrapper.RANK_USER_WITH_POST) {
            StarRankPostViewHolder(context, parent)
        } else super.onCreateDefViewHolder(parent, viewType)
    }

}
