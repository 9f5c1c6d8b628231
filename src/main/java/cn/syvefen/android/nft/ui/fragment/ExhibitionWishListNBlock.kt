/*
 * Builds a three-column wish-list grid for one target user and routes taps to web pages, a
 * recommendation dialog or an owner lookup. initView inflates the layout, creates the adapter and
 * wires the listeners. attachToContainer then places the root, and setWishList stores the model
 * and renders it through bindWishList, which also sets the view-more URL. Item taps are dispatched
 * by propertyType, and type 1 stores selectedItem so that openSelectedWish can later open that
 * item's exhibition page. The view model reloads on every resume after the first and when the
 * recommendation dialog closes.
 */
package cn.syvefen.android.nft.ui.fragment

import android.content.DialogInterface
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.profile.UserSession
import cn.syvefen.android.camera.cpnt.R
import cn.syvefen.android.camera.cpnt.databinding.CtNftExhibitionWishListNBinding
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.utils.DpUtils
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.nft.model.ExhibitionMo
import cn.syvefen.android.nft.model.NftWishListItemMo
import cn.syvefen.android.nft.model.NftWishListMo
import cn.syvefen.android.nft.ui.NftCollectionRecommendDialog
import cn.syvefen.android.nft.ui.adapter.NftWishListAdapter
import cn.syvefen.android.nft.ui.viewmodel.WishListViewModel
import cn.cynevel.android.component.SoulRouter
import com.chad.library.adapter.base.BaseQuickAdapter
import java.net.URLEncoder

