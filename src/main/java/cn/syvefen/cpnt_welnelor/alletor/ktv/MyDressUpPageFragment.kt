/*
 * Shows the user's owned dress-up items for one class in a three-column grid and lets them preview
 * an item or switch which one is in use. Loading goes from requestData through the view model's
 * loadMyProduceData and comes back on the produce LiveData, which fills the adapter or an empty or
 * error view. Use-state changes go through updateItemState and come back on the other LiveData,
 * carrying targetState, id and position in the result extras. The fragment and adapter share the
 * adapter's selectedPosition. Previews go to the KTV listener with the class id, which falls back
 * to 21 when absent.
 */
package cn.syvefen.cpnt_welnelor.alletor.ktv

import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import cn.melvono.lib.ring_view.CommonEmptyView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.base.vm.DataStatus
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.databinding.CVpFragmentMyDressUpPageBinding
import cn.syvefen.cpnt_welnelor.fragment.BaseLazyBindingFragment
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.ktv.bean.KtvDressUpInterface
import cn.syvefen.cpnt_welnelor.alletor.ktv.bean.MyDressUpProduceDataBean
import cn.syvefen.cpnt_welnelor.alletor.ktv.bean.MyKtvDressUpProductBean
import app.viewmodel.DataResult
import app.util2.ToastUtils

class MyDressUpPageFragment : BaseLazyBindingFragment<CVpFragmentMyDressUpPageBinding>() {

    /**
     * These are assigned only in newInstance, and classId and dataBus are captured when the lazy
     * adapter is first built, so they must be set before the view is created.
     */
    private var classId: Long? = null
    private var dataBus: DataBus? = null
    /**
     * This is reset to null before every reload, whether from requestData or from the empty view's
     * action button.
     */
    private var requestKey: String? = null
    private var ktvListener: KtvDressUpInterface? = null

    private val viewModel: DressUpTheMallViewModel by lazy {
        ViewModelProvider(this).get(DressUpTheMallViewModel::class.java)
    }

    private val adapter: MyDressUpProductAdapter by lazy {
        MyDressUpProductAdapter(dataBus, classId)
    }

    /**
     * The empty view is built once and reused; showEmptyState overwrites its image, description
     * and action text for each case. Its action reloads without showing the loading view.
     */
    private val emptyView: CommonEmptyView by lazy {
        CommonEmptyView(requireContext()).apply {
            emptyDesc = ""
            emptyMarginTop = 40.dp
            emptyImageAlpha = 0.7f
            emptyDescColor = ContextCompat.getColor(context, R.color.color_888888)
            emptyImage = R.drawable.c_vp_chat_img_empty_no_music_dark

            btnAction?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            onActionClickListener = object : CommonEmptyView.OnActionClickListener {
                override fun onActionClick(view: View) {
                    requestKey = null
                    loadData()
                }
            }
        }
    }

    /**
     * This is the base fragment's first-load hook: it shows loading and starts the request, and
     * onDressUpListResult hides loading for both success and failure.
     */
    override fun requestData() {
        super.requestData()
        requestKey = null
        showLoading()
        loadData()
    }

    override fun initViewsAndEvents(view: View?) {
        super.initViewsAndEvents(view)
        initRecyclerView()
        observeLiveData()
        initItemClickListeners()
    }

    private fun initRecyclerView() {
        binding.productList.setLayoutManager(GridLayoutManager(context, 3))
        binding.productList.setAdapter(adapter)
    }

