/*
 * Shows a user's digital assets in a tabbed pager, lets the viewer pick up to five items into a
 * horizontal tray, and opens ExhibitShareActivity with a share payload built from those picks.
 * initView reads the intent, binds the views, places a tab strip in the navigation bar, then calls
 * initViewPager and setupActions. The pager adapter gets this activity as its listener, so
 * canSelect, onItemSelectChange and totalCountChange are the entry points for selection and count
 * updates. selectedItems is the shared state: the tray adapter mirrors it in five fixed slots, and
 * the share button reads it.
 */
package cn.syvefen.android.nft.ui

import android.content.Intent
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.exhibition.ExhibitionItemHolder
import app.profile.UserSession
import cn.quarolor.android.nawa.model.NftShareMo
import cn.syvefen.android.camera.cpnt.R
import cn.syvefen.android.camera.cpnt.databinding.CtNftMyDigitalAssetActivityBinding
import cn.syvefen.android.camera.cpnt.databinding.CtNftMyDigitalAssetTitleViewBinding
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.nft.listener.IMyDigitalAssetListener
import cn.syvefen.android.nft.model.ExhibitionItemMo
import cn.syvefen.android.nft.model.ExhibitionMo
import cn.syvefen.android.nft.ui.adapter.DigitalAssetAdapter
import cn.syvefen.android.nft.ui.adapter.SelectDigitalAssetAdapter
import cn.syvefen.android.nft.ui.viewmodel.DigitalAssetViewModel
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.widget.toast.ToastPresenter
import com.google.android.material.tabs.TabLayout
import org.greenrobot.eventbus.EventBus
import app.ApplicationHolder
import density.DensityUtils

@StatusBar(show = false)
class DigitalAssetActivity : BaseKotlinActivity(), IPageParams, IMyDigitalAssetListener {
    private var titleBinding: CtNftMyDigitalAssetTitleViewBinding? = null
    private lateinit var viewBinding: CtNftMyDigitalAssetActivityBinding
    /**
     * Starts as an empty string, but readIntent replaces it with the extra or, when that is null
     * or empty, with the current session user.
     */
    private var targetUserIdEcpt: String? = ""
    private var selectAdapter: SelectDigitalAssetAdapter? = null
    /**
     * Kept in pick order, so index n matches tray slot n. canSelect caps it at five entries.
     */
    private val selectedItems: ArrayList<ExhibitionItemMo> = ArrayList()
    private var viewModel: DigitalAssetViewModel? = null
    /**
     * Nullable. When it is absent, the share click builds no payload and starts no activity.
     */
    private var exhibitionData: ExhibitionMo? = null
    private fun readIntent(intent: Intent) {
        targetUserIdEcpt = intent.getStringExtra("userIdEcpt")
        if (targetUserIdEcpt == null || targetUserIdEcpt!!.isEmpty()) {
            targetUserIdEcpt = UserSession.getCurrentUserIdEcpt()
        }
        // The safe cast to ExhibitionMo? turns a missing extra into null instead of throwing.
        exhibitionData = intent.getSerializableExtra("exhibitionData") as ExhibitionMo?
    }

    override fun getLayoutId(): Int {
        return R.layout.ct_nft_my_digital_asset_activity
    }

    override fun initView() {
        readIntent(intent)
        // Binds to the already inflated view with id flContent rather than inflating a new one, so
        // the layout from getLayoutId must contain that id.
        viewBinding = CtNftMyDigitalAssetActivityBinding.bind(findViewById(R.id.flContent))
        viewModel = ViewModelProvider(this).get(DigitalAssetViewModel::class.java)
        val layoutParams = viewBinding.navigateBar.getLayoutParams()
        if (layoutParams != null) {
            // This cast assumes the bar's parent is a LinearLayoutCompat; any other params type
            // throws ClassCastException.
            val lp: LinearLayoutCompat.LayoutParams = layoutParams as LinearLayoutCompat.LayoutParams
            // Pushes the navigation bar down by the status bar height so it does not sit under the
            // status bar area.
            lp.topMargin = DensityUtils.getStatusBarHeight(
                ApplicationHolder.instance.getContext()
            )
            viewBinding.navigateBar.layoutParams = lp
        }
        viewBinding.navigateBar.addLeftBackButton().setOnClickListener { onBackPressed() }
        // Constraining all four sides to the parent centres the title view inside the bar.
        var llp = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        llp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        llp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        llp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        llp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        // Inflated unattached so that addCustomView can insert it with the centred llp params.
        titleBinding = CtNftMyDigitalAssetTitleViewBinding.inflate(layoutInflater, viewBinding.navigateBar, false)
        titleBinding?.let { viewBinding.navigateBar.addCustomView(it.root, llp) }
        initViewPager()
        setupActions()
    }

