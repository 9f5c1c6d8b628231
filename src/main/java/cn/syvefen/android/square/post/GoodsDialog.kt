/*
 * Shows a near full-screen bottom sheet that pages through a brand's commodities in a two-column
 * grid, lets the user pick up to three of them, and binds the picked IDs to a post. newInstance
 * supplies the post and brand IDs as arguments. onViewCreated sets up the grid and requests the
 * first page, and each load-more request reuses params, which carries the cursor returned by the
 * previous response. Taps go through the inner Adapter, which edits the shared goodsIds list
 * through addGoodsId and removeGoodsId and renumbers the badges. The complete button sends
 * goodsIds to bindGoods and, on success, updates the passed Post and dismisses.
 */
package cn.syvefen.android.square.post

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import app.http.HttpCallback
import cn.melvono.lib.ring_entity.square.Commodity
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.square.R
import cn.syvefen.android.square.post.api.PostApiService
import cn.syvefen.android.square.post.bean.Post
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.android.parcel.Parcelize
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util2.DisplayUtils
import app.util2.ToastUtils

class GoodsDialog : BottomSheetDialogFragment() {
    /**
     * Falls back to 0L when there are no arguments; getLong also returns 0 when the key is absent.
     */
    private val postId by lazy {
        arguments?.getLong(ARG_POST_ID) ?: 0L
    }

    private val brandId by lazy {
        arguments?.getInt(ARG_BRAND_ID) ?: 0
    }

    /**
     * The adapter is built on this same list, so appending here and then notifying a range is how
     * each page reaches the grid.
     */
    private val datas by lazy {
        arrayListOf<CommodityModelWrapper>()
    }

    private val adapter by lazy {
        Adapter()
    }

    /**
     * Selected commodity IDs in the order they were picked; an ID's index plus one is the badge
     * number shown on its item.
     */
    private val goodsIds by lazy {
        arrayListOf<String>()
    }

    /**
     * Reused for every page request. The first request carries only brandId, and each response
     * that returns a cursor overwrites pageCursor so the next load-more continues from there.
     */
    private val params by lazy {
        hashMapOf<String, Any>(
            "brandId" to brandId
        )
    }

    /**
     * Set only by newInstance and not stored in the arguments, so it is null after the fragment is
     * recreated; the safe calls in bindSelectedGoods then skip the update.
     */
    private var post: Post? = null

