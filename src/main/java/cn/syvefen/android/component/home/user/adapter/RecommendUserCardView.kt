/*
 * Wraps a recommended-user card in a reusable item view. onCreateView inflates the card binding
 * once and builds its view holder with the page parameters, and later calls return the same root.
 * Both setUserInfo and onBindView go through refreshCard, which shows and binds the card when a
 * user is set and hides it otherwise. Call setPageParams before the first onCreateView, because
 * pageParams is read only when the holder is built.
 */
package cn.syvefen.android.component.home.user.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.square.component.PostComponentParams
import app.ui.adapter.BaseItemView
import cn.syvefen.android.component.square.main.squarepost.viewholder.RecommendUserCardViewHolder
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.square.bean.RecommendUserInfo
import cn.syvefen.android.square.databinding.CSqItemRecommendUserCardBinding

class RecommendUserCardView : BaseItemView() {

    /**
     * Created on the first onCreateView that gets a non-null root; until then refreshCard changes
     * nothing.
     */
    private var cardViewHolder: RecommendUserCardViewHolder? = null
    private var recommendUser: RecommendUserInfo? = null
    private var pageParams: IPageParams? = null

    fun setPageParams(pageParams: IPageParams?) {
        this.pageParams = pageParams
    }

    fun setUserInfo(info: RecommendUserInfo?) {
        recommendUser = info
        refreshCard()
    }

    override fun onBindView(view: View?) {
        super.onBindView(view)
        refreshCard()
    }

    private fun refreshCard() {
        if (recommendUser != null) {
            cardViewHolder?.binding?.cardContainer?.visibility = View.VISIBLE
            cardViewHolder?.onBind(recommendUser!!, -1)
        } else {
            cardViewHolder?.binding?.cardContainer?.visibility = View.GONE
        }
    }

    override fun onCreateView(rootView: ViewGroup?): View? {
        var view: View? = null
        if (rootView != null) {
            // Reusing the existing holder keeps one inflated card per instance. A null rootView
            // makes onCreateView return null.
            if (cardViewHolder != null) {
                view = cardViewHolder?.binding?.root
            } else {
                val binding = CSqItemRecommendUserCardBinding.inflate(LayoutInflater.from(rootView.context), null, false)
                cardViewHolder = RecommendUserCardViewHolder(binding)
                val dataAction = PostComponentParams()
                dataAction.pageParams = pageParams
                cardViewHolder?.onCreateViewHolder(dataAction)
                view = binding.root
            }
        }
        return view
    }
}