class ExhibitionWishListNBlock(
    /**
     * 目标用户的idEcpt
     */
    private val userIdEcpt: String,
    private val fm: FragmentManager?,
    private val wishListViewModel: WishListViewModel?
) : LifecycleObserver {
    private var adapter: NftWishListAdapter? = null
    private var binding: CtNftExhibitionWishListNBinding? = null

    /**
     * Last model passed to setWishList; bindWishList does nothing while it is null.
     */
    private var wishListMo: NftWishListMo? = null

    // 当前选择的心愿单
    private var selectedItem: NftWishListItemMo? = null

    // 拿ta的性别
    private var userGender = 0

    // 跳过下一次的load
    private var skipNextResume = true

    // 跳转心愿单链接
    private var jumpUrl: String? = null


    /**
     * Whenever the model is set, each branch hands the adapter at least three entries, padding
     * short lists with recommendations or blank items.
     */
    private fun bindWishList(exhibitionMo: ExhibitionMo?) {
        if (wishListMo != null) {
            userGender = wishListMo!!.targetUserGender
            // The URL for the user's own list carries only the gender; another user's list also
            // carries their encrypted id and signature.
            jumpUrl = if (isSelfWishList()) {
                Const.appBaseUrl + String.format("account/#/my-nft/wish-list?userGender=%d", userGender)
            } else {
                Const.appBaseUrl + String.format(
                    "account/#/my-nft/wish-list?userGender=%d&ouid=%s&targetSignature=%s",
                    userGender,
                    userIdEcpt,
                    exhibitionMo?.targetUserSignature
                )
            }

            //至少3条 真数据，否则 塞占位数据
            if (wishListMo!!.itemInfoList?.size ?: 0 >= 3) {

                adapter?.setList(wishListMo?.itemInfoList)
            } else {

                // With no real items, the title is reset and recommendations fill the grid.
                if (wishListMo!!.itemInfoList?.size ?: 0 == 0) {
                    if (isSelfWishList()) {
                        binding?.tvTitle?.text = "我的心愿单"
                    } else {
                        binding?.tvTitle?.text = "TA的心愿单"
                    }
                    if (wishListMo!!.recList?.size ?: 0 >= 3) {

                        adapter?.setList(wishListMo?.recList)
                    } else {
                        // Example: a recList of one entry gives [blank, blank, rec0]; a null
                        // recList gives three blanks.
                        val newList = ArrayList<NftWishListItemMo>()

                        newList.addAll(wishListMo!!.recList.orEmpty())
                        for (i in 0 until 3 - newList.size) {
                            newList.add(0, NftWishListItemMo())
                        }

                        adapter?.setList(newList)
                    }
                } else {
                    val newList = ArrayList<NftWishListItemMo>()

                    newList.addAll(wishListMo!!.itemInfoList!!)
                    // This fills the 3 − size missing slots. Example: items [a] with recList [r0]
                    // gives i=0, which appends r0 to make [a, r0], then i=1, which has no
                    // recommendation, so a blank is inserted in front: [blank, a, r0].
                    for (i in 0..2 - wishListMo!!.itemInfoList!!.size) {
                        if (wishListMo!!.recList != null && !wishListMo!!.recList!!
                                .isEmpty() && i < wishListMo!!.recList!!.size
                        ) {
                            newList.add(
                                newList.size,
                                wishListMo!!.recList!![i]
                            )
                        } else {
                            newList.add(0, NftWishListItemMo())
                        }
                    }
                    adapter?.setList(newList)
                }
            }
        }
    }

    /**
     * Needs binding and adapter to exist, so it runs at the end of initView.
     */
    private fun bindListeners() {
        binding?.viewMore?.setOnClickListener(View.OnClickListener { v: View -> this.navigateToWishList(v) })

        adapter?.setOnItemClickListener { adapter1: BaseQuickAdapter<*, *>, view: View, i: Int ->
            this.onItemClick(
                adapter1,
                view,
                i
            )
        }
        adapter?.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, view: View, i: Int ->
            this.onItemChildClick(
                adapter,
                view,
                i
            )
        }

    }

    private fun navigateToWishList(view: View?) {
        // jumpUrl stays null until setWishList has run.
        SoulRouter.instance().build(jumpUrl).navigate()
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        val item = adapter.getItem(position)
        if (item is NftWishListItemMo) {
            onWishItemClick(item)
        }
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        val item = adapter.getItem(position)
        if (item !is NftWishListItemMo) return
        // tvNftBtn is the only child id registered in initView, so other ids fall through.
        val clickedId = view!!.id
        if (clickedId == R.id.tvNftBtn) {
            onWishItemClick(item)
        }
    }

    // 按 propertyType 处理心愿单条目的点击
    private fun onWishItemClick(item: NftWishListItemMo) {
        when (item.propertyType) {
            // 有余量时跳转限量页，否则弹出推荐弹窗
            0 -> if (item.remainNum > 0) {
                openLimitPage()
                // The event name depends on whether the list is the viewer's own.
                if (isSelfWishList()) {
                    RingAnalyticsV2.getInstance()
                        .onEvent("clk", "superlimited_buy", LinkedHashMap<String, Any>())
                } else {
                    RingAnalyticsV2.getInstance()
                        .onEvent("clk", "superlimited_gift", LinkedHashMap<String, Any>())
                }
            } else {
                // The dialog gets the target user and the gender from the model. It is only shown
                // when a FragmentManager was supplied.
                val dialog = NftCollectionRecommendDialog(userIdEcpt, userGender)
                dialog.setDismissListener { di: DialogInterface? ->
                    this.onRecommendDismiss(
                        di
                    )
                }
                if (fm != null) {
                    dialog.show(fm, "WishListRecommend")
                }
            }

            1 -> {
                // Kept so that openSelectedWish can open this item once needed.
                selectedItem = item
                if (wishListViewModel != null) {
                    wishListViewModel.queryOwner(item)
                }

                // 打点
                RingAnalyticsV2.getInstance().onEvent("clk", "nftonlist_visit", LinkedHashMap<String, Any>())
            }

            else -> {}
        }
    }

    private fun onRecommendDismiss(di: DialogInterface?) {
        if (wishListViewModel != null) {
            wishListViewModel.loadWishList()
        }
    }

    /**
     * 构建挂载
     */
    fun attachToContainer(container: ViewGroup) {
        // Before initView there is nothing to attach.
        if (binding == null) {
            return
        }
        // Re-adding to the same container moves the root instead of adding a second copy.
        if (container.indexOfChild(binding!!.root) != -1) {
            container.removeView(binding!!.root)
        }
        container.addView(binding!!.root)
    }

    fun openSelectedWish() {
        // Nothing happens before a type-1 item has been tapped. The title is URL-encoded and
        // passed in the nickname slot.
        if (selectedItem != null) {
            openExhibitionPage(
                selectedItem!!.originUserIdEcpt,
                URLEncoder.encode(
                    selectedItem!!.title,
                    "UTF-8"
                ),
                URLEncoder.encode(
                    selectedItem!!.propertyName,
                    "UTF-8"
                )
            )
        }
    }

    /**
     * 创建view
     */
    fun initView(viewGroup: ViewGroup, layoutInflater: LayoutInflater) {
        // Inflated without attaching; attachToContainer adds the root later.
        binding = CtNftExhibitionWishListNBinding.inflate(layoutInflater, viewGroup, false)

        val layoutManager: GridLayoutManager =
            object : GridLayoutManager(viewGroup.context, 3) {
                override fun canScrollHorizontally(): Boolean {
                    return false
                }
            }

        binding!!.rvWishList.setLayoutManager(layoutManager)
        // The adapter learns once, at creation, whether the list is the viewer's own; userIdEcpt
        // never changes afterwards.
        adapter = NftWishListAdapter(isSelfWishList())
        adapter!!.addChildClickViewIds(R.id.tvNftBtn)
        binding!!.rvWishList.addItemDecoration(
            object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View, parent: RecyclerView, state: RecyclerView.State
                ) {
                    // With 3 dp on facing sides, columns 0–1 and 1–2 sit 6 dp apart. Positions
                    // beyond 2 get only a left offset.
                    when (parent.getChildAdapterPosition(view)) {
                        0 -> outRect.right = DpUtils.dpToPx(3f)
                        1 -> {
                            outRect.left = DpUtils.dpToPx(3f)
                            outRect.right = DpUtils.dpToPx(3f)
                        }

                        else -> outRect.left = DpUtils.dpToPx(3f)
                    }
                }
            })
        binding!!.rvWishList.setAdapter(adapter)
        if (isSelfWishList()) {
            binding!!.tvTitle.text = "我的心愿单"
        } else {
            binding!!.tvTitle.text = "Ta的心愿单"
        }
        bindListeners()
    }

    /**
     * 是否为自己的心愿单
     */
    fun isSelfWishList(): Boolean {
        // Compared with the session's current user on every call.
        return userIdEcpt == UserSession.getCurrentUserIdEcpt()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // skipNextResume starts true, so the first resume loads nothing and every later one
        // reloads.
        if (!skipNextResume) {
            if (wishListViewModel != null) {
                wishListViewModel.loadWishList()
            }
        }
        skipNextResume = false
    }

    fun openLimitPage() {
        // Builds a local URL and leaves the jumpUrl field unchanged. userGender is the target's
        // gender from the model (0 before setWishList), and the second value is the viewer's own
        // gender.
        var jumpUrl = Const.appBaseUrl
        val me = UserSession.getCurrentUser()
        val myUserGender: Int? = me?.gender?.toInt()
        jumpUrl += String.format(
            "avatar/#/market/limit?disableShare=true&gender=%d&userGender=%d",
            userGender,
            myUserGender
        )
        SoulRouter.instance().build(jumpUrl).navigate()
    }

    fun openExhibitionPage(
        originUserId: String,
        originUserNick: String,
        propertyName: String
    ) {
        // propertyName and originUserNick arrive URL-encoded from openSelectedWish. originUserId
        // is inserted as given.
        val jumpUrl = "anotherworld://ul.app.example/flutter/container?flutterPageId" +
                "=page_nft_exhibit_list&propertyType=1&propertyName=" + propertyName + "&propertyId=''&utitle=" +
                originUserNick + "&targetUserIdEcpt=" + originUserId
        SoulRouter.instance().build(jumpUrl).navigate()
    }

    fun setWishList(wishListMo: NftWishListMo, mo: ExhibitionMo?) {
        this.wishListMo = wishListMo
        // Renders at once; calling again replaces what the grid shows.
        bindWishList(mo)
    }


}