    private fun initViewPager() {
        val adapter = DigitalAssetAdapter(supportFragmentManager, this)
        adapter.setUserId(targetUserIdEcpt)
        viewBinding.viewPager.adapter = adapter
        // The title root is a TabLayout, and setupWithViewPager creates one tab per adapter page.
        titleBinding?.root?.setupWithViewPager(viewBinding.viewPager)
        val mCount = adapter.count
        for (i in 0 until mCount) {
            // A missing tab is skipped instead of failing the loop.
            val tab = titleBinding?.root?.getTabAt(i) ?: continue
            tab.setCustomView(R.layout.l_cm_meta_avatar_setting_tab)
            val view = tab.customView
            val textView = view?.findViewById<TextView>(R.id.tv_tab)
            textView?.setTextColor(ContextCompat.getColor(this, R.color.color_s_02))
            // Only tab 0 starts selected, bold and underlined; text size is left to the layout
            // until the listener below first changes it.
            textView?.isSelected = i == 0
            val mView = tab.customView?.findViewById<View>(R.id.viewLine)
            if (i == 0) {
                mView?.visibility = View.VISIBLE
                val paint = textView?.paint
                paint?.isFakeBoldText = true
            } else {
                mView?.visibility = View.INVISIBLE
            }
            textView?.text = adapter.getPageTitle(tab.position)
            val finalI = i
            // The custom view covers the tab, so its own click listener switches pages with a
            // smooth scroll.
            tab.customView?.setOnClickListener { viewBinding.viewPager.setCurrentItem(finalI, true) }
        }
        // Clears existing listeners first so this listener alone restyles tabs on page changes.
        titleBinding?.root?.clearOnTabSelectedListeners()
        titleBinding?.root?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Selected tab: 20dp bold text with the underline shown. onTabUnselected reverses this
            // to 16dp regular with the line hidden.
            override fun onTabSelected(tab: TabLayout.Tab) {
                tab.customView?.let { view ->
                    val tabTitle = view.findViewById<TextView>(R.id.tv_tab)
                    tabTitle.isSelected = true
                    val tp = tabTitle.paint
                    tp.isFakeBoldText = true
                    tabTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
                    val mView = tab.customView?.findViewById<View>(R.id.viewLine)
                    mView?.visibility = View.VISIBLE
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView?.let { view ->
                    val tabTitle = view.findViewById<TextView>(R.id.tv_tab)
                    tabTitle.isSelected = false
                    val tp = tabTitle.paint
                    tp.isFakeBoldText = false
                    tabTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                    val mView = tab.customView?.findViewById<View>(R.id.viewLine)
                    mView?.visibility = View.INVISIBLE
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    private fun setupActions() {
        viewBinding.llSelectPanel.setOnClickListener { view -> }
        viewBinding.ivUpdateExhibit.setSelected(false)
        // Toggles the update flag. Its selected state later decides whether the share click
        // submits the picked ids. The analytics event fires only when the flag turns on, with an
        // empty parameter map.
        viewBinding.ivUpdateExhibit.setOnClickListener { v ->
            viewBinding.ivUpdateExhibit.setSelected(!viewBinding.ivUpdateExhibit.isSelected())
            if (viewBinding.ivUpdateExhibit.isSelected) {
                val hashMap : HashMap<String, Any?> = HashMap<String, Any?>();

                RingAnalyticsV2.getInstance().onEvent("clk", "exhibit_update", hashMap);
            }
        }
        selectAdapter = SelectDigitalAssetAdapter()
        selectAdapter!!.addChildClickViewIds(R.id.ivClose)
        if (selectAdapter != null) selectAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.ivClose) {
                val item: ExhibitionItemMo? = selectAdapter?.getItem(position)
                if (item != null) {
                    item.isSelected = false
                    onItemSelectChange(item)
                    EventBus.getDefault().post(ExhibitionItemHolder(item))
                }
            }
        }
        // Seeds five empty placeholder items as visible slots. onItemSelectChange overwrites slot
        // selectedItems.size when an item is picked.
        if (selectAdapter != null) selectAdapter!!.addData(ExhibitionItemMo())
        if (selectAdapter != null) selectAdapter!!.addData(ExhibitionItemMo())
        if (selectAdapter != null) selectAdapter!!.addData(ExhibitionItemMo())
        if (selectAdapter != null) selectAdapter!!.addData(ExhibitionItemMo())
        if (selectAdapter != null) selectAdapter!!.addData(ExhibitionItemMo())
        viewBinding.rvSelected.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false))
        viewBinding.rvSelected.setAdapter(selectAdapter)
        viewBinding.tvShare.setOnClickListener { v: View? ->
            if (viewBinding.ivUpdateExhibit.isSelected) {
                // Sized to the selection, which holds at most five entries.
                val idList = ArrayList<String>(
                    selectedItems.size
                )
                for (item in selectedItems) {
                    // Items whose propertyName is null are skipped, so idList can be shorter than
                    // selectedItems.
                    idList.add(item.propertyName ?: continue)
                }
                // submitNftList is never called with an empty list.
                if (!idList.isEmpty()) {
                    viewModel?.submitNftList(idList)
                }
            }
            val exhibitionData = exhibitionData
            if (exhibitionData != null) {
                val mo = NftShareMo()
                // When level is 0 or more, the title gets an LV prefix with the level (level 3
                // gives "LV3…"). A negative level drops the prefix.
                mo.title = if (exhibitionData.level >= 0) "LV" + exhibitionData.level + "收藏家 " + exhibitionData.targetUserSignature + " 的展馆" else ("收藏家 " + exhibitionData.targetUserSignature) + " 的展馆"
                // The subtitle uses only the first pick: its series name alone when serialNumber
                // is null or empty, otherwise series#serial. With no picks, subTitle is left
                // unset.
                if (selectedItems.isNotEmpty() && selectedItems[0].serialNumber.isNullOrEmpty()) mo.subTitle = "收藏了[" + selectedItems[0].seriesName + "]等 " + exhibitionData.totalNum + " 件珍稀展品" else if (selectedItems.isNotEmpty()) mo.subTitle =
                    "收藏了[" + selectedItems[0].seriesName + "#" + selectedItems[0].serialNumber + "]等 " + exhibitionData.totalNum + " 件珍稀展品"
                mo.totalNum = exhibitionData.totalNum
                mo.exhibitList = selectedItems
                mo.targetUserIdEcpt = targetUserIdEcpt
                val shareIntent = Intent(this@DigitalAssetActivity, ExhibitShareActivity::class.java)
                shareIntent.putExtra("shareData", mo)
                // shareType is 0 for exactly one item and 2 for any other count, including zero.
                if (selectedItems.size == 1) {
                    shareIntent.putExtra("shareType", 0)
                } else {
                    shareIntent.putExtra("shareType", 2)
                }
                startActivity(shareIntent)
            }
        }
        viewBinding.llSelectPanel.ensureVisible()
    }

