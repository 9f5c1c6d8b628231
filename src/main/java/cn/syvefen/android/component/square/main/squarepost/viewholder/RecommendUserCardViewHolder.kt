/*
 * Shows a horizontal strip of recommended users inside one feed card, using a private adapter and
 * a per-user item holder. onCreate sets up the list and links the adapter's removal callback back
 * to the card. onBind loads the card's users into the adapter and wires the close button for the
 * whole card. Each item can be dismissed, followed, or opened to a home page or an H5 page, and
 * each of these clicks logs a SquareEvents call. The adapter's item list, the stored mPosition and
 * the onUserRemove callback (passed to each item holder when it binds) tie the three classes
 * together.
 */
package cn.syvefen.android.component.square.main.squarepost.viewholder

import square.analytics.SquareEvents
import android.content.Context
import android.content.res.Resources
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.eventbus.EventBusHelper
import app.music.MusicApiHelper
import app.page.PageInfo
import cn.syvefen.android.square.R
import cn.syvefen.android.square.base.BaseBindingViewHolder
import cn.syvefen.android.square.bean.RecommendUser
import cn.syvefen.android.square.bean.RecommendUserInfo
import cn.syvefen.android.square.component.BaseSquareViewHolder
import cn.syvefen.android.square.databinding.CSqItemRecommendUserBinding
import cn.syvefen.android.square.databinding.CSqItemRecommendUserCardBinding
import cn.syvefen.android.square.post.api.PostApiService
import cn.syvefen.android.square.utils.DrawableUtils
import cn.syvefen.android.square.utils.SquareNavigator
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter
import com.bumptech.glide.Glide
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import web.UrlBuilder
import app.util2.ToastUtils

