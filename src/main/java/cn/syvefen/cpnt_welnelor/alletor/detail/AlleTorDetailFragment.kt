/*
 * Shows a bottom-sheet detail panel for a party room, first from the arguments packed by
 * newInstance and then from a detail load on AlleTorDetailViewModel. initView reads the arguments
 * and binds the views. It then sets owner or visitor visibility, wires click handlers, registers
 * the LiveData observers, and only then requests the room detail, so the result always reaches an
 * observer that is already in place. The loaded detail is kept in roomDetail. The remind, follow,
 * type and pre-notice flows change it in place and redraw their own views, and two of them also
 * notify the container returned by getAlleTorDriver. Hiding the sheet, by dragging it away or by
 * tapping the mask, finishes the hosting activity.
 */
package cn.syvefen.cpnt_welnelor.alletor.detail
import cn.syvefen.lib.utils.ext.expandTouchArea
import cn.syvefen.lib.utils.ext.dpToPx

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.chatroom.bean.ChatRoomModel
import cn.syvefen.android.chatroom.bean.RoomTypeModel
import cn.syvefen.android.chatroom.utils.RoomChatEventUtilsV2
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.utils.DialogUtil
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.common.utils.lastClickTime
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.utils.AvatarLoader
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.LiveRoomDetailModel
import cn.syvefen.cpnt_welnelor.bean.MyInfoInRoom
import cn.syvefen.cpnt_welnelor.mvvm.AlleTorDetailViewModel
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.dialog.AlleTorLastPartyDialog
import cn.syvefen.cpnt_welnelor.alletor.dialog.SoulHouseSelectPartyTypeDialog
import cn.syvefen.cpnt_welnelor.alletor.chatRoomModel
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_welnelor.ui.chatroom.ChatRoomRouter
import cn.syvefen.cpnt_welnelor.ui.chatroom.RoomRemindStatus
import cn.syvefen.cpnt_welnelor.util.expandTouchArea
import cn.syvefen.lib.basic.utils.OSUtils
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.profile.UserSession
import web.UrlBuilder
import app.util2.ClipboardUtils
import app.util2.DisplayUtils

/**
 * Party room detail page
 */
class AlleTorDetailFragment : BaseKotlinFragment(), IPageParams {
    //Content area
    private var contentLayout: LinearLayout? = null

    /**
     * Built from contentLayout in initBottomSheetBehavior. It stays null if that runs before
     * contentLayout is found; the mask tap then does nothing.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    //Party name
    private var roomNameView: TextView? = null

    /**
     * Written by bindRoomDetail and setPrenotice. It shows partyTrailer, or a default string when
     * that text is empty.
     */
    private var prenoticeView: TextView? = null
    /**
     * Notice
     */
    private var noticeView: TextView? = null

    /**
     * Last party
     */
    private var lastPartyView: TextView? = null

    /**
     * Remind
     */
    private var remindView: TextView? = null

    /**
     * Follow
     */
    private var followView: TextView? = null

    /**
     * Party type
     */
    private var typeView: TextView? = null

    /**
     * Current party
     */
    private var chatRoomModel: ChatRoomModel? = null

    /**
     * Party room detail data
     */
    private var roomDetail: LiveRoomDetailModel? = null

    /**
     * Own info in the room
     */
    private var myInfoInRoom: MyInfoInRoom? = null

    /**
     * Room owner
     */
    private var roomOwner: RoomUser? = null

    /**
     * Join type
     */
    private var roomJoinType: Int? = null

    /**
     * Remind state most recently sent to the server
     */
    private var requestedRemind: Boolean? = null

    /**
     * Scoped to this fragment, so every call to _viewModel, from observers, clicks or loads,
     * reaches the same instance and the same LiveData.
     */
    private val _viewModel by lazy {
        ViewModelProvider(this@AlleTorDetailFragment).get(AlleTorDetailViewModel::class.java)
    }

