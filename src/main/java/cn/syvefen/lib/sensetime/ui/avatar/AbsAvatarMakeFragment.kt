/*
 * Runs an avatar editor hosted by an AbsAvatarDriveActivity. Three linked lists pick bundles:
 * component types, the items of the selected type, and that type's colors. A point-edit mode
 * reshapes the face through two seek bars. Subclasses do the rendering through the abstract hooks.
 * This base class keeps one cached slot per type in makeBundles, which requestBundles fills the
 * first time a type is shown, and keeps deep-cloned avatar snapshots in history, with historyIndex
 * as the undo/redo cursor. Saving runs a purchase check, then startSave and the activity's
 * saveAvatar; uploadAvatarIcon then sends the avatar and finishes the activity once a positive id
 * comes back. A one-time guide overlay reuses the same three adapters and advances one step per
 * tap in updateGuideVisibility.
 */
package cn.syvefen.lib.sensetime.ui.avatar

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import avatar.AvatarBundleHelper
import cn.syvefen.lib.sensetime.track.AvatarTracker
import cn.quarolor.android.nawa.model.AspectColorMo
import cn.quarolor.android.nawa.model.AspectMo
import cn.quarolor.android.nawa.model.AspectParamMo
import cn.quarolor.android.nawa.model.AspectPropMo
import cn.quarolor.android.nawa.model.MakeBundleMo
import cn.quarolor.android.nawa.model.NawaAvatarMo
import cn.quarolor.android.nawa.model.RingCustomAvatarData
import cn.quarolor.android.nawa.request.BundleIDRequest
import cn.quarolor.android.nawa.response.BundleIDResponse
import cn.quarolor.android.nawa.response.AvatarMakeResponse
import cn.quarolor.android.nawa.util.AvatarBundleUtils
import cn.quarolor.android.nawa.util.AvatarResources
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.client.component.middle.platform.base.BasePlatformActivity
import cn.syvefen.android.client.component.middle.platform.utils.PreferenceKeys
import cn.syvefen.android.client.component.middle.platform.utils.QiNiuHelper
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder
import cn.syvefen.android.lib.common.base.BaseAdapter
import cn.syvefen.android.lib.common.base.BaseSingleSelectAdapter
import cn.syvefen.android.lib.common.base.OnMultiClickListener
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.bean.DoAvatarFinish
import cn.syvefen.lib.sensetime.ui.view.EditPointLayout
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.insight.log.core.InsightLogger
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.soulface.pta.shape.EditFaceParameter
import com.soulface.pta.shape.EditFacePoint
import com.soulface.utils.MediaLog
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import app.eventbus.EventBusHelper
import loading.LoadingDialog2
import app.api2.AvatarRepository
import app.profile.UserSession
import stats.GuideStats
import app.util2.CollectionUtils2
import app.util2.DensityUtils2
import app.util2.DisplayUtils
import app.util2.SharedPrefs

/**
 * Subclasses implement the hooks below. The host activity must be an AbsAvatarDriveActivity,
 * because onAttach casts to that type, and a host of any other type throws ClassCastException
 * there.
 */
abstract class AbsAvatarMakeFragment : Fragment() {

    companion object {
        // Preferences and keys used in this fragment
        const val MODEL_DATA = "MODEL_DATA"
        /**
         * Read with a default of true and set to false the first time the slip guide plays, so the
         * animation shows once per preference store.
         */
        private const val SP_SHOW_AVATAR_SLIP_GUIDE = "sp_show_avatar_slip_guide"
        /**
         * loadComponentBundles appends a component type number to this prefix and stores that same
         * number as the value; for type 9 the key ends in 9 and the value is 9.
         */
        private const val PREF_COMPONENT_TYPE_VERSION = "sp_3d_avatar_type_version_"
        /**
         * Gates the first-run guide overlay. showNewbieGuideFor writes false before building the
         * overlay, so the overlay is offered once even if building it then fails.
         */
        private const val PREF_SHOW_NEWBIE_GUIDE = "sp_show_newbie_guide"
        /**
         * A bundle ID is appended to this prefix. The flag is true once that item was tapped,
         * which hides its new badge in the component cell and in hasNewFlag for the type row.
         */
        private const val PREF_3D_AVATAR_TYPE_CLICK = "sp_3d_avatar_type_click"
        private const val EXTRA_IS_FROM_CAMERA = "isFromCamera"

        // The fragment's state for its callback classes (ResetPointAction, ResetSelectionAction, PurchaseCallback).
        @JvmStatic fun getHistory(f: AbsAvatarMakeFragment): MutableList<RingCustomAvatarData> = f.history
        /**
         * Reads the history cursor; -1 means no snapshot has been recorded yet.
         */
        @JvmStatic fun getHistoryIndex(f: AbsAvatarMakeFragment) = f.historyIndex
        @JvmStatic fun getPurchaseCount(f: AbsAvatarMakeFragment) = f.purchaseCount
        /**
         * Overwrites the counter that updatePurchaseCount and the buy click otherwise recompute
         * from zero.
         */
        @JvmStatic fun setPurchaseCount(f: AbsAvatarMakeFragment, count: Int) { f.purchaseCount = count }
        /** Drops the point edits of the edit mode. */
        @JvmStatic fun resetEditState(f: AbsAvatarMakeFragment) = f.resetSeekProgress()
        @JvmStatic fun restoreFaceParameter(f: AbsAvatarMakeFragment) = f.restoreAvatarData()
        /**
         * Only moves the list selections to match data through restoreSelection; it changes
         * neither avatarMo nor the rendered avatar.
         */
        @JvmStatic fun applyAvatarData(f: AbsAvatarMakeFragment, data: RingCustomAvatarData) = f.restoreSelection(data)
        /** Everything is owned: the save starts (with its loading dialog). */
        @JvmStatic fun prepareAndShowDialog(f: AbsAvatarMakeFragment) = f.startSave()
        @JvmStatic fun showTradeDialogFor(f: AbsAvatarMakeFragment) = f.showTradeDialog()
    }

    /**
     * Tag for the InsightLogger error entries written from the catch blocks in the selection and
     * click paths.
     */
    abstract fun getLogTag(): String

    /**
     * Called from ColorClickListener; anything it throws is caught there and logged under
     * getLogTag, not rethrown.
     */
    abstract fun applyColor(color: AspectColorMo)

    /**
     * Called from onBundleUpdated only when the updated item is the selected cell and its percent
     * has reached 100; position is that cell's index in the component list.
     */
    abstract fun applyComponent(position: Int, bundle: AspectMo?)

    abstract fun onSelectionChanged(previousPosition: Int, currentPosition: Int)

    /**
     * Receives the change since the point's last recorded progress, divided by 50. For horizontal,
     * progress 50 moving to 70 sends 0.4. Vertical is sent as last minus new, so 50 moving to 70
     * sends -0.4. The other axis is always 0.
     */
    abstract fun applyFaceShape(point: EditFacePoint, horizontal: Float, vertical: Float)

    /**
     * Returns the mirrored partner of a point, or null. The seek-bar code gives the partner
     * progress 100 - p on the horizontal axis and the same p on the vertical axis, and never calls
     * applyFaceShape for it.
     */
    abstract fun findPairedPoint(type: Int, point: EditFacePoint): EditFacePoint?

    abstract fun applyTypeSelection(type: Int)

    /**
     * Avatar being edited. Undo/redo, resets and restoreAvatarData replace userOwnAvatarInfo with
     * new clones, so other code should not keep a reference to the old data object.
     */
    var avatarMo: NawaAvatarMo? = null
        private set
    var driveActivity: AbsAvatarDriveActivity? = null
        private set

    /**
     * Built in initAdapters over makeBundles, so its dataList holds the same slots in the same
     * order; restoreSelection and onUploadError index into it.
     */
    protected var avatarTypeAdapter: AvatarTypeAdapter? = null
        private set
    private var avatarComponentAdapter: AvatarComponentAdapter? = null
    protected var avatarColorAdapter: AvatarColorAdapter? = null
        private set

    /**
     * Both color animators are kept in fields so onDestroyView can cancel them before their
     * listeners touch layout params of a destroyed view.
     */
    private var showColorAnimator: ValueAnimator? = null
    private var hideColorAnimator: ValueAnimator? = null
    /**
     * Overlay inflated into the activity's content frame on the first run only. The three adapters
     * read the visibility of its step views while binding; when the overlay is null those checks
     * are false and no guide animation is attached.
     */
    protected var guideView: View? = null
        private set

    /**
     * One slot for each component type from 2 to 17, filled by initBundleTypes. Each slot caches
     * the fetched items and colors, so a type is requested again only while its cached list is
     * empty.
     */
    private val makeBundles: MutableList<MakeBundleMo> = ArrayList()
    /**
     * A non-null value means point-edit mode. updateEditVisibility swaps between the normal panel
     * and the point panel on this field.
     */
    protected var editFacePoints: Array<EditFacePoint>? = null
        private set

    /**
     * Deep-cloned avatar snapshots giving a linear undo/redo. Pushing a new snapshot first drops
     * every entry after historyIndex.
     */
    private val history: MutableList<RingCustomAvatarData> = ArrayList()
    /**
     * Holds the point-edit state with back and forward stacks. It is assigned from outside this
     * class, and every point-edit path here first checks it for null.
     */
    var faceParameter: EditFaceParameter? = null
    /**
     * Set by showFourthGuide to the type the fourth guide step points at. It is never cleared
     * here, so the component adapter offers that step only once.
     */
    private var pendingComponentType: Int? = null

    /**
     * Last seek-bar progress per point, taken as 50 when absent. The update methods send only the
     * difference from this baseline, so clearing the maps makes the next drag measure from the
     * centre.
     */
    private val horizontalProgress = HashMap<EditFacePoint, Int>()
    private val verticalProgress = HashMap<EditFacePoint, Int>()

    /**
     * Type whose items are on screen; starts at 2, the first slot. Asynchronous callbacks compare
     * their type against it and drop the result for display when the user has moved on.
     */
    var currentType: Int = 2
    private var purchaseCount = 0
    private var loadingDialog: LoadingDialog2? = null
    /**
     * Set in onCreate to 45% of the screen height. The panel animations and updatePreviewHeight
     * dereference it with !!, so they may only run after onCreate.
     */
    private var panelHeight: Int? = null
    /**
     * True after showDriveCanvas or showFrontDriveCanvas started driving, false after
     * hideDriveCanvas stopped it. Each change happens only while driveActivity is present.
     */
    var isDirty = false
        private set

    fun markDirty() {
        isDirty = true
    }
    protected var fromCamera = false
        private set
    /**
     * Status-bar height, used only for guideMargin in showNewbieGuideFor.
     */
    private var topInset: Int? = null
    private var guideMargin: Int? = null
    private var screenHeight: Int? = null
    /**
     * Type-list position of the last tapped type; it starts at 0, the type-2 slot. onUploadError
     * reloads this slot.
     */
    private var componentIndex = 0
    protected var lastEditIndex = 0
    protected var colorIndex = 0
    /**
     * Set by startEditAnimation and cleared by endEditAnimation. The save button and onBackPressed
     * branch on it.
     */
    private var editing = false
    /**
     * Counts component taps during this screen's life; the buy tracking event reports it.
     */
    private var selectCount = 0
    /**
     * -1 until the first updateHistory. After that it always points into history.
     */
    private var historyIndex = -1
    /**
     * Starts true, so the first animateColorPanelOpen does nothing and the first
     * animateColorPanelClosed call runs.
     */
    private var colorPanelShown = true
    private var viewModel: NawaAvatarMakeViewModel? = null