    override fun id(): String {
        return ""
    }

    override fun params(): Map<String, Any> {
        return LinkedHashMap()
    }

    /**
     * Refuses only new picks once five are held. Example: size 5 and item.isSelected false shows
     * the toast and returns false. An already selected item always passes, so it can be
     * deselected.
     */
    override fun canSelect(item: ExhibitionItemMo): Boolean {
        return if (selectedItems.size >= 5 && !item.isSelected) {
            ToastPresenter.showString("最多只能选择5个")
            false
        } else true
    }

    /**
     * On a new pick, the item replaces the placeholder at slot selectedItems.size; with two picks
     * it goes into slot 2 and the list grows to three. Otherwise the item is removed from the
     * tray, and a placeholder is appended when the count drops to five or fewer (for example 5 to
     * 4, then back to 5), keeping five slots.
     */
    override fun onItemSelectChange(item: ExhibitionItemMo) {
        if (item.isSelected && !selectedItems.contains(item)) {
            if (selectAdapter != null) selectAdapter!!.setData(selectedItems.size, item)
            selectedItems.add(item)
        } else {
            if (selectAdapter != null) selectAdapter!!.remove(item)
            if (selectAdapter != null && selectAdapter!!.itemCount <= 5) {
                if (selectAdapter != null) selectAdapter!!.addData(ExhibitionItemMo())
            }
            selectedItems.remove(item)
        }
        // Shows the running count out of five, for example "（3/5）".
        viewBinding.tvSelectCount.setText("（" + selectedItems.size + "/5）")
    }

    override fun totalCountChange(totalCount: Int) {
        val exhibitionData = exhibitionData
        // Updates the totalNum that the share click uses in the subtitle and payload; does nothing
        // when exhibitionData is null.
        exhibitionData?.totalNum = totalCount
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }
}
