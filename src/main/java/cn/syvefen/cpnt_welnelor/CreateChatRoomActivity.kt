/*
 * Runs a form screen for creating a chat room, where the user picks a name, a classify type, a
 * background and optionally a play-type tag. initView reads the intent extras, registers the
 * LiveData observers and then starts three fetches. When the room bean arrives it picks the
 * default classify and then triggers the room-config fetch, which preselects a background and
 * builds the tags. The fields classifyCode, hotTopicId and backgroundId are shared between the
 * click handlers and refreshConfirm, which gates the confirm button. Confirming first asks for
 * microphone permission, then checks the name, and only the name-check result submits either
 * createRoom or a group config request.
 */
package cn.syvefen.cpnt_welnelor

import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.widget.Checkable
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.chatroom.bean.GroupCreateRoomConfigParamReq
import cn.syvefen.android.chatroom.bean.RandomRoonNameModel
import cn.syvefen.android.chatroom.bean.RoomTypeBean
import cn.syvefen.android.chatroom.utils.TimestampHolder
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.lib.utils.ext.addFragment
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.cpnt_welnelor.adapter.CreateChatRoomClassifyAdapter
import cn.syvefen.cpnt_welnelor.bean.RoomBean
import cn.syvefen.cpnt_welnelor.bean.TagItemBean
import cn.syvefen.cpnt_welnelor.dialog.RoomHistoryNameDialog
import cn.syvefen.cpnt_welnelor.fragment.BackgroundListFragment
import cn.syvefen.cpnt_welnelor.mvvm.CreateChatRoomViewModel
import cn.syvefen.cpnt_welnelor.util.WelneLorConfig
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime
import cn.syvefen.cpnt_welnelor.widget.CreateRoomClassifyItemDecoration
import cn.syvefen.cpnt_welnelor.widget.CreateRoomTagItemDecoration
import cn.syvefen.cpnt_welnelor.widget.TagRecyclerView
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import app.permission.PermissionDialog
import app.permission.request.RecordAudioPermission
import app.permission.result.PermissionResult
import watcher.SimpleTextWatcher
import app.util2.ToastUtils
import app.util2.DensityUtils
import java.util.Random

class CreateChatRoomActivity : BaseKotlinActivity() {
    /**
     * playTypeCodes is matched as strings against item.playTypeCode.toString(), so only play types
     * listed here become selectable tags.
     */
    companion object {
        // 支持展示的玩法类型
        private val playTypeCodes = arrayListOf<String>("0", "1", "2", "3", "400001", "400002", "4", "5", "6")
    }

    /**
     * Set only by applyRoomBean and null until the first emission; it supplies the last classify,
     * background and play type plus the history names.
     */
    private var roomBean: RoomBean? = null
    /**
     * Zero means no classify is chosen; it starts from the "defaultClassifyCode" extra.
     */
    private var classifyCode = 0
    /**
     * Reset to 0 on every classify click and sent to the server only when classifyCode is 7.
     */
    private var hotTopicId = 0
    private var remainderTimes = 0
    /**
     * An empty string means no background, and refreshConfirm keeps confirm disabled while it
     * stays empty.
     */
    private var backgroundId = ""
    /**
     * Empty selects the createRoom path, non-empty selects the group config path and shows
     * groupContainer.
     */
    private var groupId = ""
    /**
     * Toggled between 1 and 0 by img_join_status; only the group request reads it, mapping 0 to
     * true.
     */
    private var allToSee: Int = 1
    private var tagName: String = ""
    /**
     * Null makes tag preselection fall back to roomBean.lastPlayType.
     */
    private var defaultPlayType: String? = null
    private val random = Random()
    /**
     * Replaced only by emissions whose topicRandomList is non-null, so an earlier model survives
     * an empty one.
     */
    private var randomNameModel: RandomRoonNameModel? = null

    private var backgroundFragment: BackgroundListFragment? = null

    private val viewModel by lazy { ViewModelProvider(this@CreateChatRoomActivity).get(CreateChatRoomViewModel::class.java) }

    private val classifyAdapter by lazy { CreateChatRoomClassifyAdapter() }

    override fun getLayoutId() = R.layout.c_vp_activity_create_chat_room_layout

