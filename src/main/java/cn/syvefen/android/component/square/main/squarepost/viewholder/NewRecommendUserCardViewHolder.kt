/*
 * Shows a horizontally scrolling card of recommended users inside a square feed item. The viewer
 * can dismiss one user, dismiss the whole card, follow a user, or open a profile or cover link.
 * The outer holder sets up the horizontal list in onCreate and, on each bind, feeds the post's
 * recommended users into a private adapter. The adapter creates one inner holder per user, sets
 * its margins by position and hands it the outer removal callback. Inner holders render a user and
 * send close and follow requests to the server. When the whole card is closed, or its last user is
 * removed, a PageInfo event with the page id and item position is posted on the event bus.
 */
package cn.syvefen.android.component.square.main.squarepost.viewholder

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.eventbus.EventBusHelper
import app.music.MusicApiHelper
import app.page.PageInfo
import cn.syvefen.android.square.R
import cn.syvefen.android.square.base.BaseBindingViewHolder
import cn.syvefen.android.square.bean.RecommendUser
import cn.syvefen.android.square.component.BaseSquareViewHolder
import cn.syvefen.android.square.databinding.CSqItemRecommendUserBinding
import cn.syvefen.android.square.databinding.CSqItemRecommendUserCardBinding
import cn.syvefen.android.square.post.api.PostApiService
import cn.syvefen.android.square.post.bean.Post
import cn.syvefen.android.square.utils.DrawableUtils
import cn.syvefen.android.square.utils.SquareNavigator
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter
import com.bumptech.glide.Glide
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import web.UrlBuilder
import square.analytics.SquareEvents
import app.util2.ToastUtils

/**
 * 推荐关注用户横滑卡片
 */
class NewRecommendUserCardViewHolder : BaseSquareViewHolder<Post, CSqItemRecommendUserCardBinding> {

    /**
     * Created on first access in onCreate and reused for every later bind, so a bind replaces the
     * user list instead of building a new adapter.
     */
    private val adapter: RecommendUserAdapter by lazy { RecommendUserAdapter() }
    var binding: CSqItemRecommendUserCardBinding
    /**
     * Position from the latest bind, or -1 before any bind; onRecommendUserItemRemove sends it as
     * the emptied item's position.
     */
    private var mPosition = -1

    constructor(binding: CSqItemRecommendUserCardBinding) : super(binding) {
        this.binding = binding
    }

    /**
     * Registers the removal callback before the adapter is attached, so every inner holder bound
     * later receives it. Nested scrolling is turned off for the horizontal list.
     */
    override fun onCreate() {
        adapter.setOnUserRemove2(this::onRecommendUserItemRemove)
        binding.rvUsers.setNestedScrollingEnabled(false)
        binding.rvUsers.setLayoutManager(
            LinearLayoutManager(
                context,
                RecyclerView.HORIZONTAL,
                false
            )
        )
        binding.rvUsers.setAdapter(adapter)

    }

    /**
     * A null recommendUserInfo or cardList leaves the adapter empty, because setUsers clears first
     * and adds only a non-null list.
     */
    override fun onBind(data: Post, position: Int) {
        mPosition = position
        val recommendUserInfo = data.recommendUserInfo
        adapter.setUsers(recommendUserInfo?.cardList)
        // Closing the whole card shows a toast, posts PageInfo with the position captured at this
        // bind, calls closeRecUser and reports the action. The success response is ignored.
        binding.ivClose.setOnClickListener { view: View? ->
            ToastUtils.showStringResToast(R.string.c_sq_recommend_user_total_card_close)
            // If dataAction or pageParams is null, the page id is null and the event is still
            // posted.
            val pageId = dataAction?.pageParams?.id()
            EventBusHelper.post(PageInfo(pageId, position))
            PostApiService.closeRecUser(
                "",
                (object : SimpleHttpCallback<Any?>() {
                    override fun onNext(t: Any?) {}
                })
            )
            SquareEvents.reportRecommendPersonCancelAll()
        }
    }

    /**
     * Runs after an inner holder has removed its user and posts PageInfo only when that leaves the
     * list empty. With two users, the first close leaves itemCount 1 and posts nothing; the second
     * leaves 0 and sends the event.
     */
    private fun onRecommendUserItemRemove() {
        if (adapter.itemCount == 0) {
            val pageId = dataAction?.pageParams?.id()
            EventBusHelper.post(PageInfo(pageId, mPosition))
        }
    }

    /**
     * Renders one recommended user. Every click handler reads data when the click happens, not
     * when it was set up, so a recycled holder acts on the user it currently shows.
     */
    private class RecommendUserViewHolder : BaseBindingViewHolder<RecommendUser, CSqItemRecommendUserBinding>{
        val adapter: RecommendUserAdapter
        val context: Context
        val parent: ViewGroup?