    private fun initItemClickListeners() {
        adapter.addChildClickViewIds(R.id.ivIcon, R.id.tvUse)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val item = this.adapter.getItem(position)
            when (view.id) {
                R.id.ivIcon -> {
                    // Tapping the icon of an unselected item selects and previews it. Tapping the
                    // selected item again clears the selection and sends a null preview. For
                    // example, with item 2 selected, tapping 2 sets selectedPosition to -1 and
                    // rebinds row 2.
                    if (position != this.adapter.selectedPosition) {
                        this.adapter.selectPosition(position)
                        val attributes = item.attributes
                        val previewUrlAny = attributes?.get("commodityPreviewUrl")
                        // Only a String attribute is used as the URL; any other value counts as no
                        // preview.
                        val previewUrl: String? = if (previewUrlAny is String) previewUrlAny else null
                        ktvListener?.onDressUpPreview(previewUrl,  (classId ?: 21).toInt() )
                    } else {
                        val selectPosition = this.adapter.selectedPosition
                        if (selectPosition >= 0) {
                            this.adapter.selectedPosition = -1
                            // Payload 1 makes the adapter refresh only the selection mark instead
                            // of rebinding the whole cell.
                            this.adapter.notifyItemChanged(selectPosition, 1)
                            ktvListener?.onDressUpPreview(null,  (classId ?: 21).toInt() )
                        }
                    }
                }

                R.id.tvUse -> {
                    // This toggles the state: an item in use (1) asks for 0, and anything else,
                    // including null, asks for 1. The position is sent so the result can find the
                    // row again.
                    viewModel?.updateItemState(
                        item.getId(),
                        (item.useState != null && item.useState == 1).select(0, 1),
                        position
                    )
                }
            }
        }
    }

    private fun observeLiveData() {
        viewModel?.getRandomResultLiveData()?.observe(this) { result ->
            onDressUpResult(result)
        }
        viewModel?.getMyProduceLiveData()?.observe(this) { result ->
            onDressUpListResult(result)
        }
    }

    /**
     * Failed results change nothing. On success the list is updated from the extras. Then, if the
     * song block has a current song and its role is not 2, a toast says the change applies after
     * the current song.
     */
    private fun onDressUpResult(result: DataResult<*>) {
        if (result.status == DataStatus.SUCCESS) {
            val targetState = result.extra?.get("targetState") as? Int
            val id = result.extra?.get("id") as? String
            val position = result.extra?.get("position") as? Int

            updateUseState(targetState, id, position)
            val alleTorDriver = getAlleTorDriver(dataBus)
            val myKtvSongBlock =
                alleTorDriver?.getX(RoomBlocks.myKtvSongBlock)
            if (myKtvSongBlock != null && myKtvSongBlock.curSong != null) {
                if (myKtvSongBlock.role != 2) {
                    ToastUtils.showFormattedText(
                        "正在演唱中，当前歌曲结束后生效"
                    )
                }
            }

        }
    }

    /**
     * Loading is hidden for either outcome. On failure the error view appears only if the adapter
     * is empty, so a failed reload keeps the items already shown.
     */
    private fun onDressUpListResult(result: DataResult<*>) {
        hideLoading()
        if (result.status == DataStatus.SUCCESS) {
            onProduceDataLoaded(result.data as MyDressUpProduceDataBean?)
        } else {
            showEmptyState(true)
        }
    }

    private fun onProduceDataLoaded(bean: MyDressUpProduceDataBean?) {
        // A null bean or a null asset list becomes an empty list, so the adapter is always given a
        // list.
        val userDecorationAssets = bean?.getUserDecorationAssets() ?: ArrayList()
        if (userDecorationAssets.isEmpty()) {
            showEmptyState(false)
        }
        this.adapter.setNewInstance(userDecorationAssets)
    }

    /**
     * This does nothing while the adapter holds items. The error case offers a reload action,
     * while the no-items case clears the action text.
     */
    private fun showEmptyState(isError: Boolean) {
        if (this.adapter.data.isEmpty()) {
            if (isError) {
                emptyView.emptyImage = R.drawable.img_empty_list_default
                emptyView.emptyDesc = "网络异常"
                emptyView.emptyActionText = "重新加载"
            } else {
                emptyView.emptyImage = R.drawable.c_vp_gift_lucky_bag_empty
                emptyView.emptyDesc = "暂无装扮"
                emptyView.emptyActionText = ""
            }

            adapter.setEmptyView(emptyView)
        }
    }


    /**
     * If any extra is missing, nothing is updated. When the target is 1, every item currently in
     * use is first reset to 0, so at most one is marked. For example, states [1,0,0] with target 1
     * at position 2 become [0,0,1], with rows 0 and 2 rebound and the selection moved to 2.
     */
    private fun updateUseState(useState: Int?, id: String?, position: Int?) {
        if (useState == null || id == null || position == null) {
            return
        }

        // Only one item can be in use at a time
        if (useState == 1) {
            this.adapter.data.forEachIndexed {index, bean ->
                if (bean.useState != null && bean.useState == 1) {
                    bean.useState = 0
                    adapter.notifyItemChanged(index)
                }
            }
        }

        // If the list has shrunk since the request and the position is out of range, the row
        // update and the preview are skipped.
        if (this.adapter.data.size > position) {
            this.adapter.selectPosition(position)
            this.adapter.data[position].useState = useState
            this.adapter.notifyItemChanged(position)
            ktvListener?.onDressUpPreview( this.adapter.data[position].attributes?.get("commodityPreviewUrl") as? String?,  (classId ?: 21).toInt() )

        }

    }

    fun loadData() {
        viewModel?.loadMyProduceData( classId)
    }

    fun showLoading() {
        binding.loadingView.show()
    }

    fun hideLoading() {
        binding.loadingView.hide()
    }

    companion object {

        /**
         * Instances must come from here so that classId, dataBus and the listener are set before
         * the fragment is used.
         */
        fun newInstance(
            dataBus: DataBus?,
            classId: Long?,
            ktvDressUpInterface: KtvDressUpInterface?,
        ): MyDressUpPageFragment {
            val fragment = MyDressUpPageFragment()
            fragment.classId = classId
            fragment.dataBus = dataBus
            fragment.ktvListener = ktvDressUpInterface
            return fragment
        }
    }
}
