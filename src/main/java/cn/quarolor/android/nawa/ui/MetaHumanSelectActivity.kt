/*
 * Screen that lists preset avatar templates in a two-column grid, lets the user pick one and saves
 * the pick through MetaHumanSelectViewModel. initView wires the click handlers and observes two
 * LiveData streams. The template list either fills the adapter or shows the retry state. The save
 * result either broadcasts a refresh and closes the screen, or shows a toast. selectedIndex and
 * selectedTemplate hold the current pick and are shared by the load, tap and save handlers. A
 * DoAvatarFinish event also closes the screen.
 */
package cn.quarolor.android.nawa.ui

import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.util2.DisplayUtils
import avatar.LoadingDialogs
import app.profile.UserSession
import cn.quarolor.android.nawa.model.MetaHumanTemplateMo
import cn.quarolor.android.nawa.model.SaveTemplateResultMo
import cn.quarolor.android.nawa.ui.adapter.MetaHumanSelectAdapter
import cn.quarolor.android.nawa.ui.event.RefreshMetaPlazaEvent
import cn.quarolor.android.nawa.ui.viewmodel.MetaHumanSelectViewModel
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.isNotEmpty
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.lib.basic.annotation.RegisterEventBus
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.bean.DoAvatarFinish
import cn.syvefen.lib.sensetime.databinding.LCmMetaHumanSelectActivityBinding
import cn.syvefen.lib.sensetime.ui.avatar.SpaceItemDecoration
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.annotation.Router
import com.chad.library.adapter.base.BaseQuickAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import density.DensityUtils

@RegisterEventBus
@StatusBar(show = false)
@Router(path = "/meta/prefab")
class MetaHumanSelectActivity : BaseKotlinActivity(), IPageParams {

    /**
     * Page identifier exposed through IPageParams, paired with the map built in params().
     */
    override fun id(): String {
        return "meta_preset_create"
    }

    /**
     * Starts at 0, so the first loaded list preselects its first item. onTemplateSelected reads
     * the old value to unhighlight that row before replacing it.
     */
    private var selectedIndex = 0
    /**
     * Stays null until a list loads or a row is tapped; while it is null, the confirm button does
     * nothing.
     */
    private var selectedTemplate: MetaHumanTemplateMo? = null
    private lateinit var viewBinding: LCmMetaHumanSelectActivityBinding
    private var viewModel: MetaHumanSelectViewModel? = null
    private var bundleViewModel: MetaHumanBundleViewModel? = null

    /**
     * Closes this screen whenever a DoAvatarFinish arrives on the event bus, regardless of its
     * payload.
     */
    @Subscribe
    fun handleEvent(finish: DoAvatarFinish?) {
        finish()
    }

    override fun getLayoutId(): Int {
        return R.layout.l_cm_meta_human_select_activity
    }

    override fun initView() {
        // The binding is bound to the flContentView already placed by getLayoutId's layout rather
        // than inflated, so that layout must contain this id.
        viewBinding = LCmMetaHumanSelectActivityBinding.bind(findViewById(R.id.flContentView))
        viewModel = ViewModelProvider(this).get(MetaHumanSelectViewModel::class.java)
        bundleViewModel = ViewModelProvider(this).get(MetaHumanBundleViewModel::class.java)
        // metaSource is set to 1 before any avatar launch made through this view model, such as
        // the one in onCreateClick.
        bundleViewModel?.metaSource = 1

        // Offsets the title bar by the status bar height; the step is skipped when the layout
        // params are null.
        val params = viewBinding.titleBar.layoutParams as LinearLayoutCompat.LayoutParams?
        if (params != null) {
            params.topMargin = DisplayUtils.loadStatusBarHeight()
            viewBinding.titleBar.layoutParams = params
        }

        viewBinding.titleBar.getBackView().setOnClickListener(::onBackClick)
        viewBinding.confirmButton.setOnClickListener(::onSaveClick)
        // Fades the overlay view to fully transparent over 800 ms as the screen opens.
        viewBinding.fadeView.animate().alpha(0f).setDuration(800L).start()
        viewBinding.customizeButton.setOnClickListener(::onCreateClick)

        val density = DensityUtils
        // Adds 4 dp of spacing on every side of each grid cell.
        viewBinding.recyclerView.addItemDecoration(SpaceItemDecoration(density.dpToPx(4f), density.dpToPx(4f), density.dpToPx(4f), density.dpToPx(4f)))
        viewBinding.recyclerView.layoutManager = GridLayoutManager(this, 2)

        val adapter = MetaHumanSelectAdapter().apply {
            setHasStableIds(true)
            setOnItemClickListener { adp, view, position ->
                onTemplateSelected(this, adp, view, position)
            }
        }
        viewBinding.recyclerView.adapter = adapter
        // loadTemplates is triggered only after both observers are attached.
        viewModel?.templateListLiveData?.observe(this) { list ->
            onTemplatesLoaded(adapter, list)
        }
        viewModel?.saveResultLiveData?.observe(this) { result ->
            onSaveResult(result)
        }
        viewModel?.loadTemplates()
    }