    /**
     * Creates the detail fragment with its arguments
     * @param chatRoomModel model
     * @param myInfoInRoom own info in the room
     * @param roomOwner room owner
     * @param roomJoinType join type
     * */
    companion object Factory {
        /**
         * Nullable models are stored as null and read back as null in initParams. roomJoinType is
         * a primitive, so it is always present.
         */
        fun newInstance(
            chatRoomModel: ChatRoomModel?,
            myInfoInRoom: MyInfoInRoom?,
            roomOwner: RoomUser?,
            roomJoinType: Int,
        ): AlleTorDetailFragment {
            val fragment = AlleTorDetailFragment()
            val bundle = Bundle()
            bundle.putSerializable(KEY_CHATROOM_MODEL, chatRoomModel)
            bundle.putSerializable(KEY_MY_INFO_IN_ROOM, myInfoInRoom)
            bundle.putSerializable(KEY_ROOM_OWNER_USER, roomOwner)
            bundle.putInt(KEY_ROOM_JOIN_TYPE, roomJoinType)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * The first four keys are only written here and read in initParams.
         * KEY_SHOW_PERMISSION_DIALOG is instead a key in persistent SKV storage, so its flag
         * outlives this fragment.
         */
        private const val KEY_CHATROOM_MODEL = "chat_room_model"
        private const val KEY_MY_INFO_IN_ROOM = "my_info_in_room"
        private const val KEY_ROOM_OWNER_USER = "room_owner_user"
        private const val KEY_ROOM_JOIN_TYPE = "room_join_type"
        private const val KEY_SHOW_PERMISSION_DIALOG = "is_show_permission_dialog"

        /**
         * Request code for the edit page opened by openRoomEdit through navigateForResult.
         */
        private const val REQUEST_CHANGE_ROOM_INFO_DETAIL = 2021

        /**
         * Edit the party details
         */
        const val MODEL_EDIT_FROM_DETAIL = 1

        /**
         * Edit the party pre-notice
         */
        const val MODEL_EDIT_FROM_PRENOTICE = 2
    }

    /**
     * Must run before any field is read, which is why initView calls it first. A missing key gives
     * null through the nullable cast. A value of another type would throw ClassCastException.
     * roomJoinType becomes 0 when there are no arguments or no key.
     */
    private fun initParams() {
        chatRoomModel =
            arguments?.getSerializable(KEY_CHATROOM_MODEL) as ChatRoomModel?
        myInfoInRoom = arguments?.getSerializable(KEY_MY_INFO_IN_ROOM) as MyInfoInRoom?
        roomOwner = arguments?.getSerializable(KEY_ROOM_OWNER_USER) as RoomUser?
        roomJoinType = (arguments?.getInt(KEY_ROOM_JOIN_TYPE) ?: 0)
    }

    /**
     * Needs contentLayout to be set already. BottomSheetBehavior.from throws if the view's parent
     * layout does not attach a BottomSheetBehavior.
     */
    private fun initBottomSheetBehavior() {
        contentLayout?.let { layout ->
            bottomSheetBehavior = BottomSheetBehavior.from(layout)
            bottomSheetBehavior?.apply {
                // isHideable together with skipCollapsed makes a downward drag from expanded go
                // straight to hidden instead of stopping at the peek height.
                isHideable = true
                skipCollapsed = true
                // 540 dp is converted to pixels here. For example, at a density of 3 this gives
                // 1620 px.
                peekHeight = (dpToPx(540).toInt())
                addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onSlide(
                        bottomSheet: View,
                        slideOffset: Float
                    ) {
                    }

                    // Every way into STATE_HIDDEN ends here, whether by dragging or by the mask
                    // tap. It closes the whole activity, not just the sheet.
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                            activity?.finish()
                        }
                    }
                })
            }
        }
    }


    override fun getRootLayoutRes(): Int {
        return R.layout.c_vp_fragment_soul_house_detail
    }

    /**
     * The order matters. initParams fills the fields that the bindings below read, and
     * initBottomSheetBehavior needs contentLayout. The observers must be registered before
     * loadRoomDetail.
     */
    override fun initView() {
        initParams()
        val root = mRootView
        val maskView = root.findViewById<View>(R.id.mask_view)
        contentLayout = root.findViewById(R.id.ll_content)
        val avatarView = root.findViewById<RingAvatarView>(R.id.avatarView)
        roomNameView = root.findViewById(R.id.tv_room_name)
        val ivEdit = root.findViewById<ImageView>(R.id.iv_edit)
        val tvFMCode = root.findViewById<TextView>(R.id.tv_fm)
        val ivCopy = root.findViewById<ImageView>(R.id.iv_copy)
        val llPreNotice = root.findViewById<ConstraintLayout>(R.id.cl_prenotice)
        val llNotice = root.findViewById<ConstraintLayout>(R.id.cl_notice)
        val clType = root.findViewById<ConstraintLayout>(R.id.cl_type)
        val tvNoticeEdit = root.findViewById<TextView>(R.id.tv_notice_edit)
        val tvPreNoticeEdit = root.findViewById<TextView>(R.id.tv_pre_notice_edit)
        typeView = root.findViewById(R.id.tv_type)

        // isSpecialCreateFrom reads the driver's room model, not this fragment's chatRoomModel.
        // The same check hides the last-party row below.
        llPreNotice.visibleOrGone(!isSpecialCreateFrom())
        val ivArrowPreNotice = root.findViewById<ImageView>(R.id.iv_arrow_prenotice)
        val ivArrowNotice = root.findViewById<ImageView>(R.id.iv_arrow_notice)
        val ivArrowType = root.findViewById<ImageView>(R.id.iv_arrow_type)
        // The icons get larger hit areas: 12 dp on three sides and 1 dp on one side. Which side
        // gets 1 dp differs between ivEdit and the other two.
        ivEdit.expandTouchArea(dpToPx(1), dpToPx(12), dpToPx(12), dpToPx(12))
        ivCopy.expandTouchArea(dpToPx(12), dpToPx(1), dpToPx(12), dpToPx(12))
        ivArrowType.expandTouchArea(dpToPx(12), dpToPx(1), dpToPx(12), dpToPx(12))

        prenoticeView = root.findViewById(R.id.tv_prenotice)
        noticeView = root.findViewById(R.id.tv_notice)
        val clLastParty = root.findViewById<ConstraintLayout>(R.id.cl_last_party)
        clLastParty.visibleOrGone(!isSpecialCreateFrom())
        lastPartyView = root.findViewById(R.id.tv_last_party)

        val actionView = root.findViewById<ConstraintLayout>(R.id.cl_action)
        remindView = root.findViewById(R.id.tv_remind)
        followView = root.findViewById(R.id.tv_follow)

        initBottomSheetBehavior()

        // Owners get the edit arrows and labels, and the remind/follow row is hidden for them.
        // Visitors get the reverse. When myInfoInRoom is null, none of these visibilities are set,
        // so the layout defaults stay, and the avatar is not loaded even if roomOwner is known.
        myInfoInRoom?.let {
            if (it.isOwner) {
                ivEdit.visibility = View.VISIBLE
                ivArrowPreNotice.visibility = View.VISIBLE
                tvPreNoticeEdit.visibility = View.VISIBLE
                ivArrowNotice.visibility = View.VISIBLE
                tvNoticeEdit.visibility = View.VISIBLE
                actionView.visibility = View.GONE
                ivArrowType.visibility = View.VISIBLE
            } else {
                ivEdit.visibility = View.GONE
                ivArrowPreNotice.visibility = View.GONE
                tvPreNoticeEdit.visibility = View.GONE
                ivArrowNotice.visibility = View.GONE
                tvNoticeEdit.visibility = View.GONE
                actionView.visibility = View.VISIBLE
                ivArrowType.visibility = View.GONE
            }
            roomOwner?.let { user ->
                HeadHelper.loadAvatarWithFlag(
                    avatarView,
                    user.avatarName,
                    user.avatarColor
                )
                // Loads the owner's pendant at a size of 75 dp and applies it through the callback
                // once the drawable is ready.
                AvatarLoader.loadAvatar(user.commodityUrl, avatarView, DisplayUtils.dpToPx(75.0f).toInt()) { drawable ->
                    avatarView.setGuardianPendant(drawable)
                }
            }
        }

        // tvFMCode also supplies the text copied by ivCopy. If chatRoomModel is null, both views
        // keep their layout text.
        chatRoomModel?.run {
            roomNameView?.text = roomName
            tvFMCode?.text = roomUCode
        }

        // Every click handler here uses the same debounce. lastClickTime is updated on every tap,
        // including ignored ones, so a steady run of fast taps keeps being ignored. For example,
        // with taps at 0, 400 and 800 ms, only the tap at 0 fires: 400 − 0 = 400 is under 500, and
        // 800 − 400 = 400 is under 500 again.
        ivEdit.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - ivEdit.lastClickTime >= 500) {
                openRoomEdit(MODEL_EDIT_FROM_DETAIL)

            }
            ivEdit.lastClickTime = now
        }

        ivCopy.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - ivCopy.lastClickTime >= 500) {
                // Copies whatever tvFMCode currently shows, then shows a fixed toast.
                ClipboardUtils.copyText(context, tvFMCode.text.toString())
                ToastPresenter.showString("派对号已复制")
            }
            ivCopy.lastClickTime = now
        }
        clType.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - clType.lastClickTime >= 500) {
                // Only an owner with a room model can open the type picker. loadRoomTypes does not
                // open it directly; its result arrives through the roomTypes observer, which calls
                // showPartyTypeDialog.
                if (chatRoomModel != null && this@AlleTorDetailFragment.myInfoInRoom != null && this@AlleTorDetailFragment.myInfoInRoom!!.isOwner) {
                    _viewModel.loadRoomTypes()
                }
            }
            clType.lastClickTime = now
        }

        llPreNotice.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - llPreNotice.lastClickTime >= 500) {
                // Visitors can tap the row, but the debounce still runs and nothing opens.
                if (this@AlleTorDetailFragment.myInfoInRoom != null && this@AlleTorDetailFragment.myInfoInRoom!!.isOwner) {
                    openRoomEdit(MODEL_EDIT_FROM_PRENOTICE)
                }
            }

            llPreNotice.lastClickTime = now
        }

        llNotice.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - llNotice.lastClickTime >= 500) {
                // Notices are edited on an H5 board page. Because this branch needs isOwner, the
                // role expression below always gives "1" here.
                if (this@AlleTorDetailFragment.myInfoInRoom != null && this@AlleTorDetailFragment.myInfoInRoom!!.isOwner) {
                    val params = hashMapOf(
                        "roomId" to chatRoomModel?.id,
                        "forceMode" to "night",
                        "role" to (this@AlleTorDetailFragment.myInfoInRoom!!.isOwner || this@AlleTorDetailFragment.myInfoInRoom!!.isManager).select("1", "0"),
                        "viewport" to "cover",
                        "roomType" to "1",
                        "pageAlpha" to "0",
                        "show" to "1"
                    )
                    ChatRoomRouter.openH5Page(UrlBuilder.buildUrl(Const.H5URL.board, params))
                    // Finishes the host right after routing, so the detail sheet is not left under
                    // the H5 page.
                    requireActivity().finish()
                }
            }
            llNotice.lastClickTime = now
        }

        clLastParty.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - clLastParty.lastClickTime >= 500) {
                showLastPartyDialog()
            }
            clLastParty.lastClickTime = now
        }

        remindView?.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - remindView!!.lastClickTime >= 500) {
                toggleRoomRemind()
            }
            remindView!!.lastClickTime = now
        }

        followView?.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - followView!!.lastClickTime >= 500) {
                onFollowClicked()
            }
            followView!!.lastClickTime = now
        }

        //Mask: tapping it hides the sheet
        maskView.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - maskView.lastClickTime >= 500) {
                // Hiding the sheet goes through the state callback, which finishes the activity.
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
            }
            maskView.lastClickTime = now
        }
        observeSoulHouseDetailViewModel()
        // With no room model, no detail is requested, and the remind and follow actions stay inert
        // because roomDetail stays null.
        chatRoomModel?.let { _viewModel.loadRoomDetail(it.id) }
    }

    /**
     * Event tracking params
     */
    override fun params(): MutableMap<String, Any> {
        // room_id is an empty string without a model. room_type is the text of roomJoinType; it
        // would read "null" only if this ran before initParams.
        return hashMapOf<String, Any>(
            "room_id" to (chatRoomModel?.id ?: ""),
            "room_type" to (roomJoinType.toString()),
        )
    }

    /**
     * Page tracking id
     */
    override fun id(): String {
        return "GroupChat_RoomDetail"
    }

    private fun showLastPartyDialog() {
        // Skips the dialog once the activity is gone. It is shown on the activity's fragment
        // manager with an empty tag.
        if (GlideUtils.isContextDestroyed(activity)) {
            return;
        }
        chatRoomModel?.let {
            AlleTorLastPartyDialog.newInstance(it.id)
                .show(
                    requireActivity().supportFragmentManager,
                    ""
                )
        }
    }

    /**
     *Remind button
     */
    private fun toggleRoomRemind() {
        // Does nothing until a detail has been bound. The tracked value is the target state: "0"
        // when the remind is currently on, "1" when it is off.
        val model = roomDetail ?: return

        RoomChatEventUtilsV2.trackRoomRemindClick(
            (if (model.openCreateTip) "0" else "1"),
            this
        )

        val openCreateTip = model.openCreateTip
        if (openCreateTip) {
            if (GlideUtils.isContextDestroyed(activity)) {
                return
            }
            DialogUtil.showDialog(requireActivity(),
                getString(R.string.create_room_tip3),
                getString(R.string.create_room_tip4),
                getString(R.string.sure_close),
                getString(R.string.keep_open)
            ) { which, dialog ->
                dialog.dismiss()
                // Only which == 1 turns the remind off. Any other choice just dismisses the
                // dialog, and no request is sent.
                if (which == 1) {
                    setRoomRemind(false)
                }
            }
        } else {
            // Turning the remind on may first pass through the permission prompt. If that prompt
            // is declined, the block never runs and the remind stays off.
            showOpenPermissionDialog {
                setRoomRemind(true)
            }
        }
    }

    /**
     * The prompt appears only on vivo or Huawei devices, and only while the persistent flag is
     * false. Any other case runs the block at once.
     */
    private fun showOpenPermissionDialog(block: () -> Unit) {
        val isShownPermissionDialog =
            SKV.single().getBoolean(KEY_SHOW_PERMISSION_DIALOG, false)

        if ((OSUtils.isVivo() || OSUtils.isHuawei()) && !isShownPermissionDialog) {
            val config = RingDialog.AttributeConfig()
            config.isCloseVisible = false
            config.type = RingDialogType.P12
            config.title = "开启消息通知"
            config.content = "开启通知权限，第一时间接收提醒"
            config.confirmText = "开启"
            config.cancelText = "拒绝"

            // Only the confirm button runs the block. The cancel listener is left unset.
            config.confirmListener = {
                block.invoke()
            }

            val dialog = RingDialog.newInstance(config)
            dialog.showDialog(parentFragmentManager)

            // The flag is saved as soon as the dialog is shown, whatever the user picks. The
            // prompt therefore appears at most once per install storage.
            SKV.single().putBoolean(KEY_SHOW_PERMISSION_DIALOG, true)
        } else {
            block.invoke()
        }
    }

    /**
     *Follow the owner, or chat once followed
     */
    private fun onFollowClicked() {
        // Already following opens a one-to-one chat using the encrypted owner id. Otherwise
        // loadUserStatus sends the follow, and the outcome arrives through the userStatus
        // observer. Nothing happens before the detail loads or without a room owner.
        roomDetail?.let {
            if (it.followed) {
                roomOwner?.run {
                    SoulRouter.instance().build("/im/conversationActivity")
                        .withInt("chatType", 1)
                        .withString("userIdEcpt", UserSession.encryptUserIdValue(userId))
                        .withString("source", "chatroom")
                        .navigate()
                }
            } else {
                roomOwner?.let { _viewModel.loadUserStatus(it.userId) }
            }
        }
    }

    /**
     * Needs both the room model and the owner; otherwise nothing is sent and requestedRemind is
     * unchanged. requestedRemind is recorded before the request so that the remindResult observer
     * can apply the intended state.
     */
    private fun setRoomRemind(openCreateTip: Boolean) {
        chatRoomModel?.let { model ->
            roomOwner?.let { owner ->
                requestedRemind = openCreateTip
                _viewModel.setRoomRemind(model.id, UserSession.encryptUserIdValue(owner.userId), openCreateTip)
            }
        }
    }

    /**
     * Update the follow button
     */
    private fun updateFollowButton(roomDetail: LiveRoomDetailModel?) {
        // The text switches between a chat label and a follow label based on detail.followed. A
        // null detail leaves the button unchanged.
        roomDetail?.let { detail ->
            followView?.let {
                it.text = getString(if (detail.followed) R.string.c_vp_go_chat else R.string.c_vp_follow_ta)
            }
        }
    }

    /**
     * Update the remind button
     */
    private fun updateCreateTip(roomDetail: LiveRoomDetailModel?) {
        // Text and background both follow openCreateTip: one pair of resources when it is on, the
        // other when it is off.
        roomDetail?.let { detail ->
            if (detail.openCreateTip) {
                remindView?.let {
                    it.text = getString(R.string.c_vp_create_room_tip2)
                }
                remindView?.setBackgroundResource(R.drawable.c_vp_1affffff_lt24)
            } else {
                remindView?.let {
                    it.text = getString(R.string.c_vp_create_room_tip1)
                }
                remindView?.setBackgroundResource(R.drawable.c_vp_25d4d0_lt24)
            }
        }
    }

    /**
     * Open the party edit page
     * @param editModel MODEL_EDIT_FROM_PRENOTICE || MODEL_EDIT_FROM_DETAIL
     */
    fun openRoomEdit(editModel: Int) {
        // Public, so the host can call it, and it is also used by the edit icon and the pre-notice
        // row. classifyCode defaults to 0 and the pre-notice to an empty string when unknown.
        if (GlideUtils.isContextDestroyed(activity)) {
            return;
        }
        chatRoomModel?.let {
            SoulRouter.instance()
                .route("/chat/houseDetailEdit")
                .withInt("edit_model", editModel)
                .withString("room_name", it.roomName)
                .withString("room_id", it.id)
                .withInt("classify_code", it.classifyCode ?: 0)
                .withString("room_prenotice", roomDetail?.partyTrailer ?: "")
                .navigateForResult(REQUEST_CHANGE_ROOM_INFO_DETAIL, requireActivity())
        }
    }

    /**
     * Update the party name
     * @param name name
     */
    fun setRoomName(name: String?) {
        // Null becomes an empty string in both the model and the view. The model object is changed
        // in place.
        chatRoomModel?.roomName = name ?: ""

        roomNameView?.text = name ?: ""
    }

    /**
     * Update the party pre-notice
     * @param noticeText noticeText
     */
    fun setPrenotice(noticeText: String?) {
        // The owner-style default text is used even for visitors, unlike bindRoomDetail, which
        // chooses the default by role.
        roomDetail?.let { roomDetail ->
            roomDetail.partyTrailer = noticeText ?: ""
        }
        prenoticeView?.let { view ->
            view.text =
                if (!TextUtils.isEmpty(noticeText)) (noticeText ?: "") else getString(R.string.c_vp_prenotice_default)
        }
    }

    /**
     * The dialog receives the room id, the type list from the view model and the current
     * classifyCode, which may be null before the detail loads.
     */
    private fun showPartyTypeDialog(roomTypeModel: RoomTypeModel) {
        chatRoomModel?.apply {
            val dialog = SoulHouseSelectPartyTypeDialog.create(this.id, roomTypeModel.res, roomDetail?.classifyCode)
            dialog.setOnConfirmListener { classifyCode, classifyName ->
                roomDetail?.let { detail ->
                    detail.classifyCode = classifyCode?.toInt() ?: 0
                    // A null classifyCode from the dialog is stored as 0. The chosen values are
                    // kept only locally and in typeView.
                    detail.classifyName = classifyName
                }
                typeView?.run {
                    text = roomDetail?.classifyName
                }
            }
            // Shown on the child fragment manager, so it is tied to this fragment rather than to
            // the activity.
            dialog.show(childFragmentManager, "partyType")
        }
    }

    /**
     * A null detail is stored too, which turns the remind and follow actions back into no-ops. The
     * remind and follow buttons are refreshed only for visitors, because owners never see that
     * row. With no myInfoInRoom, the notice texts are not touched.
     */
    private fun bindRoomDetail(roomDetail: LiveRoomDetailModel?) {
        this.roomDetail = roomDetail
        roomDetail?.run {
            lastPartyView?.run {
                text = roomDetail?.lastTopic ?: ""
            }
            typeView?.also { view ->
                view.text = this@run.classifyName ?: ""
            }
            myInfoInRoom?.let { info ->
                if (info.isOwner) {
                    //Party pre-notice
                    prenoticeView?.also { view ->
                        view.text =
                            if (!TextUtils.isEmpty(this@run.partyTrailer)) this@run.partyTrailer else getString(R.string.c_vp_prenotice_default)
                    }
                    //Party notice
                    noticeView?.also { view ->
                        view.text =
                            if (!TextUtils.isEmpty(this@run.partyNotice)) this@run.partyNotice else getString(R.string.c_vp_notice_default)
                    }
                } else {
                    //Party pre-notice
                    prenoticeView?.also { view ->
                        view.text =
                            if (!TextUtils.isEmpty(this@run.partyTrailer)) this@run.partyTrailer else getString(R.string.c_vp_prenotice_tenant_default)
                    }

                    //Party notice
                    noticeView?.also { view ->
                        view.text =
                            if (!TextUtils.isEmpty(this@run.partyNotice)) this@run.partyNotice else getString(R.string.c_vp_notice_tenant_default)
                    }

                    updateCreateTip(this@run)
                    updateFollowButton(this@run)
                }
            }
        }
    }

    /**
     * All three observers are registered with the fragment as owner, not with the view lifecycle.
     */
    private fun observeSoulHouseDetailViewModel() {
        _viewModel.roomTypes.observe(this) { roomTypeModel ->
            showPartyTypeDialog(roomTypeModel)
        }
        _viewModel.roomDetail.observe(this) { roomDetail ->
            bindRoomDetail(roomDetail)
        }
        _viewModel.userStatus.observe(this) { newRela ->
            if (newRela == null) {
                // A null status counts as a failed follow; any other value counts as success.
                toast("关注失败")
            } else {
                toast("关注成功")

                roomDetail?.let {
                    // Marks the owner as followed only in memory. It then refreshes the button so
                    // that the next tap opens the chat, and notifies the container.
                    it.followed = true
                    updateFollowButton(it)
                    getAlleTorDriver()?.run {
                        getContainer()?.sendBlockMessage(BlockMessage.MSG_FOLLOW_OWNER_NOTIFY)
                    }
                }
            }
        }
        // The local flag is set to the state most recently requested rather than read from the
        // result. The new
        // state is then pushed to the container under RoomBlocks.roomRemindStatusBlock.
        _viewModel.remindResult.observe(this) { result ->
            if (result != null) {
                // Example: after setRoomRemind(true), requestedRemind is true, so openCreateTip
                // becomes true. If no request was made from here, requestedRemind is null and the
                // current value is flipped. A null result changes nothing.
                roomDetail?.let {
                    //Apply in memory
                    it.openCreateTip = requestedRemind ?: !it.openCreateTip
                    updateCreateTip(it)

                    getAlleTorDriver()?.run {
                        getContainer()?.provideX(RoomBlocks.roomRemindStatusBlock, RoomRemindStatus(it.openCreateTip))
                    }
                }
            }
        }
    }

    // Rooms created from source 4 hide the pre-notice and last party sections
    private fun isSpecialCreateFrom(): Boolean {
        // Uses 0 when the driver, its model or createFrom is null, so the sections stay visible in
        // that case.
        return (getAlleTorDriver()?.chatRoomModel?.createFrom
            ?: 0) == 4
    }
}