    /**
     * These getters look the view up on every access through requireView, so they throw if used
     * while no view exists.
     */
    private val tvTitle: TextView get() = requireView().findViewById(R.id.tvTitle)
    private val rvGoods: RecyclerView get() = requireView().findViewById(R.id.rvGoods)
    private val tvComplete: TextView get() = requireView().findViewById(R.id.tvComplete)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.TransparentBottomSheetStyle)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_goods, container, false)
    }

    /**
     * The bottom sheet container exists once the dialog has started. Its height, the expanded
     * state and peekHeight all use the same value, so the sheet opens fully. For example, a 2000px
     * screen at density 3 gives 2000 - 180 = 1820px.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val bottomSheet: View? = dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        bottomSheet?.apply {
            val height = DisplayUtils.getScreenHeight() - 60.dp()
            layoutParams?.height = height
            val behavior = BottomSheetBehavior.from(this)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.peekHeight = height
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        loadCommodities()
    }

    private fun initView() {
        tvTitle.paint.isFakeBoldText = true
        rvGoods.layoutManager = GridLayoutManager(activity, 2)
        rvGoods.adapter = adapter
        // Load-more calls the same request again, and params supplies the stored cursor.
        adapter.loadMoreModule.setOnLoadMoreListener { loadCommodities() }
        tvComplete.setOnClickListener {
            bindSelectedGoods(it)
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Each successful page appends to datas and advances the cursor. A failure marks load-more as
     * failed, which lets the adapter retry through the same listener.
     */
    private fun loadCommodities() {
        PostApiService.getAllCommodities(params, object : HttpCallback<Commodity?>() {
            override fun onNext(t: Commodity?) {
                // Only an empty list ends paging, and it returns before the cursor is stored. A
                // null response or null list instead falls through to loadMoreComplete with
                // nothing added.
                if (t?.commodityModelList?.isEmpty() == true) {
                    adapter.loadMoreModule.loadMoreEnd()
                    return
                }
                adapter.loadMoreModule.loadMoreComplete()
                t?.commodityModelList?.let {
                    val oldSize = datas.size
                    val datas = it.map { m ->  CommodityModelWrapper(m) }
                    this@GoodsDialog.datas.addAll(datas)
                    adapter.notifyItemRangeInserted(oldSize, it.size)
                }
                t?.pageCursor?.let {
                    params["pageCursor"] = it
                }
            }

            override fun onError(code: Int, message: String?) {
                super.onError(code, message)
                adapter.loadMoreModule.loadMoreFail()
            }
        })
    }

    /**
     * On success, one empty CommodityInfo is appended to the passed post, creating the list if it
     * is null. The sheet is then dismissed with a toast. On error only a toast is shown, so the
     * sheet stays open with the selection kept.
     */
    private fun bindSelectedGoods(view: View) {
        PostApiService.bindGoods(goodsIds,postId,object :HttpCallback<Any>(){
            override fun onNext(t: Any?) {
                if (post?.postCommodityInfos == null) {
                    post?.postCommodityInfos = arrayListOf()
                }
                post?.postCommodityInfos?.add(Post.CommodityInfo())
                dismiss()
                ToastUtils.showFormattedText("该瞬间已成功关联好物")
            }

            override fun onError(code: Int, message: String?) {
                super.onError(code, message)
                ToastUtils.showFormattedText("好物关联失败，请稍后重试")
            }
        })


    }

    /**
     * A null ID is ignored. The complete button is enabled only while at least one ID is selected.
     */
    private fun addGoodsId(goodsId: String?) {
        goodsId?.apply {
            goodsIds.add(this)
        }
        tvComplete.isEnabled = goodsIds.isNullOrEmpty().not()
    }

    /**
     * remove drops the first matching ID and leaves the list unchanged if the ID is absent.
     */
    private fun removeGoodsId(goodsId: String?) {
        goodsId?.apply {
            goodsIds.remove(this)
        }
        tvComplete.isEnabled = goodsIds.isNullOrEmpty().not()
    }

    /**
     * An inner class, so it shares datas and goodsIds with the dialog and updates the complete
     * button through addGoodsId and removeGoodsId.
     */
    inner class Adapter : BaseQuickAdapter<CommodityModelWrapper, BaseViewHolder>(
        R.layout.item_me_goods,
        datas
    ), LoadMoreModule {

        /**
         * Becomes false once a third item is picked and true again after any deselection. Only
         * convert reads it, to dim unselected items; the limit itself comes from the goodsIds.size
         * checks.
         */
        private var canSelectMore = true

        init {
            setOnItemClickListener { _, _, position ->
                onItemClicked(position)
            }
        }

        /**
         * Example: picking A, B, C gives badges 1, 2, 3. Deselecting B leaves goodsIds [A, C], and
         * the loop renumbers A to 1 and C to 2. Items absent from goodsIds are skipped, and B was
         * already reset to 0.
         */
        private fun onItemClicked(position: Int) {
            val item = data[position]
            if (item.select > 0) {//原为选中状态 -> 取消选中状态
                item.select = 0
                removeGoodsId(item.model.commodityId)
                data.forEach continueBlock@{
                    val index = goodsIds.indexOf(it.model.commodityId)
                    if (index < 0){
                        return@continueBlock
                    }
                    it.select = index + 1
                }
                canSelectMore = true
            } else if (goodsIds.size < 2) {
                addGoodsId(item.model.commodityId)
                item.select = goodsIds.size
            } else if (goodsIds.size == 2){//选中第3个后不可再选
                addGoodsId(item.model.commodityId)
                item.select = goodsIds.size
                canSelectMore = false
            }
            // A full refresh, because renumbering and dimming can change every visible item.
            notifyDataSetChanged()
        }

        override fun convert(holder: BaseViewHolder, item: CommodityModelWrapper) {
            val model = item.model
            Glide.with(this@GoodsDialog).load(model.imageUrl).placeholder(R.color.color_s_00)
                .into(holder.getView<ImageView>(R.id.ivGoods))
            holder.getView<TextView>(R.id.tvTitle).text = model.title
            holder.getView<TextView>(R.id.tvDesc).text = model.description
            holder.getView<TextView>(R.id.tvPrice).text = model.price.toString()
            // Items stay fully opaque while more can be picked. Once three are chosen, only the
            // selected ones stay opaque and the rest drop to 0.3.
            holder.itemView.alpha = if (item.select > 0 || canSelectMore) 1f else 0.3f
            // select values 1 to 3 map to numbered badges, and 0 maps to the empty marker.
            holder.getView<ImageView>(R.id.ivSelect).setImageResource(
                when (item.select) {
                    1 -> R.drawable.ic_goods_dialog_select_1
                    2 -> R.drawable.ic_goods_dialog_select_2
                    3 -> R.drawable.ic_goods_dialog_select_3
                    else -> R.drawable.ic_goods_dialog_select
                }
            )
        }

        /**
         * Bold is applied once per created holder rather than on every bind.
         */
        override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
            super.onItemViewHolderCreated(viewHolder, viewType)
            viewHolder.getView<TextView>(R.id.tvTitle).paint.isFakeBoldText = true
        }
    }


    /**
     * equals and hashCode include select, so the same commodity in different selection states
     * compares unequal.
     */
    class CommodityModelWrapper(val model: Commodity.CommodityBaseModel, var select: Int = 0) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CommodityModelWrapper) return false

            if (model != other.model) return false
            if (select != other.select) return false

            return true
        }

        override fun hashCode(): Int {
            var result = model.hashCode()
            result = 31 * result + select
            return result
        }

        override fun toString(): String {
            return "CommodityModelWrapper(model=$model, select=$select)"
        }


    }

    @Parcelize
    data class BoundGoodsReq(
        private val goodsId: List<String>,
        private val postId: Long
    ) : Parcelable

    companion object {
        private const val ARG_POST_ID = "post_id"
        private const val ARG_BRAND_ID = "brand_id"

        /**
         * The Bundle is attached before it is filled; because it is the same object, the later
         * puts still reach the fragment's arguments.
         */
        fun newInstance(postId: Long, brandId: Int, post: Post?): GoodsDialog {
            val args = Bundle()

            val fragment = GoodsDialog()
            fragment.arguments = args
            args.putLong(ARG_POST_ID, postId)
            args.putInt(ARG_BRAND_ID, brandId)
            fragment.post = post
            return fragment
        }
    }
}
