/*
 * Runs a full-screen avatar dressing page for one brand. The starting avatar comes from the
 * launching intent or from AvatarBrandViewModel, and the page shows component type tabs, a
 * component grid and color choices. Each choice is written into currentMetaHuman, into its head
 * model for types below 30 and its body model otherwise, and is pushed to an AvatarBodyRenderer
 * drawing on mGLTextureView. Most edits deep-clone the avatar into metaHumanHistory, which drives
 * the undo, redo and reset controls. Component lists are fetched per tab through AvatarRepository
 * and cached in makeBundles. Saving runs a screenshot, an engine bundle save, an icon upload and
 * then a server save; unowned paid items first go through BodyComponentTradeDialog.
 */
package cn.syvefen.lib.sensetime.ui.avatar

import cn.syvefen.cpnt_welnelor.alletor.trackPageShow
import cn.syvefen.cpnt_welnelor.alletor.trackRechargeClick
import cn.syvefen.cpnt_welnelor.alletor.trackSave
import cn.syvefen.cpnt_welnelor.alletor.trackStoneClick
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.opengl.EGLConfig
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GestureDetectorCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.quarolor.android.nawa.model.AspectBodyMo
import cn.quarolor.android.nawa.model.AspectColorMo
import cn.quarolor.android.nawa.model.AspectMo
import cn.quarolor.android.nawa.model.AspectParamMo
import cn.quarolor.android.nawa.model.AspectPropMo
import cn.quarolor.android.nawa.model.AvatarBundleMo
import cn.quarolor.android.nawa.model.MakeBundleMo
import cn.quarolor.android.nawa.model.MetaHumanMo
import cn.quarolor.android.nawa.model.RingCustomAvatarData
import cn.quarolor.android.nawa.model.UploadMetaHumanMo
import cn.quarolor.android.nawa.request.BundleIDRequest
import cn.quarolor.android.nawa.response.BundleIDResponse
import cn.quarolor.android.nawa.response.BodyTypeResponse
import cn.quarolor.android.nawa.response.BrandAdResponse
import cn.quarolor.android.nawa.ui.MetaDressBlock
import cn.quarolor.android.nawa.ui.adapter.AvatarColorAdapter
import cn.quarolor.android.nawa.ui.adapter.AvatarComponentAdapter
import cn.quarolor.android.nawa.ui.adapter.AvatarTypeAdapter
import cn.quarolor.android.nawa.ui.adapter.BrandAdAdapter
import cn.quarolor.android.nawa.ui.viewmodel.AvatarBrandViewModel
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.client.component.middle.platform.utils.QiNiuHelper
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.base.BaseAdapter
import cn.syvefen.android.lib.common.base.OnMultiClickListener
import cn.syvefen.android.lib.common.utils.FastClickUtil
import cn.syvefen.android.libpay.pay.bean.PayResult
import cn.syvefen.android.middle.scene.SceneResult
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.bean.DoAvatarFinish
import cn.syvefen.lib.sensetime.bean.MineAssets
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.android.component.annotation.Router
import cn.cynevel.insight.log.core.SLogHolder
import com.bumptech.glide.Glide
import com.soulface.pta.shape.EditFaceParameter
import com.soulface.utils.BitmapUtils
import com.soulface.utils.FileUtils
import com.soulface.utils.MediaLog
import com.soulface.utils.MiscUtil
import com.walid.rxretrofit.interfaces.IHttpCallback
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import kotlinx.android.synthetic.main.c_pt_activity_avatar_brand.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.selvavex.AiModelPaths
import app.api2.AvatarRepository
import avatar.AvatarBundleHelper
import avatarutil.AvatarDataUtils
import resource.ResourceOffHelper
import app.eventbus.EventBusHelper
import app.model3.CameraMessage
import app.recharge.PayApiRequests
import app.recharge.RechargeRouter
import session.SessionState
import density.DensityUtils
import app.util2.CollectionUtils2

/**
 * The renderer reports surface events back through OnCameraRendererStatusListener, and IPageParams
 * supplies an empty id and empty params for analytics. Most state lives in mutable fields that the
 * async callbacks below read and write on the main thread.
 */
@StatusBar(show = false)
@Router(path = "/meta/brandMain")
class AvatarBrandActivity : BaseKotlinActivity(), AvatarRenderer.OnCameraRendererStatusListener, IPageParams {

    /**
     * Index into metaHumanHistory of the snapshot the user is on. It stays -1 until
     * updateLayoutButtons records the first snapshot, and it moves with the back and next buttons.
     */
    internal var historyPosition = -1

    /**
     * Incremented on every ivAvatarSelectBack click and reported to trackSave; it is not used for
     * layout.
     */
    private var adPosition = 0
    /**
     * Incremented on every ivAvatarSelectNext click and reported to trackSave.
     */
    private var pageIndex = 0
    /**
     * Counts type tab clicks; colorClickCount below counts color clicks. Both are only reported to
     * trackSave.
     */
    private var typeClickCount = 0
    private var colorClickCount = 0
    /**
     * Parsed from the "brandId" extra, and left at 0 when the extra is absent or not an integer.
     * It is sent with the ad request and with both component list requests.
     */
    private var brandId = 0
    /**
     * Set to 45% of the screen height in initView. makeAvatarView is sized to it, and the brand
     * background takes the rest of the screen.
     */
    private var bannerHeight = 0

    /**
     * Created at the end of initView. The texture view's touch listener dereferences it with !!,
     * so it must exist before touches arrive.
     */
    private var gestureDetector: GestureDetectorCompat? = null
    private var brandAdAdapter: BrandAdAdapter? = null
    /**
     * Built once, when the first downloaded asset reports 100 percent, and then handed to the
     * renderer.
     */
    private var editFaceParameter: EditFaceParameter? = null
    internal var renderer: AvatarBodyRenderer? = null
    private var avatarBrandViewModel: AvatarBrandViewModel? = null
    /**
     * loadBundle on this model starts a component download. Progress comes back through
     * bundleLiveData (per item) and percentLiveData (overall loading indicator).
     */
    private var nawaAvatarMakeViewModel: NawaAvatarMakeViewModel? = null

    /**
     * The avatar being edited. applyComponent, color clicks and purchase handling mutate it in
     * place; undo, redo and reset replace it with deep copies.
     */
    internal var currentMetaHuman: MetaHumanMo? = null
    /**
     * Deep copy taken once in loadInitialData. Reset restores it, and the purchase handler
     * compares against it to decide what a declined item falls back to.
     */
    private var savedMetaHuman: MetaHumanMo? = null

    /**
     * Navigation target for the stone pill's dialog, taken from the loaded assets.
     */
    internal var flShardUrl: String? = null
    /**
     * Created in initViewListeners with a fixed code and passed to the recharge page.
     */
    private lateinit var reChargeEvent: SessionState

    // Undo/redo snapshots of the avatar being edited
    internal val metaHumanHistory: MutableList<MetaHumanMo> = mutableListOf()
    /**
     * Grid of items for the selected tab. Its selectedIndex and dataList decide whether a finished
     * download is applied.
     */
    private var componentAdapter: AvatarComponentAdapter? = null
    private var typeAdapter: AvatarTypeAdapter? = null
    private var colorAdapter: AvatarColorAdapter? = null
    /**
     * Position of the selected tab in typeAdapter's list, which is makeBundles.
     */
    private var currentTypeIndex = 0
    /**
     * componentType of the selected tab; 0 means no tab is chosen yet. Async responses compare
     * their own type against it so that late replies for another tab do not overwrite the visible
     * list.
     */
    private var currentType = 0
    /**
     * Number of unowned paid items in currentMetaHuman. It is recomputed by updateBuyButtonText
     * and reduced locally after a purchase; a value other than 0 makes the back action prompt to
     * buy.
     */
    internal var pendingBuyCount = 0
    /**
     * One MakeBundleMo per allowed type, built from tabFilter. Each entry caches its fetched item
     * lists, colors and hasRequest flag, and entries are indexed through
     * AvatarBundleHelper.indexOfType.
     */
    private var makeBundles: MutableList<MakeBundleMo> = mutableListOf()
    /**
     * Allowed type list parsed from the "tabFilter" extra. Its first entry is the default tab when
     * componentType is 0, and several paths dereference it with !!.
     */
    private var tabFilter
            : IntArray? = null

    /**
     * Tab requested by the "componentType" extra; 0 when absent or unparsable.
     */
    private var componentType = 0

    /**
     * Item requested by the "bundleId" or "bundleID" extra. refreshComponents applies it to the
     * avatar once and then clears it to null, so it acts only on the first matching list shown.
     */
    private var bundleId: String? = null

    /**
     * Optional tag filter parsed from the "tagIds" extra and sent with both component list
     * requests.
     */
    private var tagIds: IntArray? = null
    private lateinit var metaDressBlock: MetaDressBlock
    /**
     * Accumulated turns of the avatar from horizontal drags. It is multiplied by 360 before
     * reaching the renderer, so 0.25 means 90 degrees.
     */
    internal var rotation = 0f
    /**
     * The renderer is created before parseIntentArguments because that call may go straight into
     * loadInitialData, which dereferences renderer. The view models are observed only after the
     * intent is parsed.
     */
    override fun initView() {
        trackPageShow()
        EventBusHelper.register(this)
        // Example: a 2000 px tall screen gives bannerHeight 900.
        bannerHeight = (DensityUtils.getScreenHeight() * 0.45).toInt()
        avatarBrandViewModel = ViewModelProvider(this).get(AvatarBrandViewModel::class.java)
        nawaAvatarMakeViewModel = ViewModelProvider(this).get(NawaAvatarMakeViewModel::class.java)
        // A non-opaque TextureView lets the layout behind it show through wherever the avatar is
        // not drawn.
        mGLTextureView.isOpaque = false
        renderer = AvatarBodyRenderer(mGLTextureView, true)
        parseIntentArguments(intent.extras)
        avatarBrandViewModel?.loadAssets()
        adjustLayout()
        metaDressBlock = MetaDressBlock(this)
        metaDressBlock.bindViews(brandContent, true)

        // Registering the block as a lifecycle observer lets it follow the activity's lifecycle
        // callbacks.
        lifecycle.addObserver(metaDressBlock)
        initViewListeners()
        observeViewModels()
        avatarBrandViewModel?.loadBrandAd(brandId)

        gestureDetector =
            GestureDetectorCompat(this, object : GestureDetector.SimpleOnGestureListener() {
                // Taps are not consumed, so only scrolls change the rotation.
                override fun onSingleTapUp(event: MotionEvent): Boolean
                {

                    return false
                }

                override fun onScroll(
                    e1: MotionEvent,
                    e2: MotionEvent,
                    distanceX: Float,
                    distanceY: Float
                ): Boolean
                {
                    // The drag is converted into a fraction of the screen width. Example: a finger
                    // moving right by 108 px on a 1080 px wide screen gives distanceX -108, d 0.1,
                    // and 36 more degrees of rotation.
                    val d = -distanceX / DensityUtils.getScreenWidth()
                    rotation += d
                    renderer!!.setRotation(rotation * 360)
                    // The scroll counts as handled only when there was horizontal movement.
                    return distanceX != 0f
                }
            })
    }