    private fun onTemplateSelected(
        adapter: MetaHumanSelectAdapter,
        adp: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // notifyItemChanged only schedules a partial "REFRESH" rebind, so the old row is redrawn
        // with its flag already cleared. For example, tapping 3 while 0 is picked redraws 0
        // unselected and 3 selected. Tapping the picked row again leaves it selected.
        adp.notifyItemChanged(selectedIndex, "REFRESH")
        selectedTemplate?.isSelected = false

        selectedIndex = position
        // Reads the tapped item from the same list passed to setList, so the flag change is seen
        // by the adapter's rows.
        selectedTemplate = adapter.data[position]
        selectedTemplate?.isSelected = true

        adp.notifyItemChanged(selectedIndex, "REFRESH")

    }

    private fun onTemplatesLoaded(
        adapter: MetaHumanSelectAdapter,
        list: ArrayList<MetaHumanTemplateMo>?
    ) {
        // A null or empty list shows the retry state and leaves the adapter's current data
        // untouched.
        if (list.isNullOrEmpty()) {
            showRetryState()
            return
        }
        viewBinding.errorLayout.visibility = View.GONE
        viewBinding.contentLayout.visibility = View.VISIBLE
        val size = list.size

        // Re-marks the remembered index in the new list. For example, with selectedIndex 2 and
        // five items, item 2 becomes selected. If the list is shorter than that, selectedTemplate
        // keeps the previous object.
        if (size > selectedIndex) {
            selectedTemplate = list[selectedIndex].apply {
                isSelected = true
            }
        }

        adapter.setList(list)
    }

    /**
     * Saves the selected template's id, or does nothing when there is no selection. The icon URL
     * is stored only while the dress flag set by GreenHandDressAction is still false.
     */
    private fun onSaveClick(view: View) {
        selectedTemplate?.let {
            viewModel?.saveTemplate(it.templateId)
            if (it.avatarIcon.isNotEmpty()) {
                val isShow = SKV.single().getBoolean("key_meta_show_avatar_dress", false)
                if (!isShow) {
                    SKV.single().putString("key_meta_avatar_icon_url", it.avatarIcon)
                }
            }
        }
    }

    /**
     * A non-null result posts RefreshMetaPlazaEvent(true) and shows a loading dialog with the
     * user's gender, falling back to -1 when there is no user. It then closes the screen. A null
     * result only shows a network-error toast.
     */
    private fun onSaveResult(result: SaveTemplateResultMo?) {
        if (result != null) {
            EventBus.getDefault().post(RefreshMetaPlazaEvent(true))
            LoadingDialogs.show(this, 0, 0, UserSession.getCurrentUser()?.gender?.toInt() ?: -1)
            finish()
        } else {
            ToastPresenter.showString("网络异常，请稍候重试")
        }
    }

    /**
     * Swaps the content for the error layout and reattaches the retry listener every time the
     * retry state is shown.
     */
    fun showRetryState() {
        viewBinding.contentLayout.visibility = View.GONE
        viewBinding.errorLayout.visibility = View.VISIBLE
        viewBinding.retryButton.setOnClickListener(::onRetryClick)
    }

    /**
     * After this, both layouts stay hidden until the list observer shows one of them again.
     */
    private fun onRetryClick(view: View) {
        viewModel?.loadTemplates()
        viewBinding.errorLayout.visibility = View.GONE
    }

    /**
     * Starts the custom avatar flow with a null second argument, then logs a click event.
     */
    private fun onCreateClick(view: View) {
        bundleViewModel?.launchAvatarBody(this, null)
        RingAnalyticsV2.getInstance().onEvent("clk", "meta_customize_create", HashMap<String, Any>())
    }

    /**
     * The title bar's back arrow delegates to the normal back handling.
     */
    private fun onBackClick(view: View) {
        onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        // Reports a page start on every resume, not only the first.
        RingAnalyticsV2.getInstance().onPageStart(this)
    }

    /**
     * "sex" is added only when a current user exists; otherwise an empty map is returned.
     */
    override fun params(): MutableMap<String, Any> {
        val map = mutableMapOf<String, Any>()
        UserSession.getCurrentUser()?.let {
            map["sex"] = it.gender.toInt()
        }
        return map
    }
}