class RecommendUserCardViewHolder(val binding: CSqItemRecommendUserCardBinding) :
    BaseSquareViewHolder<RecommendUserInfo, CSqItemRecommendUserCardBinding>(binding) {

    /**
     * One adapter per card holder, reused across binds; setItems replaces its contents each time.
     */
    private val adapter = RecommendUserAdapter()
    /**
     * Position from the latest onBind, -1 before any bind; it is kept because
     * onRecommendUserItemRemove runs from an item click, long after the bind.
     */
    private var mPosition: Int = -1

    override fun onCreate() {
        // Item holders get this callback only in onBindViewHolder, so a holder bound before this
        // line runs would carry null.
        adapter.onUserRemove = ::onRecommendUserItemRemove
        binding.rvUsers.isNestedScrollingEnabled = false
        binding.rvUsers.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.rvUsers.adapter = adapter
    }

    override fun onBind(data: RecommendUserInfo, position: Int) {
        mPosition = position
        adapter.setItems(data.cardList)
        // Closing the whole card shows a toast, posts a PageInfo with the page id and this bind's
        // position, tells the server, and logs the cancel.
        binding.ivClose.setOnClickListener {
            ToastUtils.showStringResToast(R.string.c_sq_recommend_user_total_card_close)
            EventBusHelper.post(PageInfo(dataAction?.pageParams?.id(), position))
            // The response is ignored, because the UI has already reacted before the request
            // returns.
            PostApiService.closeRecUser("", object : SimpleHttpCallback<Any>() {
                override fun onNext(o: Any?) {
                }
            })
            SquareEvents.reportRecommendPersonCancelAll()
        }
    }

    /**
     * An item holder calls this after adapter.removeAt, so itemCount already counts the removal.
     * Removing the last of one user gives 0 and posts the same PageInfo as the card's close
     * button.
     */
    fun onRecommendUserItemRemove() {
        if (adapter.itemCount == 0) {
            EventBusHelper.post(PageInfo(dataAction?.pageParams?.id(), mPosition))
        }
    }

    private class RecommendUserAdapter : RecyclerView.Adapter<RecommendUserViewHolder>() {

        /**
         * setItems copies the given list's elements into this list, so later changes to the
         * caller's list do not reach the adapter.
         */
        private val items: ArrayList<RecommendUser> = ArrayList()
        var onUserRemove: (() -> Unit)? = null

        /**
         * A null list just clears the items, leaving an empty strip.
         */
        fun setItems(list: List<RecommendUser>?) {
            items.clear()
            list?.let {
                items.addAll(it)
            }
            notifyDataSetChanged()
        }

        /**
         * Out-of-range positions give null instead of throwing, so the holder gets null data.
         */
        fun itemAt(position: Int): RecommendUser? {
            if (position < 0 || position >= itemCount) {
                return null
            }
            return items[position]
        }

        fun removeAt(position: Int) {
            items.removeAt(position)
            // A full refresh rebinds every item, which also recomputes the edge margins, since
            // they depend on position.
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendUserViewHolder {
            return RecommendUserViewHolder(this, parent.context, parent)
        }

        /**
         * Margins depend on position: first 16dp start and 4dp end, last 4dp and 16dp, middle 4dp
         * on both sides, so neighbours sit 8dp apart. A single item matches position 0 first and
         * gets 16dp start, 4dp end.
         */
        override fun onBindViewHolder(holder: RecommendUserViewHolder, position: Int) {
            holder.data = itemAt(position)
            holder.onUserRemove = onUserRemove

            // RecyclerView.LayoutParams extends MarginLayoutParams, so the cast holds for views
            // the list lays out.
            val params: ViewGroup.MarginLayoutParams = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
            when (position) {
                0 -> {
                    // dp becomes px with system metrics and toInt truncates, e.g. 16dp at density
                    // 2.0 gives 32px.
                    params.marginStart = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics
                    ).toInt()
                    params.marginEnd = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 4f, Resources.getSystem().displayMetrics
                    ).toInt()
                }
                itemCount - 1 -> {
                    params.marginStart = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 4f, Resources.getSystem().displayMetrics
                    ).toInt()
                    params.marginEnd = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics
                    ).toInt()
                }
                else -> {
                    params.marginStart = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 4f, Resources.getSystem().displayMetrics
                    ).toInt()
                    params.marginEnd = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 4f, Resources.getSystem().displayMetrics
                    ).toInt()
                }
            }
            // Setting the params back makes the view take the changed margins at its next layout.
            holder.itemView.layoutParams = params
        }

        override fun onViewAttachedToWindow(holder: RecommendUserViewHolder) {
            super.onViewAttachedToWindow(holder)
            // This fires at every attach, so scrolling one user out and back in reports it again.
            SquareEvents.reportRecommendPersonExposure(holder.data)
        }
    }

    /**
     * The holder keeps a reference to the adapter so its close button can remove its own item.
     */
    private class RecommendUserViewHolder(
        val adapter: RecommendUserAdapter,
        val context: Context,
        val parent: ViewGroup?
    ) : BaseBindingViewHolder<RecommendUser, CSqItemRecommendUserBinding>(
        CSqItemRecommendUserBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
    ) {

        var onUserRemove: (() -> Unit)? = null

        init {
            // Rounded background of 8dp radius with a 0.5dp stroke, built once per holder.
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
         * data is nullable here, so each use goes through ?. and falls back to empty text. The
         * click listeners read data when clicked, so after a rebind they act on the current user.
         */
        override fun update() {
            // bind events
            binding.ivClose.setOnClickListener {
                // Removal comes first, so the onUserRemove call at the end already sees the
                // reduced item count.
                adapter.removeAt(layoutPosition)
                ToastUtils.showStringResToast(R.string.c_sq_recommend_user_card_close)
                PostApiService.closeRecUser(data?.userId, object : SimpleHttpCallback<Any>() {
                    override fun onNext(o: Any?) {
                    }
                })
                SquareEvents.reportRecommendPersonCancel(data)
                onUserRemove?.invoke()
            }

            HeadHelper.loadAvatarWithFlag(binding.avatar, data?.avatarName, data?.avatarColor)

            // The pendant is sized to 48dp, converted to px.
            HeadHelper.loadPendantWithSizeInt(
                data?.pendantUrl, binding.avatar, TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 48f, Resources.getSystem().displayMetrics
                ).toInt()
            )

            binding.avatar.setOnClickListener {
                SquareNavigator.openUserHomePage(
                    data?.userId,
                    ""
                )
                SquareEvents.reportRecommendPersonAvatar(data)
            }

            // focus
            binding.lotFollow.setImageResource(
                if (data?.followed == true) R.drawable.c_sq_ic_recommend_user_focused else R.drawable.c_sq_ic_recommend_user_focus
            )
            binding.lotFollow.setOnClickListener {
                // Only an explicit false triggers a follow. Null or true skips the request, but
                // the click is still logged. A failed request clears the flag again.
                if (data?.followed == false) {
                    binding.lotFollow.setAnimation(R.raw.lot_recommend_user_focus);
                    binding.lotFollow.playAnimation()
                    // user keeps the tapped item, so a failure resets followed on that object even
                    // if the holder has been bound to another user meanwhile.
                    val user = data
                    // The flag is set before the request returns, so a second tap while it runs no
                    // longer equals false and sends no new follow.
                    data?.followed = true
                    MusicApiHelper.followUser4(data?.userId, object : SimpleHttpCallback<Any>() {
                        override fun onError(errorCode: Int, errorMsg: String?) {
                            super.onError(errorCode, errorMsg)
                            user?.followed = false
                            // The icon is reset only if this holder still shows the same user, so
                            // a reused view is not changed.
                            if (data === user) binding.lotFollow.setImageResource(R.drawable.c_sq_ic_recommend_user_focus)
                            ToastPresenter.showString(errorMsg)
                        }

                        override fun onNext(o: Any?) {
                        }
                    })
                }
                SquareEvents.reportRecommendPersonFollow(data)
            }

            binding.tvName.text = data?.nickname ?: ""
            binding.tvName.setOnClickListener {
                SquareNavigator.openUserHomePage(
                    data?.userId,
                    ""
                )
                SquareEvents.reportRecommendPersonAvatar(data)
            }

            if (!GlideUtils.isContextDestroyed(context)) {
                // A null or empty coverUrl hides the cover and skips both the load and the click
                // listener.
                val hasCover = data?.coverUrl?.isNotEmpty() == true
                binding.ivCover.visibility = if (hasCover) View.VISIBLE else View.GONE
                if (hasCover) {
                    // The load runs later on the view's message queue and reads data?.coverUrl at
                    // that time.
                    binding.ivCover.post {
                        Glide.with(context)
                            .load(data?.coverUrl)
                            .into(binding.ivCover)
                    }
                    binding.ivCover.setOnClickListener {
                        // Opens the H5 page route with jumpUrl passed through UrlBuilder.
                        SoulRouter.instance()
                            .build("/H5/H5Activity")
                            .withString(
                                "url",
                                UrlBuilder.build(
                                    data?.jumpUrl,
                                    null
                                )
                            ).navigate()
                    }
                }
            }

            binding.tvDesc.text = data?.description ?: ""
            // reasons longer than six characters are cut and end with "..."
            binding.tvReason.text = getRecommendReasonSpannable(
                data?.recommendReason?.run {
                    // For example "ABCDEFGH" (8 chars) becomes "ABCDEF...", while a 6-char reason
                    // stays as it is.
                    if (length > 6)
                        substring(0, 6) + "..."
                    else
                        data?.recommendReason ?: ""
                } ?: ""
            )
        }

        /**
         * The prefix string is coloured color_s_15 and the reason after it color_s_01. With an
         * empty reason the second span covers an empty range at the end.
         */
        fun getRecommendReasonSpannable(reason: String?): Spannable {
            val prefix: String = context.getString(R.string.c_sq_recommend_square_recommend_user_reason_prefix)

            val spInfo: SpannableStringBuilder = SpannableStringBuilder(prefix)
            spInfo.setSpan(
                ForegroundColorSpan(context.resources.getColor(R.color.color_s_15)),
                0,
                prefix.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spInfo.append(reason)
            spInfo.setSpan(
                ForegroundColorSpan(context.resources.getColor(R.color.color_s_01)),
                prefix.length,
                spInfo.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The builder is copied into a SpannableString, which keeps both colour spans.
            return SpannableString.valueOf(spInfo)
        }
    }
}