    /**
     * Plays the bottom-in enter animation and disables swipe-back for this screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.push_bottom_in, 0)
        setSwipeBackEnable(false)
    }

    /**
     * initBundleData must run before initTypeData so the adapter receives the intent's
     * classifyCode, and observers are registered in initData before the fetches start.
     */
    override fun initView() {
        initBundleData()
        initTypeData()
        initBackground()
        initRemainderTimes()
        initData()
        initTagNameData()
        viewModel.fetchRoomBean()
        viewModel.fetchRandomRoomName()
        viewModel.fetchRoomTypes()
    }

    override fun bindEvent() {
        findViewById<TextView>(R.id.tv_random)?.setOnClickListener {
            randomName()
        }

        findViewById<View>(R.id.image_close)?.setOnClickListener {
            finish()
        }

        // Every edit re-evaluates the confirm button, including the 15-character limit toast.
        findViewById<EditText>(R.id.et_room_name)?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                refreshConfirm()
            }
        })

        // Confirm does not submit directly: the throttled listener opens the permission dialog,
        // and the grant callback starts the name check.
        findViewById<TextView>(R.id.tv_confirm)?.let {
            it.setOnClickListener(MicPermissionClickListener(it, 800L, this@CreateChatRoomActivity))
        }

        // Flips allToSee and swaps the switch icon to match the new value.
        findViewById<ImageView>(R.id.img_join_status)?.setOnClickListener {
            if (allToSee == 0) {
                allToSee = 1
                findViewById<ImageView>(R.id.img_join_status)?.setImageResource(R.drawable.c_ct_groupchat_icon_setting_switch_off)
            } else {
                allToSee = 0
                findViewById<ImageView>(R.id.img_join_status)?.setImageResource(R.drawable.c_ct_groupchat_icon_setting_switch_on)
            }
        }
    }

    /**
     * The exit animation is set after super.finish so it replaces the default close transition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.push_top_out)
    }

    /**
     * Drops references and clears the fragment's listener lambda, which captures this activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        randomNameModel?.topicRandomList?.clear()
        randomNameModel = null
        roomBean = null
        backgroundFragment?.backgroundSelectedListener = null
        backgroundFragment = null
    }

    /**
     * remainderTimes is read from the extras bundle with default 0, the string extras default to
     * "", and defaultPlayType stays null when absent.
     */
    private fun initBundleData() {
        intent?.run {
            extras?.run {
                remainderTimes = getInt("remainderTimes", 0)
            }
            groupId = getStringExtra("groupId") ?: ""
            tagName = getStringExtra("tagName") ?: ""
            defaultPlayType = getStringExtra("defaultPlayType")
            classifyCode  = getIntExtra("defaultClassifyCode", 0)
        }
    }

    /**
     * The selection listener turns a null model into an empty backgroundId, which disables
     * confirm.
     */
    private fun initBackground() {
        // 如果Fragment还没实例化，则进行实例化
        if (backgroundFragment == null) {
            backgroundFragment = BackgroundListFragment.create()
        }
        backgroundFragment?.let {
            addFragment(it, R.id.fl_bg_container)
        }
        backgroundFragment?.backgroundSelectedListener = { model ->
            backgroundId = model?.backgroundId?.toString() ?: ""
            refreshConfirm()
        }
    }

    /**
     * The classify grid has three columns, and its height is set later in the room-types observer.
     */
    private fun initTypeData() {
        findViewById<RecyclerView>(R.id.rv_classify)?.addItemDecoration(CreateRoomClassifyItemDecoration())
        findViewById<RecyclerView>(R.id.rv_classify)?.isVerticalScrollBarEnabled = false
        findViewById<RecyclerView>(R.id.rv_classify)?.layoutManager = GridLayoutManager(this@CreateChatRoomActivity, 3)
        classifyAdapter.setCurrentClassifyCode(classifyCode)
        // A click clears hotTopicId, stores the new code, shows that classify's history names and
        // re-validates.
        classifyAdapter.setOnItemClickListener { adapter, view, position ->
            val data = adapter.getItem(position) as RoomTypeBean?
            hotTopicId = 0
            setClassifyCode(data?.id ?: 0)
            refreshHistoryName(classifyCode)
            refreshConfirm()
        }
        findViewById<RecyclerView>(R.id.rv_classify)?.adapter = classifyAdapter
    }

    /**
     * Confirm is disabled first and each guard returns early, so it ends up enabled only when the
     * name has 1 to 15 characters, a classify and background are set, and classify 7 has a nonzero
     * hotTopicId; a 16-character name toasts and stays disabled.
     */
    private fun refreshConfirm() {
        findViewById<TextView>(R.id.tv_confirm)?.isEnabled = false
        if ((findViewById<EditText>(R.id.et_room_name)?.text?.length ?: 0) > 15) {
            ToastUtils.showCharSequence("派对标题最长不超过15个字")
            return
        }
        if (classifyAdapter.getCurrentClassifyCode() == 0) {
            return
        }
        if (classifyCode == 7 && hotTopicId == 0) {
            return
        }
        if (TextUtils.isEmpty(backgroundId)) {
            return
        }
        findViewById<TextView>(R.id.tv_confirm)?.isEnabled =
            !TextUtils.isEmpty(findViewById<EditText>(R.id.et_room_name)?.text.toString())
    }

    private fun initData() {
        // When loading reports true, history names of the current classify are removed through the
        // iterator, which avoids a concurrent-modification error, and the history row is redrawn.
        viewModel.getLoading().observe(this@CreateChatRoomActivity, {
            if (it == true) {
                val iterator = roomBean?.historyNames?.iterator()
                while (iterator != null && iterator.hasNext()) {
                    if (iterator.next().classifyCode == classifyCode) {
                        iterator.remove()
                    }
                }
                refreshHistoryName(classifyCode)
            }
        })

        // The emitted value is never inspected, so any name-check emission submits the form.
        viewModel.getNameCheckResult().observe(this, {
            if (TextUtils.isEmpty(groupId)) {
                // The tag type is sent only when the variant check passes and a tag is selected;
                // otherwise it is 0.
                viewModel.createRoom(
                    classifyCode, if (classifyCode == 7) {
                        hotTopicId
                    } else {
                        0
                    }, findViewById<EditText>(R.id.et_room_name)?.text.toString(),
                    backgroundId, findViewById<TagRecyclerView>(R.id.rv_room_tag)?.getSelectTag()?.type.takeIf { WelneLorConfig.isVariant210065A() } ?: 0
                )
            } else {
                val req = GroupCreateRoomConfigParamReq()
                req.topic = findViewById<EditText>(R.id.et_room_name)?.text.toString()
                req.classifyCode = classifyCode
                req.fansPush = 0
                req.hotTopicId = hotTopicId
                // allToSee 0 becomes true in the request and 1 becomes false.
                req.allToSee = if (allToSee == 0) {
                    true
                } else {
                    false
                }
                req.groupId = groupId
                req.backgroundId = backgroundId
                viewModel.submitRoomConfig(req)
            }
        })

        // Marks the background whose id equals roomBean.lastBackgroundId, or 0 when that is null,
        // and copies its backgroundId. If nothing matched and backgroundId is still empty, it
        // falls back to the fragment's selectedIdText.
        viewModel.getRoomConfig().observe(this, Observer {
            if (it == null) return@Observer
            val data = it.backgroundClassifyList
            var isCurrentBackground = false
            data?.forEach { classify ->
                classify.backgroundList?.forEach { item ->
                    item.isSelected = item.id == (roomBean?.lastBackgroundId
                        ?: 0).toLong()
                    if (item.isSelected) {
                        backgroundId = item.backgroundId.toString()
                        isCurrentBackground = true
                    }
                }
            }
            backgroundFragment?.setClassifyList(data, isCurrentBackground)
            if (backgroundId.isEmpty()) {
                backgroundId = backgroundFragment?.selectedIdText ?: ""
            }
            if (WelneLorConfig.isVariant210065A()) {
                it.playTypeList?.let { playTypeList ->
                    val tagList = arrayListOf<TagItemBean>()
                    // A tag is preselected when it equals defaultPlayType if that is given, or
                    // else lastPlayType, or else "0"; with both null, only the tag with code 0
                    // starts selected.
                    playTypeList.filter { item ->
                        playTypeCodes.contains(item.playTypeCode.toString())
                    }.forEach {
                        val item = TagItemBean()
                        item.name = it.name
                        item.type = it.playTypeCode
                        item.hasSelect = defaultPlayType?.let { type ->
                            it.playTypeCode.toString() == type
                        } ?: (it.playTypeCode.toString() == (roomBean?.lastPlayType
                            ?: "0"))
                        tagList.add(item)
                    }
                    findViewById<TagRecyclerView>(R.id.rv_room_tag)?.updateStyle(R.color.color_s_01, R.color.color_s_02, R.drawable.c_vp_tag_bg_s01_corner_16, R.drawable.c_vp_tag_bg_s04_corner_16)
                    findViewById<TagRecyclerView>(R.id.rv_room_tag)?.setData(tagList.toMutableList())
                }
            }
        })

        viewModel.getRoomTypes().observe(this, { data ->
            data?.res?.let {
                // (size + 2) / 3 is the row count rounded up, at 50dp per row capped at 190dp: 7
                // types give 3 rows and 150dp, while 12 types give 200dp, which is cut to 190dp.
                val maxHeight = DensityUtils.dpToPx((50 * ((it.size + 2) / 3)).coerceAtMost(190).toFloat())
                val params = findViewById<RecyclerView>(R.id.rv_classify)?.layoutParams
                params?.height = maxHeight
                findViewById<RecyclerView>(R.id.rv_classify)?.layoutParams = params
                classifyAdapter.setNewInstance(it)
            }
        })

        viewModel.getRandomRoomName().observe(this, Observer {
            if (it.topicRandomList != null) {
                randomNameModel = it
            }
        })

        // The config fetch starts only after the room bean arrives, so background and tag
        // preselection can read lastBackgroundId and lastPlayType.
        viewModel.getRoomBean().observe(this, Observer {
            applyRoomBean(it)
            viewModel.fetchRoomConfig()
        })
    }

    /**
     * Prefills the name from tagName, shows the group section only for a non-empty groupId, and
     * shows the tag views only under the variant check.
     */
    private fun initTagNameData() {
        if (tagName.isNotEmpty()) {
            findViewById<EditText>(R.id.et_room_name)?.setText(tagName)
        }
        findViewById<EditText>(R.id.et_room_name)?.requestFocus()
        findViewById<ConstraintLayout>(R.id.groupContainer)?.visibleOrGone(!TextUtils.isEmpty(groupId))
        findViewById<TextView>(R.id.tv_play_type)?.visibleOrGone(WelneLorConfig.isVariant210065A())
        findViewById<TagRecyclerView>(R.id.rv_room_tag)?.visibleOrGone(WelneLorConfig.isVariant210065A())
        findViewById<TagRecyclerView>(R.id.rv_room_tag)?.addItemDecoration(CreateRoomTagItemDecoration())
    }

    /**
     * Both views are hidden first; the first matching history name becomes a one-tap fill, and
     * "more" appears only when there are at least two matches. The run branch also covers a null
     * roomBean.
     */
    private fun refreshHistoryName(classifyCode: Int) {
        findViewById<ConstraintLayout>(R.id.vg_history_name)?.ensureGone()
        findViewById<TextView>(R.id.tv_history_more)?.ensureGone()
        roomBean?.historyNames?.filter {
            it.classifyCode == classifyCode
        }?.takeIf {
            it.isNotEmpty()
        }?.let {
            findViewById<ConstraintLayout>(R.id.vg_history_name)?.ensureVisible()
            val firstBean = it.first()
            findViewById<TextView>(R.id.tv_first_history_name)?.text = firstBean.name
            findViewById<TextView>(R.id.tv_first_history_name)?.setOnClickListener {
                fillRoomName(firstBean.name)
            }
            if (it.size == 1) {
                return
            }
            findViewById<TextView>(R.id.tv_history_more)?.ensureVisible()
            findViewById<TextView>(R.id.tv_history_more)?.setOnClickListener {
                showHistoryNameDialog()
            }
        } ?: kotlin.run {
            findViewById<ConstraintLayout>(R.id.vg_history_name)?.ensureGone()
        }
    }

    /**
     * The dialog lists names of the current classify; deleting them calls queryRoomStatus and
     * closes the dialog.
     */
    private fun showHistoryNameDialog() {
        val dialog = RoomHistoryNameDialog.newInstance()
        dialog.setHistoryNames(getHistoryNamesByClassify().toMutableList())
        dialog.setCallback(object : RoomHistoryNameDialog.IRoomHistoryCallback {
            override fun onNameSelect(name: String) {
                fillRoomName(name)
                dialog.dismiss()
            }

            override fun onDeleteHistoryName() {
                viewModel.queryRoomStatus(classifyCode)
                dialog.dismiss()
            }
        })
        dialog.show(supportFragmentManager)
    }

    /**
     * Null names become empty strings, and a missing roomBean yields an empty list.
     */
    private fun getHistoryNamesByClassify(): List<String> {
        return roomBean?.historyNames?.filter {
            it.classifyCode == classifyCode
        }?.map {
            it.name ?: ""
        }?.toMutableList() ?: ArrayList()
    }

    /**
     * Moves the cursor to the end of the newly set text.
     */
    private fun fillRoomName(name: String?) {
        findViewById<EditText>(R.id.et_room_name)?.setText(name)
        findViewById<EditText>(R.id.et_room_name)?.setSelection(findViewById<EditText>(R.id.et_room_name)?.text?.length ?: 0)
    }

    /**
     * Picks a random list among the map's values and then a random entry in it; it does nothing if
     * the model has not loaded, the list is empty or the entry is empty.
     */
    private fun randomName() {
        randomNameModel?.topicRandomList?.values?.randomOrNull()?.takeIf { it.isNotEmpty() }?.let {
            val ran = it[random.nextInt(it.size)]
            if (!TextUtils.isEmpty(ran)) {
                fillRoomName(ran)
            }
        }
    }

    /**
     * The hint shows remainderTimes through the format string.
     */
    private fun initRemainderTimes() {
        val showRemainderTip = String.format(getString(R.string.c_vp_create_chat_room_remainder_times), remainderTimes)
        findViewById<EditText>(R.id.et_room_name)?.hint = showRemainderTip
    }

    /**
     * Keeps the field and the adapter in sync and redraws the whole grid so the selection mark
     * moves.
     */
    private fun setClassifyCode(classifyCode: Int) {
        this.classifyCode = classifyCode
        classifyAdapter.setCurrentClassifyCode(classifyCode)
        classifyAdapter.notifyDataSetChanged()
    }

    /**
     * The last classify is restored only when no classify came from the intent, and only if it is
     * one of 1, 2, 4, 5, 6 or 10; a lastClassifyCode of 3 leaves nothing selected.
     */
    private fun applyRoomBean(bean: RoomBean?) {
        roomBean = bean
        if (classifyCode == 0) {
            if (arrayListOf<Int>(1, 2, 4, 5, 6, 10).contains(bean?.lastClassifyCode ?: 0)) {
                setClassifyCode(bean?.lastClassifyCode ?: 0)
            } else {
                setClassifyCode(0)
            }
        }
        refreshHistoryName(classifyCode)
    }

    /**
     * The last click time is stored on the view, and Checkable views skip the interval; with
     * 800ms, a second click 500ms after the first is ignored.
     */
    class MicPermissionClickListener(private val view: View, private val interval: Long, private val activity: CreateChatRoomActivity) : View.OnClickListener {
        override fun onClick(v: View?) {
            val time = System.currentTimeMillis()
            //防止快速连续点击
            if ((time - view.getLastClickTime() > interval) || view is Checkable) {
                view.setLastClickTime(time)
                PermissionDialog.Builder.createBuilder()
                    .setActivity(activity)
                    .setFragmentManager(activity.supportFragmentManager)
                    .setTitle("开启麦克风权限")
                    .setContent("为了您能正常体验语音输入等功能，星海需要申请麦克风权限。如您拒绝授权，不影响您使用APP的其他功能。")
                    .addPermCallback(MicPermissionCallback(activity))
                    .build()
                    .show()
            }
        }
    }

    /**
     * A denial hides the loading indicator and toasts. A grant records a timestamp, shows loading
     * and checks the current name, whose result reaches the getNameCheckResult observer.
     */
    class MicPermissionCallback(private val activity: CreateChatRoomActivity) : RecordAudioPermission() {
        override fun onDenied(result: PermissionResult) {
            activity.dismissLoading()
            ToastUtils.showFormattedText(activity.getString(R.string.c_vp_voice_alert_permmision))
        }
        override fun onGranted(permResult: PermissionResult) {
            TimestampHolder.timestampThree = SystemClock.elapsedRealtime()
            activity.showLoading(activity)
            activity.viewModel.checkRoomName(activity.findViewById<EditText>(R.id.et_room_name)?.text.toString())
        }
    }
}