        var onUserRemove: (() -> Unit)? = null

        constructor(adapter: RecommendUserAdapter, context: Context, parent: ViewGroup?) : super(
            CSqItemRecommendUserBinding.inflate(LayoutInflater.from(context), parent, false)
        ) {
            this.adapter = adapter
            this.context = context
            this.parent = parent
            // Builds a rounded background from a fill color, 8dp and a 0.5dp stroke, converted
            // with system display metrics. At density 3 the stroke is 1.5 px, which toInt
            // truncates to 1.
            binding.root.background = DrawableUtils.createRoundedBackground(
                context.resources.getColor(R.color.color_s_00),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    8f,
                    Resources.getSystem().displayMetrics
                ),
                strokeColor = context.resources.getColor(R.color.color_s_04),
                strokeWidth = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    0.5f,
                    Resources.getSystem().displayMetrics
                ).toInt()
            )
        }

        /**
         * Joins the prefix and the reason, colouring the prefix with color_s_15 and everything
         * after it with color_s_01, then returns the result as a SpannableString.
         */
        fun getRecommendReasonSpannable(reason: String?): Spannable {
            val prefixText = context.getString(R.string.c_sq_recommend_square_recommend_user_reason_prefix)
            val spannable = SpannableStringBuilder(prefixText)
            spannable.setSpan(
                ForegroundColorSpan(context.resources.getColor(R.color.color_s_15)),
                0,
                prefixText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.append(reason)
            spannable.setSpan(
                ForegroundColorSpan(context.resources.getColor(R.color.color_s_01)),
                prefixText.length,
                spannable.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return SpannableString.valueOf(spannable)
        }

        /**
         * Rebinds every view and listener from data.
         */
        override fun update() {
            // Removes the user at the current layout position before invoking onUserRemove. The
            // outer check depends on this order: run earlier, itemCount would still count this
            // user.
            binding.ivClose.setOnClickListener {
                adapter.removeUserAt(layoutPosition)
                ToastUtils.showStringResToast(R.string.c_sq_recommend_user_card_close)
                PostApiService.closeRecUser(
                    data?.userId,
                    object : SimpleHttpCallback<Any?>() {
                        override fun onNext(t: Any?) {}
                    })
                SquareEvents.reportRecommendPersonCancel(data)
                onUserRemove?.invoke()
            }
            val ringAvatarView = binding.avatar
            HeadHelper.loadAvatarWithFlag(
                ringAvatarView,
                data?.avatarName,
                data?.avatarFlag
            )
            HeadHelper.loadPendantWithSizeInt(
                data?.pendantUrl, ringAvatarView, TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    48f,
                    Resources.getSystem().displayMetrics
                ).toInt()
            )
            ringAvatarView.setOnClickListener { view: View? ->
                SquareNavigator.openUserHomePage(data?.userId, "")
                SquareEvents.reportRecommendPersonAvatar(data)
            }
            val imageView = binding.lotFollow
            // The icon is set on every update so a recycled holder does not keep the previous
            // user's follow state.
            imageView.setImageResource(if (data?.followed == true) R.drawable.c_sq_ic_recommend_user_focused else R.drawable.c_sq_ic_recommend_user_focus)
            // Only a user whose followed flag is false starts the animation and request, but the
            // follow report is sent on every click. followed is set to true before the request, so
            // a second tap starts nothing.
            binding.lotFollow.setOnClickListener { view: View? ->
                if (data?.followed == false) {
                    binding.lotFollow.setAnimation(R.raw.lot_recommend_user_focus)
                    binding.lotFollow.playAnimation()
                    // Remembers the user the request was for, since the holder may be rebound to
                    // someone else before the response arrives.
                    val user = data
                    data?.followed = true
                    MusicApiHelper.followUser4(data?.userId, object : SimpleHttpCallback<Any?>() {
                        // On failure the flag goes back to false on the original user. The icon is
                        // reset only if this holder still shows that same user.
                        override fun onError(errorCode: Int, msg: String?) {
                            super.onError(errorCode, msg)
                            user?.followed = false
                            if (data === user) binding.lotFollow.setImageResource(R.drawable.c_sq_ic_recommend_user_focus)
                            ToastPresenter.showString(msg)
                        }

                        override fun onNext(t: Any?) {}
                    })
                }
                SquareEvents.reportRecommendPersonFollow(data)
            }
            val tvNickName = binding.tvName
            tvNickName.text = data?.nickName ?: ""
            tvNickName.setOnClickListener { v: View? ->
                SquareNavigator.openUserHomePage(data?.userId, "")
                SquareEvents.reportRecommendPersonAvatar(data)
            }
            // Cover handling is skipped when the context is already destroyed. The check is
            // repeated inside post because the load runs later from the view's message queue.
            if (!GlideUtils.isContextDestroyed(context)) {
                val coverImage: Boolean = !TextUtils.isEmpty(data?.imageUrl)
                binding.ivCover.setVisibility(if (coverImage) View.VISIBLE else View.GONE)
                if (coverImage) {
                    binding.ivCover.post {
                        if (GlideUtils.isContextDestroyed(context)) return@post
                        Glide.with(context)
                            .load(data?.imageUrl)
                            .into(binding.ivCover)
                    }
                    // Opens the user's jumpUrl, not the imageUrl, through the H5 route.
                    binding.ivCover.setOnClickListener { v: View? ->
                        SoulRouter.instance().build("/H5/H5Activity")
                            .withString(
                                "url",
                                UrlBuilder.build(data?.jumpUrl, null)
                            )
                            .navigate()
                    }
                }
            }

            val tvDesc = binding.tvDesc
            tvDesc.text = data?.description ?: ""

            // Keeps at most 6 characters and appends "...": a 9-character reason becomes its first
            // 6 characters plus "...", while a 6-character reason is kept whole.
            val recommendStr = if (data?.recommendReason.orEmpty().length > 6)
                "${data?.recommendReason?.substring(0, 6)}..."
            else data?.recommendReason.orEmpty()
            binding.tvReason.text = getRecommendReasonSpannable(recommendStr)
        }
    }

    /**
     * Owns the displayed user list. The outer holder fills it with setUsers, and inner holders
     * shrink it through removeUserAt.
     */
    private class RecommendUserAdapter : RecyclerView.Adapter<RecommendUserViewHolder>() {
        private val users: MutableList<RecommendUser> = mutableListOf()
        private var onUserRemove: (() -> Unit)? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendUserViewHolder {
            return RecommendUserViewHolder(this, parent.context, parent)
        }

        /**
         * Exposure is reported on every attach, so a user scrolled out and back in is reported
         * again.
         */
        override fun onViewAttachedToWindow(holder: RecommendUserViewHolder) {
            super.onViewAttachedToWindow(holder)
            SquareEvents.reportRecommendPersonExposure(holder.data)
        }

        /**
         * notifyDataSetChanged rebinds all remaining holders, which also recomputes their edge
         * margins for their new positions.
         */
        fun removeUserAt(index: Int) {
            users.removeAt(index)
            notifyDataSetChanged()
        }

        @SuppressLint("NotifyDataSetChanged")
        fun setUsers(users: List<RecommendUser>?) {
            this@RecommendUserAdapter.users.clear()
            users?.let { this@RecommendUserAdapter.users.addAll(users) }
            notifyDataSetChanged()
        }

        /**
         * The callback is handed to holders only in onBindViewHolder, so holders bound before this
         * call keep the old value.
         */
        fun setOnUserRemove2(callback: (() -> Unit)?) {
            onUserRemove = callback
        }

        /**
         * Returns null for any index outside 0 until itemCount instead of throwing.
         */
        fun getUserAt(index: Int): RecommendUser?{
            return if(index in 0 until itemCount) {
                users[index]
            }else null
        }

        override fun getItemCount(): Int {
            return users.size
        }

        /**
         * Each bind sets the holder's data and the current removal callback, then sets its margins
         * by position.
         */
        override fun onBindViewHolder(holder: RecommendUserViewHolder, position: Int) {
            holder.data = getUserAt(position)
            holder.onUserRemove = onUserRemove
            //item 距离左右边为16 中间间隔8
            val params = holder.itemView.layoutParams as MarginLayoutParams
            // A single-item list matches this first branch, so its only card gets 16dp at the
            // start but just 4dp at the end.
            if (position == 0) {
                params.setMarginStart(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        16f,
                        Resources.getSystem().displayMetrics
                    ).toInt()
                )
                params.setMarginEnd(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        4f,
                        Resources.getSystem().displayMetrics
                    ).toInt()
                )
            } else if (position == itemCount - 1) {
                params.setMarginStart(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        4f,
                        Resources.getSystem().displayMetrics
                    ).toInt()
                )
                params.setMarginEnd(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        16f,
                        Resources.getSystem().displayMetrics
                    ).toInt()
                )
            } else {
                params.setMarginStart(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        4f,
                        Resources.getSystem().displayMetrics
                    ).toInt()
                )
                params.setMarginEnd(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        4f,
                        Resources.getSystem().displayMetrics
                    ).toInt()
                )
            }
            // Assigning the params back requests a new layout so the changed margins take effect.
            holder.itemView.layoutParams = params
        }

    }
}
