/*
 * Shows a bottom sheet for browsing KTV decoration categories in tabs and previewing items on a
 * stage view. The view model loads the category list, which fills the typeBeans list shared by the
 * pager and tabs. It also loads the user's owned assets, which are indexed by type and drawn as
 * the default preview. Pages report picks through onDressUpPreview, which draws the pick or falls
 * back to the owned asset of that type, and a failed category load shows an empty view whose
 * action retries.
 */
package cn.syvefen.cpnt_welnelor.alletor.ktv

import android.annotation.SuppressLint
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import cn.melvono.lib.ring_view.CommonEmptyView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.base.vm.DataStatus
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.lib.common.fragment.BottomTouchSlideDialogFragment
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.alletor.ktv.bean.KtvDressUpInterface
import cn.syvefen.cpnt_welnelor.alletor.ktv.bean.KtvDressUpTheMallTypeBean
import cn.syvefen.cpnt_welnelor.alletor.ktv.bean.MyKtvDressUpProductBean
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime
import cn.syvefen.cpnt_welnelor.widget.ktv.KtvDressUpPreView
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import utils.ContextUtils

/**
 * Passed to the pager adapter as its KtvDressUpInterface, so pages call back into this dialog to
 * update the preview.
 */
class DressUpTheMallDialog : BottomTouchSlideDialogFragment(), KtvDressUpInterface {

    companion object {

        fun newInstance(dataBus: DataBus?, roomUser: RoomUser?): DressUpTheMallDialog {
            return DressUpTheMallDialog().apply {
                this.dataBus = dataBus
                this.roomUser = roomUser
            }
        }
    }

    private var tabLayout: TabLayout? = null
    private var viewPager: ViewPager2? = null
    private var myDressUpView:TextView?=null
    private var previewView: KtvDressUpPreView? = null
    private var emptyView: CommonEmptyView? = null
    private var roomUser: RoomUser? = null
    private var tabLayoutMediator: TabLayoutMediator? = null
    private var dataBus: DataBus? = null
    /**
     * Invoked right after dismiss when the my-dress-up entry is tapped; if it is null, only the
     * dismiss happens.
     */
    var dismissCallback: (() -> Unit)? = null

    // 一级 tab 数据
    private var pagerAdapter: DressUpTheMallTypePagerAdapter? = null
    /**
     * Shared by reference with the pager adapter and read by configureTab, so appending to it and
     * notifying the adapter is what makes new pages and tab titles appear.
     */
    private val typeBeans = ArrayList<KtvDressUpTheMallTypeBean>()

    private val viewModel: DressUpTheMallViewModel by lazy { ViewModelProvider(this)[DressUpTheMallViewModel::class.java] }

    private fun setupPager() {
        pagerAdapter = DressUpTheMallTypePagerAdapter(this, typeBeans, this, dataBus)
        viewPager?.adapter = pagerAdapter
        // Keeps two pages on each side of the current one alive instead of recreating them on
        // swipe.
        viewPager?.offscreenPageLimit = 2
    }

    /**
     * Holds one owned asset per decoration type, and a later asset of the same type replaces an
     * earlier one; only keys 19, 20 and 21 are read.
     */
    private val productsByType = HashMap<Int, MyKtvDressUpProductBean>()

    private fun initView() {
        // The adapter and observers are set up before the loads start, so view model results
        // always find a pager and preview to fill.
        tabLayout?.removeAllTabs()
        bindListeners()
        setupPager()
        observeData()
        loadData()
        bindPreview()
    }

    private fun bindPreview() {
        viewModel.loadCategoryProduceData()
        previewView?.bindUser(roomUser)
    }