    /**
     * Views looked up by id; findViewById fills it. It is cleared in onDestroyView so a recreated
     * view is not served views from the old one.
     */
    private val viewCache: MutableMap<Int, View> = LinkedHashMap()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        driveActivity = activity as AbsAvatarDriveActivity?
        if (driveActivity == null) {
            driveActivity?.finish()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.c_pt_fragment_avatar_make, container, false)
        initBundleTypes()
        if (arguments != null) {
            // Only runs when arguments exist. The cast to a non-null NawaAvatarMo throws if
            // MODEL_DATA is missing. Without any arguments, avatarMo stays null and the later !!
            // uses fail.
            avatarMo = arguments?.getSerializable(MODEL_DATA) as NawaAvatarMo
            fromCamera = requireArguments().getBoolean(EXTRA_IS_FROM_CAMERA)
        }
        // Any touch on the root view hides the slip guide. Returning false leaves the touch
        // unconsumed for other handlers.
        view.setOnTouchListener { _, _ ->
            view.findViewById<LinearLayout>(R.id.llSlipGuide).visibility = View.GONE
            false
        }
        return view
    }

    /**
     * onAttach has already set driveActivity, so the view model is scoped to the activity through
     * ViewModelProvider(activity). It therefore outlives this fragment's view and is shared with
     * other users of NawaAvatarMakeViewModel in that activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        driveActivity?.let { activity ->
            viewModel = ViewModelProvider(activity, ViewModelProvider.AndroidViewModelFactory(activity.application)).get(NawaAvatarMakeViewModel::class.java)

            screenHeight = DisplayUtils.getScreenHeight()
            // Bottom panel height: type row, color list and component grid share it, and the
            // preview collapses by it. For example, a 2000 px screen gives 900 px.
            panelHeight = (DisplayUtils.getScreenHeight() * 0.45).toInt()
            topInset = DisplayUtils.getStatusBarHeight()
        }
    }

    /**
     * The order matters. Adapters come before listeners and the initial load.
     * applyEditFacePoints(null) starts in normal mode. observeData needs the view model from
     * onCreate. updateHistory then records the starting avatar as history[0] with cursor 0, which
     * leaves undo, redo and reset disabled.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        findViewById<EditPointLayout>(R.id.mEditPointLayout).setLLSeekBar(findViewById<LinearLayout>(R.id.llHorizontal), findViewById<LinearLayout>(R.id.llVertical))
        findViewById<ImageView>(R.id.ivAvatarSelectNext).isEnabled = false
        findViewById<ImageView>(R.id.ivAvatarSelectBack).isEnabled = false
        findViewById<TextView>(R.id.tvReduction).isEnabled = false
        findViewById<TextView>(R.id.tvPointReduction).isEnabled = false
        findViewById<ImageView>(R.id.ivPointNext).isEnabled = false
        findViewById<ImageView>(R.id.ivPointBack).isEnabled = false
        findViewById<TextView>(R.id.tvZhenglian).isSelected = true
        findViewById<TextView>(R.id.tvCelian).isSelected = false
        initAdapters()
        initListeners()

        applyEditFacePoints(null)

        observeData()

        updateHistory()
    }

    /**
     * Cancels and strips both color animators so they stop resizing views of the old layout, then
     * forgets the cached views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        showColorAnimator?.cancel()
        showColorAnimator?.removeAllUpdateListeners()
        hideColorAnimator?.cancel()
        hideColorAnimator?.removeAllUpdateListeners()
        clearViewCache()
    }

    /**
     * Creates 16 slots, for types 2 to 17 in order. Types 3, 5, 6, 9 and 11 get dataType 1, whose
     * items are read from facepupInfos. The others keep MakeBundleMo's default dataType, and the
     * code reads their items from bundleInfos when that value is 0.
     */
    private fun initBundleTypes() {
        for (componentType in 2 until 18) {
            val bundle = MakeBundleMo().apply {
                if (componentType == 3 || componentType == 9 || componentType == 11 || componentType == 5 || componentType == 6) {
                    dataType = 1
                }
                this.componentType = componentType
            }
            makeBundles.add(bundle)
        }
    }

    /**
     * Linear search over the slots. An unknown type returns 0, the slot of type 2, so a miss
     * cannot be told apart from type 2. Because the slots are built in order, type t sits at t -
     * 2; type 9 is at 7.
     */
    fun indexOfType(componentType: Int): Int {
        for (i in makeBundles.indices) {
            if (makeBundles[i].componentType == componentType) return i
        }
        return 0
    }

    /**
     * Builds the type row, the 5-column component grid and the color row. Change animations are
     * turned off so the payload refreshes from onBundleUpdated redraw a cell without a cross-fade.
     */
    private fun initAdapters() {
        avatarTypeAdapter = AvatarTypeAdapter(makeBundles)
        avatarTypeAdapter!!.setSelectionIndex(indexOfType(2))
        avatarTypeAdapter!!.setOnItemClickListener(TypeClickListener())
        val rvAvatarType = findViewById<RecyclerView>(R.id.rvAvatarType)
        rvAvatarType.layoutManager = LinearLayoutManager(driveActivity, RecyclerView.HORIZONTAL, false)
        rvAvatarType.setHasFixedSize(true)
        (rvAvatarType.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        rvAvatarType.adapter = avatarTypeAdapter
        rvAvatarType.scrollToPosition(indexOfType(2))

        avatarComponentAdapter = AvatarComponentAdapter(ArrayList())
        avatarComponentAdapter!!.setOnItemClickListener(ComponentClickListener())
        val rvAvatarComponent = findViewById<RecyclerView>(R.id.rvAvatarComponent)
        rvAvatarComponent.layoutManager = GridLayoutManager(driveActivity, 5)
        (rvAvatarComponent.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        rvAvatarComponent.adapter = avatarComponentAdapter

        avatarColorAdapter = AvatarColorAdapter(ArrayList())
        avatarColorAdapter!!.setOnItemClickListener(ColorClickListener())
        val rvAvatarColor = findViewById<RecyclerView>(R.id.rvAvatarColor)
        rvAvatarColor.layoutManager = LinearLayoutManager(driveActivity, RecyclerView.HORIZONTAL, false)
        rvAvatarColor.setHasFixedSize(true)
        rvAvatarColor.addItemDecoration(SpaceItemDecoration(resources.getDimensionPixelSize(R.dimen.x10), resources.getDimensionPixelSize(R.dimen.x20),
                resources.getDimensionPixelSize(R.dimen.x19), resources.getDimensionPixelSize(R.dimen.x19)))
        (rvAvatarColor.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        rvAvatarColor.adapter = avatarColorAdapter

        // Slot 0 is type 2, matching the initial currentType, so updateComponentListAndSelect does
        // not drop this load.
        loadComponentBundles(0, findBundleByType(2), 2)
    }

    private fun initListeners() {
        findViewById<FrameLayout>(R.id.flAvatarBuy).setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                // Blocks the purchase flow when the hair selection is missing or does not match
                // the default entry (see isAvatarInvalid).
                if (isAvatarInvalid()) {
                    ToastPresenter.showString("道具信息异常，请重试")
                    return
                }
                AvatarTracker.trackBuy(driveActivity, !fromCamera, selectCount)
                val ids = ArrayList<String>()
                // Collects the bundle IDs of the avatar's prop parts, those with dataType 0. The
                // server reply then decides ownership and price, and purchaseCount is recounted
                // from that reply rather than from the local flags that updatePurchaseCount reads.
                for (bundle in avatarMo?.userOwnAvatarInfo?.data!!) {
                    if (bundle.dataType == 0 && bundle.bundleInfo?.bundleID != null) {
                        ids.add(bundle.bundleInfo?.bundleID!!)
                    }
                }
                val request = BundleIDRequest().apply {
                    bundleIdList = ids.toTypedArray()
                }
                AvatarRepository.queryBundles2(request, object : SimpleHttpCallback<BundleIDResponse>() {
                    override fun onNext(response: BundleIDResponse?) {
                        val result = response?.bundleInfos
                        purchaseCount = 0
                        result?.forEach {
                            // An item counts only when hasOwned is explicitly false and its price
                            // is above 0; a missing price counts as 0. Any count above zero opens
                            // the trade dialog, and zero goes straight to the save.
                            if (it.hasOwned == false && (it.commodityInfo?.price ?: 0) > 0) {
                                purchaseCount++
                            }
                        }
                        if (purchaseCount > 0) {
                            showTradeDialog()
                        } else {
                            startSave()
                        }
                    }
                })
            }
        })

        findViewById<FrameLayout>(R.id.flAvatarSave).setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                // In edit mode the button commits the point edits. After clearRevoke the point
                // buttons are refreshed from faceParameter's stacks, point mode ends and the
                // preview expands. updateHistory then records the edited avatar as one new
                // snapshot, so the edits are undone as one step.
                if (editing) {
                    hideGuideViews()

                    faceParameter?.let {
                        it.clearRevoke()
                        findViewById<ImageView>(R.id.ivPointNext).isEnabled = !it.recordGoAheadStackIsEmpty
                        findViewById<ImageView>(R.id.ivPointBack).isEnabled = !it.recordBackStackIsEmpty
                        findViewById<TextView>(R.id.tvPointReduction).isEnabled = !it.recordBackStackIsEmpty
                    }

                    findViewById<EditPointLayout>(R.id.mEditPointLayout).setEditEnable(false)
                    applyEditFacePoints(null)
                    endEditAnimation()

                    updateHistory()
                    findViewById<FrameLayout>(R.id.flAvatarSave).visibility = View.GONE
                    findViewById<FrameLayout>(R.id.flAvatarBuy).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.ivCloseEdit).visibility = View.GONE
                    findViewById<ImageView>(R.id.ivAvatarBack).visibility = View.VISIBLE
                } else {
                    // Outside edit mode the button is disabled before the delayed save, so further
                    // taps are ignored. saveAvatar runs 300 ms after hideDriveCanvas has stopped
                    // the drive.
                    findViewById<FrameLayout>(R.id.flAvatarSave).isEnabled = false
                    hideDriveCanvas()
                    view!!.postDelayed({ driveActivity!!.saveAvatar() }, 300)
                }
            }
        })

        findViewById<SeekBar>(R.id.sbHorizontal).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only user drags change the face. The programmatic progress updates in
                // onScrollStart and applyFacePoint arrive with fromUser false.
                if (fromUser) {
                    val editFacePoint = findViewById<EditPointLayout>(R.id.mEditPointLayout).editFacePoint
                    if (editFacePoint != null && faceParameter != null) {
                        updateHorizontalSeekBar(editFacePoint, progress, true)
                        val pairedPoint = findPairedPoint(currentType, editFacePoint)
                        if (pairedPoint != null) {
                            // Mirrors the move to the partner point: progress 70 on this side
                            // records 30 for the partner, and only its baseline moves.
                            updateHorizontalSeekBar(pairedPoint, 100 - progress, false)
                        }
                    }
                    // The label is centred: progress 50 shows 0, 80 shows 30 and 20 shows -30.
                    findViewById<TextView>(R.id.tvHorizontal).text = (progress - 50).toString()
                }
            }

            // Before a drag, syncFaceParameter hands the selected point to faceParameter.copyLast.
            // After the drag, onSeekStop writes the values into the avatar and records an undo
            // step.
            override fun onStartTrackingTouch(p0: SeekBar?) {
                syncFaceParameter()
            }

            override fun onStopTrackingTouch(p0: SeekBar?) {
                onSeekStop()
            }
        })

        findViewById<SeekBar>(R.id.sbVertical).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    val editFacePoint = findViewById<EditPointLayout>(R.id.mEditPointLayout).editFacePoint
                    if (editFacePoint != null && faceParameter != null) {
                        updateVerticalSeekBar(editFacePoint, progress, true)
                        val pairedPoint = findPairedPoint(currentType, editFacePoint)
                        if (pairedPoint != null) {
                            // The vertical axis is not mirrored: the partner records the same
                            // progress as the selected point.
                            updateVerticalSeekBar(pairedPoint, progress, false)
                        }
                    }
                    findViewById<TextView>(R.id.tvVertical).text = (progress - 50).toString()
                }
            }

            override fun onStartTrackingTouch(p0: SeekBar?) {
                syncFaceParameter()
            }

            override fun onStopTrackingTouch(p0: SeekBar?) {
                onSeekStop()
            }
        })

        // The full reset moves the cursor to the first snapshot without trimming the later ones,
        // so redo stays available up to history.size - 1. A clone is applied so that later edits
        // do not change history[0].
        findViewById<TextView>(R.id.tvReduction).setOnClickListener {
            AvatarTracker.trackReduction(driveActivity)
            val rdConfig = RingDialog.AttributeConfig().apply {
                type = RingDialogType.P35
                title = "确认要撤销所有捏脸操作吗?"
                confirmText = "确定"
                cancelText = "取消"
                isCloseVisible = true
                confirmListener = {
                    // Go back to the first recorded avatar state
                    historyIndex = 0
                    findViewById<TextView>(R.id.tvReduction).isEnabled = false
                    findViewById<ImageView>(R.id.ivAvatarSelectBack).isEnabled = false
                    findViewById<ImageView>(R.id.ivAvatarSelectNext).isEnabled = history.size > 1
                    val data = history[0].deepClone() as RingCustomAvatarData
                    avatarMo!!.userOwnAvatarInfo = data
                    updatePurchaseCount()
                    restoreSelection(data)
                    driveActivity?.applyCustomAvatar(data)
                }
            }
            val dialog = RingDialog.newInstance(rdConfig)
            dialog.showDialog(requireActivity().supportFragmentManager)
        }

        // Drops every point edit made in this edit session. It clears the progress maps, resets
        // faceParameter to its temp state and re-renders from a clone of the current snapshot,
        // which replaces the avatar data that onSeekStop changed in place.
        findViewById<TextView>(R.id.tvPointReduction).setOnClickListener {
            val rdConfig = RingDialog.AttributeConfig().apply {
                type = RingDialogType.P35
                title = "确认要撤销所有捏脸操作吗？"
                confirmText = "确定"
                cancelText = "取消"
                isCloseVisible = true
                confirmListener = {
                    // Drop all point edits made since entering the edit mode
                    resetSeekProgress()
                    faceParameter?.resetToTemp()
                    restoreAvatarData()
                    findViewById<TextView>(R.id.tvPointReduction).isEnabled = false
                    findViewById<ImageView>(R.id.ivPointBack).isEnabled = false
                    findViewById<ImageView>(R.id.ivPointNext).isEnabled = false
                }
            }
            val dialog = RingDialog.newInstance(rdConfig)
            dialog.showDialog(requireActivity().supportFragmentManager)
        }

        // Switches to side-view driving and turns point editing off. When the current type is 3,
        // -1 goes to selectComponentType first. That call marks the front tab selected, so the tab
        // flags are set after it.
        findViewById<TextView>(R.id.tvCelian).setOnClickListener {
            hideGuideViews()
            if (currentType == 3) {
                selectComponentType(-1)
            }
            findViewById<EditPointLayout>(R.id.mEditPointLayout).setEditEnable(false)
            showDriveCanvas()
            findViewById<TextView>(R.id.tvZhenglian).isSelected = false
            findViewById<TextView>(R.id.tvCelian).isSelected = true
        }
        // Reapplies the current type through selectComponentType and starts front-view driving.
        findViewById<TextView>(R.id.tvZhenglian).setOnClickListener {
            findViewById<EditPointLayout>(R.id.mEditPointLayout).setEditEnable(false)
            selectComponentType(currentType)
            showFrontDriveCanvas()
            findViewById<TextView>(R.id.tvZhenglian).isSelected = true
            findViewById<TextView>(R.id.tvCelian).isSelected = false
        }

        // goAheadLast returns a point, or null, which applyFacePoint ignores. applyFacePoint moves
        // only the bars, labels and baselines and never calls applyFaceShape. The buttons then
        // follow the stacks.
        findViewById<ImageView>(R.id.ivPointNext).setOnClickListener {
            faceParameter?.let { parameter ->
                applyFacePoint(parameter.goAheadLast())
                findViewById<TextView>(R.id.tvPointReduction).isEnabled = !parameter.recordBackStackIsEmpty
                findViewById<ImageView>(R.id.ivPointNext).isEnabled = !parameter.recordGoAheadStackIsEmpty
                findViewById<ImageView>(R.id.ivPointBack).isEnabled = !parameter.recordBackStackIsEmpty
            }
        }
        findViewById<ImageView>(R.id.ivPointBack).setOnClickListener {
            faceParameter?.let { parameter ->
                applyFacePoint(parameter.revokeLast())
                findViewById<TextView>(R.id.tvPointReduction).isEnabled = !parameter.recordBackStackIsEmpty
                findViewById<ImageView>(R.id.ivPointBack).isEnabled = !parameter.recordBackStackIsEmpty
                findViewById<ImageView>(R.id.ivPointNext).isEnabled = !parameter.recordGoAheadStackIsEmpty
            }
        }
        findViewById<ImageView>(R.id.ivCloseEdit).setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                onExitEdit()
            }
        })
        findViewById<ImageView>(R.id.ivAvatarBack).setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                onBackPressed()
            }
        })
        // The buttons are enabled only inside the history range, so the increment stays within it.
        // Reaching the last index disables next; any forward step makes undo and reset available.
        findViewById<ImageView>(R.id.ivAvatarSelectNext).setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                try {
                    historyIndex++
                    if (historyIndex == history.size - 1) {
                        findViewById<ImageView>(R.id.ivAvatarSelectBack).isEnabled = true
                        findViewById<ImageView>(R.id.ivAvatarSelectNext).isEnabled = false
                    } else {
                        findViewById<ImageView>(R.id.ivAvatarSelectBack).isEnabled = true
                        findViewById<ImageView>(R.id.ivAvatarSelectNext).isEnabled = true
                    }
                    findViewById<TextView>(R.id.tvReduction).isEnabled = true
                    // A clone is applied so that edits to the working avatar cannot change the
                    // stored snapshot.
                    applySelectedAvatar((history[historyIndex].deepClone() as RingCustomAvatarData), true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        // Reaching index 0 also disables reset, because the starting state is on screen again.
        findViewById<ImageView>(R.id.ivAvatarSelectBack).setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                try {
                    historyIndex--
                    if (historyIndex == 0) {
                        findViewById<TextView>(R.id.tvReduction).isEnabled = false
                        findViewById<ImageView>(R.id.ivAvatarSelectBack).isEnabled = false
                        findViewById<ImageView>(R.id.ivAvatarSelectNext).isEnabled = true
                    } else {
                        findViewById<ImageView>(R.id.ivAvatarSelectBack).isEnabled = true
                        findViewById<ImageView>(R.id.ivAvatarSelectNext).isEnabled = true
                    }
                    applySelectedAvatar((history[historyIndex].deepClone() as RingCustomAvatarData), false)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        findViewById<TextView>(R.id.reload).setOnClickListener {
            // Retries the list of the current type's slot with that slot's own dataType.
            val index = indexOfType(currentType)
            requestBundles(index, makeBundles[index], currentType, makeBundles[index].dataType)
        }
        // When a point is grabbed, its current face values become seek-bar progress and are stored
        // as the point's baseline with no face update. Direction 0 uses only the horizontal bar, 1
        // only the vertical bar and 2 both.
        findViewById<EditPointLayout>(R.id.mEditPointLayout).setOnScrollListener(object : EditPointLayout.OnScrollListener {
            override fun onScrollStart(editFacePoint: EditFacePoint) {
                hideGuideViews()
                if (faceParameter != null) {
                    when (editFacePoint.direction) {
                        0 -> {
                            // The left amount wins when it is non-zero: left 0.4 gives 70, right
                            // 0.4 gives 30, and both 0 give 50.
                            val left = getFaceParamValue(editFacePoint.leftKey)
                            val right = getFaceParamValue(editFacePoint.rightKey)
                            val horizontal = (if (left != 0f) {
                                Math.round(left * 50)
                            } else {
                                -Math.round(right * 50)
                            }) + 50
                            updateHorizontalSeekBar(editFacePoint, horizontal, false)
                            findViewById<SeekBar>(R.id.sbHorizontal).progress = horizontal
                            findViewById<TextView>(R.id.tvHorizontal).text = (horizontal - 50).toString()
                        }

                        1 -> {
                            // The vertical mapping is inverted: up 0.4 gives 30, down 0.4 gives
                            // 70, and both 0 give 50.
                            val up = getFaceParamValue(editFacePoint.upKey)
                            val down = getFaceParamValue(editFacePoint.downKey)
                            val vertical = (if (up != 0f) {
                                -Math.round(up * 50)
                            } else {
                                Math.round(down * 50)
                            }) + 50
                            updateVerticalSeekBar(editFacePoint, vertical, false)
                            findViewById<SeekBar>(R.id.sbVertical).progress = vertical
                            findViewById<TextView>(R.id.tvVertical).text = (vertical - 50).toString()
                        }

                        2 -> {
                            val left = getFaceParamValue(editFacePoint.leftKey)
                            val right = getFaceParamValue(editFacePoint.rightKey)
                            val horizontal = (if (left != 0f) {
                                Math.round(left * 50)
                            } else {
                                -Math.round(right * 50)
                            }) + 50
                            val up = getFaceParamValue(editFacePoint.upKey)
                            val down = getFaceParamValue(editFacePoint.downKey)
                            val vertical = (if (up != 0f) {
                                -Math.round(up * 50)
                            } else {
                                Math.round(down * 50)
                            }) + 50
                            updateHorizontalSeekBar(editFacePoint, horizontal, false)
                            findViewById<SeekBar>(R.id.sbHorizontal).progress = horizontal
                            findViewById<TextView>(R.id.tvHorizontal).text = (horizontal - 50).toString()

                            updateVerticalSeekBar(editFacePoint, vertical, false)
                            findViewById<SeekBar>(R.id.sbVertical).progress = vertical
                            findViewById<TextView>(R.id.tvVertical).text = (vertical - 50).toString()
                        }
                    }
                }
            }

            override fun onScrollListener(editFacePoint: EditFacePoint?, horizontal: Float, vertical: Float) {}

            override fun onScrollEnd(result: Boolean) {}
        })
    }

    /**
     * Opens the purchase dialog for the current avatar data. onEnableState decides whether the
     * dialog can be dismissed, and a successful purchase closes it and starts the save.
     */
    private fun showTradeDialog() {
        val dialog = ComponentTradeDialog.newInstance(avatarMo?.userOwnAvatarInfo)
        dialog.show(requireActivity().supportFragmentManager, "")
        dialog.setPurchaseListener(object : ComponentTradeDialog.IPurchaseListener {
            override fun onEnableState(enable: Boolean?) {
                dialog.isCancelable = enable == true
            }

            override fun onSuccess(bundleIds: Array<out String>?) {
                dialog.dismiss()
                startSave()
            }
        })
    }

    /**
     * Stops the drive and shows the loading dialog at once. saveAvatar is called 300 ms later
     * through a Handler on the calling thread's looper. uploadAvatar and onUploadError dismiss the
     * dialog.
     */
    private fun startSave() {
        hideDriveCanvas()
        Handler().postDelayed({ driveActivity?.saveAvatar() }, 300)
        showLoadingDialog()
    }

    /**
     * Builds the first-run overlay over the activity's content. Its three lists reuse this
     * fragment's adapters, and each section is sized from the same panel arithmetic as the real
     * panel.
     */
    private fun showNewbieGuideFor(activity: AbsAvatarDriveActivity?) {
        activity ?: return

        if (!SharedPrefs.getBooleanOr(PREF_SHOW_NEWBIE_GUIDE, true)) {
            return
        }
        SharedPrefs.putBoolean(PREF_SHOW_NEWBIE_GUIDE, false)
        val contentFrame = activity.findViewById<FrameLayout>(android.R.id.content)

        guideView = LayoutInflater.from(activity).inflate(R.layout.layout_guide_view, contentFrame, false)

        // Common sizes
        val typeItemHeight = DisplayUtils.dpToPx(48f).toInt()
        val colorListHeight = DisplayUtils.dpToPx(56f).toInt()
        DisplayUtils.dpToPx(41f)
        // Component grid height: panel minus the 56 dp color list and the 48 dp type row. For
        // example, 2000 px at density 3 gives 900 - 168 - 144 = 588 px.
        val computedHeight = (DisplayUtils.getScreenHeight() * 0.45).toInt() - colorListHeight - typeItemHeight

        val height = guideView!!.height
        guideMargin = if (screenHeight != height) {
            ((height - topInset!!) * 0.55 + topInset!!).toInt()
        } else {
            (screenHeight!! * 0.55).toInt()
        }

        // The grid takes computedHeight. The second step sits just above the grid and the third
        // step sits above the grid and the color list.
        val componentParams = guideView?.findViewById<RecyclerView>(R.id.rvGuideAvatarComponent)?.layoutParams as LinearLayout.LayoutParams
        componentParams.height = computedHeight
        guideView?.findViewById<RecyclerView>(R.id.rvGuideAvatarComponent)?.layoutParams = componentParams

        val secondParams = guideView?.findViewById<LinearLayout>(R.id.llSecond)?.layoutParams as RelativeLayout.LayoutParams
        secondParams.bottomMargin = computedHeight
        guideView?.findViewById<LinearLayout>(R.id.llSecond)?.layoutParams = secondParams

        val thirdParams = guideView?.findViewById<LinearLayout>(R.id.llThird)?.layoutParams as RelativeLayout.LayoutParams
        thirdParams.bottomMargin = computedHeight + colorListHeight
        guideView?.findViewById<LinearLayout>(R.id.llThird)?.layoutParams = thirdParams

        // First section: color list
        guideView?.findViewById<RecyclerView>(R.id.rvGuideAvatarColor)?.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        guideView?.findViewById<RecyclerView>(R.id.rvGuideAvatarColor)?.setHasFixedSize(true)
        guideView?.findViewById<RecyclerView>(R.id.rvGuideAvatarColor)?.addItemDecoration(SpaceItemDecoration(activity.resources.getDimensionPixelSize(R.dimen.x10),
                activity.resources.getDimensionPixelSize(R.dimen.x20), activity.resources.getDimensionPixelSize(R.dimen.x19),
                activity.resources.getDimensionPixelSize(R.dimen.x19)))
        (guideView?.findViewById<RecyclerView>(R.id.rvGuideAvatarColor)?.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // Sharing the adapters means selections and payload refreshes show in both lists. The
        // adapters read this overlay's step visibility while binding to attach their guide
        // animations.
        guideView?.findViewById<RecyclerView>(R.id.rvGuideAvatarColor)?.adapter = avatarColorAdapter
        val colorPosition = AvatarBundleHelper.getColorIndex(findBundleByType(2), avatarMo?.userOwnAvatarInfo, 2)
        guideView?.findViewById<RecyclerView>(R.id.rvGuideAvatarColor)?.scrollToPosition(colorPosition)

        // Second section: component list
        guideView?.findViewById<RecyclerView>(R.id.rvGuideAvatarComponent)?.layoutManager = GridLayoutManager(activity, 5)
        (guideView?.findViewById<RecyclerView>(R.id.rvGuideAvatarComponent)?.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        guideView?.findViewById<RecyclerView>(R.id.rvGuideAvatarComponent)?.adapter = avatarComponentAdapter
        val componentPosition = AvatarBundleHelper.getComponentIndex(findBundleByType(2), avatarMo?.userOwnAvatarInfo, 2)
        guideView?.findViewById<RecyclerView>(R.id.rvGuideAvatarComponent)?.scrollToPosition(componentPosition)

        // Third section: type list
        guideView?.findViewById<RecyclerView>(R.id.rvGuideAvatarType)?.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        guideView?.findViewById<RecyclerView>(R.id.rvGuideAvatarType)?.setHasFixedSize(true)
        (guideView?.findViewById<RecyclerView>(R.id.rvGuideAvatarType)?.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        guideView?.findViewById<RecyclerView>(R.id.rvGuideAvatarType)?.adapter = avatarTypeAdapter
        guideView?.findViewById<RecyclerView>(R.id.rvGuideAvatarType)?.scrollToPosition(indexOfType(2))

        // Each tap on the mask advances the guide by one step.
        guideView?.findViewById<RelativeLayout>(R.id.rlMask)?.setOnClickListener {
            updateGuideVisibility()
        }

        // Confirms the fourth step and also hides the slip guide.
        guideView?.findViewById<ImageView>(R.id.ivFourth)?.setOnClickListener {
            onTypeGuideConfirm()
            findViewById<LinearLayout>(R.id.llSlipGuide).visibility = View.GONE
        }
        contentFrame.addView(guideView)
    }

    /**
     * Acts only after showFourthGuide has set pendingComponentType. It reports the entry source,
     * enters edit mode for that type with front driving, and hides the mask and the fourth step.
     */
    private fun onTypeGuideConfirm() {
        if (pendingComponentType != null) {
            if (fromCamera) {
                GuideStats.trackCameraEntry()
            } else {
                GuideStats.trackAlbumEntry()
            }
            showEditControls()
            selectComponentType(pendingComponentType!!)
            showFrontDriveCanvas()
            guideView?.findViewById<RelativeLayout>(R.id.rlMask)?.visibility = View.GONE
            guideView?.findViewById<RelativeLayout>(R.id.rlFourth)?.visibility = View.GONE
        }
    }

    /**
     * Point mode is on when editFacePoints is set. That mode shows the point layout, point undo
     * bar and point operations, and hides the normal panel, history bar and full reset.
     */
    private fun updateEditVisibility() {
        findViewById<EditPointLayout>(R.id.mEditPointLayout).visibility = if (editFacePoints == null) View.GONE else View.VISIBLE
        findViewById<RelativeLayout>(R.id.makeAvatarView).visibility = if (editFacePoints == null) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.llAvatarRevert).visibility = if (editFacePoints == null) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tvReduction).visibility = if (editFacePoints == null) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.llAvatarPointRevert).visibility = if (editFacePoints == null) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.tvPointReduction).visibility = if (editFacePoints == null) View.GONE else View.VISIBLE
        findViewById<LinearLayout>(R.id.llPointOpera).visibility = if (editFacePoints != null) View.VISIBLE else View.GONE
    }

    private fun hideDriveCanvas() {
        driveActivity?.let {
            isDirty = false
            it.stopDrive()
        }
    }

    private fun showDriveCanvas() {
        driveActivity?.let {
            isDirty = true
            it.startSideDrive()
        }
    }

    protected fun showFrontDriveCanvas() {
        driveActivity?.let {
            isDirty = true
            it.startFrontDrive()
        }
    }

    /**
     * Grows the color list from 0 to 56 dp over 300 ms while the grid shrinks by the same amount,
     * keeping their sum at panelHeight minus the 48 dp type row. With a 900 px panel at density 3,
     * the grid goes from 756 to 588 px. Repeated calls while the panel is shown do nothing.
     */
    private fun animateColorPanelOpen() {
        if (colorPanelShown) return
        colorPanelShown = true
        cancelAnim()

        showColorAnimator = ValueAnimator.ofInt(0, DisplayUtils.dpToPx(56f).toInt()).setDuration(300)
        val componentHeight = panelHeight!! - DisplayUtils.dpToPx(48f).toInt()
        showColorAnimator!!.addUpdateListener { animation ->
            val value = animation.animatedValue as Int
            if (value >= 0) {
                val colorParams = findViewById<RecyclerView>(R.id.rvAvatarColor).layoutParams as RelativeLayout.LayoutParams
                colorParams.height = value
                findViewById<RecyclerView>(R.id.rvAvatarColor).layoutParams = colorParams
            }
            val componentParams = findViewById<RecyclerView>(R.id.rvAvatarComponent).layoutParams as RelativeLayout.LayoutParams
            componentParams.height = componentHeight - value
            findViewById<RecyclerView>(R.id.rvAvatarComponent).layoutParams = componentParams
        }
        showColorAnimator!!.start()
    }

    /**
     * The mirror of the open animation. componentHeight already excludes the 56 dp, so at value v
     * the grid is componentHeight + (56 dp - v), ending at panelHeight minus 48 dp. Repeated calls
     * while the panel is hidden do nothing.
     */
    private fun animateColorPanelClosed() {
        if (!colorPanelShown) return
        colorPanelShown = false

        val height = DisplayUtils.dpToPx(56f).toInt()
        hideColorAnimator = ValueAnimator.ofInt(height, 0).setDuration(300)
        val componentHeight = panelHeight!! - DisplayUtils.dpToPx(56f) - DisplayUtils.dpToPx(48f).toInt()
        hideColorAnimator!!.addUpdateListener { animation ->
            val value = animation.animatedValue as Int
            if (value >= 0) {
                val colorParams = findViewById<RecyclerView>(R.id.rvAvatarColor).layoutParams as RelativeLayout.LayoutParams
                colorParams.height = value
                findViewById<RecyclerView>(R.id.rvAvatarColor).layoutParams = colorParams
            }
            val componentParams = findViewById<RecyclerView>(R.id.rvAvatarComponent).layoutParams as RelativeLayout.LayoutParams
            componentParams.height = (componentHeight + (height - value)).toInt()
            findViewById<RecyclerView>(R.id.rvAvatarComponent).layoutParams = componentParams
        }
        hideColorAnimator!!.start()
    }

    /**
     * Swaps save for buy and close for back, then collapses the preview to make room for point
     * editing.
     */
    protected fun showEditControls() {
        findViewById<FrameLayout>(R.id.flAvatarBuy).visibility = View.GONE
        findViewById<FrameLayout>(R.id.flAvatarSave).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.ivCloseEdit).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.ivAvatarBack).visibility = View.GONE
        startEditAnimation()
    }

    /**
     * Only the animated fraction f is used, not the animated value: the preview height goes to
     * panelHeight × (1 - f). editing becomes true at once, before the animation ends.
     */
    private fun startEditAnimation() {
        ValueAnimator.ofFloat(AbsAvatarDriveActivity.getPreviewRatio(), 0f).apply {
            duration = 300
            addUpdateListener(ValueAnimator.AnimatorUpdateListener {
                if (driveActivity == null) return@AnimatorUpdateListener
                updatePreviewHeight(it.animatedFraction, false)
            })
            start()
        }
        editing = true
    }

    /**
     * Returns quietly once the view is gone. A target of 0 is not written, so a full collapse
     * leaves the last positive height in place.
     */
    private fun updatePreviewHeight(progress: Float, expand: Boolean) {
        if (findViewById<RelativeLayout?>(R.id.makeAvatarView) == null) return
        val layoutParams = findViewById<RelativeLayout>(R.id.makeAvatarView).layoutParams
        val target = if (expand) {
            panelHeight!! * progress
        } else {
            panelHeight!! * (1 - progress)
        }.toInt()

        if (target > 0) {
            layoutParams.height = target
        }
        findViewById<RelativeLayout>(R.id.makeAvatarView).layoutParams = layoutParams
    }

    /**
     * Expands the preview back to panelHeight × f over 300 ms. editing is cleared immediately.
     */
    fun endEditAnimation() {
        ValueAnimator.ofFloat(0f, AbsAvatarDriveActivity.getPreviewRatio()).apply {
            duration = 300
            addUpdateListener(ValueAnimator.AnimatorUpdateListener {
                if (driveActivity == null) return@AnimatorUpdateListener
                updatePreviewHeight(it.animatedFraction, true)
                it.animatedFraction
            })
            start()
        }
        editing = false
    }

    /**
     * Moves through the steps first, second, third, then hidden. The checks run from the last step
     * to the first, so each call advances exactly one step. From the third step, the slip guide is
     * shown and the mask is removed once all three steps are hidden. The type, color and component
     * taps call this too.
     */
    private fun updateGuideVisibility() {
        val maskView = guideView?.findViewById<RelativeLayout>(R.id.rlMask)
        if (maskView == null) {
            return
        }
        val thirdVisible = guideView?.findViewById<LinearLayout>(R.id.llThird)?.visibility == View.VISIBLE
        if (thirdVisible) {
            guideView?.findViewById<LinearLayout>(R.id.llThird)?.visibility = View.GONE
            showSlipGuide()
        }
        val firstHidden = guideView?.findViewById<LinearLayout>(R.id.llFirst)?.visibility == View.GONE
        val secondHidden = guideView?.findViewById<LinearLayout>(R.id.llSecond)?.visibility == View.GONE
        val thirdHidden = guideView?.findViewById<LinearLayout>(R.id.llThird)?.visibility == View.GONE

        if (firstHidden && secondHidden && thirdHidden) {
            guideView?.findViewById<RelativeLayout>(R.id.rlMask)?.visibility = View.GONE
        }

        val secondVisible = guideView?.findViewById<LinearLayout>(R.id.llSecond)?.visibility == View.VISIBLE
        if (secondVisible) {
            guideView?.findViewById<LinearLayout>(R.id.llSecond)?.visibility = View.GONE
            guideView?.findViewById<LinearLayout>(R.id.llThird)?.visibility = View.VISIBLE
        }
        val firstVisible = guideView?.findViewById<LinearLayout>(R.id.llFirst)?.visibility == View.VISIBLE
        if (firstVisible) {
            guideView?.findViewById<LinearLayout>(R.id.llFirst)?.visibility = View.GONE
            guideView?.findViewById<LinearLayout>(R.id.llSecond)?.visibility = View.VISIBLE
        }
    }

    /**
     * Returns null for a type that has no slot. loadComponentBundles dereferences its argument
     * with !!, so callers passing this result need a valid type.
     */
    fun findBundleByType(componentType: Int): MakeBundleMo? {
        for (bundle in makeBundles) {
            if (bundle.componentType == componentType) {
                return bundle
            }
        }
        return null
    }

    /**
     * True when any cached item of the slot has showUpdate 1 and has not been tapped. A type whose
     * items have not been fetched yet shows no badge.
     */
    private fun hasNewFlag(type: Int): Boolean {
        val bundle = findBundleByType(type)
        if (bundle != null && bundle.dataType == 0) {
            if (bundle.bundleInfos != null) {
                for (info in bundle.bundleInfos!!) {
                    if (info.showUpdate == 1 && !SharedPrefs.getBooleanOr(PREF_3D_AVATAR_TYPE_CLICK + info.bundleID, false)) {
                        return true
                    }
                }
            }
        } else if (bundle != null && bundle.dataType == 1 && bundle.facepupInfos != null) {
            for (info in bundle.facepupInfos!!) {
                if (info.showUpdate == 1 && !SharedPrefs.getBooleanOr(PREF_3D_AVATAR_TYPE_CLICK + info.bundleID, false)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Makes the snapshot the working avatar, recounts the purchases, moves the lists to the
     * snapshot's type and re-renders it.
     */
    private fun applySelectedAvatar(data: RingCustomAvatarData, isNext: Boolean) {
        try {
            avatarMo!!.userOwnAvatarInfo = data
            updatePurchaseCount()
            selectByAvatarData(data)
            driveActivity?.applyCustomAvatar(data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reopens the type stored in the snapshot by TypeClickListener. The type index comes from
     * AvatarBundleHelper, not from the local indexOfType. A failure here is logged, and the color
     * selection is still attempted.
     */
    private fun selectByAvatarData(data: RingCustomAvatarData) {
        val type = data.currentType
        try {
            currentType = type
            val typeIndex = AvatarBundleHelper.indexOfType(type)
            avatarTypeAdapter!!.setSelectionIndex(typeIndex)
            loadComponentBundles(typeIndex, findBundleByType(currentType), currentType)
            findViewById<RecyclerView>(R.id.rvAvatarType).scrollToPosition(typeIndex)
            val position = AvatarBundleHelper.getComponentIndex(findBundleByType(type), data, type)
            avatarComponentAdapter!!.setSelectionIndex(position)
            findViewById<RecyclerView>(R.id.rvAvatarComponent).scrollToPosition(position)
        } catch (e: Exception) {
            InsightLogger.instance.e(getLogTag(), Log.getStackTraceString(e))
        }

        if (!CollectionUtils2.isEmpty(findBundleByType(type)?.colors)) {
            val colorPos = AvatarBundleHelper.getColorIndex(findBundleByType(type), data, type)
            if (colorPos >= 0) {
                avatarColorAdapter!!.setSelectionIndex(colorPos)
                findViewById<RecyclerView>(R.id.rvAvatarColor).scrollToPosition(colorPos)
            }
        }
    }

    /**
     * Walks every slot but drives one component adapter and one color adapter, so each pass
     * overwrites the selection of the previous one. currentType is set to 2 before the final load,
     * because updateComponentListAndSelect ignores any type not on screen. That load picks its
     * selections from getCurrentAvatarData.
     */
    private fun restoreSelection(data: RingCustomAvatarData) {
        for (bundle in avatarTypeAdapter!!.dataList) {
            val componentType = bundle.componentType
            try {
                val position = AvatarBundleHelper.getComponentIndex(findBundleByType(componentType), data, componentType)
                avatarComponentAdapter!!.setSelectionIndex(position)
                findViewById<RecyclerView>(R.id.rvAvatarComponent).scrollToPosition(position)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (!CollectionUtils2.isEmpty(findBundleByType(componentType)?.colors)) {
                val colorPos = AvatarBundleHelper.getColorIndex(findBundleByType(componentType), data, componentType)
                if (colorPos >= 0) {
                    avatarColorAdapter!!.setSelectionIndex(colorPos)
                    findViewById<RecyclerView>(R.id.rvAvatarColor).scrollToPosition(colorPos)
                }
            }
        }
        currentType = 2
        val first = avatarTypeAdapter!!.dataList[0]
        loadComponentBundles(0, first, avatarTypeAdapter!!.dataList[0]!!.componentType)
        findViewById<RecyclerView>(R.id.rvAvatarType).scrollToPosition(0)
    }

    /**
     * Plays the looping slip animation once per preference store and hides it after 5 seconds
     * through the activity's handler. If the host is not a BasePlatformActivity, the cast fails
     * and is caught, and the guide stays until the root view is touched.
     */
    private fun showSlipGuide() {
        if (SharedPrefs.getBooleanOr(SP_SHOW_AVATAR_SLIP_GUIDE, true)) {
            SharedPrefs.putBoolean(SP_SHOW_AVATAR_SLIP_GUIDE, false)
            findViewById<LottieAnimationView>(R.id.lotSlipGuide).apply {
                imageAssetsFolder = "icon_avatar_slip_guide/"
                setAnimation("lot_avatar_slip_guide.json")
                repeatCount = -1
                playAnimation()
            }
            findViewById<LinearLayout>(R.id.llSlipGuide).visibility = View.VISIBLE
            try {
                val activity = requireActivity() as BasePlatformActivity<*>
                activity.handler?.postDelayed({
                    findViewById<LinearLayout>(R.id.llSlipGuide).visibility = View.GONE
                }, 5000)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Starts loading the avatar's type-2 bundles. Results are observed with the activity as
     * lifecycle owner, so the observer lasts as long as the activity.
     */
    private fun observeData() {
        val activity = driveActivity ?: return
        if (!CollectionUtils2.isEmpty(avatarMo?.userOwnAvatarInfo?.data)) {
            for (bundle in avatarMo!!.userOwnAvatarInfo!!.data!!) {
                if (bundle.componentType == 2 && bundle.bundleInfo != null) {
                    viewModel!!.loadBundle(bundle.bundleInfo!!)
                }
            }
        }
        viewModel!!.bundleLiveData.observe(activity) { onBundleUpdated(it) }
    }

    /**
     * A null update means the download failed and shows a toast. When the update equals the
     * selected cell's item and percent is 100, it is applied. If it belongs to the type on screen,
     * its cell is refreshed so bindView redraws the progress state.
     */
    private fun onBundleUpdated(mo: AspectMo?) {
        if (mo == null) {
            ToastPresenter.showString("资源下载失败")
            return
        }
        val position = avatarComponentAdapter?.dataList?.indexOf(mo) ?: -1
        if ((avatarComponentAdapter?.selectedIndex ?: -1) >= 0) {
            if (!CollectionUtils2.isEmpty(avatarComponentAdapter?.dataList)) {
                val selected = avatarComponentAdapter?.dataList?.get(avatarComponentAdapter?.selectedIndex ?: 0)
                if (selected == mo) {
                    val selectedIndex = avatarComponentAdapter!!.selectedIndex
                    if (selectedIndex >= 0 && mo.percent == 100) {
                        applyComponent(selectedIndex, mo)
                    }
                }
            }
        }

        if (currentType == mo.componentType && position >= 0) {
            avatarComponentAdapter?.notifyItemChanged(position, "")
        }
    }

    // True when no hair style is set or the set one does not match the default entry
    private fun isAvatarInvalid(): Boolean {
        // Throws if the avatar or its data list is null.
        val hasShape = avatarMo!!.userOwnAvatarInfo!!.data!!.any { it.componentType == 2 && it.bundleInfo != null }
        if (!hasShape) {
            MediaLog.w("NAWA", "未设置发型")
        }
        var hasIllegalShape = false
        // The ID check happens only when the type-2 selection resolves to index 0. In that case
        // its ID must equal the first cached type-2 item. Any other index passes this check.
        val isFirstShape = AvatarBundleHelper.getComponentIndex(makeBundles[0], avatarMo?.userOwnAvatarInfo, 2) == 0
        if (isFirstShape) {
            val shapeId = avatarMo?.userOwnAvatarInfo?.getAvatarBundle(2)?.bundleInfo?.bundleID
            val defaultShapeId = makeBundles[0].bundleInfos?.get(0)?.bundleID
            if (shapeId != defaultShapeId) {
                MediaLog.w("NAWA", "发型非法")
                hasIllegalShape = true
            }
        }
        return !hasShape || hasIllegalShape
    }

    /**
     * Uploads the current avatarIcon value through QiNiuHelper. On success the returned URL
     * replaces it and the avatar is sent; on failure the loading dialog closes with a toast and
     * the type list reloads.
     */
    fun uploadAvatarIcon() {
        QiNiuHelper.uploadImage(avatarMo!!.userOwnAvatarInfo!!.avatarIcon) { success, url, md5 ->
            if (success) {
                uploadAvatar(success, url, md5)
            } else {
                onUploadError("头像上传失败，请重试")
            }
        }
    }

    private fun uploadAvatar(success: Boolean, url: String?, md5: String?) {
        avatarMo!!.userOwnAvatarInfo!!.avatarIcon = url
        when {
            // Types 1 and 3, or an avatarId of -1, create a new avatar with the id reset to -1 and
            // an empty name; anything else edits the existing one. In both cases only a positive
            // returned id finishes the activity, stores the per-user created flag and posts
            // DoAvatarFinish.
            avatarMo?.type == 1 || avatarMo?.type == 3 || avatarMo?.userOwnAvatarInfo?.avatarId == -1L -> {
                avatarMo?.userOwnAvatarInfo?.avatarId = -1L
                avatarMo?.userOwnAvatarInfo?.avatarName = ""
                AvatarRepository.purchaseNewMask2(avatarMo?.userOwnAvatarInfo!!, object : SimpleHttpCallback<AvatarMakeResponse>() {
                    override fun onError(code: Int, message: String) {
                        super.onError(code, message)
                        MediaLog.w("NAWA", "新增头套失败-->code=$code,message=$message")
                        onUploadError(message)
                    }

                    override fun onNext(response: AvatarMakeResponse?) {
                        MediaLog.d("NAWA", "新增头套ID=${response?.avatarId}")
                        dismissLoadingDialog()
                        // A reply without an id stores -1, which keeps the screen open with the
                        // dialog already closed.
                        avatarMo?.userOwnAvatarInfo?.avatarId = response?.avatarId ?: -1L
                        if ((avatarMo?.userOwnAvatarInfo?.avatarId ?: -1L) > 0L) {
                            requireActivity().finish()
                            SharedPrefs.putBoolean(UserSession.getCurrentUserIdEcpt() + PreferenceKeys.hasCreate3dFaceKey, true)
                            EventBusHelper.post(DoAvatarFinish(avatarMo?.userOwnAvatarInfo?.avatarId!!.toInt(), avatarMo?.userOwnAvatarInfo))
                        }
                    }
                })
            }
            else -> {
                AvatarRepository.editHeadMask2(avatarMo?.userOwnAvatarInfo!!, object : SimpleHttpCallback<AvatarMakeResponse>() {
                    override fun onError(code: Int, message: String) {
                        super.onError(code, message)
                        MediaLog.w("NAWA", "编辑头套失败-->code=$code,message=$message")
                        onUploadError(message)
                    }

                    override fun onNext(response: AvatarMakeResponse?) {
                        MediaLog.d("NAWA", "编辑头套ID=${response?.avatarId}")
                        dismissLoadingDialog()
                        avatarMo?.userOwnAvatarInfo?.avatarId = response?.avatarId ?: -1L
                        if ((avatarMo?.userOwnAvatarInfo?.avatarId ?: -1L) > 0L) {
                            requireActivity().finish()
                            SharedPrefs.putBoolean(UserSession.getCurrentUserIdEcpt() + PreferenceKeys.hasCreate3dFaceKey, true)
                            EventBusHelper.post(DoAvatarFinish(avatarMo?.userOwnAvatarInfo?.avatarId!!.toInt(), avatarMo?.userOwnAvatarInfo))
                        }
                    }
                })
            }
        }
    }

    /**
     * In edit mode this leaves edit mode. Otherwise it asks for confirmation only when the cursor
     * is past the first snapshot, so after undoing back to index 0 the screen closes without
     * asking, even if redo entries exist.
     */
    fun onBackPressed() {
        if (editing) {
            onExitEdit()
        } else if (historyIndex > 0) {
            val rdConfig = RingDialog.AttributeConfig().apply {
                type = RingDialogType.P12
                title = "确认退出"
                content = getString(R.string.c_pt_live_photo_back_not_save)
                confirmText = "确定"
                cancelText = "取消"
                isCloseVisible = true
                confirmListener = {
                    driveActivity?.finish()
                }
            }
            val dialog: RingDialog = RingDialog.newInstance(rdConfig)
            dialog.showDialog(requireActivity().supportFragmentManager)
        } else {
            driveActivity?.finish()
        }
    }

    /**
     * Asks for confirmation only when faceParameter reports shape changes. Confirming rolls the
     * point edits back, as the point reset does, and leaves edit mode. Without changes it just
     * leaves, and the progress baselines are kept.
     */
    private fun onExitEdit() {
        hideGuideViews()
        if (hasShapeChanged()) {
            val rdConfig = RingDialog.AttributeConfig().apply {
                type = RingDialogType.P12
                title = "确认退出"
                content = getString(R.string.c_pt_live_photo_back_not_save)
                confirmText = "确定"
                cancelText = "取消"
                isCloseVisible = true
                confirmListener = {
                    resetSeekProgress()
                    findViewById<TextView>(R.id.tvPointReduction).isEnabled = false
                    findViewById<ImageView>(R.id.ivPointBack).isEnabled = false
                    findViewById<ImageView>(R.id.ivPointNext).isEnabled = false
                    faceParameter?.resetToTemp()
                    applyEditFacePoints(null)
                    restoreAvatarData()
                    findViewById<ImageView>(R.id.ivCloseEdit).visibility = View.GONE
                    findViewById<ImageView>(R.id.ivAvatarBack).visibility = View.VISIBLE
                    findViewById<FrameLayout>(R.id.flAvatarBuy).visibility = View.VISIBLE
                    findViewById<FrameLayout>(R.id.flAvatarSave).visibility = View.GONE
                    endEditAnimation()
                }
            }
            val dialog: RingDialog = RingDialog.newInstance(rdConfig)
            dialog.showDialog(requireActivity().supportFragmentManager)
        } else {
            findViewById<EditPointLayout>(R.id.mEditPointLayout).setEditEnable(false)
            applyEditFacePoints(null)
            endEditAnimation()
            findViewById<ImageView>(R.id.ivCloseEdit).visibility = View.GONE
            findViewById<ImageView>(R.id.ivAvatarBack).visibility = View.VISIBLE
            findViewById<FrameLayout>(R.id.flAvatarBuy).visibility = View.VISIBLE
            findViewById<FrameLayout>(R.id.flAvatarSave).visibility = View.GONE
        }
    }

    private fun hasShapeChanged(): Boolean {
        val parameter = faceParameter
        if (parameter != null && parameter.judgeShapeChangeValues()) {
            return true
        }
        return false
    }

    /**
     * Emptying both maps makes the next drag on any point measure from the centre value 50. Point
     * editing on the layout is also switched off.
     */
    private fun resetSeekProgress() {
        if (horizontalProgress.isNotEmpty()) {
            val iterator = horizontalProgress.entries.iterator()
            while (iterator.hasNext()) {
                iterator.next()
                iterator.remove()
            }
        }
        if (verticalProgress.isNotEmpty()) {
            val iterator = verticalProgress.entries.iterator()
            while (iterator.hasNext()) {
                iterator.next()
                iterator.remove()
            }
        }
        findViewById<EditPointLayout>(R.id.mEditPointLayout).setEditEnable(false)
    }

    /**
     * Re-renders from a clone of the current snapshot and makes that clone the working avatar.
     * When no data is available, nothing changes.
     */
    private fun restoreAvatarData() {
        val data = getCurrentAvatarData()?.deepClone() as RingCustomAvatarData?
        if (data != null) {
            driveActivity?.applyCustomAvatar(data)
            avatarMo!!.userOwnAvatarInfo = data
        }
    }

    /**
     * Builds a new non-cancelable dialog whenever none is showing. It skips when the host activity
     * is missing, and build errors are only printed.
     */
    private fun showLoadingDialog() {
        if (loadingDialog == null || loadingDialog?.isShowing == false) {
            if (driveActivity == null) {
                return
            }
            try {
                loadingDialog = LoadingDialog2.LoadingDialogBuilder(requireContext())
                        .setCancelable(false)
                        .build()
                loadingDialog?.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun dismissLoadingDialog() {
        if (loadingDialog?.isShowing == true) {
            loadingDialog?.dismiss()
        }
    }

    /**
     * Targets the given fragment, not this one, and a null fragment throws. The keys match those
     * read in onCreateView.
     */
    fun setFragmentArguments(mo: NawaAvatarMo?, isFromCamera: Boolean, fragment: AbsAvatarMakeFragment?) {
        val args = Bundle().apply {
            putSerializable(MODEL_DATA, mo)
            putBoolean(EXTRA_IS_FROM_CAMERA, isFromCamera)
        }
        fragment!!.arguments = args
    }

    /**
     * Recounts from local flags: each prop part with hasOwned false and a price above 0 adds one.
     * With two such parts, the action label shows the buy text followed by 2; with none, it shows
     * the finish text.
     */
    fun updatePurchaseCount() {
        purchaseCount = 0

        for (bundle in avatarMo?.userOwnAvatarInfo?.data!!) {
            if (bundle.dataType == 0 && bundle.bundleInfo != null) {
                val bundleInfo = bundle.bundleInfo!!
                if (bundleInfo.hasOwned == false
                        && bundleInfo.commodityInfo?.price != null
                        && bundleInfo.commodityInfo?.price!! > 0) {
                    purchaseCount++
                }
            }
        }
        if (purchaseCount == 0) {
            findViewById<TextView>(R.id.tvOperation).text = "完成"
        } else {
            findViewById<TextView>(R.id.tvOperation).text = "购买$purchaseCount"
        }
    }

    /**
     * applyTypeSelection is the subclass hook; the front tab is then marked selected.
     */
    fun selectComponentType(component: Int) {
        applyTypeSelection(component)
        findViewById<TextView>(R.id.tvCelian).isSelected = false
        findViewById<TextView>(R.id.tvZhenglian).isSelected = true
    }

    /**
     * A null value leaves point mode: driving stops and the activity is told it is in normal mode.
     * A non-null array switches the activity out of normal mode. The panel swap is posted to run
     * after the current layout pass. Once the view is gone, only the field is updated.
     */
    protected fun applyEditFacePoints(points: Array<EditFacePoint>?) {
        editFacePoints = points
        if (findViewById<EditPointLayout?>(R.id.mEditPointLayout) == null) {
            return
        }
        if (editFacePoints == null) {
            hideDriveCanvas()
        }
        driveActivity?.setNormalMode(editFacePoints == null)
        findViewById<EditPointLayout>(R.id.mEditPointLayout).post { updateEditVisibility() }
    }

    /**
     * Empties the grid and shows the loading state, then fetches the slot's own type, falling back
     * to 2 for a null slot. component is used to match against currentType, and dataType decides
     * which list of the reply is read.
     */
    private fun requestBundles(positionIndex: Int, old: MakeBundleMo?, component: Int, dataType: Int) {
        findViewById<View>(R.id.loading).visibility = View.VISIBLE
        findViewById<View>(R.id.loadError).visibility = View.GONE
        findViewById<LottieAnimationView>(R.id.lavLoading).apply {
            visibility = View.VISIBLE
            playAnimation()
        }
        avatarComponentAdapter?.updateDataSet(emptyList())
        AvatarRepository.getAvatarComponents2(old?.componentType ?: 2, null, null,
                object : SimpleHttpCallback<MakeBundleMo>() {
                    override fun onNext(result: MakeBundleMo?) {
                        findViewById<View>(R.id.loading).visibility = View.GONE
                        if (result == null) {
                            MediaLog.w("NAWA", "服务端返回数据为空，componentType = $component")
                            if (component == currentType) {
                                findViewById<View>(R.id.loadError).visibility = View.VISIBLE
                            }
                            return
                        }
                        // For prop lists, every type except 2 gets a "clear" entry with ID -1 at
                        // the front. The slot then keeps only items with isSoul 1, and its colors
                        // are replaced by the reply's colors.
                        if (dataType == 0) {
                            if (CollectionUtils2.isEmpty(result.bundleInfos)) {
                                MediaLog.w("NAWA", "服务端返回数据为空，componentType = $component")
                                if (component == currentType) {
                                    findViewById<View>(R.id.loadError).visibility = View.VISIBLE
                                }
                                return
                            }
                            if (component != 2) {
                                val clearItem = AspectPropMo().apply {
                                    this.bundleName = "clear"
                                    this.componentType = component
                                    this.bundleID = "-1"
                                }
                                result.bundleInfos!!.add(0, clearItem)
                            }

                            if (old != null) {
                                val bundles = result.bundleInfos!!.filter { it.isSoul == 1 }
                                old.bundleInfos = bundles.toMutableList()
                            }
                            old?.colors = result.colors
                        } else {
                            if (CollectionUtils2.isEmpty(result.facepupInfos)) {
                                MediaLog.w("NAWA", "服务端返回数据为空，componentType = $component")
                                if (component == currentType) {
                                    findViewById<View>(R.id.loadError).visibility = View.VISIBLE
                                }
                                return
                            }
                            // For parameter lists, every type except 5 gets an owned "default"
                            // entry with ID -1 at the front before the same isSoul filter.
                            if (component != 5) {
                                val item = AspectParamMo().apply {
                                    this.bundleName = "default"
                                    this.bundleID = "-1"
                                    this.componentType = component
                                    this.hasOwned = true
                                }
                                result.facepupInfos!!.add(0, item)
                            }

                            if (old != null) {
                                val bundles = result.facepupInfos!!.filter { it.isSoul == 1 }
                                old.facepupInfos = bundles.toMutableList()
                            }
                            old?.colors = result.colors
                        }
                        // A reply for a type the user has left is still cached in its slot but not
                        // displayed.
                        if (currentType == component) {
                            updateComponentListAndSelect(positionIndex, old, component)
                        }
                    }

                    // The error view appears only when the failed type is still on screen.
                    override fun onError(code: Int, message: String?) {
                        super.onError(code, message)
                        MediaLog.w("NAWA", "onError -> code = $code, message = $message")
                        if (currentType == component) {
                            findViewById<View>(R.id.loading).visibility = View.GONE
                            findViewById<View>(R.id.loadError).visibility = View.VISIBLE
                        }
                    }
                })
    }

    /**
     * Closes the loading dialog, reloads the slot of the last tapped type, and shows the server or
     * upload message.
     */
    private fun onUploadError(message: String) {
        dismissLoadingDialog()
        val index = componentIndex
        loadComponentBundles(index, avatarTypeAdapter!!.dataList[componentIndex], avatarTypeAdapter!!.dataList[componentIndex]!!.componentType)
        ToastPresenter.showString(message)
    }

    /**
     * old must be non-null. A cached, non-empty list is shown directly; otherwise the color panel
     * collapses and the list is fetched. An empty result after filtering leaves the cache empty,
     * so the next visit fetches again.
     */
    private fun loadComponentBundles(position: Int, old: MakeBundleMo?, type: Int) {
        SharedPrefs.putInt(PREF_COMPONENT_TYPE_VERSION + old!!.componentType, old.componentType)
        if (old.dataType == 0) {
            if (CollectionUtils2.isEmpty(old.bundleInfos)) {
                animateColorPanelClosed()
                requestBundles(position, old, type, 0)
            } else {
                updateComponentListAndSelect(position, old, type)
            }
        } else if (CollectionUtils2.isEmpty(old.facepupInfos)) {
            animateColorPanelClosed()
            requestBundles(position, old, type, 1)
        } else {
            updateComponentListAndSelect(position, old, type)
        }
    }

    /**
     * Ignores any type not on screen. It copies the cached list into the adapter, selects the
     * type, then selects the component and color that match getCurrentAvatarData.
     */
    private fun updateComponentListAndSelect(position: Int, old: MakeBundleMo?, type: Int) {
        if (currentType != type) {
            return
        }
        if (old == null) {
            findViewById<View>(R.id.loading).visibility = View.GONE
            findViewById<View>(R.id.loadError).visibility = View.VISIBLE
            return
        }
        findViewById<View>(R.id.loading).visibility = View.GONE
        findViewById<View>(R.id.loadError).visibility = View.GONE
        avatarComponentAdapter?.let { adapter ->
            val list = if (old.dataType == 0) {
                ArrayList<AspectMo>(old.bundleInfos!!)
            } else {
                ArrayList<AspectMo>(old.facepupInfos!!)
            }
            adapter.updateDataSet(list)
        }
        avatarTypeAdapter?.setSelectionIndex(position)
        findViewById<RecyclerView>(R.id.rvAvatarType).scrollToPosition(position)
        val componentPosition = AvatarBundleHelper.getComponentIndex(old, getCurrentAvatarData(), type)
        if (componentPosition >= 0) {
            avatarComponentAdapter!!.setSelectionIndex(componentPosition)
            findViewById<RecyclerView>(R.id.rvAvatarComponent).scrollToPosition(componentPosition)
            // For type 2 at index 0 with an invalid hair state, loading the first item lets
            // onBundleUpdated apply a valid default.
            if (type == 2 && componentPosition == 0 && isAvatarInvalid()) {
                viewModel?.loadBundle(old.bundleInfos!![0])
            }
        }
        if (!CollectionUtils2.isEmpty(old.colors)) {
            avatarColorAdapter?.updateDataSet(old.colors)
            animateColorPanelOpen()
            val colorPosition = AvatarBundleHelper.getColorIndex(old, getCurrentAvatarData(), type)
            if (colorPosition >= 0) {
                avatarColorAdapter?.setSelectionIndex(colorPosition)
                findViewById<RecyclerView>(R.id.rvAvatarColor).scrollToPosition(colorPosition)
            }
        } else {
            animateColorPanelClosed()
        }
        // Each time type 2 is shown, the first-run guide is scheduled 350 ms later; its preference
        // lets it build once.
        if (currentType == 2) {
            Handler().postDelayed({ showNewbieGuideFor(driveActivity) }, 350)
        }
    }

    /**
     * Drops the snapshots after the cursor, then pushes a clone of the working avatar and moves
     * the cursor to it. With 4 entries and cursor 1, entries 2 and 3 go and the new one becomes
     * index 2. With one entry, next, back and reset are all disabled; with more, back and reset
     * are enabled and next is disabled.
     */
    protected fun updateHistory() {
        try {
            if (historyIndex != history.size - 1) {
                val iterator = history.iterator()
                while (iterator.hasNext()) {
                    val data = iterator.next()
                    if (history.indexOf(data) > historyIndex) {
                        iterator.remove()
                    }
                }
            }
            history.add(avatarMo!!.userOwnAvatarInfo!!.deepClone() as RingCustomAvatarData)
            historyIndex = history.size - 1
            if (historyIndex == 0) {
                findViewById<ImageView>(R.id.ivAvatarSelectNext).isEnabled = false
                findViewById<ImageView>(R.id.ivAvatarSelectBack).isEnabled = false
                findViewById<TextView>(R.id.tvReduction).isEnabled = false
            } else if (historyIndex == history.size - 1) {
                findViewById<ImageView>(R.id.ivAvatarSelectNext).isEnabled = false
                findViewById<ImageView>(R.id.ivAvatarSelectBack).isEnabled = true
                findViewById<TextView>(R.id.tvReduction).isEnabled = true
            } else if (historyIndex > 0) {
                findViewById<ImageView>(R.id.ivAvatarSelectNext).isEnabled = true
                findViewById<ImageView>(R.id.ivAvatarSelectBack).isEnabled = true
                findViewById<TextView>(R.id.tvReduction).isEnabled = true
            } else {
                findViewById<ImageView>(R.id.ivAvatarSelectNext).isEnabled = false
                findViewById<ImageView>(R.id.ivAvatarSelectBack).isEnabled = false
                findViewById<TextView>(R.id.tvReduction).isEnabled = true
            }
        } catch (e: Exception) {
            InsightLogger.instance.e(getLogTag(), Log.getStackTraceString(e))
        }
    }

    /**
     * Pulls an out-of-range cursor back to the last index. With no history, it falls back to the
     * working avatar data.
     */
    fun getCurrentAvatarData(): RingCustomAvatarData? {
        if (historyIndex >= history.size) {
            historyIndex = history.size - 1
        }
        if (historyIndex >= 0 && !CollectionUtils2.isEmpty(history)) {
            return history[historyIndex]
        }
        return avatarMo?.userOwnAvatarInfo
    }

    /**
     * Hides the point guide and its text together, and only when both are visible.
     */
    protected fun hideGuideViews() {
        if (findViewById<LottieAnimationView>(R.id.pointGuide).visibility == View.VISIBLE
                && findViewById<TextView>(R.id.tvToastGuide).visibility == View.VISIBLE) {
            findViewById<LottieAnimationView>(R.id.pointGuide).visibility = View.GONE
            findViewById<TextView>(R.id.tvToastGuide).visibility = View.GONE
        }
    }

    private fun cancelAnim() {
        if (showColorAnimator != null && showColorAnimator!!.isRunning) {
            showColorAnimator!!.cancel()
        }
        if (hideColorAnimator != null && hideColorAnimator!!.isRunning) {
            hideColorAnimator!!.cancel()
        }
    }

    private fun syncFaceParameter() {
        if (faceParameter != null) {
            val editFacePoint = findViewById<EditPointLayout>(R.id.mEditPointLayout).editFacePoint
            faceParameter!!.copyLast(editFacePoint)
        }
    }

    /**
     * Copies faceParameter's values back into the current type's parameter bundle. Each bundle key
     * is mapped through AvatarBundleUtils.getFaceIndexMap, and only keys present in
     * faceParameter's map are updated. The resulting data replaces the existing bundle's data, or
     * the bundle is added. recordBack then records an undo step.
     */
    private fun onSeekStop() {
        if (faceParameter != null) {
            val paramBundle = AvatarBundleHelper.obtainParamBundle(avatarMo!!.userOwnAvatarInfo, currentType)
            val keys = paramBundle.facepupInfo?.data?.keys
            if (keys != null) {
                for (key in keys) {
                    val faceupKey = AvatarBundleUtils.getFaceIndexMap()?.get(key)
                    if (faceParameter!!.map.containsKey(faceupKey)) {
                        try {
                            val value: Float = faceParameter!!.map[faceupKey]!!
                            paramBundle.facepupInfo!!.data!![key] = value
                            MediaLog.d("NAWA", "faceuKey = $faceupKey,updateKey = $key,value = $value")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            if (avatarMo?.userOwnAvatarInfo?.getAvatarBundle(currentType)?.facepupInfo != null) {
                MediaLog.d("NAWA", "repleace data $paramBundle")
                avatarMo?.userOwnAvatarInfo?.getAvatarBundle(currentType)?.facepupInfo?.data = paramBundle.facepupInfo?.data
            } else {
                MediaLog.d("NAWA", "add data $paramBundle")
                avatarMo!!.userOwnAvatarInfo?.data?.add(paramBundle)
            }
            faceParameter!!.recordBack()
            findViewById<ImageView>(R.id.ivPointNext).isEnabled = !faceParameter!!.recordGoAheadStackIsEmpty
            findViewById<ImageView>(R.id.ivPointBack).isEnabled = !faceParameter!!.recordBackStackIsEmpty
            findViewById<TextView>(R.id.tvPointReduction).isEnabled = true
        }
    }

    /**
     * Sends only the change since the point's baseline, which is 50 when unseen: going from 50 to
     * 80 sends 0.6. With needUpdateFacePup false only the baseline moves, which is how
     * programmatic updates avoid applying a change twice.
     */
    private fun updateHorizontalSeekBar(point: EditFacePoint, progress: Int, needUpdateFacePup: Boolean) {
        MediaLog.d("NAWA", "updateHSeekBar() ---> point = $point,progress = $progress,needUpdateFacePup = $needUpdateFacePup")
        val last = if (!horizontalProgress.containsKey(point)) 50 else horizontalProgress[point]
        if (needUpdateFacePup) {
            applyFaceShape(point, (progress - last!!) / 50f, 0f)
        }
        horizontalProgress[point] = progress
    }

    /**
     * The vertical delta is last minus new, so going from 50 to 80 sends -0.6.
     */
    private fun updateVerticalSeekBar(point: EditFacePoint, progress: Int, needUpdateFacePup: Boolean) {
        MediaLog.d("NAWA", "updateVSeekBar() ---> point = $point,progress = $progress,needUpdateFacePup = $needUpdateFacePup")
        val last = if (!verticalProgress.containsKey(point)) 50 else verticalProgress[point]
        if (needUpdateFacePup) {
            applyFaceShape(point, 0f, (last!! - progress) / 50f)
        }
        verticalProgress[point] = progress
    }

    /**
     * Selects the point in the layout if another one is active, then sets the bars, labels and
     * baselines from the point's own stored values. It uses the same mapping as onScrollStart,
     * mirrored horizontally for the partner point.
     */
    private fun applyFacePoint(point: EditFacePoint?) {
        if (point == null) return
        if (point != findViewById<EditPointLayout>(R.id.mEditPointLayout).editFacePoint) {
            findViewById<EditPointLayout>(R.id.mEditPointLayout).selectPoint(point)
        }
        val pairedPoint = findPairedPoint(currentType, point)
        when (point.direction) {
            0 -> {
                val left = point.leftValue
                val horizontal = (if (left != 0f) Math.round(left * 50) else -Math.round(point.rightValue * 50)) + 50
                updateHorizontalSeekBar(point, horizontal, false)
                if (pairedPoint != null) {
                    updateHorizontalSeekBar(pairedPoint, 100 - horizontal, false)
                }
                findViewById<SeekBar>(R.id.sbHorizontal).progress = horizontal
                findViewById<TextView>(R.id.tvHorizontal).text = (horizontal - 50).toString()
            }

            1 -> {
                val up = point.upValue
                val vertical = (if (up != 0f) -Math.round(up * 50) else Math.round(point.downValue * 50)) + 50
                updateVerticalSeekBar(point, vertical, false)
                if (pairedPoint != null) {
                    updateVerticalSeekBar(pairedPoint, vertical, false)
                }
                findViewById<SeekBar>(R.id.sbVertical).progress = vertical
                findViewById<TextView>(R.id.tvVertical).text = (vertical - 50).toString()
            }

            2 -> {
                val left = point.leftValue
                val horizontal = (if (left != 0f) Math.round(left * 50) else -Math.round(point.rightValue * 50)) + 50
                updateHorizontalSeekBar(point, horizontal, false)
                if (pairedPoint != null) {
                    updateHorizontalSeekBar(pairedPoint, 100 - horizontal, false)
                }
                val up = point.upValue
                val vertical = (if (up != 0f) -Math.round(up * 50) else Math.round(point.downValue * 50)) + 50
                updateVerticalSeekBar(point, vertical, false)
                if (pairedPoint != null) {
                    updateVerticalSeekBar(pairedPoint, vertical, false)
                }
                findViewById<SeekBar>(R.id.sbHorizontal).progress = horizontal
                findViewById<TextView>(R.id.tvHorizontal).text = (horizontal - 50).toString()
                findViewById<SeekBar>(R.id.sbVertical).progress = vertical
                findViewById<TextView>(R.id.tvVertical).text = (vertical - 50).toString()
            }
        }
    }

    /**
     * Returns 0 for a null key or a missing value. faceParameter must be non-null here.
     */
    private fun getFaceParamValue(key: String?): Float {
        var value = 0f
        if (key != null) {
            val paramByKey = faceParameter!!.getParamByKey(key)
            if (paramByKey != null) {
                value = paramByKey
            }
        }
        return value
    }

    /**
     * Opaque oval built from the first three RGB entries; any further entries are ignored.
     */
    private fun createColorDrawable(color: AspectColorMo): Drawable {
        val rgb = color.getRGB()
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.OVAL
        drawable.setColor(Color.argb(255, rgb[0].toInt(), rgb[1].toInt(), rgb[2].toInt()))
        return drawable
    }

    /**
     * Positions the fourth step over the first cell of a parameter list. bottomMargin is offset -
     * itemSize - 8 dp. offset is the panel minus 104 dp for types 3 and 6, the panel minus 48 dp
     * for types 9 and 11, and 0 otherwise. At 2000 × 1080 px and density 3, type 3 gives 588 - 177
     * - 24 = 387 px.
     */
    private fun showFourthGuide(mo: AspectParamMo) {
        if (guideView?.findViewById<RelativeLayout>(R.id.rlMask) == null) return
        if (mo.componentType == 5) {
            return
        }
        pendingComponentType = mo.componentType
        val params = guideView?.findViewById<RelativeLayout>(R.id.rlFourth)?.layoutParams as RelativeLayout.LayoutParams
        val baseWidth = DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(24f)
        val spanCount = 5f
        val itemSize = ((baseWidth - DisplayUtils.dpToPx(8f) * spanCount) / spanCount).toInt()
        var offset = 0.0
        if (mo.componentType != 3 && mo.componentType != 6) {
            if (mo.componentType == 9 || mo.componentType == 11) {
                offset = DisplayUtils.getScreenHeight() * 0.45 - DensityUtils2.toPx(48f)
            }
        } else {
            offset = DisplayUtils.getScreenHeight() * 0.45 - DensityUtils2.toPx(104f)
        }
        params.bottomMargin = (offset - itemSize - DensityUtils2.toPx(8f)).toInt()
        guideView?.findViewById<RelativeLayout>(R.id.rlFourth)?.layoutParams = params
        showGuideHighlight()
    }

    /**
     * Shows the mask with the fourth step and loops the hand animation.
     */
    private fun showGuideHighlight() {
        guideView?.findViewById<RelativeLayout>(R.id.rlMask)?.visibility = View.VISIBLE
        guideView?.findViewById<RelativeLayout>(R.id.rlFourth)?.visibility = View.VISIBLE
        guideView?.findViewById<LottieAnimationView>(R.id.customGuide)?.let {
            it.setAnimation(R.raw.lottie_hand_guide)
            it.imageAssetsFolder = "hand_guide/"
            it.repeatCount = -1
            it.playAnimation()
        }
    }

    /**
     * Caches views that were found; a miss is looked up again on the next call. It returns null
     * once the fragment has no view. The cast is unchecked, so a wrong type argument fails at the
     * call site.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : View?> findViewById(id: Int): T {
        var view = viewCache[id]
        if (view == null) {
            view = getView()?.findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view as T
    }

    private fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * The type is written onto the avatar data before updateHistory, so the snapshot remembers it
     * and selectByAvatarData can reopen it on undo or redo.
     */
    inner class TypeClickListener : BaseAdapter.OnItemClickListener<MakeBundleMo> {
        override fun onItemClick(item: MakeBundleMo, view: View, position: Int): Boolean {
            currentType = item.componentType
            avatarMo!!.userOwnAvatarInfo!!.currentType = currentType
            AvatarTracker.trackTypeClick(currentType.toString(), driveActivity)
            componentIndex = position
            loadComponentBundles(position, item, currentType)
            updateHistory()
            updateGuideVisibility()
            return true
        }
    }

    /**
     * Applies the color, keeps it in view and advances the guide. Any failure is logged, and the
     * tap still counts as handled.
     */
    inner class ColorClickListener : BaseAdapter.OnItemClickListener<AspectColorMo> {
        override fun onItemClick(item: AspectColorMo, view: View, position: Int): Boolean {
            AvatarTracker.trackColorClick(currentType.toString(), driveActivity)
            try {
                applyColor(item)
                findViewById<RecyclerView>(R.id.rvAvatarColor).scrollToPosition(position)
                updateGuideVisibility()
            } catch (e: Exception) {
                InsightLogger.instance.e(getLogTag(), Log.getStackTraceString(e))
            }
            return true
        }
    }

    /**
     * Marks the item as tapped, hides its badge and rebinds the type row so hasNewFlag is
     * recomputed. It then asks the view model to load the item; the result returns through
     * onBundleUpdated, which applies it.
     */
    inner class ComponentClickListener : BaseAdapter.OnItemClickListener<AspectMo> {
        override fun onItemClick(item: AspectMo, view: View, position: Int): Boolean {
            selectCount++
            if (item is AspectPropMo) {
                AvatarTracker.trackComponentClick(item.bundleID, driveActivity)
            } else if (item is AspectParamMo) {
                AvatarTracker.trackComponentClick(item.bundleID, driveActivity)
            }
            try {
                SharedPrefs.putBoolean(PREF_3D_AVATAR_TYPE_CLICK + item.bundleID, true)
                val ivNew = view.findViewById<ImageView>(R.id.ivComponNew)
                if (ivNew != null) {
                    ivNew.visibility = View.GONE
                }
                if (avatarTypeAdapter != null) avatarTypeAdapter!!.notifyDataSetChanged()
                viewModel!!.loadBundle(item)
                updateGuideVisibility()
            } catch (e: Exception) {
                InsightLogger.instance.e(getLogTag(), Log.getStackTraceString(e))
            }
            return true
        }
    }

    inner class AvatarTypeAdapter(data: List<MakeBundleMo>) : BaseSingleSelectAdapter<MakeBundleMo, EasyViewHolder>(
            this@AbsAvatarMakeFragment.context, R.layout.c_pt_recycler_avatar_type, data) {

        override fun onCreateViewHolder(rootView: View): EasyViewHolder {
            return EasyViewHolder.newInstance(rootView)
        }

        override fun bindView(holder: EasyViewHolder, item: MakeBundleMo, position: Int, payloads: MutableList<Any>) {
            // Eight type cells fit across the screen, each 48 dp tall.
            holder.obtainView<RelativeLayout>(R.id.ll_avatar_type).layoutParams =
                    RelativeLayout.LayoutParams(DisplayUtils.getScreenWidth() / 8, DisplayUtils.dpToPx(48f).toInt())
            val typeView = holder.obtainView<ImageView>(R.id.iv_avatar_type)
            val typeNewView = holder.obtainView<ImageView>(R.id.ivTypeNew)
            typeView.isSelected = false
            typeView.setBackgroundResource(AvatarResources.getAvatarDrawableRes(item.componentType))
            typeNewView.visibility = if (hasNewFlag(item.componentType)) View.VISIBLE else View.GONE
            val llThird = guideView?.findViewById<LinearLayout>(R.id.llThird)
            // While the overlay's third step shows, every cell except type 2 gets an attach
            // listener that plays its guide animation. The old listener is kept in the view's tag
            // and removed first, so rebinding a recycled holder does not stack listeners.
            if (llThird?.visibility == View.VISIBLE) {
                if (item.componentType == 2) return

                if (holder.obtainView<LottieAnimationView>(R.id.avatarType_guide).tag != null) {
                    holder.obtainView<LottieAnimationView>(R.id.avatarType_guide).removeOnAttachStateChangeListener(holder.obtainView<LottieAnimationView>(R.id.avatarType_guide).tag as View.OnAttachStateChangeListener)
                }
                val rlAttachStateChangeListener: View.OnAttachStateChangeListener = object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        val guide = holder.obtainView<LottieAnimationView>(R.id.avatarType_guide)
                        guide.visibility = View.VISIBLE
                        guide.playAnimation()
                    }

                    override fun onViewDetachedFromWindow(v: View) {
                        holder.obtainView<LottieAnimationView>(R.id.avatarType_guide).cancelAnimation()
                    }
                }
                holder.obtainView<LottieAnimationView>(R.id.avatarType_guide).addOnAttachStateChangeListener(rlAttachStateChangeListener)
                holder.obtainView<LottieAnimationView>(R.id.avatarType_guide).tag = rlAttachStateChangeListener
            }
        }

        override fun onItemSelected(holder: EasyViewHolder, position: Int) {
            val typeView = holder.obtainView<ImageView>(R.id.iv_avatar_type)
            val typeNewView = holder.obtainView<ImageView>(R.id.ivTypeNew)
            typeView.isSelected = true
        }
    }

    inner class AvatarColorAdapter(data: List<AspectColorMo>) : BaseSingleSelectAdapter<AspectColorMo, EasyViewHolder>(
            this@AbsAvatarMakeFragment.context, R.layout.c_pt_recycler_avatar_color, data) {

        /**
         * Selection swaps the plain swatch for the flagged swatch; bindView restores the plain
         * look on every bind.
         */
        override fun onItemSelected(holder: EasyViewHolder, position: Int) {
            holder.setVisibility(R.id.iv_avatar_color, View.GONE)
            holder.setVisibility(R.id.iv_avatar_color_flag, View.VISIBLE)
            holder.setVisibility(R.id.iv_avatar_color2, View.VISIBLE)
        }

        override fun onCreateViewHolder(rootView: View): EasyViewHolder {
            return EasyViewHolder.newInstance(rootView)
        }

        override fun bindView(holder: EasyViewHolder, item: AspectColorMo, position: Int, payloads: MutableList<Any>) {
            holder.obtainImageView(R.id.iv_avatar_color).setImageDrawable(createColorDrawable(item))
            holder.obtainImageView(R.id.iv_avatar_color2).setImageDrawable(createColorDrawable(item))
            val llSecond = guideView?.findViewById<LinearLayout>(R.id.llSecond)
            // Attaches the color guide animation while the second step shows, using the same
            // tag-held listener replacement as the type row.
            if (llSecond?.visibility == View.VISIBLE) {
                if (holder.obtainView<LottieAnimationView>(R.id.color_guide).tag != null) {
                    holder.obtainView<LottieAnimationView>(R.id.color_guide).removeOnAttachStateChangeListener(holder.obtainView<LottieAnimationView>(R.id.color_guide).tag as View.OnAttachStateChangeListener)
                }
                val rlAttachStateChangeListener: View.OnAttachStateChangeListener = object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        val guide = holder.obtainView<LottieAnimationView>(R.id.color_guide)
                        guide.visibility = View.VISIBLE
                        guide.playAnimation()
                    }

                    override fun onViewDetachedFromWindow(v: View) {
                        holder.obtainView<LottieAnimationView>(R.id.color_guide).cancelAnimation()
                    }
                }
                holder.obtainView<LottieAnimationView>(R.id.color_guide).addOnAttachStateChangeListener(rlAttachStateChangeListener)
                holder.obtainView<LottieAnimationView>(R.id.color_guide).tag = rlAttachStateChangeListener
            }
            holder.setVisibility(R.id.iv_avatar_color, View.VISIBLE)
            holder.setVisibility(R.id.iv_avatar_color_flag, View.GONE)
            holder.setVisibility(R.id.iv_avatar_color2, View.GONE)
        }
    }

    inner class AvatarComponentAdapter(private val data: List<AspectMo>) : BaseSingleSelectAdapter<AspectMo, EasyViewHolder>(
            this@AbsAvatarMakeFragment.context, R.layout.c_pt_recycler_avatar_item, data) {
        /**
         * Cell side for a 5-column grid: screen width minus 24 dp, minus 8 dp per column, divided
         * by 5. At 1080 px and density 3: (1008 - 120) / 5 = 177 px.
         */
        val itemSize: Int

        init {
            val baseWidth = DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(24f)
            val spanCount = 5f
            itemSize = ((baseWidth - DisplayUtils.dpToPx(8f) * spanCount) / spanCount).toInt()
        }

        /** The guide animation covers one item cell. */
        fun guideSize(): Int = itemSize

        override fun onItemSelected(holder: EasyViewHolder, position: Int) {
            holder.setVisibility(R.id.iv_avatar_item_flag, View.VISIBLE)
        }

        override fun onCreateViewHolder(rootView: View): EasyViewHolder {
            return EasyViewHolder.newInstance(rootView)
        }

        override fun bindView(holder: EasyViewHolder, item: AspectMo, position: Int, payloads: MutableList<Any>) {
            val mainItem = holder.obtainView<RelativeLayout>(R.id.mainItem)
            val compImg = holder.obtainView<ImageView>(R.id.iv_avatar_item)
            val compNewView = holder.obtainView<ImageView?>(R.id.ivComponNew)
            val constraintLayout = holder.obtainView<ConstraintLayout>(R.id.rl_component)
            val ivDiscount = holder.obtainView<ImageView>(R.id.ivDiscount)
            val llPrice = holder.obtainView<LinearLayout>(R.id.llPrice)
            val tvItemPrice = holder.obtainView<TextView>(R.id.tvItemPrice)
            val tvLabelType = holder.obtainView<TextView>(R.id.tvLabelType)
            val loadingView = holder.obtainView<LinearLayout>(R.id.loadingView)
            val lavPropLoading = holder.obtainView<LottieAnimationView>(R.id.lavPropLoading)
            val ivComponNewFlag = holder.obtainView<ImageView>(R.id.iv_avatar_item_flag)
            val ivCover = holder.obtainView<ImageView>(R.id.ivCover)
            // Any percent other than 0 and 100 means downloading: the spinner shows and the label
            // and price are hidden.
            if (item.percent != 0 && item.percent != 100) {
                loadingView.visibility = View.VISIBLE
                loadingView.post {
                    lavPropLoading.playAnimation()
                }
                tvLabelType.visibility = View.GONE
                llPrice.visibility = View.GONE
            } else {
                loadingView.visibility = View.GONE

                // Parameter items outside type 5 are free: the injected entry with ID -1 shows no
                // label, and the rest show the free label. Prop items and type 5 items with a real
                // ID show owned, a label for labelType 0 or 1, or a price (labelType 3 adds the
                // discount icon). hasOwned must be non-null here.
                if (item !is AspectPropMo && item.componentType != 5) {
                    if (item.bundleID == "-1") {
                        tvLabelType.visibility = View.GONE
                        ivDiscount.visibility = View.GONE
                        llPrice.visibility = View.GONE
                    } else {
                        tvLabelType.text = "免费"
                        ivDiscount.visibility = View.GONE
                        llPrice.visibility = View.GONE
                        tvLabelType.visibility = View.VISIBLE
                    }
                } else if (item.bundleID != "-1") {
                    if (item.hasOwned!!) {
                        tvLabelType.text = "已拥有"
                        ivDiscount.visibility = View.GONE
                        llPrice.visibility = View.GONE
                        tvLabelType.visibility = View.VISIBLE
                    } else {
                        val commodityInfo = item.commodityInfo
                        if (commodityInfo != null) {
                            val labelType = commodityInfo.labelType
                            if (labelType == 0) {
                                tvLabelType.text = "限时免费"
                                ivDiscount.visibility = View.GONE
                                llPrice.visibility = View.GONE
                                tvLabelType.visibility = View.VISIBLE
                            } else if (labelType == 1) {
                                tvLabelType.text = "免费"
                                ivDiscount.visibility = View.GONE
                                llPrice.visibility = View.GONE
                                tvLabelType.visibility = View.VISIBLE
                            } else {
                                if (commodityInfo.labelType == 2) {
                                    ivDiscount.visibility = View.GONE
                                } else if (commodityInfo.labelType == 3) {
                                    ivDiscount.visibility = View.VISIBLE
                                }
                                tvItemPrice.text = commodityInfo.price.toString()
                                tvLabelType.visibility = View.GONE
                                llPrice.visibility = View.VISIBLE
                            }

                            if (!TextUtils.isEmpty(commodityInfo.cornerMarkUrl)) {
                                ivCover.visibility = View.VISIBLE
                                val options = RequestOptions().transform(CenterCrop(),
                                        RoundedCorners(DensityUtils2.toPx(6f)))
                                Glide.with(this@AbsAvatarMakeFragment).load(commodityInfo.cornerMarkUrl).apply(options).into(ivCover)
                            } else {
                                ivCover.visibility = View.GONE
                            }
                        } else {
                            tvLabelType.text = "免费"
                            ivDiscount.visibility = View.GONE
                            llPrice.visibility = View.GONE
                            tvLabelType.visibility = View.VISIBLE
                        }
                    }
                } else {
                    tvLabelType.visibility = View.GONE
                    ivDiscount.visibility = View.GONE
                    llPrice.visibility = View.GONE
                }
            }

            // Each cell gets an 8 dp top margin and 4 dp side margins.
            val params = constraintLayout.layoutParams as GridLayoutManager.LayoutParams
            params.topMargin = DisplayUtils.dpToPx(8f).toInt()
            params.leftMargin = DisplayUtils.dpToPx(4f).toInt()
            params.rightMargin = DisplayUtils.dpToPx(4f).toInt()
            constraintLayout.layoutParams = params
            if (compNewView != null) {
                compNewView.visibility = if (item.showUpdate == 1
                        && !SharedPrefs.getBooleanOr(PREF_3D_AVATAR_TYPE_CLICK + item.bundleID, false)) View.VISIBLE else View.GONE
            }

            val mainParams = mainItem.layoutParams as ConstraintLayout.LayoutParams
            mainParams.width = itemSize
            mainParams.height = itemSize
            mainItem.layoutParams = mainParams
            val flagParams = ivComponNewFlag.layoutParams as RelativeLayout.LayoutParams
            flagParams.width = itemSize
            flagParams.height = itemSize
            ivComponNewFlag.layoutParams = flagParams

            val options = RequestOptions()
                    .placeholder(R.drawable.l_cm_avatar3d_placeholder)
                    .transform(CenterCrop(), RoundedCorners(DensityUtils2.toPx(6f)))
            val bundleName = item.bundleName
            // The entries injected by requestBundles are recognised by name and use local
            // drawables instead of an icon URL.
            if (bundleName == "clear") {
                Glide.with(this@AbsAvatarMakeFragment).load(R.drawable.c_pt_btn_avatar_cleanup).apply(options).into(compImg)
            } else if (bundleName == "default") {
                Glide.with(this@AbsAvatarMakeFragment).load(R.drawable.c_pt_btn_avatar_custom).apply(options).into(compImg)
            } else {
                Glide.with(this@AbsAvatarMakeFragment).load(item.iconUrl).apply(options).into(compImg)
            }

            val llFirst = guideView?.findViewById<LinearLayout>(R.id.llFirst)
            // The component guide plays only during the first step. Otherwise the held listener is
            // removed and the animation hidden, so recycled cells do not keep it.
            if (llFirst?.visibility == View.VISIBLE) {
                if (holder.obtainView<LottieAnimationView>(R.id.component_Guide).tag != null) {
                    holder.obtainView<LottieAnimationView>(R.id.component_Guide).removeOnAttachStateChangeListener(holder.obtainView<LottieAnimationView>(R.id.component_Guide).tag as View.OnAttachStateChangeListener)
                }
                val rlAttachStateChangeListener: View.OnAttachStateChangeListener = object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        val guide = holder.obtainView<LottieAnimationView>(R.id.component_Guide)
                        guide.visibility = View.VISIBLE
                        guide.playAnimation()
                    }

                    override fun onViewDetachedFromWindow(v: View) {
                        holder.obtainView<LottieAnimationView>(R.id.component_Guide).cancelAnimation()
                    }
                }
                holder.obtainView<LottieAnimationView>(R.id.component_Guide).addOnAttachStateChangeListener(rlAttachStateChangeListener)
                holder.obtainView<LottieAnimationView>(R.id.component_Guide).tag = rlAttachStateChangeListener
            } else {
                val componentGuide = holder.obtainView<LottieAnimationView>(R.id.component_Guide)
                if (componentGuide.tag != null) {
                    componentGuide.removeOnAttachStateChangeListener(componentGuide.tag as View.OnAttachStateChangeListener)
                    componentGuide.tag = null
                }
                componentGuide.visibility = View.GONE
            }
            // The first parameter item bound before any fourth step is set triggers
            // showFourthGuide, which returns early when there is no overlay.
            if (item is AspectParamMo && position == 0 && pendingComponentType == null) {
                showFourthGuide(item)
            }

            // Every bind resets the cell to unselected; onItemSelected turns the flag back on for
            // the selected cell.
            holder.setVisibility(R.id.iv_avatar_item_flag, View.GONE)
        }

        override fun responseClickWhenSelected(): Boolean {
            return data[0].bundleName == "default"
        }
    }
}
