package cn.syvefen.lib.sensetime.ui.avatar

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api2.AvatarRepository
import app.eventbus.EventBusHelper
import avatar.AvatarBundleHelper
import avatar.AvatarTabs
import cn.quarolor.android.nawa.model.AspectBodyMo
import cn.quarolor.android.nawa.model.AvatarBundleMo
import cn.quarolor.android.nawa.model.MakeBundleMo
import cn.quarolor.android.nawa.model.MetaHumanMo
import cn.quarolor.android.nawa.model.UploadMetaHumanMo
import cn.quarolor.android.nawa.response.BodyTypeResponse
import cn.syvefen.android.client.component.middle.platform.utils.QiNiuHelper
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.bean.DoAvatarFinish
import cn.syvefen.lib.widget.toast.ToastPresenter
import com.bumptech.glide.Glide
import com.soulface.pta.shape.EditFaceParameter
import com.soulface.utils.MediaLog
import com.walid.rxretrofit.interfaces.SimpleHttpCallback

/**
 * The dressing panel of the dress-up page ([AvatarBodyActivity], `/meta/dressup`): the body part
 * tabs (suit, body, top, bottom, shoes, bag, pupils), the outfits the server offers for the
 * selected part, undo / redo / reset of the picks, and saving. A pick is worn on the page's
 * renderer at once; saving captures the avatar, writes its bundle, uploads the picture and sends
 * the avatar to the server (new, or an update of the one it was opened with), then closes the page.
 */
class AvatarBodyFragment : Fragment() {

    companion object {
        private const val KEY_META_HUMAN = "metaHuman"
        private const val KEY_COMPONENT_TYPE = "componentType"
        private const val KEY_BUNDLE_ID = "bundleId"
        private const val KEY_META_SOURCE = "metaSource"
        private const val KEY_SOURCE = "source"

        /** The part types the panel offers, in tab order (see [AvatarBundleHelper.fillBodyTypes]). */
        private val TYPE_NAMES = mapOf(70 to "套装", 34 to "身体", 30 to "上装", 31 to "下装", 32 to "鞋子", 33 to "配饰", 35 to "瞳孔")

        fun newInstance(metaHumanMo: MetaHumanMo?, componentType: Int, bundleId: String?, metaSource: Int, source: Int): AvatarBodyFragment {
            val fragment = AvatarBodyFragment()
            fragment.arguments = Bundle().apply {
                putSerializable(KEY_META_HUMAN, metaHumanMo)
                putInt(KEY_COMPONENT_TYPE, componentType)
                putString(KEY_BUNDLE_ID, bundleId)
                putInt(KEY_META_SOURCE, metaSource)
                putInt(KEY_SOURCE, source)
            }
            return fragment
        }
    }

    val logTag: String = "AvatarBodyFragment"

    /** The avatar as edited so far. */
    var metaHuman: MetaHumanMo? = null
        private set

    /** The shown history state (a stale index clamped to the last entry, as the maker's), else the edited avatar. */
    val currentMetaHuman: MetaHumanMo?
        get() {
            if (itemIndex >= metaHumanList.size) itemIndex = metaHumanList.size - 1
            return metaHumanList.getOrNull(itemIndex) ?: metaHuman
        }

    /** Every state of the edit, the opened one first; [itemIndex] is the one shown. */
    val metaHumanList = mutableListOf<MetaHumanMo?>()
    var itemIndex = -1
        private set

    /** The bundle the page was opened to show (a mission or shop link), if any. */
    var bundleId: String? = null
        private set
    var faceParameter: EditFaceParameter? = null
        private set
    private var componentType = 0
    private var metaSource = -1
    private var source = 0
    private var selectedType = 0
    private var saving = false

    private val types = mutableListOf<MakeBundleMo>()
    private val typeAdapter = TypeAdapter()
    private val componentAdapter = ComponentAdapter()