    private fun bindListeners() {
        myDressUpView?.let { view ->
            // ignore repeated clicks within 800 ms
            view.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // For example, a tap at 1000 ms is taken and one at 1500 ms is dropped, being only
                // 500 ms later; one at 1900 ms passes since 900 > 800. Checkable views skip the
                // check.
                if (currentTimeMillis - view.getLastClickTime() > 800L || view is Checkable) {
                    view.setLastClickTime(currentTimeMillis)
                    dismiss()
                    dismissCallback?.invoke()
                }
            }
        }
        emptyView?.onActionClickListener = object : CommonEmptyView.OnActionClickListener {
            override fun onActionClick(view: View) {
                loadData()
            }
        }
    }

    private fun observeData() {
        viewModel.getTypeListLiveData().observe(this){ result->
            if (result.status == DataStatus.SUCCESS) {
                emptyView?.ensureGone()
                // A null list makes setupTabs return without changes.
                setupTabs(result.data as ArrayList<KtvDressUpTheMallTypeBean>?)
            } else {
                emptyView?.ensureVisible()
            }
        }
        // Success with a non-empty asset list fills the map and draws each slot from its owned
        // asset; failure or an empty list clears all three slots.
        viewModel.getCategoryProduceLiveData().observe(this){ result->
            if (result.status == DataStatus.SUCCESS && result.data?.userDecorationAssets?.isNotEmpty() == true) {
                result.data?.userDecorationAssets?.forEach {
                    it.type?.toInt()?.let { type -> productsByType[type] = it }
                }
                // Type 19 feeds the bandstand, 20 the background image and 21 the center; a
                // missing asset or a non-String commodityPreviewUrl passes null.
                previewView?.loadBandstandBackground(productsByType[19]?.attributes?.get("commodityPreviewUrl") as? String)
                previewView?.loadBackgroundImage(productsByType[20]?.attributes?.get("commodityPreviewUrl") as? String)
                previewView?.loadBackgroundCenter(productsByType[21]?.attributes?.get("commodityPreviewUrl") as? String)
            } else {
                previewView?.loadBackgroundCenter(null)
                previewView?.loadBackgroundImage(null)
                previewView?.loadBandstandBackground(null)
            }
        }
    }

    private fun loadData() {
        viewModel.loadTypeList()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupTabs(newData: ArrayList<KtvDressUpTheMallTypeBean>?) {
        newData ?: return
        tabLayout ?: return
        viewPager ?: return
        // The mediator is attached before the data arrives and rebuilds its tabs when the adapter
        // reports the change, calling configureTab for each position.
        tabLayoutMediator =
            TabLayoutMediator(tabLayout!!, viewPager!!) { tab, position ->
                configureTab(tab, position)
            }
        tabLayoutMediator?.attach()
        typeBeans.addAll(newData)
        pagerAdapter?.notifyDataSetChanged()
    }

    /**
     * Inflates the custom view only once per tab, then sets its text to the title at the same
     * index as the page.
     */
    private fun configureTab(tab: TabLayout.Tab, TabPosition: Int) {
        if (tab.customView == null) {
            tab.setCustomView(R.layout.c_vp_item_dress_up_the_mall_type)
        }
        (tab.customView as? TextView)?.text = typeBeans[TabPosition].className
    }

    override fun getLayoutId(): Int {
        return R.layout.c_vp_dialog_dress_up_mall
    }

    override fun initViews(root: View?) {
        root?.apply {
            tabLayout = findViewById(R.id.tabLayout)
            viewPager = findViewById(R.id.viewPager)
            myDressUpView = findViewById(R.id.tvMyDressUp)
            previewView = findViewById(R.id.preView)
            emptyView = findViewById(R.id.emptyView)
            initView()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching stops the tabs from tracking a pager whose view is gone, and clearing the
        // field lets a new view build a fresh mediator.
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
    }

    override fun onDressUpPreview(url: String?, type: Int) {
        // Returns without touching the preview whenever ContextUtils.checkNetwork(context) is
        // true.
        if (ContextUtils.checkNetwork(context)) return
        // A null or empty url falls back to the owned asset's url for that type; for example, url
        // "" with type 20 redraws the owned background image. Other types are ignored.
        when (type) {
            19 -> {
                val finalUrl = url?.takeIf { it.isNotEmpty() }
                    ?: (productsByType[19]?.attributes?.get("commodityPreviewUrl") as? String)
                previewView?.loadBandstandBackground(finalUrl)
            }

            20 -> {
                val finalUrl = url?.takeIf { it.isNotEmpty() }
                    ?: (productsByType[20]?.attributes?.get("commodityPreviewUrl") as? String)
                previewView?.loadBackgroundImage(finalUrl)
            }

            21 -> {
                val finalUrl = url?.takeIf { it.isNotEmpty() }
                    ?: (productsByType[21]?.attributes?.get("commodityPreviewUrl") as? String)
                previewView?.loadBackgroundCenter(finalUrl)
            }
        }
    }
}
