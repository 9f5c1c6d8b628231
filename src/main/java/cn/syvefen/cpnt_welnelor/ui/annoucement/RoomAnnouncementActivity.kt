/*
 * Shows the room announcement list. It lets the current user create, edit and delete their own
 * announcements, and offers remind, follow and report actions on other people's entries. Data
 * comes from the activity-scoped AnnouncementViewModel, and the single observer registered in
 * initView rebuilds the adapter and the edit button from each result. Edit, remind and follow
 * actions call reloadAnnouncements, while delete removes the row locally. Own entries (selfNotice)
 * open an edit/delete menu. Other entries open a SeedsDialog, and its submit listener maps the
 * operate IDs back to remind, follow or report requests. Most requests started here are bound to
 * the activity lifecycle via autoDispose.
 */
package cn.syvefen.cpnt_welnelor.ui.annoucement

import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.party.api.WelneLorApi
import cn.melvono.lib.ring_entity.Complaint
import cn.melvono.lib.ring_entity.ComplaintType
import cn.syvefen.android.chatroom.bean.SetRemindResult
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.client.component.middle.platform.utils.DialogUtil
import cn.syvefen.android.lib.common.utils.lastClickTime
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.square.bean.ReasonEntry
import cn.syvefen.android.square.complaint.ComplaintApi
import cn.syvefen.android.utils.autoDispose
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.AnnouncementListModel
import cn.syvefen.cpnt_welnelor.bean.OperationResult
import cn.syvefen.cpnt_welnelor.dialog.EditAnnouncementDialog
import cn.syvefen.cpnt_welnelor.dialog.seeds.SeedsDialog
import cn.syvefen.cpnt_welnelor.ui.adapter.AnnouncementAdapter
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.android.component.annotation.Router
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.walid.rxretrofit.HttpSubscriber
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import app.http.HttpCallback
import kotlinx.android.synthetic.main.c_vp_activity_room_announcement.*
import picker.ItemPickerDialog
import app.profile.UserSession
import app.util2.SharedPrefs

@Router(path = "/chat/roomAnnouncement")
class RoomAnnouncementActivity : BaseKotlinActivity() {

    private val announcementAdapter by lazy { AnnouncementAdapter() }

    /**
     * Built lazily once and reused by every SeedsDialog this activity opens, so all report actions
     * share one Operate with ID 4 and the reasons from buildReasons. The submit listener routes ID
     * 4 to the complaint request.
     */
    private val reportSeeds : SeedsDialog.Operate by lazy {
        SeedsDialog.Operate(4, buildReasons())
    }

    /**
     * Shared by both edit entry points, the edit button and the item menu. Any submitted content
     * triggers a full refetch rather than a local list update, and the submitted text itself is
     * ignored.
     */
    private val editCallback = EditCallback()

    inner class EditCallback : EditAnnouncementDialog.EditActionCallback {
        override fun onSubmitContent(content: String?) {
            reloadAnnouncements()
        }
    }