    val hostActivity: AvatarBodyActivity?
        get() = activity as? AvatarBodyActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments ?: Bundle()
        (args.getSerializable(KEY_META_HUMAN) as MetaHumanMo?)?.let { setHumanMo(it) }
        componentType = args.getInt(KEY_COMPONENT_TYPE)
        bundleId = args.getString(KEY_BUNDLE_ID)
        metaSource = args.getInt(KEY_META_SOURCE, -1)
        source = args.getInt(KEY_SOURCE)
        AvatarBundleHelper.fillBodyTypes(types)
        // A body part type asked for by the link opens on its tab; other types open on the first.
        selectedType = types.firstOrNull { it.componentType == componentType }?.componentType ?: types[0].componentType
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.c_pt_fragment_avatar_body, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.rvAvatarType).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = typeAdapter
        }
        view.findViewById<RecyclerView>(R.id.rvAvatarComponent).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = componentAdapter
        }
        view.findViewById<View>(R.id.ivBack).setOnClickListener { onBackPressed() }
        view.findViewById<View>(R.id.tvOperation).setOnClickListener { save() }
        view.findViewById<View>(R.id.ivAvatarSelectBack).setOnClickListener { moveInHistory(-1) }
        view.findViewById<View>(R.id.ivAvatarSelectNext).setOnClickListener { moveInHistory(1) }
        view.findViewById<View>(R.id.tvReduction).setOnClickListener { moveInHistory(-itemIndex) }
        refreshOperationStatus()
        loadComponents(selectedType)
    }

    /** A new model (e.g. another head picked elsewhere) starts the edit history again. */
    fun setHumanMo(mo: MetaHumanMo) {
        metaHuman = mo
        metaHumanList.clear()
        metaHumanList.add(copyOf(mo))
        itemIndex = 0
        if (view != null) refreshOperationStatus()
    }

    fun setEditFaceParameter(parameter: EditFaceParameter?) {
        faceParameter = parameter
    }

    /** The panel edits the body: the face-point editor starts hidden. */
    fun animateHideFace() {
        hostActivity?.setEditBackground(0, View.GONE)
    }

    /** Face points follow the head on the GL view; the body panel shows none. */
    fun updatePointPositions(width: Int, height: Int) {
        MediaLog.d("NAWA", "updatePointPositions $width x $height")
    }

    /** A save that failed lets the user save again. */
    fun resetDressBlock() {
        saving = false
        refreshOperationStatus()
    }

    fun onBackPressed() {
        activity?.finish()
    }

    fun refreshOperationStatus() {
        val root = view ?: return
        root.findViewById<ImageView>(R.id.ivAvatarSelectBack).isEnabled = itemIndex > 0
        root.findViewById<ImageView>(R.id.ivAvatarSelectNext).isEnabled = itemIndex in 0 until metaHumanList.size - 1
        root.findViewById<TextView>(R.id.tvReduction).isEnabled = itemIndex > 0
        root.findViewById<TextView>(R.id.tvOperation).isEnabled = !saving && metaHuman != null
    }

    private fun loadComponents(type: Int) {
        selectedType = type
        typeAdapter.notifyDataSetChanged()
        AvatarRepository.getBodyComponents2(type, null, null, object : SimpleHttpCallback<BodyTypeResponse>() {
            override fun onNext(response: BodyTypeResponse?) {
                // An answer for a tab left meanwhile is dropped.
                if (view == null || type != selectedType) return
                componentAdapter.items = response?.dressUpInfos ?: emptyList()
            }

            override fun onError(code: Int, message: String?) {
                super.onError(code, message)
                if (view == null || type != selectedType) return
                componentAdapter.items = emptyList()
            }
        })
    }

    /** Wears a picked outfit and records the new state after the one shown (dropping any redo). */
    private fun wear(item: AspectBodyMo) {
        val mo = metaHuman ?: return
        val renderer = hostActivity?.scene() ?: return
        val body = mo.bodyAvatarModel ?: return
        val type = item.componentType
        AvatarBundleHelper.applyBodyProp(renderer, 0, item)
        val worn = body.getAvatarBundle(type)
        val added = AvatarBundleMo()
        added.componentType = type
        if (worn == null) {
            added.bundleInfo = item
            body.data?.add(added)
        } else {
            AvatarBundleHelper.updateBodyBundle(worn, item, added, mo)
        }
        while (metaHumanList.size > itemIndex + 1) metaHumanList.removeAt(metaHumanList.size - 1)
        metaHumanList.add(copyOf(mo))
        itemIndex = metaHumanList.size - 1
        componentAdapter.notifyDataSetChanged()
        refreshOperationStatus()
    }

    /** Undo (-1), redo (1) or back to the opened state (-itemIndex). */
    private fun moveInHistory(step: Int) {
        val target = itemIndex + step
        if (step == 0 || target < 0 || target >= metaHumanList.size) return
        val state = copyOf(metaHumanList[target] ?: return)
        itemIndex = target
        metaHuman = state
        hostActivity?.applyMetaHumanMo(state)
        componentAdapter.notifyDataSetChanged()
        refreshOperationStatus()
    }

    /** The capture of the next frame goes to the activity, which writes the bundle and calls [uploadAvatarIcon]. */
    private fun save() {
        if (saving || metaHuman == null) return
        saving = true
        refreshOperationStatus()
        hostActivity?.registerReadBitmapListener()
        hostActivity?.enableScreenshotMode()
    }

    /** Uploads the avatar's picture, then creates or updates the avatar on the server. */
    fun uploadAvatarIcon(mo: MetaHumanMo) {
        QiNiuHelper.uploadImage(mo.avatarIcon) { success, url, _ ->
            if (!success || url == null) {
                ToastPresenter.showString("保存失败，请重试")
                resetDressBlock()
                return@uploadImage
            }
            mo.avatarIcon = url
            val upload = UploadMetaHumanMo()
            upload.avatarIcon = url
            upload.data = mo
            val callback = object : SimpleHttpCallback<Any>() {
                override fun onNext(result: Any?) {
                    // The server answers with the avatar's id; without one the save did not take.
                    val metaId = ((result as? Map<*, *>)?.get("metaId") as? Number)?.toLong() ?: mo.metaId
                    if (metaId <= 0L) {
                        ToastPresenter.showString("保存失败，请重试")
                        resetDressBlock()
                        return
                    }
                    mo.metaId = metaId
                    val firstActive = (result as? Map<*, *>)?.get("firstActive") as? Boolean ?: false
                    EventBusHelper.post(DoAvatarFinish(metaId.toInt(), mo, firstActive))
                    activity?.setResult(Activity.RESULT_OK)
                    activity?.finish()
                }

                override fun onError(code: Int, message: String?) {
                    super.onError(code, message)
                    ToastPresenter.showString(message ?: "保存失败，请重试")
                    resetDressBlock()
                }
            }
            // A stored avatar (a real id) is updated; a new one is created.
            if (mo.metaId > 0L) {
                upload.metaId = mo.metaId
                AvatarRepository.modifyMetaHuman(upload, callback)
            } else {
                AvatarRepository.saveMetaHuman(upload, callback)
            }
        }
    }

    // The steps the reset and bundle-info callbacks (ResetAvatarSelection, ResetPointSelection, BundleIdCallback) run.

    internal fun `_$_findCachedViewById`(id: Int): View? = view?.findViewById(id)

    /** What the worn parts not yet owned cost (0 when all are owned), as the maker's purchase count. */
    val price: Int
        get() = listOfNotNull(metaHuman?.headAvatarModel, metaHuman?.bodyAvatarModel)
            .flatMap { it.data ?: emptyList() }
            .mapNotNull { it.bundleInfo }
            .filter { it.hasOwned == false }
            .sumOf { it.commodityInfo?.price ?: 0 }

    /** Nothing to buy: the avatar is saved at once. */
    fun forwardRefresh() = save()

    /** Reloads the shown tab's outfits, whose owned marks and prices changed. */
    fun refreshAfterLoad() = loadComponents(selectedType)

    /** Leaves the face-point editor, dropping the point edits not recorded. */
    fun forwardHeadReset() {
        faceParameter?.clearRevoke()
        setFaceEditing(false)
    }

    /** Drops the point edits not recorded, as the maker's edit-state reset. */
    fun forwardBodyReset() {
        faceParameter?.clearRevoke()
    }

    fun setFaceEditing(editing: Boolean) {
        hostActivity?.setEditBackground(0, if (editing) View.VISIBLE else View.GONE)
    }

    fun forwardObserveData() = loadComponents(selectedType)

    fun refreshAvatarTypes() = typeAdapter.notifyDataSetChanged()

    /** The model becomes the last state of the history. */
    fun updateMetaHuman(mo: MetaHumanMo) {
        metaHuman = mo
        itemIndex = metaHumanList.size - 1
    }

    fun forwardMetaHuman(mo: MetaHumanMo) {
        metaHuman = mo
        componentAdapter.notifyDataSetChanged()
        refreshOperationStatus()
    }

    /** Opens the tab at [position] of the type order ([AvatarTabs.tabAt]). */
    fun updateSelection(position: Int, type: Int) {
        view?.findViewById<RecyclerView>(R.id.rvAvatarType)?.scrollToPosition(position)
        if (types.any { it.componentType == type }) loadComponents(type)
    }

    /** Re-applies a clone of the shown history state, discarding the point edits not recorded (as the maker's). */
    fun refreshFaceEditor() {
        val mo = copyOf(metaHumanList.getOrNull(itemIndex) ?: return)
        metaHuman = mo
        hostActivity?.applyMetaHumanMo(mo)
    }

    private fun copyOf(mo: MetaHumanMo): MetaHumanMo = mo.deepClone() as MetaHumanMo

    private fun isWorn(item: AspectBodyMo): Boolean {
        val worn = metaHuman?.bodyAvatarModel?.getAvatarBundle(item.componentType)?.bundleInfo ?: return false
        return worn.bundleID != null && worn.bundleID == item.bundleID
    }

    private class Holder(view: View) : RecyclerView.ViewHolder(view)

    private inner class TypeAdapter : RecyclerView.Adapter<Holder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.c_pt_item_avatar_body_type, parent, false))

        override fun getItemCount() = types.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val type = types[position].componentType
            val name = holder.itemView.findViewById<TextView>(R.id.tvTypeName)
            name.text = TYPE_NAMES[type] ?: type.toString()
            name.isSelected = type == selectedType
            holder.itemView.setOnClickListener { if (type != selectedType) loadComponents(type) }
        }
    }

    private inner class ComponentAdapter : RecyclerView.Adapter<Holder>() {
        var items: List<AspectBodyMo> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.c_pt_item_avatar_body_component, parent, false))

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            val icon = holder.itemView.findViewById<ImageView>(R.id.ivComponentIcon)
            if (!item.iconUrl.isNullOrEmpty()) Glide.with(icon).load(item.iconUrl).into(icon)
            holder.itemView.findViewById<TextView>(R.id.tvComponentName).text = item.bundleName ?: ""
            holder.itemView.isSelected = isWorn(item)
            holder.itemView.setOnClickListener { wear(item) }
        }
    }
}