    /**
     * The page does not process camera frames, so the frame callback draws nothing extra and
     * returns 0.
     */
    override fun onDrawFrame(
        cameraNV21Byte: ByteArray?,
        cameraTextureId: Int,
        cameraWidth: Int,
        cameraHeight: Int,
        rotation: Int
    ): Int = 0

    override fun onCameraChange(cameraID: Int, cameraOritation: Int) {
    }

    /**
     * Called from the renderer's surface lifecycle. The work is moved to the UI thread, where the
     * full avatar is redrawn and any drag rotation is reapplied, so a recreated surface keeps the
     * pose. currentMetaHuman must already be set, because it is dereferenced with !!.
     */
    override fun onSurfaceChanged(width: Int, height: Int) {
        runOnUiThread {
            updateRenderer(currentMetaHuman!!)
            if (rotation != 0f) {
                renderer?.setRotation(rotation * 360)
            }
        }
    }

    override fun onSurfaceCreated(config: EGLConfig?) {}
    override fun onSurfaceDestroy() {

    }

    /**
     * Undo and redo start disabled until updateLayoutButtons records history. The title bar is
     * pushed below the status bar plus 6 dp, and the avatar view gets bannerHeight.
     */
    private fun adjustLayout() {
        ivAvatarSelectNext.isEnabled = false
        ivAvatarSelectBack.isEnabled = false
        val lp1 = rlTitle.layoutParams as ConstraintLayout.LayoutParams?
        if (lp1 != null) {
            val marginTop = DensityUtils.getStatusBarHeight(this) + DensityUtils.dpToPx(6f)
            lp1.topMargin = marginTop
            rlTitle.layoutParams = lp1
        }

        val lp = makeAvatarView.layoutParams
        if (lp != null) {
            val height = bannerHeight
            lp.height = height
            makeAvatarView.layoutParams = lp
        }
    }

    private fun observeViewModels() {
        // The brand ad response is dereferenced with !!, so a null emission from brandAdLiveData
        // would throw.
        avatarBrandViewModel?.brandAdLiveData?.observe(this) { response -> onBrandAdLoaded(response!!) }
        avatarBrandViewModel?.assetsLiveData?.observe(this) { assets -> onAssetsChanged(assets) }
        avatarBrandViewModel?.avatarLiveData?.observe(this) { data -> onMetaHumanChanged(data) }
        // bundleLiveData reports per-item download progress, which may be applied to the avatar;
        // percentLiveData drives the full-page loading overlay.
        nawaAvatarMakeViewModel!!.bundleLiveData.observe(this) { mo -> onAssetProgress(mo) }
        nawaAvatarMakeViewModel!!.percentLiveData.observe(this) { `val` -> onLoadingProgress(`val`) }

    }

    /**
     * The local bannerHeight shadows the field and holds the space left under the avatar view.
     * Example: screen 2000 and field 900 give a background height of 1100. The ad list is only
     * shown when the response carries one.
     */
    private fun onBrandAdLoaded(response: BrandAdResponse) {
        val bannerHeight = DensityUtils.getScreenHeight() - bannerHeight
        setBrandBackground(bannerHeight, response.bgUrl)
        if (response.bannerAdList != null) {
            brandAdAdapter = BrandAdAdapter(this, response.bannerAdList!!)
            rvBrandAd.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            rvBrandAd.adapter = brandAdAdapter
            brandAdAdapter!!.setOnItemClickListener(BaseAdapter.OnItemClickListener<SceneResult> { data, view, position ->
                onAdClick(
                    data, view, position
                )
            })
        }
    }

    /**
     * Each ad opens its jumpUrl through the router, and the click is reported as consumed.
     */
    private fun onAdClick(data: SceneResult, view: View, position: Int): Boolean {
        SoulRouter.instance().build(data.jumpUrl).navigate()
        return true
    }

    /**
     * Counts below 100 shrink the matching pill to 62 by 24 dp. No branch enlarges it again, so a
     * later larger count keeps whatever size the pill already has. A null assets value leaves the
     * views untouched.
     */
    private fun onAssetsChanged(mineAssets: MineAssets?) {
        if (mineAssets != null) {
            val stoneCount = mineAssets.soulShard
            val soulCoinCount = mineAssets.soulCoin
            flShardUrl = mineAssets.flShardUrl
            if (stoneCount < 100) {
                val p = llStone.layoutParams as RelativeLayout.LayoutParams
                p.width = DensityUtils.dpToPx(62f)
                p.height = DensityUtils.dpToPx(24f)
                llStone.layoutParams = p
            }
            if (soulCoinCount < 100) {
                val p = llSoul.layoutParams as RelativeLayout.LayoutParams
                p.width = DensityUtils.dpToPx(62f)
                p.height = DensityUtils.dpToPx(24f)
                llSoul.layoutParams = p
            }
            tvStone.text = stoneCount.toString()
            tvSoulCoin.text = soulCoinCount.toString()
        }
    }

    /**
     * Emitted after loadAvatarList when no MODEL_DATA extra was given. loadInitialData validates
     * the avatar and builds the lists before it is drawn.
     */
    private fun onMetaHumanChanged(data: MetaHumanMo?) {

        currentMetaHuman = data
        loadInitialData()
        updateRenderer(data!!)
    }

    /**
     * A null item means its download failed. The first item that reaches 100 percent points the
     * renderer at the whole-body resource directory and creates EditFaceParameter once. An item is
     * applied only when it is the grid's selected entry and complete, so a download that finishes
     * after the user picked another item is not applied.
     */
    private fun onAssetProgress(mo: AspectMo?) {
        if (mo == null) {
            ToastPresenter.showString("资源下载失败")
        } else {
            if (mo.percent == 100 && editFaceParameter == null) {
                renderer?.setResourcePath(AiModelPaths.getWholeBodyDir())
                editFaceParameter = EditFaceParameter(this, renderer)
                if (renderer != null) renderer!!.setEditParameter(editFaceParameter)
            }
            // m is the item's position in the visible grid, or -1 when the grid shows another
            // list. It is used to redraw only that cell's progress.
            val m = componentAdapter?.dataList?.indexOf(mo) ?: -1
            if ((componentAdapter?.selectedIndex ?: -1) >= 0) {
                if (!CollectionUtils2.isEmpty(componentAdapter?.dataList)) {
                    val selected = componentAdapter?.dataList?.get(componentAdapter?.selectedIndex ?: 0)
                    if (selected == mo) {
                        val selectedIndex = componentAdapter!!.selectedIndex
                        if (selectedIndex >= 0 && mo.percent == 100) {
                            applyComponent(selectedIndex, mo)
                        }
                    }
                }
            }
            // The cell is refreshed only while the grid shows this item's type. Passing a payload
            // allows a partial rebind instead of a full rebind.
            if (currentType == mo.componentType && m >= 0) {
                componentAdapter?.notifyItemChanged(m, "")
            }
        }
    }

    /**
     * The overlay shows only for values 1 to 99. Example: 0, 100 or null hide it, and 42 shows it.
     */
    private fun onLoadingProgress(`val`: Int?) {
        if (`val` != null) {
            if (`val` in 1..99) {
                firstLoading.visibility = View.VISIBLE
            } else {
                firstLoading.visibility = View.GONE
            }
        } else {
            firstLoading.visibility = View.GONE
        }
    }

    private fun hideFaceRenderer() {
        if (renderer != null) {
            renderer!!.focusCameraPreset6(false, false)
        }
    }

    private fun showFaceRenderer() {
        if (renderer != null) {
            renderer!!.focusCameraPreset5(false, false)
        }
    }

    /**
     * Types below 30 use camera preset 6 and types 30 and above use preset 5. Type 0 leaves the
     * camera as it is.
     */
    private fun updateRendererVisibility() {
        if (currentType != 0) {
            if (currentType < 30) {
                hideFaceRenderer()
            } else {
                showFaceRenderer()
            }
        }
    }

    /**
     * Moves the camera to preset 8 for the save screenshot and zeroes the stored drag rotation, so
     * a later surface change does not turn the avatar back.
     */
    private fun prepareScreenshotMode() {
        if (renderer != null) {
            MediaLog.d("NAWA", "截图模式")
            renderer!!.focusCameraPreset8(false)
            rotation = 0f
        }
    }

    /**
     * The background image is sized and shown only when the response carries a URL; otherwise
     * ivBrandBg keeps its layout state.
     */
    private fun setBrandBackground(bannerHeight: Int, url: String?) {
        if (url != null) {
            val lp = ivBrandBg.layoutParams as ConstraintLayout.LayoutParams
            lp.height = bannerHeight
            ivBrandBg.layoutParams = lp
            ivBrandBg.visibility = View.VISIBLE
            Glide.with(this).load(url).into(ivBrandBg)
        }
    }

    /**
     * When a tab filter exists and the requested componentType is not one of its entries, a
     * blocking dialog is shown whose confirm button closes the page.
     */
    private fun showDefaultTabMissingDialog() {
        val ids = componentType
        if (tabFilter == null) return
        var contain = false
        for (id in tabFilter!!) {
            if (ids == id) {
                contain = true
                break
            }
        }
        if (!contain) {
            val config = RingDialog.AttributeConfig()
            config.type = RingDialogType.P1
            config.content = "默认tab不存在"
            config.confirmText = "我知道了"
            config.confirmListener = { finish() }
            val dialog = RingDialog.newInstance(config)
            dialog.showDialog(supportFragmentManager)
        }
    }

    /**
     * Used when the save or upload fails. It closes the progress dialog, shows the message and
     * re-runs the visible tab's list logic, so the grid and empty or loading states are rebuilt
     * for the current tab.
     */
    private fun showErrorAndRestore(message: String) {
        metaDressBlock.dismissDialog()
        ToastPresenter.showString(message)
        updateComponentVisibility(
            currentTypeIndex,
            typeAdapter!!.dataList[currentTypeIndex],
            typeAdapter!!.dataList[currentTypeIndex].componentType
        )
    }

