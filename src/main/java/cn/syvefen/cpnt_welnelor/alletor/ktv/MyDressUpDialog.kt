/*
 * Bottom dialog that shows the user's own KTV dress-up items in three tabs, with a layered preview
 * above them. initViews finds the widgets, then initView wires the back button, builds the pager,
 * observes the view model, fills the tab list and starts the asset load. Loaded assets are stored
 * by type in productMap. That map feeds the preview when the load finishes, and again whenever a
 * page calls onDressUpPreview with an empty url.
 */
package cn.syvefen.cpnt_welnelor.alletor.ktv

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.base.vm.DataStatus
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.lib.common.fragment.BottomTouchSlideDialogFragment
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.alletor.ktv.bean.KtvDressUpInterface
import cn.syvefen.cpnt_welnelor.alletor.ktv.bean.KtvDressUpTheMallTypeBean
import cn.syvefen.cpnt_welnelor.alletor.ktv.bean.MyKtvDressUpProductBean
import cn.syvefen.lib.utils.ext.singleClick
import cn.syvefen.cpnt_welnelor.widget.ktv.KtvDressUpPreView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import utils.ContextUtils

class MyDressUpDialog() : BottomTouchSlideDialogFragment(), KtvDressUpInterface {
    private var tabLayout: TabLayout? = null
    private var viewPager: ViewPager2? = null
    private var backButton: ImageView? = null
    private var previewView: KtvDressUpPreView? = null
    private var tabLayoutMediator: TabLayoutMediator? = null
    private var dataBus: DataBus? = null
    private var pagerAdapter: MyDressUpTypePagerAdapter? = null
    private val typeList = arrayListOf<KtvDressUpTheMallTypeBean>()
    private var roomUser: RoomUser? = null
    /**
     * Owned assets keyed by their type as Int. A later asset with the same type replaces the
     * earlier one, and nothing here ever clears the map.
     */
    private val productMap = hashMapOf<Int, MyKtvDressUpProductBean?>()
    var dismissCallback: (() -> Unit)? = null
    companion object {
        /**
         * Sets dataBus and roomUser on the instance, so they are in place before initViews, where
         * setupViewPager and loadPreView read them.
         */
        fun newInstance(dataBus: DataBus?, roomUser: RoomUser?) = MyDressUpDialog().apply {
            this.dataBus = dataBus
            this.roomUser = roomUser
        }
    }

    private val viewModel: DressUpTheMallViewModel by lazy {
        ViewModelProvider(this)[DressUpTheMallViewModel::class.java]
    }

    private fun setupViewPager() {
        pagerAdapter = MyDressUpTypePagerAdapter(this, typeList, this, dataBus)
        viewPager?.adapter = pagerAdapter
        // With three tabs, a limit of 2 keeps every page alive from any position, so switching
        // tabs does not rebuild pages.
        viewPager?.offscreenPageLimit = 2
    }

    private fun initData() {
        // This fragment is the lifecycle owner. On success with at least one asset, it stores each
        // asset by type and loads all three layers; on any other status or an empty list, it
        // clears all three.
        viewModel?.getCategoryProduceLiveData()?.observe(this) {
            if (it.status == DataStatus.SUCCESS && !it.data?.userDecorationAssets.isNullOrEmpty()) {
                it.data?.userDecorationAssets?.forEach { bean ->
                    bean.type?.toInt()?.let { key ->
                        productMap[key] = bean
                    }
                }
                // Types 19, 20 and 21 match the tab ids set below. A missing type, or a
                // commodityPreviewUrl that is not a String, passes null to the loader.
                previewView?.loadBandstandBackground(productMap[19]?.attributes?.get("commodityPreviewUrl") as? String)
                previewView?.loadBackgroundImage(productMap[20]?.attributes?.get("commodityPreviewUrl") as? String)
                previewView?.loadBackgroundCenter(productMap[21]?.attributes?.get("commodityPreviewUrl") as? String)
            } else {
                previewView?.loadBackgroundCenter(null)
                previewView?.loadBackgroundImage(null)
                previewView?.loadBandstandBackground(null)
            }
        }

        // typeList was handed to the adapter while still empty. bindTabs notifies the adapter
        // after the list is filled, and clearing first keeps a repeated call from duplicating
        // tabs.
        typeList.clear()
        typeList.add(KtvDressUpTheMallTypeBean("K歌舞台", 19L))
        typeList.add(KtvDressUpTheMallTypeBean("环境灯光", 20L))
        typeList.add(KtvDressUpTheMallTypeBean("环境背景", 21L))
        bindTabs(typeList)
    }