    /** Closes the activity, ignoring clicks that follow the previous one within [interval] ms. */
    class ThrottledCloseClickListener(
        private val view: View,
        private val interval: Long,
        private val activity: RoomAnnouncementActivity
    ) : View.OnClickListener {
        /**
         * The view's lastClickTime is updated on every click, including ignored ones, so steady
         * tapping keeps the window sliding. With a 500 ms interval and an accepted click at 1000
         * ms, a tap at 1300 ms is ignored and moves the stamp. A tap at 1700 ms is also ignored,
         * because it is only 400 ms after that stamp.
         */
        override fun onClick(v: View?) {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - view.lastClickTime >= interval) {
                activity.finish()
            }
            view.lastClickTime = currentTimeMillis
        }
    }

    /** Opens the edit dialog, ignoring clicks that follow the previous one within [interval] ms. */
    class ThrottledEditClickListener(
        private val view: View,
        private val interval: Long,
        private val activity: RoomAnnouncementActivity
    ) : View.OnClickListener {
        /**
         * Uses the same sliding-window throttle as the close listener. Each accepted click builds
         * a fresh EditAnnouncementDialog with no preset content, whereas the item menu passes the
         * existing text.
         */
        override fun onClick(v: View?) {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - view.lastClickTime >= interval) {
                EditAnnouncementDialog.newInstance().apply {
                    setCallback(this@ThrottledEditClickListener.activity.editCallback)
                }.show(activity.supportFragmentManager)
            }
            view.lastClickTime = currentTimeMillis
        }
    }

    override fun getLayoutId(): Int = R.layout.c_vp_activity_room_announcement

    override fun initView() {

        // Attached before reloadAnnouncements so the same observer handles the first result and
        // every later refresh.
        observeAnnouncements()

        rvAnnouncement.setHasFixedSize(true)
        rvAnnouncement.adapter = announcementAdapter

        // The list shows this layout both after an error and after an empty response, since the
        // observer posts an empty list in both cases.
        announcementAdapter.setEmptyView(View.inflate(this, R.layout.c_vp_layout_announcement_list_empty, null))

        reloadAnnouncements()

        ivBack.setOnClickListener(ThrottledCloseClickListener(ivBack, 500, this))

        btnEditAnnouncement.setOnClickListener(ThrottledEditClickListener(btnEditAnnouncement, 500, this))

        announcementAdapter.addChildClickViewIds(R.id.btnMore, R.id.ivAvatar)
        // Only the two ids registered above reach this listener. The item is cast as nullable, so
        // a null entry fails the selfNotice check and opens the seeds sheet.
        announcementAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.data[position] as AnnouncementListModel.AnnouncementInfo?
            when (view.id) {
                R.id.btnMore -> {
                    // Own announcements get the edit/delete menu; everything else, including a
                    // null item, gets the remind/follow/report sheet.
                    if (item?.selfNotice == true) {
                        showItemMenu(item, position)
                    } else {
                        showSeedsDialog(item)
                    }
                }
                R.id.ivAvatar -> {
                    SoulRouter.instance()
                        .build("/user/userHomeActivity")
                        .withString(
                            "KEY_USER_ID_ECPT",
                            UserSession.encryptUserIdValue(item?.targetUserId)
                        )
                        .withString("KEY_SOURCE", "chatroom")
                        .withString("KEY_MATCH_FROM", "3")
                        .navigate()
                }
            }

        }

        refreshLayout.setColorSchemeColors(resources.getColor(R.color.colorPrimary))
        // Pull-to-refresh only requests a reload. The spinner is turned off by the observer when
        // the result, or the null from an error, arrives.
        refreshLayout.setOnRefreshListener { reloadAnnouncements() }

    }

    /**
     * A null model and a null or empty groupPartyNoticeDetailModels both produce a new empty list,
     * so the adapter keeps no stale rows after a failure. Non-empty lists are handed to the
     * adapter directly. The edit button is visible only when canCreate is true, so a null model
     * hides it.
     */
    private fun observeAnnouncements() {
        obtainViewModel().announcements.observe(this) {
            refreshLayout.isRefreshing = false
            if (it?.groupPartyNoticeDetailModels != null) {
                if (it.groupPartyNoticeDetailModels?.isEmpty() == true) {
                    announcementAdapter.setNewInstance(arrayListOf())
                } else {
                    announcementAdapter.setNewInstance(it.groupPartyNoticeDetailModels)
                }
            } else {
                announcementAdapter.setNewInstance(arrayListOf())
            }
            btnEditAnnouncement?.visibleOrGone(it?.canCreate ?: false)
        }
    }

    private fun showItemMenu(item: AnnouncementListModel.AnnouncementInfo?, position: Int) {
        // Index 0 opens the edit dialog pre-filled with the item's content, and index 1 deletes.
        // The position captured here is used later to remove the row, and the picker is dismissed
        // after either choice.
        val dialog = ItemPickerDialog(this, arrayOf("编辑", "删除"), null)
        dialog.setTitleText(null)
        dialog.setOnItemClickListener { adapterView, view, i, l ->
            when (i) {
                0 -> EditAnnouncementDialog.newInstance().apply {
                    setCallback(editCallback)
                    setContent(item?.content)
                }.show(supportFragmentManager)
                1 -> {
                    deleteAnnouncement(position)
                }
            }
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * On a true result, the row at the captured position is removed locally without a reload and
     * the edit button is made visible again. A false result toasts failedDesc, and a null result
     * does nothing.
     */
    private fun deleteAnnouncement(position: Int) {
        WelneLorApi.operateMyAnnouncement2("")
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(HttpSubscriber.create(object : HttpCallback<OperationResult?>() {
                override fun onNext(t: OperationResult?) {
                    if (t != null) {
                        if (t.result) {
                            announcementAdapter.removeAt(position)
                            btnEditAnnouncement?.visibleOrGone(true)
                        } else {
                            toast("${t.failedDesc}")
                        }
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    toast("${msg}")
                }
            }))
    }

    /**
     * The first two operates follow the item's state: partyNoticed chooses between 24 and 23, and
     * followed chooses between 15 and 1. The submit listener maps 23 to turning reminders on and
     * 24 to the confirm-then-off path. It maps 15 to the unfollow request and 1 to the follow
     * request, so the item's current state decides which request is sent.
     */
    private fun showSeedsDialog(announcement: AnnouncementListModel.AnnouncementInfo?) {
        val notifyOperate = SeedsDialog.Operate((announcement?.partyNoticed == true).select(24, 23))

        val followOperate = SeedsDialog.Operate((announcement?.followed == true).select(15, 1))

        SeedsDialog.newInstance().apply {
            setOperates(arrayListOf(
                notifyOperate,
                followOperate,
                reportSeeds,
            ))
            setOnSubmitListener(object : SeedsDialog.OnSubmitListener {
                override fun onSubmit(operate: SeedsDialog.Operate?, reason: ReasonEntry?) {
                    when (operate?.operateId) {
                        23 -> {
                            applyRemind(true, announcement?.targetUserId)
                        }
                        24 -> {
                            applyRemind(false, announcement?.targetUserId)
                        }
                        15 -> {
                            updateFollow(true, announcement?.targetUserId)
                        }
                        1 -> {
                            updateFollow(false, announcement?.targetUserId)
                        }
                        // The complaint uses the encrypted target user ID for both the target and
                        // target-user fields, with the current user as author. Because toString is
                        // called on nullable values, a missing content or reason becomes the text
                        // "null".
                        4 -> {
                            val complaint = Complaint()
                            complaint.targetType = ComplaintType.GROUP_PARTY_NOTICE
                            complaint.targetIdEcpt = UserSession.encryptUserIdValue(announcement?.targetUserId)
                            complaint.targetUserIdEcpt = UserSession.encryptUserIdValue(announcement?.targetUserId)
                            complaint.authorIdEcpt = UserSession.getCurrentUserIdEcpt()
                            complaint.content = announcement?.content.toString()
                            complaint.reason = reason?.content.toString()
                            ComplaintApi.report(complaint, object : SimpleHttpCallback<Any>() {
                                override fun onNext(t: Any?) {
                                    toast("举报成功")
                                }
                            })
                        }
                    }

                    // The dialog is dismissed on every submit, including null or unknown operate
                    // IDs that match no branch.
                    this@apply.dismiss()
                }
            })
        }.show(supportFragmentManager)

    }

    /**
     * Returns a fresh list on each call. Its only caller is the lazy reportSeeds, so the reasons
     * are built once per activity.
     */
    private fun buildReasons(): MutableList<ReasonEntry> {
        val reasons = arrayListOf<ReasonEntry>()
        reasons.add(ReasonEntry("政治敏感", false))
        reasons.add(ReasonEntry("低俗色情", false))
        reasons.add(ReasonEntry("攻击辱骂", false))
        reasons.add(ReasonEntry("血腥暴力", false))
        reasons.add(ReasonEntry("广告引流", false))
        reasons.add(ReasonEntry("涉嫌诈骗", false))
        reasons.add(ReasonEntry("违法信息", false))
        return reasons
    }

    /**
     * Turning reminders on is immediate. Turning them off first asks for confirmation and is
     * skipped entirely if the activity is finishing or destroyed.
     */
    private fun applyRemind(remind: Boolean, userId: String?) {
        if (remind) {
            toggleRemind(true, userId)
        } else {
            if (isDestroyed || isFinishing) return
            DialogUtil.showDialog(
                this,
                getString(R.string.create_room_tip3),
                getString(R.string.create_room_tip4),
                getString(R.string.sure_close),
                getString(R.string.keep_open)
            ) { which, dialog ->
                dialog.dismiss()
                // Only the button reported as 1 proceeds; any other choice just closes the dialog.
                if (which == 1) {
                    toggleRemind(false, userId)
                }
            }
        }
    }

    /**
     * followed describes the current state: true sends the unfollow request and false sends the
     * follow request. Both reload the list on success so the followed flag, and the option the
     * next sheet offers, update. Errors only run the base callback.
     */
    private fun updateFollow(followed: Boolean, userId: String?) {
        if (followed) {
            WelneLorApi.unFollowUser3(UserSession.encryptUserIdValue(userId)).autoDispose(this)
                .subscribe(HttpSubscriber.create(object : SimpleHttpCallback<Any?>() {
                    override fun onNext(t: Any?) {
                        toast("取消关注成功")
                        reloadAnnouncements()
                    }

                    override fun onError(code: Int, msg: String?) {
                        super.onError(code, msg)
                    }
                }))
        } else {
            // This flag is written before the request is sent, so it is set even if the follow
            // fails.
            SharedPrefs.putBooleanById(R.string.sp_first_follow, true)
            WelneLorApi.followUser5(UserSession.encryptUserIdValue(userId)).autoDispose(this)
                .subscribe(HttpSubscriber.create(object : SimpleHttpCallback<Any?>() {
                    override fun onNext(t: Any?) {
                        toast("关注成功")
                        reloadAnnouncements()
                    }

                    override fun onError(code: Int, msg: String?) {
                        super.onError(code, msg)
                    }
                }))
        }
    }

    /**
     * remind picks the value sent to the server via select. On success the server's message, or an
     * empty string, is toasted and the list is reloaded so partyNoticed reflects the change.
     */
    private fun toggleRemind(remind: Boolean, userId: String?) {
        WelneLorApi.setRoomReminder(
            "",
            UserSession.encryptUserIdValue(userId),
            remind.select("0", "1")
        ).autoDispose(this).subscribe(HttpSubscriber.create(object: SimpleHttpCallback<SetRemindResult?>() {
            override fun onNext(t: SetRemindResult?) {
                toast(t?.content ?: "")
                reloadAnnouncements()
            }

            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                toast(msg ?: "")
            }
        }))
    }

    /**
     * A ViewModelProvider scoped to this activity returns the same instance on every call, so the
     * observer and each reload share one announcements LiveData.
     */
    private fun obtainViewModel(): AnnouncementViewModel {
        return ViewModelProvider(this).get(AnnouncementViewModel::class.java)
    }

    private fun reloadAnnouncements() {
        obtainViewModel().loadAnnouncements()
    }

}