    /**
     * Realigns all selections after reset. The component and color adapters hold only one list at
     * a time, so the per-tab loop just moves their selection indices, and the final
     * updateComponentVisibility on the chosen tab decides what is actually shown.
     */
    private fun refreshComponentSelection(mo: MetaHumanMo?) {
        var index: Int
        var colors: List<AspectColorMo>?
        for (component in typeAdapter!!.dataList) {
            var avatarBundle: RingCustomAvatarData? = null
            val componentType = component.componentType
            // Types below 30 read the head model; all others read the body model. The same split
            // is used throughout the file.
            if (componentType < 30) {
                avatarBundle = mo?.headAvatarModel
            } else {
                avatarBundle = mo?.bodyAvatarModel
            }
            try {
                index = AvatarBundleHelper.getComponentIndex(
                    AvatarBundleHelper.findTypeInList(componentType),
                    avatarBundle,
                    componentType
                )
                componentAdapter!!.setSelectionIndex(index)
                rvAvatarComponent.scrollToPosition(index)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            colors = AvatarBundleHelper.findTypeInList(componentType)?.colors
            if (CollectionUtils2.isEmpty(colors)) {
                continue
            }
            index =
                AvatarBundleHelper.getColorIndex(
                    AvatarBundleHelper.findTypeInList(componentType),
                    avatarBundle,
                    componentType
                )
            if (index >= 0) {
                colorAdapter!!.setSelectionIndex(index)
                rvAvatarColor.scrollToPosition(index)
            }
        }
        // With no requested tab, the first filtered type at position 0 becomes current; otherwise
        // the requested type's list position is used.
        if (componentType == 0) {
            currentType = tabFilter!![0]
            currentTypeIndex = 0
        } else {
            currentType = componentType
            currentTypeIndex = AvatarBundleHelper.indexOfType(componentType)
        }
        updateRendererVisibility()
        // This local shadows the field and is read from the adapter's entry, not from the field.
        val currentType = typeAdapter!!.dataList[currentTypeIndex].componentType
        updateComponentVisibility(
            currentTypeIndex,
            typeAdapter!!.dataList[currentTypeIndex],
            currentType
        )
        typeAdapter?.setSelectionIndex(currentTypeIndex)
        rvAvatarType.scrollToPosition(currentTypeIndex)
    }

    /**
     * Fills the grid and color row for a tab once its data is present. Calls for a tab that is no
     * longer current return at once, which stops late network replies from replacing another tab's
     * list. A null item shows the empty state.
     */
    private fun refreshComponents(index: Int, item: MakeBundleMo?, type: Int) {
        if (currentType != type) {
            return
        }
        if (item == null) {
            loading.visibility = View.GONE
            loadNull.visibility = View.VISIBLE
            return
        }
        loading.visibility = View.GONE
        loadError.visibility = View.GONE
        loadNull.visibility = View.GONE
        if (type < 30) {
            // Head types show bundleInfos when dataType is 0 and facepupInfos otherwise; body
            // types always show dressUpInfos. Each list is copied into a new ArrayList before it
            // is handed to the adapter.
            componentAdapter?.updateDataSet(
                if (item.dataType == 0) ArrayList<AspectMo>(item.bundleInfos!!) else ArrayList<AspectMo>(
                    item.facepupInfos!!
                )
            )
        } else {
            componentAdapter?.updateDataSet(ArrayList<AspectMo>(item.dressUpInfos!!))
        }
        typeAdapter?.setSelectionIndex(index)
        rvAvatarType.scrollToPosition(index)
        val avatarBundle: RingCustomAvatarData?
        if (type < 30) {
            // Selection is read from the current history snapshot, not from currentMetaHuman, so
            // it matches the last recorded state.
            avatarBundle = getCurrentHistoryMetaHuman()?.headAvatarModel
        } else {
            avatarBundle = getCurrentHistoryMetaHuman()?.bodyAvatarModel
        }

        var ad: RingCustomAvatarData? = null
        // For a deep-linked item, a deep clone of the snapshot's model is edited so the snapshot
        // itself stays unchanged. The holder of the same componentType gets the item, or a new
        // holder is appended. The clone then becomes currentMetaHuman's head or body model, and
        // the download starts; onAssetProgress applies it to the renderer when it completes.
        if (bundleId != null) {
            ad = avatarBundle?.deepClone() as RingCustomAvatarData
            val mo = AvatarDataUtils.findBundle(item, bundleId!!, type)
            if (mo != null) {
                val componentTypes: MutableList<Int> = ArrayList()
                for (avatarBundleMo in ad.data!!) {
                    componentTypes.add(avatarBundleMo.componentType)
                    if (avatarBundleMo.componentType == mo.componentType) {
                        avatarBundleMo.bundleInfo = mo
                    }
                }
                // When no holder had the item's componentType, a new holder is appended, so the
                // item is stored even for types the avatar had never used.
                if (!componentTypes.contains(mo.componentType)) {
                    val check = AvatarBundleMo()
                    check.componentType = mo.componentType
                    check.bundleInfo = mo
                    ad.data!!.add(check)
                }
                if (type < 30) {
                    currentMetaHuman?.headAvatarModel = ad
                } else {
                    currentMetaHuman?.bodyAvatarModel = ad
                }
                nawaAvatarMakeViewModel!!.loadBundle(mo)
                // Cleared so the deep link is applied only once, even if this tab's list is
                // refreshed again.
                bundleId = null
            } else {
                // The requested item is not in this tab's list, so a dialog is shown whose confirm
                // closes the page. bundleId stays set in this case.
                val config = RingDialog.AttributeConfig()
                config.type = RingDialogType.P1
                config.content = "指定的道具不在tab的下面"
                config.confirmText = "我知道了"
                config.confirmListener = { finish() }
                val dialog = RingDialog.newInstance(config)
                dialog.showDialog(supportFragmentManager)
            }
        }
        val selectedIndex: Int
        // The edited clone is preferred when present, so the grid highlights the deep-linked item
        // rather than the pre-link one.
        if (ad != null) {
            selectedIndex = AvatarBundleHelper.getComponentIndex(item, ad, type)
        } else {
            selectedIndex = AvatarBundleHelper.getComponentIndex(item, avatarBundle, type)
        }
        componentAdapter!!.setSelectionIndex(selectedIndex)
        rvAvatarComponent.scrollToPosition(selectedIndex)

        // The color row expands only when the tab has colors and collapses otherwise. A negative
        // color index leaves the adapter's previous selection in place.
        if (!CollectionUtils2.isEmpty(item.colors)) {
            colorAdapter?.updateDataSet(item.colors)
            metaDressBlock.expand()
            val colorSelectIndex: Int
            colorSelectIndex = if (ad != null) {
                AvatarBundleHelper.getColorIndex(item, ad, type)
            } else {
                AvatarBundleHelper.getColorIndex(item, avatarBundle, type)
            }
            if (colorSelectIndex >= 0) {
                colorAdapter?.setSelectionIndex(colorSelectIndex)
                rvAvatarColor.scrollToPosition(colorSelectIndex)
            }
        } else {
            metaDressBlock.collapse()
        }

    }

    /**
     * Decides, per tab, between fetching, showing an empty state, or rendering the cached list.
     * Type 16 replaces both lists with ivHatBuild and returns early. For dataType 0, head types
     * check bundleInfos and body types check dressUpInfos; for other dataTypes facepupInfos is
     * checked. A tab is fetched only while its list is empty and hasRequest is false, so after one
     * completed request an empty list leads to the empty state instead of a new request.
     */
    private fun updateComponentVisibility(index: Int, item: MakeBundleMo?, type: Int) {
        if (type == 16) {
            ivHatBuild.visibility = View.VISIBLE
            rvAvatarColor.visibility = View.GONE
            rvAvatarComponent.visibility = View.GONE
            loadNull.visibility = View.GONE
            return
        }
        ivHatBuild.visibility = View.GONE
        rvAvatarColor.visibility = View.VISIBLE
        rvAvatarComponent.visibility = View.VISIBLE
        val bundleInfos: List<AspectMo>? = if (type < 30) {
            item?.bundleInfos
        } else {
            item?.dressUpInfos
        }
        // item is dereferenced with !!, so callers must pass a non-null entry when the type is not
        // 16.
        if (item!!.dataType == 0) {
            if (CollectionUtils2.isEmpty(bundleInfos) && !item.hasRequest) {
                metaDressBlock.collapse()
                requestComponentData(index, item, type, 0)
            } else {
                if (bundleInfos == null) {
                    metaDressBlock.collapse()
                    componentAdapter?.updateDataSet(emptyList())
                    loadNull.visibility = View.VISIBLE
                    return
                }
                refreshComponents(index, item, type)
            }
        } else if (CollectionUtils2.isEmpty(item.facepupInfos) && !item.hasRequest) {
            metaDressBlock.collapse()
            requestComponentData(index, item, type, 1)
        } else {
            if (item.facepupInfos == null) {
                metaDressBlock.collapse()
                componentAdapter?.updateDataSet(emptyList())
                loadNull.visibility = View.VISIBLE
                return
            }
            refreshComponents(index, item, type)
        }
    }

    /**
     * Shows the loading animation and clears the grid before the request starts. Head types (below
     * 30) use getAvatarComponents2 and others use getBodyComponents2, both filtered by brandId and
     * tagIds. Results are stored into the passed MakeBundleMo, so the cache is filled even if the
     * user has switched tabs, but the grid is refreshed only while the type is still current.
     */
    private fun requestComponentData(index: Int, item: MakeBundleMo?, type: Int, dataType: Int) {
        loading.visibility = View.VISIBLE
        loadError.visibility = View.GONE
        loadNull.visibility = View.GONE
        lavLoading.visibility = View.VISIBLE
        lavLoading.playAnimation()
        componentAdapter?.updateDataSet(emptyList())
        if (type < 30) {
            AvatarRepository.getAvatarComponents2(item!!.componentType, brandId, tagIds, object : SimpleHttpCallback<MakeBundleMo>() {
                override fun onNext(mo: MakeBundleMo?) {
                    loading.visibility = View.GONE
                    // hasRequest is set before the result is checked, so a null or empty answer is
                    // not fetched again automatically; only the reload button asks again.
                    item.hasRequest = true
                    if (mo == null) {
                        MediaLog.w("NAWA", "服务端返回数据为空，componentType = $type")
                        if (type == currentType) {
                            loadNull.visibility = View.VISIBLE
                        }
                        return
                    }
                    if (dataType == 0) {
                        if (CollectionUtils2.isEmpty(mo.bundleInfos)) {
                            MediaLog.w("NAWA", "服务端返回数据为空，componentType = $type")
                            loadNull.visibility = View.VISIBLE
                            return
                        }
                        // Every head type except 2 gets a synthetic "clear" entry with bundleID
                        // "-1" at position 0. replacePropOnRenderer treats position 0 plus a
                        // "clear" name as removal.
                        if (type != 2) {
                            val clearItem = AspectPropMo()
                            clearItem.bundleName = "clear"
                            clearItem.componentType = type
                            clearItem.bundleID = "-1"
                            mo.bundleInfos!!.add(0, clearItem)
                        }
                        // Only entries whose isSoul is 1 are kept. The synthetic entry goes
                        // through the same filter, so whether it survives depends on its isSoul
                        // value.
                        item.bundleInfos = mo.bundleInfos!!.filter { it.isSoul == 1 }.toMutableList()
                        item.colors = mo.colors
                    } else {
                        if (CollectionUtils2.isEmpty(mo.facepupInfos)) {
                            MediaLog.w("NAWA", "服务端返回数据为空，componentType = $type")
                            if (type == currentType) {
                                loadNull.visibility = View.VISIBLE
                            }
                            return
                        }
                        item.facepupInfos = mo.facepupInfos!!.filter { it.isSoul == 1 }.toMutableList()
                        item.colors = mo.colors
                    }
                    if (currentType == type) {
                        refreshComponents(index, item, type)
                    }
                }

                // Errors show the retry view only for the current tab, and the type tab selection
                // is reset to this index.
                override fun onError(code: Int, message: String?) {
                    super.onError(code, message)
                    MediaLog.w("NAWA", "onError -> code = $code, message = $message")
                    if (currentType == type) {
                        loading.visibility = View.GONE
                        loadError.visibility = View.VISIBLE
                        typeAdapter?.setSelectionIndex(index)
                    }
                }
            })
        } else {
            AvatarRepository.getBodyComponents2(item!!.componentType, brandId, tagIds, object : SimpleHttpCallback<BodyTypeResponse>() {
                override fun onNext(response: BodyTypeResponse?) {
                    loading.visibility = View.GONE
                    item.hasRequest = true
                    if (response == null) {
                        MediaLog.w("NAWA", "服务端返回数据为空，componentType = $type")
                        if (type == currentType) {
                            loadNull.visibility = View.VISIBLE
                        }
                        return
                    }
                    if (CollectionUtils2.isEmpty(response.dressUpInfos)) {
                        MediaLog.w("NAWA", "服务端返回数据为空，componentType = $type")
                        loadNull.visibility = View.VISIBLE
                        return
                    }
                    // Every body type except 70 gets a "clear" entry at position 0. Type 30 and
                    // type 31 use the helper's default top and bottom bundle IDs with fixed
                    // download URLs, so clearing them puts a default garment back; other types use
                    // bundleID "-1".
                    if (type != 70) {
                        val clearItem = AspectBodyMo()
                        if (type == 30) {
                            clearItem.bundleID = AvatarBundleHelper.getDefaultTopBundleId()
                            clearItem.bundleUrl = "https://img.resources.example/app-source-prod/app-1/69/FTOP_01_09(01).zip"
                        } else if (type == 31) {
                            clearItem.bundleID = AvatarBundleHelper.getDefaultBottomBundleId()
                            clearItem.bundleUrl = "https://img.resources.example/app-source-prod/app-1/69/FBTM_01(04).zip"
                        } else {
                            clearItem.bundleID = "-1"
                        }
                        clearItem.bundleName = "clear"
                        clearItem.componentType = type
                        response.dressUpInfos!!.add(0, clearItem)
                    }
                    // Body lists are stored as returned, without the isSoul filter applied to head
                    // lists.
                    item.dressUpInfos = response.dressUpInfos
                    if (currentType == type) {
                        refreshComponents(index, item, type)
                    }
                }

                override fun onError(code: Int, message: String?) {
                    super.onError(code, message)
                    MediaLog.w("NAWA", "onError -> code = $code, message = $message")
                    if (currentType == type) {
                        loading.visibility = View.GONE
                        loadError.visibility = View.VISIBLE
                        typeAdapter?.setSelectionIndex(index)
                    }
                }
            })
        }
    }

    /**
     * Applies one downloaded grid item to currentMetaHuman and the renderer, then updates the buy
     * label and records history. The item is deep-cloned first so later edits to the avatar do not
     * change the grid's copy. index is the item's grid position; position 0 carries special
     * meaning for type 34 and for "clear" and "default" entries. Any exception is logged and the
     * edit is abandoned without recording history.
     */
    private fun applyComponent(index: Int, item: AspectMo?) {
        if (item == null) {
            MediaLog.w("NAWA", "setComponent failed -> item == null")
            return
        }
        val type = item.componentType
        try {
            val newItem: AspectMo = item.deepClone() as AspectMo
            val avatarBundle: RingCustomAvatarData?
            if (type < 30) {
                avatarBundle = currentMetaHuman!!.headAvatarModel
            } else {
                avatarBundle = currentMetaHuman!!.bodyAvatarModel
            }

            // findBundle supplies a holder to append when the avatar has none for this type;
            // avatarBundleMo is the existing holder, if any.
            val newMetaBundle: AvatarBundleMo = AvatarBundleHelper.findBundle(avatarBundle, type)
            val avatarBundleMo = avatarBundle?.getAvatarBundle(type)
            // A body item with suitInfo spreads its children into the body model. Each child
            // replaces the bundleInfo of the holder with the same componentType, or is added as a
            // new holder.
            if (newItem is AspectBodyMo) {
                if (!CollectionUtils2.isEmpty(newItem.suitInfo)) {
                    for (childBundle in newItem.suitInfo!!) {

                        if (avatarBundle?.getAvatarBundle(childBundle.componentType) == null) {
                            val childNewMetaBundle: AvatarBundleMo =
                                AvatarBundleHelper.findBundle(avatarBundle, childBundle.componentType)
                            childNewMetaBundle.bundleInfo = childBundle
                            currentMetaHuman!!.bodyAvatarModel?.data?.add(childNewMetaBundle)
                        } else {
                            for (oldBundle in avatarBundle.data!!) {
                                if (childBundle.componentType == oldBundle.componentType) {
                                    oldBundle.bundleInfo = childBundle
                                }
                            }
                        }
                    }
                }
                val up = avatarBundle?.getAvatarBundle(30)
                val down = avatarBundle?.getAvatarBundle(31)
                val mTop =
                    avatarBundle?.getAvatarBundle(34)
                // Type 34 is exclusive with types 30 and 31. Picking grid position 0 of type 34
                // puts the default 30 and 31 items back; any other type 34 item clears both.
                if (type == 34) {
                    if (index == 0) {
                        up?.bundleInfo = ResourceOffHelper.getDefaultBodyMo(
                            30,
                            AvatarBundleHelper.getDefaultTopBundleId(),
                            "https://img.resources.example/app-source-prod/app-1/69/FTOP_01_09(01).zip"
                        )
                        down?.bundleInfo =
                            ResourceOffHelper.getDefaultBodyMo(
                                31,
                                AvatarBundleHelper.getDefaultBottomBundleId(),
                                "https://img.resources.example/app-source-prod/app-1/69/FBTM_01(04).zip"
                            )
                    } else {
                        up?.bundleInfo = null
                        down?.bundleInfo = null
                    }
                }
                // While a type 34 item is worn, picking type 70, 30 or 31 removes it. Picking 30
                // also restores the default 31 item, and picking 31 restores the default 30 item,
                // so the avatar is never left with only one of the pair.
                if (mTop?.bundleInfo != null) {
                    AvatarBundleHelper.switchBodyPart(
                        renderer!!, type
                    )
                    if (type == 70)
                    {
                        mTop.bundleInfo = null
                    }
                    if (type == 30) {
                        mTop.bundleInfo = null
                        down?.bundleInfo =
                            ResourceOffHelper.getDefaultBodyMo(
                                31,
                                AvatarBundleHelper.getDefaultBottomBundleId(),
                                "https://img.resources.example/app-source-prod/app-1/69/FBTM_01(04).zip"
                            )
                    }
                    if (type == 31) {
                        mTop.bundleInfo = null
                        up?.bundleInfo = ResourceOffHelper.getDefaultBodyMo(
                            30,
                            AvatarBundleHelper.getDefaultTopBundleId(),
                            "https://img.resources.example/app-source-prod/app-1/69/FTOP_01_09(01).zip"
                        )

                    }
                }
                if (avatarBundleMo != null) {
                    MediaLog.d("NAWA", "repleace data $newItem")
                    // Position 0 of type 34 stores no item, which removes it; every other body
                    // pick stores the clone.
                    if (type == 34) {
                        if (index == 0) avatarBundleMo.bundleInfo =
                            null else avatarBundleMo.bundleInfo = newItem
                    } else {
                        avatarBundleMo.bundleInfo = newItem
                    }
                } else {
                    MediaLog.d("NAWA", "add data $newItem")
                    newMetaBundle.bundleInfo = newItem
                    // New body holders are appended to the body model. The head branch below
                    // appends to the head model.
                    currentMetaHuman!!.bodyAvatarModel?.data?.add(newMetaBundle)
                }
                AvatarBundleHelper.applyBodyProp(renderer!!, index, newItem)
            } else if (newItem is AspectPropMo) {
                // Head props are drawn first and then stored, replacing an existing holder or
                // appending a new one.
                replacePropOnRenderer(index, newItem)
                if (avatarBundleMo != null) {
                    MediaLog.d("NAWA", "replace data $newItem")
                    avatarBundleMo.bundleInfo = newItem
                } else {
                    MediaLog.d("NAWA", "add data $newItem")
                    newMetaBundle.bundleInfo = newItem
                    currentMetaHuman!!.headAvatarModel?.data?.add(newMetaBundle)
                }
            } else if (newItem is AspectParamMo) {
                // Face shape parameters are sent to the renderer. The stored facepupInfo is
                // replaced only when a holder already had one and the new item carries data;
                // otherwise the holder from findBundle is appended.
                renderer!!.applyFacepup(newItem)
                if (avatarBundleMo == null || avatarBundleMo.facepupInfo == null) {
                    MediaLog.d("NAWA", "add data $newItem")
                    currentMetaHuman!!.headAvatarModel?.data?.add(newMetaBundle)
                } else {
                    MediaLog.d("NAWA", "replace data $newItem")
                    if (newItem.data != null) {
                        avatarBundleMo.facepupInfo = newItem
                    }
                }
            }
            updateBuyButtonText()
            // Picking a "default" entry at grid position 0 does not create a history snapshot;
            // every other applied item does.
            if (!(index == 0 && "default" == newItem.bundleName)) {
                updateLayoutButtons()
            }
        } catch (e: Exception) {
            SLogHolder.instance.e("AvatarBrandActivity", Log.getStackTraceString(e))
        }
    }

    private fun updateRenderer(metaHumanMo: MetaHumanMo) {
        AvatarBundleHelper.applyMetaHumanAvatar(renderer!!, metaHumanMo)
    }

    /**
     * Used by undo and redo with a deep copy from history. It reselects the snapshot's tab, lists
     * and selections and redraws; failures are printed and the partial state is kept.
     */
    private fun setCurrentMetaHuman(mo: MetaHumanMo) {
        try{
            currentMetaHuman = mo
            updateBuyButtonText()
            refreshFromMetaHuman(mo)
            updateRenderer(mo)
        }catch (e :Exception){
            e.printStackTrace()
        }

    }

    /**
     * Counts unowned paid items in both head and body. 0 shows the plain label; otherwise the
     * count is appended to the buy label, for example 3 shows the label followed by 3.
     */
    private fun updateBuyButtonText() {
        pendingBuyCount = AvatarBundleHelper.countUnownedPaidItemsWithHead(currentMetaHuman)
        if (pendingBuyCount == 0) {
            tvOperation.text = "完成"
        } else {
            tvOperation.text = "购买$pendingBuyCount"
        }
    }

    /**
     * Records currentMetaHuman as a new history snapshot and updates the undo, redo and reset
     * controls. When the user had stepped back, snapshots after historyPosition are discarded
     * first. Example: 4 snapshots with the position at 1 drop indexes 2 and 3, the new snapshot
     * goes to index 2, and the position becomes 2.
     */
    fun updateLayoutButtons() {

        try {
            // Drop redo entries beyond the current position before recording a new snapshot
            if (historyPosition != metaHumanHistory.size - 1) {
                val iterator = metaHumanHistory.iterator()
                while (iterator.hasNext()) {
                    val metaHumanMo = iterator.next()
                    if (metaHumanHistory.indexOf(metaHumanMo) > historyPosition) {
                        iterator.remove()
                    }
                }
            }
            // A deep clone is stored so later in-place edits of currentMetaHuman do not change
            // recorded snapshots.
            metaHumanHistory.add(currentMetaHuman!!.deepClone() as MetaHumanMo)
            historyPosition = metaHumanHistory.size - 1

            // A single snapshot leaves nothing to undo or reset; otherwise the position sits at
            // the end, so only undo and reset are enabled.
            if (historyPosition == 0) {
                ivAvatarSelectNext.isEnabled = false
                ivAvatarSelectBack.isEnabled = false
                tvReduction.isEnabled = false
            } else if (historyPosition == metaHumanHistory.size - 1) {
                ivAvatarSelectNext.isEnabled = false
                ivAvatarSelectBack.isEnabled = true
                tvReduction.isEnabled = true
            } else if (historyPosition > 0) {
                ivAvatarSelectNext.isEnabled = true
                ivAvatarSelectBack.isEnabled = true
                tvReduction.isEnabled = true
            } else {
                ivAvatarSelectNext.isEnabled = false
                ivAvatarSelectBack.isEnabled = false
                tvReduction.isEnabled = true
            }
        } catch (e: Exception) {
            SLogHolder.instance.e("AvatarBrandActivity", Log.getStackTraceString(e))
        }
    }

    /**
     * The screenshot camera preset is set first. After a 300 ms delay the render is captured, so
     * the camera change can reach the frames the capture reads, and the progress dialog shows
     * meanwhile.
     */
    private fun saveAvatar() {
        prepareScreenshotMode()
        Handler().postDelayed({ captureAndSaveBundle() }, 300L)
        metaDressBlock.showDialog()
    }

    /**
     * Registers a one-shot style listener on the renderer. The bitmap arrives on the renderer's
     * thread, so saving continues on the UI thread.
     */
    private fun captureAndSaveBundle() {
        renderer!!.setReadBitmapListener(object : BitmapUtils.OnReadBitmapListener {
            override fun onReadBitmapListener(bitmap: Bitmap?, width: Int, height: Int, rotation: Int) {
                runOnUiThread { saveBundle(bitmap) }
            }
        })
    }

    /**
     * The engine writes the avatar as a timestamped bundle file in the effect directory. On
     * success the page continues with the current history snapshot object (not a copy), stores the
     * screenshot as a PNG thumbnail path in avatarIcon, records the bundle file name on the head
     * model and starts the upload. Any failure shows a retry toast and closes the progress dialog.
     */
    private fun saveBundle(bitmap: Bitmap?) {
        val saveBundleName = "SLRE_Avatar_2_1_" + System.currentTimeMillis() + ".bundle"
        renderer!!.saveBundle(currentMetaHuman!!, AiModelPaths.getEffectDir() + saveBundleName, object : OnSaveBundleCallback {
            override fun onFailed() {
                runOnUiThread {
                    MediaLog.w("NAWA", "引擎保存头套失败")
                    ToastPresenter.showString("保存失败，请重试")
                    metaDressBlock.dismissDialog()
                }
            }

            override fun onSuccess() {
                runOnUiThread {
                    try {
                        currentMetaHuman = getCurrentHistoryMetaHuman()
                        currentMetaHuman!!.avatarIcon = MiscUtil.saveBitmap(
                            bitmap,
                            FileUtils.getThumbnailDir(this@AvatarBrandActivity).absolutePath,
                            FileUtils.getUUID32() + ".png"
                        )
                        currentMetaHuman!!.headAvatarModel!!.bundleName = saveBundleName
                        uploadAvatar(currentMetaHuman!!)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        MediaLog.w("NAWA", "保存头套失败:" + e.message)
                        ToastPresenter.showString("保存失败，请重试")
                        metaDressBlock.dismissDialog()
                    }
                }
            }
        })
    }

    /**
     * Uploads the local thumbnail first; the result decides between the server save paths.
     */
    fun uploadAvatar(metaHumanMo: MetaHumanMo) {
        QiNiuHelper.uploadImage(metaHumanMo.avatarIcon) { success, url, _ ->
            onAvatarIconUploaded(metaHumanMo, success, url)
        }
    }

    /**
     * On upload success the icon URL replaces the local path. An avatar whose type is neither 1
     * nor 3 and whose metaId is neither 0 nor -1 is modified in place; all others are saved as
     * new. A successful reply with a positive metaId closes the page and posts DoAvatarFinish; a
     * null reply only shows a toast. Upload failure restores the tab view with a retry message.
     */
    private fun onAvatarIconUploaded(metaHumanMo: MetaHumanMo, success: Boolean, url: String) {
        if (success) {
            metaHumanMo.avatarIcon = url
            val uploadMo = UploadMetaHumanMo()
            uploadMo.avatarIcon = url
            uploadMo.data = metaHumanMo
            if (metaHumanMo.type != 1 && metaHumanMo.type != 3 && metaHumanMo.metaId != 0L && metaHumanMo.metaId != -1L) {
                uploadMo.metaId = metaHumanMo.metaId
                AvatarRepository.modifyMetaHuman(uploadMo, object : SimpleHttpCallback<Any>() {
                    override fun onNext(o: Any?) {
                        // Both head and body data are dereferenced with !!, so both lists must be
                        // present when the reply arrives.
                        val headCount = metaHumanMo.headAvatarModel?.data?.size!!
                        val bodyCount = metaHumanMo.bodyAvatarModel?.data?.size!!
                        trackSave(0, headCount, bodyCount, adPosition, pageIndex, typeClickCount, colorClickCount)
                        MediaLog.d("NAWA", "编辑头套")
                        metaDressBlock.dismissDialog()
                        if (o != null) {
                            // The reply is read as a map and metaId as a Double, then converted to
                            // Long. A missing value becomes -1, which keeps the page open.
                            val metaId = (o as Map<*, *>)["metaId"] as Double?
                            metaHumanMo.metaId = metaId?.toLong() ?: -1L
                            if (metaHumanMo.metaId > 0L) {
                                finish()
                                EventBusHelper.post(DoAvatarFinish(metaHumanMo.metaId.toInt(), metaHumanMo, false))
                            }
                        } else {
                            ToastPresenter.showString("保存失败，请重试")
                        }
                    }

                    override fun onError(code: Int, message: String) {
                        super.onError(code, message)
                        MediaLog.w("NAWA", "编辑头套失败-->code=$code,message=$message")
                        showErrorAndRestore(message)
                    }
                })
            } else {
                AvatarRepository.saveMetaHuman(uploadMo, object : SimpleHttpCallback<Any>() {
                    override fun onNext(o: Any?) {
                        val headCount = metaHumanMo.headAvatarModel?.data?.size!!
                        val bodyCount = metaHumanMo.bodyAvatarModel?.data?.size!!
                        trackSave(1, headCount, bodyCount, adPosition, pageIndex, typeClickCount, colorClickCount)
                        MediaLog.d("NAWA", "新增头套")
                        metaDressBlock.dismissDialog()
                        if (o != null) {
                            val map = o as Map<*, *>
                            // The new-avatar path also reads firstActive, defaulting to false, and
                            // forwards it in DoAvatarFinish; the modify path always sends false.
                            val firstActive = map["firstActive"] as Boolean? ?: false
                            val metaId = map["metaId"] as Double?
                            metaHumanMo.metaId = metaId?.toLong() ?: -1L
                            if (metaHumanMo.metaId > 0L) {
                                finish()
                                EventBusHelper.post(DoAvatarFinish(metaHumanMo.metaId.toInt(), metaHumanMo, firstActive))
                            }
                        } else {
                            ToastPresenter.showString("保存失败，请重试")
                        }
                    }

                    override fun onError(code: Int, message: String) {
                        super.onError(code, message)
                        MediaLog.w("NAWA", "新增头套失败-->code=$code,message=$message")
                        showErrorAndRestore(message)
                    }
                })
            }
        } else {
            MediaLog.w("NAWA", "编辑头套失败-->上传截图失败")
            showErrorAndRestore("保存失败，请重试")
        }
    }

    /**
     * The dialog gets the balances by parsing tvStone and tvSoulCoin, so both views must hold
     * plain integers at this point.
     */
    private fun showTradeDialog() {
        val mSubmitDialog = BodyComponentTradeDialog.newInstance(
            currentMetaHuman,
            tvStone.text.toString().toInt(), tvSoulCoin.text.toString().toInt(), flShardUrl, -1
        )
        mSubmitDialog.show(supportFragmentManager, "")
        mSubmitDialog.setNawaFlow(true)
        mSubmitDialog.setPurchaseListener(object : BodyComponentTradeDialog.IPurchaseListener {
            // When the purchase flow ends without buying, the label goes back to the plain state
            // and the avatar is saved as it is.
            override fun onFailed() {
                tvOperation.text = "完成"
                saveAvatar()
            }

            // Reconciles the avatar with a purchase. The spent balance is updated first. Bought
            // IDs are marked owned in the avatar and the cached lists. Unbought paid items the
            // user deselected are reverted to the saved item, replaced, or removed. The result is
            // redrawn, overwrites the current snapshot, and the page saves once nothing remains to
            // buy.
            override fun onPaySuccess(
                bundleIds: Array<String>,
                selectMap: HashMap<Int, Boolean>,
                isSoulpay: Int,
                newCoinNum: Int
            ) {
                if (isSoulpay != 0) {
                    tvSoulCoin.text = newCoinNum.toString()
                } else {
                    tvStone.text = newCoinNum.toString()
                }
                // Counts declined paid items that were reverted or removed. These items no longer
                // need buying, so the count is later subtracted from pendingBuyCount.
                var deleteCount = 0
                var currentBundle: RingCustomAvatarData = currentMetaHuman!!.headAvatarModel!!
                var it = currentBundle.data!!.iterator()
                while (it.hasNext()) {
                    val aspectMo = it.next()
                    // Head items whose bundleID was bought become owned, and the same IDs are
                    // marked in that type's cached bundleInfos. The grid is refreshed when that
                    // tab is visible.
                    if (bundleIds.isNotEmpty() && aspectMo.dataType == 0 && aspectMo.bundleInfo != null && aspectMo.bundleInfo!!.bundleID != null && bundleIds.contains(
                            aspectMo.bundleInfo!!.bundleID
                        )
                    ) {
                        aspectMo.bundleInfo!!.hasOwned = true
                        val type =
                            AvatarBundleHelper.indexOfType(aspectMo.bundleInfo!!.componentType)
                        if (makeBundles[type].bundleInfos != null) {
                            for (info in makeBundles[type].bundleInfos!!) {
                                if (info.bundleID == aspectMo.bundleInfo!!.bundleID) {
                                    info.hasOwned = true
                                }
                            }
                            if (currentType == aspectMo.bundleInfo!!.componentType) {
                                componentAdapter?.updateDataSet(
                                    ArrayList<AspectMo>(makeBundles[type].bundleInfos!!)
                                )
                            }
                        }
                    }
                    // Only items that are not owned and are paid take part: a price above 0, or a
                    // pointCommodityInfo with currency type 4. A false entry in selectMap means
                    // the user declined the item. With a saved holder of the same type, an item
                    // equal to the saved one is removed (for type 2 it is replaced by the first
                    // cached list entry), an owned saved item is put back, and otherwise the item
                    // is removed or, for type 2, replaced.
                    if (aspectMo.dataType == 0) {
                        val bundle =
                            savedMetaHuman!!.headAvatarModel!!.getAvatarBundle(aspectMo.componentType)
                        if (bundle != null) {
                            if (aspectMo.bundleInfo?.hasOwned == true) {
                                continue
                            }
                            if (aspectMo.bundleInfo?.commodityInfo?.price == null || aspectMo.bundleInfo?.commodityInfo?.price!! <= 0) {
                                if (aspectMo.bundleInfo?.pointCommodityInfo == null||
                                    aspectMo.bundleInfo?.pointCommodityInfo!!.currencyType != 4)
                                continue
                            }
                            // selectMap is dereferenced with !! here, so the dialog must report
                            // every paid head type it was given.
                            val b1 =
                                selectMap[aspectMo.componentType]!!
                            if (!b1) {
                                if (bundle.bundleInfo != null) {
                                    if (aspectMo.bundleInfo!!.bundleID == bundle.bundleInfo!!.bundleID) {
                                        if (bundle.componentType != 2) {
                                            it.remove()
                                        } else if (makeBundles[2].bundleInfos != null) {
                                            aspectMo.bundleInfo =
                                                makeBundles[2].bundleInfos!![0]
                                        }
                                    } else if (bundle.bundleInfo!!.hasOwned == true) {
                                        aspectMo.bundleInfo = bundle.bundleInfo
                                    } else if (bundle.componentType != 2) {
                                        it.remove()
                                    } else if (makeBundles[2].bundleInfos != null) {
                                        aspectMo.bundleInfo =
                                            makeBundles[2].bundleInfos!![0]
                                    }
                                }
                                deleteCount++
                            }
                        } else {
                            // For a type the saved avatar did not have, a declined paid item is
                            // simply removed.
                            if (aspectMo.bundleInfo?.hasOwned == true) {
                                continue
                            }
                            if (aspectMo.bundleInfo?.commodityInfo?.price == null || aspectMo.bundleInfo?.commodityInfo?.price!! <= 0) {
                                if (aspectMo.bundleInfo?.pointCommodityInfo == null||
                                    aspectMo.bundleInfo?.pointCommodityInfo!!.currencyType != 4)
                                continue
                            }
                            if (!selectMap[aspectMo.componentType]!!) {
                                deleteCount++
                                it.remove()
                            }
                        }
                    }
                }
                // Body items follow the same rules, using dressUpInfos in the cache and
                // AvatarBundleHelper.applyBodyComponent for reverts. A missing selectMap entry is
                // skipped here instead of throwing.
                currentBundle = currentMetaHuman!!.bodyAvatarModel!!
                it = currentBundle.data!!.iterator()
                while (it.hasNext()) {
                    val aspectMo = it.next()
                    if (bundleIds.isNotEmpty() && aspectMo.dataType == 0 && aspectMo.bundleInfo != null && aspectMo.bundleInfo!!
                            .bundleID != null && bundleIds.contains(
                            aspectMo.bundleInfo!!.bundleID
                        )
                    ) {
                        aspectMo.bundleInfo!!.hasOwned = true
                        val type =
                            AvatarBundleHelper.indexOfType(aspectMo.bundleInfo!!.componentType)
                        if (makeBundles[type].dressUpInfos != null) {
                            for (info in makeBundles[type].dressUpInfos!!) {
                                if (info.bundleID == aspectMo.bundleInfo!!.bundleID) {
                                    info.hasOwned = true
                                }
                            }
                            if (currentType == aspectMo.bundleInfo!!.componentType) {
                                componentAdapter?.updateDataSet(
                                    ArrayList<AspectMo>(makeBundles[type].dressUpInfos!!)
                                )
                            }
                        }
                        // While type 70 is the visible tab, purchased IDs are also marked owned
                        // inside the suitInfo of the grid item the avatar currently wears, and the
                        // grid is refreshed.
                        if (currentType == 70) {
                            val metaBundle =
                                makeBundles[currentTypeIndex]
                            val a =
                                AvatarBundleHelper.getComponentIndex(
                                    metaBundle,
                                    currentMetaHuman!!.bodyAvatarModel,
                                    currentType
                                )
                            if (makeBundles[currentTypeIndex].dressUpInfos != null) {
                                val item =
                                    makeBundles[currentTypeIndex].dressUpInfos!![a]
                                if (item.suitInfo != null) {
                                    for (info in item.suitInfo!!) {
                                        if (info.bundleID == aspectMo.bundleInfo!!.bundleID) {
                                            info.hasOwned = true
                                        }
                                    }
                                }
                                componentAdapter?.updateDataSet(
                                    ArrayList<AspectMo>(
                                        makeBundles[currentTypeIndex].dressUpInfos!!
                                    )
                                )
                            }
                        }
                    }
                    if (aspectMo.dataType == 0) {
                        val bundle =
                            savedMetaHuman!!.bodyAvatarModel!!.getAvatarBundle(aspectMo.componentType)
                        if (bundle != null) {
                            if (aspectMo.bundleInfo != null && aspectMo.bundleInfo?.hasOwned != true) {
                                if (aspectMo.bundleInfo?.commodityInfo?.price == null || aspectMo.bundleInfo?.commodityInfo?.price!! <= 0) {
                                    if (aspectMo.bundleInfo?.pointCommodityInfo == null||
                                        aspectMo.bundleInfo?.pointCommodityInfo!!.currencyType != 4) continue
                                }
                                if (selectMap[aspectMo.componentType] != null) {
                                    val b = selectMap[aspectMo.componentType]!!
                                    if (!b) {
                                        if (bundle.bundleInfo != null) {
                                            if (aspectMo.bundleInfo!!.bundleID == bundle.bundleInfo!!.bundleID) {
                                                AvatarBundleHelper.applyBodyComponent(currentMetaHuman!!, aspectMo, it)
                                            } else if (bundle.bundleInfo!!.hasOwned == true) {
                                                aspectMo.bundleInfo = bundle.bundleInfo
                                            } else {
                                                AvatarBundleHelper.applyBodyComponent(currentMetaHuman!!, aspectMo, it)
                                            }
                                        }
                                        deleteCount++
                                    }
                                }
                            }
                        } else if (aspectMo.bundleInfo != null && aspectMo.bundleInfo?.hasOwned != true) {
                            if (aspectMo.bundleInfo?.commodityInfo?.price == null || aspectMo.bundleInfo?.commodityInfo?.price!! <= 0) {
                                if (aspectMo.bundleInfo?.pointCommodityInfo == null||
                                    aspectMo.bundleInfo?.pointCommodityInfo!!.currencyType != 4) continue
                            }
                            // A declined paid body item for a type the saved avatar lacks is
                            // removed, except type 34, which gets the default body URLs from
                            // applyDefaultBodyUrls instead of being removed.
                            if (selectMap[aspectMo.componentType] != null && !selectMap[aspectMo.componentType]!!) {
                                deleteCount++
                                if (aspectMo.componentType != 34) {
                                    it.remove()
                                    continue
                                }
                                AvatarBundleHelper.applyDefaultBodyUrls(currentMetaHuman!!, aspectMo)
                            }
                        }
                    }
                }

                updateRenderer(currentMetaHuman!!)
                // The current snapshot is replaced rather than a new one added, so undo does not
                // return to the pre-purchase state.
                if (historyPosition >= 0) {
                    metaHumanHistory[historyPosition] =
                        currentMetaHuman!!.deepClone() as MetaHumanMo
                }
                // Example: 5 pending items, 2 bought and 3 declined reach 0, which closes the
                // dialog and saves; 5 pending with 1 bought and 1 declined leaves 3 on the label.
                pendingBuyCount -= bundleIds.size
                pendingBuyCount -= deleteCount
                if (pendingBuyCount == 0) {
                    tvOperation.text = "完成"
                    mSubmitDialog.dismiss()
                    saveAvatar()
                } else {
                    tvOperation.text = "购买$pendingBuyCount"
                }

            }

            // Topping up inside the dialog only updates the coin display.
            override fun onSoulRechargeSuccess(newSoulCoinNum: Int) {
                tvSoulCoin.text = newSoulCoinNum.toString()
            }
        })
    }

    /**
     * Restores the tab stored in the snapshot's currentType: it selects and scrolls to that tab,
     * rebuilds its list, then selects the worn component and color. A failing component lookup is
     * logged and color selection still runs.
     */
    private fun refreshFromMetaHuman(mo: MetaHumanMo) {
        val type = mo.currentType
        currentType = type
        updateRendererVisibility()
        currentTypeIndex = AvatarBundleHelper.indexOfType(currentType)
        typeAdapter!!.setSelectionIndex(currentTypeIndex)
        updateComponentVisibility(
            currentTypeIndex, AvatarBundleHelper.findTypeInList(
                currentType
            ), currentType
        )
        rvAvatarType.scrollToPosition(currentTypeIndex)
        var avatarBundle: RingCustomAvatarData?
        if (type < 30) {
            avatarBundle = mo.headAvatarModel
        } else {
            avatarBundle = mo.bodyAvatarModel
        }
        try {
            val selectedIndex =
                AvatarBundleHelper.getComponentIndex(AvatarBundleHelper.findTypeInList(type), avatarBundle, type)
            componentAdapter!!.setSelectionIndex(selectedIndex)
            rvAvatarComponent.scrollToPosition(selectedIndex)
        } catch (e: Exception) {
            SLogHolder.instance.e("AvatarBrandActivity", Log.getStackTraceString(e))
        }
        val colors = AvatarBundleHelper.findTypeInList(type)
        if (!CollectionUtils2.isEmpty(colors?.colors)) {
            val colorSelectIndex =
                AvatarBundleHelper.getColorIndex(
                    AvatarBundleHelper.findTypeInList(type),
                    avatarBundle,
                    type
                )
            if (colorSelectIndex >= 0) {
                colorAdapter!!.setSelectionIndex(colorSelectIndex)
                rvAvatarColor.scrollToPosition(colorSelectIndex)
            }
        }
    }

    /**
     * Finishes the page when the avatar, its head model or its body model is missing. Otherwise it
     * starts downloads for head items of type 2 and fills default body bundles. It then takes the
     * savedMetaHuman baseline, so reset returns to this state including the defaults. Finally it
     * hooks the renderer's surface callbacks and builds the lists, checking the requested tab
     * last.
     */
    private fun loadInitialData() {
        if (currentMetaHuman == null || currentMetaHuman?.headAvatarModel == null || currentMetaHuman?.bodyAvatarModel == null) {
            MediaLog.w("NAWA", "初始头套数据异常")
            ToastPresenter.showString("资源加载失败，请重新进入")
            finish()
            return
        }
        val curHead = currentMetaHuman?.headAvatarModel
        if (!CollectionUtils2.isEmpty(curHead?.data)) {
            for (bundleMo in currentMetaHuman!!.headAvatarModel!!.data!!) {
                if (bundleMo.componentType == 2) {
                    if (bundleMo.bundleInfo == null) continue
                    nawaAvatarMakeViewModel!!.loadBundle(bundleMo.bundleInfo!!)
                }
            }
        }
        AvatarBundleHelper.ensureDefaultBodyBundles(currentMetaHuman!!)
        savedMetaHuman = currentMetaHuman!!.deepClone() as MetaHumanMo
        renderer!!.setCameraStatusListener(this)
        initComponentViews()
        showDefaultTabMissingDialog()
    }

    /**
     * Reads every launch option. Numeric extras are converted through toString, so string and
     * number extras both work, and invalid text becomes 0. "bundleId" wins over "bundleID".
     * tabFilter also builds makeBundles. Without MODEL_DATA the avatar list is loaded unless
     * neither a tab nor an item was requested, which closes the page; with MODEL_DATA the avatar
     * is used directly.
     */
    private fun parseIntentArguments(extras: Bundle?) {
        if (extras != null) {
            val brandIdExtra = extras["brandId"]
            if (brandIdExtra != null) {
                var value = 0
                try {
                    value = brandIdExtra.toString().toInt()
                } catch (ignored: Exception) {
                }
                brandId = value
            }
        }

        if (extras != null) {
            val componentTypeExtra = extras["componentType"]
            if (componentTypeExtra != null) {
                var value = 0
                try {
                    value = componentTypeExtra.toString().toInt()
                } catch (ignored: Exception) {
                }
                componentType = value
            }
        }
        if (extras?.get("bundleId") != null) {
            var value: String? = null
            try {
                value = extras.get("bundleId").toString()
            } catch (ignored: Exception) {
            }
            bundleId = value
        } else if (extras?.get("bundleID") != null) {
            var value: String? = null
            try {
                value = extras.get("bundleID").toString()
            } catch (ignored: Exception) {
            }
            bundleId = value
        }

        if (extras != null) {
            val tabFilterExtra = extras["tabFilter"]
            if (tabFilterExtra != null) {
                tabFilter = AvatarBundleHelper.parseValidTypes(tabFilterExtra.toString())
                makeBundles = AvatarBundleHelper.buildTypeList(tabFilter!!).toMutableList()
            }

        }

        if (extras?.get("tagIds") != null) {
            tagIds =
                AvatarBundleHelper.parseIntArray(extras.get("tagIds").toString())
        }
        if (intent.getSerializableExtra("MODEL_DATA") == null) {
            if (componentType == 0 && bundleId == null) {
                finish()
            } else {
                avatarBrandViewModel?.loadAvatarList()
            }
        } else {
            currentMetaHuman =
                intent.getSerializableExtra("MODEL_DATA") as MetaHumanMo
            loadInitialData()
        }
    }

    /**
     * Returns the snapshot object at historyPosition, not a copy, so callers that mutate it also
     * change history. The position is first pulled back to the last entry if it points past the
     * list. With no history the live avatar is returned.
     */
    private fun getCurrentHistoryMetaHuman(): MetaHumanMo? {
        if (historyPosition >= metaHumanHistory.size) {
            historyPosition = metaHumanHistory.size - 1
        }
        if (historyPosition >= 0 && metaHumanHistory.isNotEmpty()) {
            return metaHumanHistory[historyPosition]
        }
        return currentMetaHuman
    }

    /**
     * Builds the three lists and selects the starting tab. The last call records the first history
     * snapshot, so historyPosition becomes 0 and undo starts disabled.
     */
    private fun initComponentViews() {
        typeAdapter = AvatarTypeAdapter(this, makeBundles)
        // A tab click stores the new type on the avatar as well, so saved snapshots remember the
        // open tab. It refocuses the camera, shows or fetches the list and records a history
        // snapshot.
        typeAdapter!!.setOnItemClickListener { data, view, position ->
            typeClickCount++
            currentType = data.componentType
            currentMetaHuman?.currentType = currentType
            currentTypeIndex = position
            updateRendererVisibility()
            updateComponentVisibility(
                position,
                data,
                currentType
            )
            updateLayoutButtons()
            true
        }
        rvAvatarType.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        rvAvatarType.setHasFixedSize(true)
        rvAvatarType.adapter = typeAdapter
        // With no requested tab, the first filtered type is shown at position 0; otherwise the
        // requested type's list position is looked up and used for both the list and the scroll.
        if (componentType == 0) {
            rvAvatarType.scrollToPosition(
                AvatarBundleHelper.indexOfType(
                    tabFilter!![0]
                )
            )
            updateComponentVisibility(
                0,
                AvatarBundleHelper.findTypeInList(tabFilter!![0]),
                tabFilter!![0]
            )
            currentType = tabFilter!![0]
            currentMetaHuman?.currentType = tabFilter!![0]
        } else {
            currentType = componentType
            currentMetaHuman?.currentType = componentType
            currentTypeIndex = AvatarBundleHelper.indexOfType(componentType)
            updateComponentVisibility(
                currentTypeIndex,
                typeAdapter!!.dataList[currentTypeIndex],
                typeAdapter!!.dataList[currentTypeIndex].componentType
            )
            rvAvatarType.scrollToPosition(AvatarBundleHelper.indexOfType(componentType))
        }
        typeAdapter?.setSelectionIndex(currentTypeIndex)
        updateRendererVisibility()
        componentAdapter = AvatarComponentAdapter(this, ArrayList())
        // A component click only starts the download. The item is applied later, in
        // onAssetProgress, when it reaches 100 percent while still selected. The type list is
        // redrawn immediately.
        componentAdapter!!.setOnItemClickListener { item, view, extra ->
            typeAdapter?.notifyDataSetChanged()
            nawaAvatarMakeViewModel!!.loadBundle(item)
            true
        }
        // Components are laid out five per row.
        rvAvatarComponent.layoutManager = GridLayoutManager(this, 5)
        rvAvatarComponent.adapter = componentAdapter
        colorAdapter = AvatarColorAdapter(this, ArrayList())
        // A color click writes the color into the avatar for the current type, recolors the
        // renderer, records a snapshot and keeps the chosen swatch in view.
        colorAdapter!!.setOnItemClickListener { color, view, index ->
            colorClickCount++
            AvatarDataUtils.updateColor(currentMetaHuman, currentType, color)
            renderer!!.setComponentColor(currentType, color)
            updateLayoutButtons()
            rvAvatarColor.scrollToPosition(index)
            true
        }
        rvAvatarColor.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        rvAvatarColor.setHasFixedSize(true)
        rvAvatarColor.addItemDecoration(
            SpaceItemDecoration(
                resources.getDimensionPixelSize(R.dimen.x10),
                resources.getDimensionPixelSize(R.dimen.x20),
                resources.getDimensionPixelSize(R.dimen.x19),
                resources.getDimensionPixelSize(R.dimen.x19)
            )
        )
        rvAvatarColor.adapter = colorAdapter
        updateLayoutButtons()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initViewListeners() {
        reChargeEvent = SessionState()
        reChargeEvent.code = "3033"

        // Only single-finger touches reach the gesture detector, so multi-touch never rotates the
        // avatar. Every touch is consumed.
        mGLTextureView.setOnTouchListener { view, event ->
            if (event.pointerCount == 1) {
                gestureDetector!!.onTouchEvent(event)
            }
            true
        }
        llSoul.setOnClickListener {
            // Rapid repeat taps are ignored before the recharge page opens.
            if (!FastClickUtil.canClick()) {
                return@setOnClickListener
            }
            trackRechargeClick()
            RechargeRouter.openRechargePage(reChargeEvent)
        }
        // Confirming the dialog navigates to flShardUrl without saving the current avatar.
        llStone.setOnClickListener {
            trackStoneClick()
            val config = RingDialog.AttributeConfig()
            config.type = RingDialogType.P12
            config.isCloseVisible = true
            config.title = "确定要进入探星任务吗？"
            config.content = "前往探星任务后，将不再保存当前形象哦"
            config.confirmText = "确定"
            config.cancelText = "取消"
            config.confirmListener = { SoulRouter.instance().build(flShardUrl).navigate() }
            val dialog = RingDialog.newInstance(config)
            dialog.showDialog(supportFragmentManager)
        }
        // Reset only runs after the user confirms the dialog.
        tvReduction.setOnClickListener {
            val config = RingDialog.AttributeConfig()
            config.type = RingDialogType.P35
            config.title = "确认重置所有操作吗?"
            config.confirmText = "确定"
            config.cancelText = "取消"
            config.isCloseVisible = true
            config.confirmListener = { resetToSavedMetaHuman() }
            val dialog = RingDialog.newInstance(config)
            dialog.showDialog(supportFragmentManager)
        }
        // Steps back one snapshot and loads a deep copy, so further edits do not mutate history.
        // At position 0 undo and reset are disabled. Exceptions, such as an index outside the
        // history, are printed and ignored.
        ivAvatarSelectBack.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                try{
                    adPosition++
                    historyPosition--
                    if (historyPosition == 0) {
                        tvReduction.isEnabled = false
                        ivAvatarSelectBack.isEnabled = false
                        ivAvatarSelectNext.isEnabled = true
                    } else {
                        ivAvatarSelectBack.isEnabled = true
                        ivAvatarSelectNext.isEnabled = true
                    }
                    setCurrentMetaHuman(metaHumanHistory[historyPosition].deepClone() as MetaHumanMo)
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }
        })
        // Steps forward one snapshot. Redo is disabled once the position reaches the last
        // snapshot, and reset is enabled because the position is past the first.
        ivAvatarSelectNext.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(view: View?) {
                try{
                    pageIndex++
                    historyPosition++
                    if (historyPosition == metaHumanHistory.size - 1) {
                        ivAvatarSelectBack.isEnabled = true
                        ivAvatarSelectNext.isEnabled = false
                    } else {
                        ivAvatarSelectBack.isEnabled = true
                        ivAvatarSelectNext.isEnabled = true
                    }
                    tvReduction.isEnabled = true
                    setCurrentMetaHuman(metaHumanHistory[historyPosition].deepClone() as MetaHumanMo)
                }catch (e: Exception){
                    e.printStackTrace()
                }

            }
        })
        // Retries the current tab's request with its cached entry and dataType, even when
        // hasRequest is already set.
        reload.setOnClickListener {
            val adapterPos = currentTypeIndex
            val mMakeBundle: MakeBundleMo = makeBundles[adapterPos]
            requestComponentData(adapterPos, mMakeBundle, currentType, makeBundles[currentTypeIndex].dataType)
        }
        ivBack.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                handleBackPressed()
            }
        })
        // Collects the bundle IDs of all dataType 0 items in body and head and queries them. The
        // reply itself is not read; the buy count is recomputed locally, and the page then either
        // saves directly or opens the purchase dialog.
        flAvatarBuy.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                val bundleIds = ArrayList<String>()
                val bodyData = currentMetaHuman?.bodyAvatarModel?.data!!
                for (mo in bodyData) {
                    if (mo.dataType == 0) {
                        if (mo.bundleInfo?.bundleID != null) {
                            bundleIds.add(
                                mo.bundleInfo?.bundleID!!
                            )
                        }
                    }
                }
                val headData = currentMetaHuman?.headAvatarModel?.data!!
                for (mo in headData) {
                    if (mo.dataType == 0) {
                        if (mo.bundleInfo?.bundleID != null) {
                            bundleIds.add(
                                mo.bundleInfo?.bundleID!!
                            )
                        }
                    }
                }
                val request = BundleIDRequest()
                request.bundleIdList = bundleIds.toTypedArray()

                AvatarRepository.queryBundles2(request, object : SimpleHttpCallback<BundleIDResponse>() {
                    override fun onNext(response: BundleIDResponse?) {
                        updateBuyButtonText()
                        if (pendingBuyCount == 0) {
                            saveAvatar()
                        } else {
                            showTradeDialog()
                        }
                    }
                })
            }
        })
    }

    /**
     * Replaces the avatar with a copy of the launch baseline and realigns lists, renderer and buy
     * label. It then adds the baseline as a new history snapshot, so reset can itself be undone.
     */
    private fun resetToSavedMetaHuman() {
        currentMetaHuman = savedMetaHuman!!.deepClone() as MetaHumanMo
        refreshComponentSelection(currentMetaHuman)
        updateRenderer(currentMetaHuman!!)
        updateBuyButtonText()
        updateLayoutButtons()
    }

    /**
     * Unbought paid items take priority: the dialog offers buying or leaving. Otherwise, unsaved
     * edits (a position above 0) offer saving or leaving, and with neither the page closes at
     * once.
     */
    private fun handleBackPressed() {
        if (pendingBuyCount != 0) {
            val config = RingDialog.AttributeConfig()
            config.type = RingDialogType.P12
            config.title = "当前形象未购买"
            config.content = "返回将不再保存当前形象哦"
            config.confirmText = "购买"
            config.cancelText = "返回"
            config.isCloseVisible = true
            config.confirmListener = { showTradeDialog() }
            config.cancelListener = { finish() }
            val dialog = RingDialog.newInstance(config)
            dialog.showDialog(supportFragmentManager)
        } else if (historyPosition > 0) {
            val config = RingDialog.AttributeConfig()
            config.type = RingDialogType.P12
            config.isFullWidth = true
            config.title = "确认返回吗？"
            config.content = "当前形象未保存，返回将不再保存当前形象哦"
            config.confirmText = "保存并返回"
            config.cancelText = "直接返回"
            config.confirmListener = { saveAvatar() }
            config.cancelListener = { finish() }
            val dialog = RingDialog.newInstance(config)
            dialog.showDialog(supportFragmentManager)
        } else {
            finish()
        }
    }

    /**
     * Sends a head or body prop to the renderer. A "clear" entry at grid position 0 stops after
     * the replace. For type 2 the worn color is reapplied after the swap, looked up in the type's
     * cached colors and taken from the color adapter's list at that index.
     */
    private fun replacePropOnRenderer(index: Int, dragDataCurrent: AspectPropMo) {
        MediaLog.d("NAWA", "doPropReplace item = " + dragDataCurrent)
        var avatarBundle: RingCustomAvatarData?
        val componentType = dragDataCurrent.componentType
        if (componentType < 30) {
            avatarBundle = currentMetaHuman!!.headAvatarModel
        } else {
            avatarBundle = currentMetaHuman!!.bodyAvatarModel
        }

        if (index == 0) {
            val bundleId = dragDataCurrent.bundleName
            if (bundleId != null && bundleId.startsWith("clear")) {
                renderer!!.replaceProp(dragDataCurrent.componentType, dragDataCurrent)
                return
            }
        }

        renderer!!.replaceProp(dragDataCurrent.componentType, dragDataCurrent)

        if (componentType == 2) {
            val item = AvatarBundleHelper.findTypeInList(componentType)
            if (CollectionUtils2.isEmpty(item?.colors)) {
                return
            }
            colorAdapter!!.updateDataSet(item?.colors)
            val colorIndex =
                AvatarBundleHelper.getColorIndex(
                    AvatarBundleHelper.findTypeInList(dragDataCurrent.componentType),
                    avatarBundle,
                    componentType
                )
            if (colorIndex >= 0) {
                // The color is read from colorAdapter's data, which was just set to this type's
                // colors, so the index from getColorIndex points into the same list.
                renderer!!.setComponentColor(2, colorAdapter!!.dataList[colorIndex])
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.c_pt_activity_avatar_brand

    /**
     * Matches the register call in initView, so events stop after the page is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }

    /**
     * Leaves the render scene while paused; onResume starts it again and reapplies the tab's
     * camera preset.
     */
    override fun onPause() {
        super.onPause()
        renderer?.exitScene()
    }


    override fun onResume() {
        super.onResume()
        renderer?.startScene()
        updateRendererVisibility()
        RingAnalyticsV2.getInstance().onPageStart(this)
    }

    override fun onBackPressed() {
        handleBackPressed()
    }

    /**
     * Runs on the main thread. Action 1001 carries a PayResult whose coin count is shown directly;
     * action 1009 fetches the balance again and shows it, and fetch errors are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleEvent(event: CameraMessage) {
        MediaLog.d("NAWA", "event.action=" + event.action)
        when (event.action) {
            1001 -> {
                val payResult = event.obj as PayResult
                tvSoulCoin.text = payResult.coinNum.toString()
            }
            1009 -> {
                PayApiRequests.soulCoin2(object : IHttpCallback<Int?> {
                    override fun onError(errCode: Int, errMsg: String?) {}
                    override fun onNext(o: Int?) {
                        tvSoulCoin.text = o.toString()
                    }
                })
            }
        }
    }

    /**
     * Swipe-to-close is disabled for this page.
     */
    override fun hasSwipe(): Boolean {
        return false
    }

    override fun params(): Map<String, Any> {
        return HashMap()
    }

    override fun id(): String {
        return ""
    }

    // The page's steps for its callback classes (BrandBundleIdCallback, ResetBrandMetaHuman).
    internal val historyMetaHuman: MetaHumanMo?
        get() = savedMetaHuman

    /**
     * Each of these wrappers forwards to one private step of the page and adds no logic.
     */
    internal fun onUpdateBuyButton() = updateBuyButtonText()

    internal fun onCaptureRequested() = saveAvatar()

    internal fun onBuyDialogRequested() = showTradeDialog()

    internal fun onUpdateRenderer(mo: MetaHumanMo) = updateRenderer(mo)

    internal fun onComponentsRefreshed(mo: MetaHumanMo) = refreshComponentSelection(mo)

    /** Sets the avatar being edited without redrawing or refreshing the lists. */
    internal fun setCurrentMetaHumanStatic(mo: MetaHumanMo) {
        currentMetaHuman = mo
    }

    /**
     * Resolves the view with findViewById on every call; nothing is cached.
     */
    internal fun `_$_findCachedViewById`(id: Int): View? = findViewById(id)
}