    private fun initView() {
        // Order matters: the adapter must exist before bindTabs attaches the mediator, and the
        // observer must be registered before loadPreView starts the load.
        tabLayout?.removeAllTabs()

        initListener()

        // 设置ViewPager
        setupViewPager()
        initData()
        loadPreView()
    }

    private fun initListener() {
        // Dismisses, then runs dismissCallback. In this class, only the back button invokes the
        // callback.
        backButton?.singleClick {
            dismiss()
            dismissCallback?.invoke()
        }
    }

    private fun loadPreView(){
        viewModel?.loadCategoryProduceData()
        previewView?.bindUser(roomUser)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun bindTabs(typeList: ArrayList<KtvDressUpTheMallTypeBean>?) {
        if (typeList == null) return
        // Returns without binding tabs if initViews did not find the tab layout or the pager.
        val tabLayout = tabLayout ?: return
        val viewPager = viewPager ?: return
        // 创建TabLayout和ViewPager的绑定
        tabLayoutMediator = TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            configureTab(tab, position)
        }
        // attach() creates one tab per adapter item and calls configureTab for each. It needs the
        // adapter set in setupViewPager.
        tabLayoutMediator?.attach()

        // 通知适配器数据更新
        pagerAdapter?.notifyDataSetChanged()
    }

    /**
     * 配置Tab的单个项
     *
     * @param tab      要配置的Tab
     * @param position Tab的位置
     */
    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // 如果没有自定义视图，添加自定义视图
        if (tab.customView == null) {
            tab.setCustomView(R.layout.c_vp_item_dress_up_the_mall_type)
        }

        // 获取自定义视图并设置标题
        tab.customView?.let { view ->
            if (view is TextView) {
                // position indexes typeList, so the adapter must not report more items than the
                // list holds.
                view.text = typeList[position].className
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.c_vp_dialog_my_dress_up

    override fun initViews(view: View?) {
        view?.let {
            // 初始化视图组件
            tabLayout = it.findViewById(R.id.tabLayout)
            viewPager = it.findViewById(R.id.viewPager)
            backButton = it.findViewById(R.id.ivBack)
            previewView = it.findViewById(R.id.preView)
            initView()
        }
    }

    /**
     * Detaching unregisters the mediator's listeners from the tab layout and pager, whose views
     * are going away.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // 清理TabLayoutMediator
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
    }

    /**
     * Pages call this through KtvDressUpInterface. With no network the call is ignored and the
     * preview stays as it is. A null or empty url falls back to the owned asset:
     * onDressUpPreview("", 20) reloads productMap[20]'s commodityPreviewUrl. Types other than 19
     * to 21 do nothing.
     */
    override fun onDressUpPreview(url: String?, type: Int) {
        if (ContextUtils.NetworkHelper.isUnavailable(context)) {
            return
        }
        when(type){
            19 -> {
                previewView?.loadBandstandBackground(url.takeIf { !it.isNullOrEmpty() } ?:
                productMap[19]?.attributes?.get("commodityPreviewUrl") as? String)
            }
            20 -> {
                previewView?.loadBackgroundImage(url.takeIf { !it.isNullOrEmpty() } ?:
                productMap[20]?.attributes?.get("commodityPreviewUrl") as? String)
            }
            21 -> {
                previewView?.loadBackgroundCenter(url.takeIf { !it.isNullOrEmpty() } ?:
                productMap[21]?.attributes?.get("commodityPreviewUrl") as? String)
            }
        }
    }
}
