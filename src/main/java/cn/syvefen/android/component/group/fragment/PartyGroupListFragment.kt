/*
 * Shows the party groups of one room in a list, and for the room's owner it also offers creating a
 * group and removing checked ones. newInstance stores the arguments, and initView reads them,
 * wires the views and makes the first load. Every create or remove request goes through operate,
 * which on a reply leaves delete mode and reloads through loadGroups. The deleteMode flag is
 * shared by the row click handler, setDeleteMode and operate. Every request is held in one
 * CompositeDisposable that is cleared with the view.
 */
package cn.syvefen.android.component.group.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.group.api.PartyGroupRepository
import app.http.HttpCallback
import app.profile.UserSession
import cn.syvefen.android.chatroom.bean.GroupClassifyDetailBean
import cn.syvefen.android.chatroom.bean.PartyGroupOperateModel
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.databinding.CCtFraPartyGroupListBinding
import cn.syvefen.android.component.group.adapter.PartyGroupAdapter
import cn.syvefen.android.net.HttpResult
import cn.syvefen.lib.widget.toast.ToastPresenter
import com.walid.rxretrofit.HttpSubscriber
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

/**
 * 派对群列表: the groups tied to a party room (extras "ownerIdEcpt", "roomId", "ownerName",
 * "ownerAvatarName"). Everyone sees the list; the room owner can also create a party group and
 * switch to a delete mode that removes the checked groups from the room.
 */
class PartyGroupListFragment : BaseKotlinFragment() {

    /**
     * Set in initView, so setDeleteMode and the request callbacks rely on initView having run
     * first.
     */
    private lateinit var binding: CCtFraPartyGroupListBinding
    private val adapter = PartyGroupAdapter()
    private val disposables = CompositeDisposable()
    private var ownerIdEcpt: String? = null
    private var roomId: String? = null
    private var ownerName: String? = null
    /**
     * A row tap changes its check mark only while this is true; the owner's 管理/完成 button flips it.
     */
    private var deleteMode = false

    override fun getRootLayoutRes(): Int = R.layout.c_ct_fra_party_group_list

    override fun initView() {
        binding = CCtFraPartyGroupListBinding.bind(mRootView)
        ownerIdEcpt = arguments?.getString(KEY_OWNER_ID)
        roomId = arguments?.getString(KEY_ROOM_ID)
        ownerName = arguments?.getString(KEY_OWNER_NAME)

        // A null or empty owner name falls back to the plain title: null gives 派对群, and a name X
        // gives X的派对群.
        binding.topBar.textMsgTitle.text =
            if (ownerName.isNullOrEmpty()) "派对群" else "${ownerName}的派对群"
        binding.topBar.fansBack.setOnClickListener { activity?.finish() }
        binding.recycleView.layoutManager = LinearLayoutManager(requireContext())
        binding.recycleView.adapter = adapter
        // In delete mode a tap on a row checks or unchecks it (the adapter keeps the selection).
        adapter.setOnItemClickListener { _, _, position ->
            if (deleteMode) adapter.notifyItemChanged(position, if (adapter.isSelected(adapter.getItem(position))) "UNCHECKED" else "CHECKED")
        }

        // A user counts as owner only when the passed owner id is non-empty and equals the
        // signed-in user's id. With no owner id, nobody gets the manage and create controls, not
        // even a user whose own id is also missing.
        val isOwner = !ownerIdEcpt.isNullOrEmpty() && ownerIdEcpt == UserSession.getCurrentUserIdEcpt()
        binding.operatePartyGroup.visibility = if (isOwner) View.VISIBLE else View.GONE
        binding.topBar.tvConfirm.visibility = if (isOwner) View.VISIBLE else View.GONE
        binding.topBar.tvConfirm.text = "管理"
        binding.topBar.tvConfirm.setOnClickListener { setDeleteMode(!deleteMode) }
        binding.delLayout.visibility = View.GONE
        binding.tvCreatePartyGroup.setOnClickListener {
            operate(PartyGroupRepository.createPartyGroup(roomId))
        }
        binding.tvDel.setOnClickListener {
            val ids = adapter.joinSelectedIds()
            // With nothing checked, no request is sent and the user is only asked to pick a group.
            if (ids.isEmpty()) {
                ToastPresenter.showString("请选择要移除的群")
            } else {
                operate(PartyGroupRepository.removePartyGroup(roomId, ids))
            }
        }
        loadGroups()
    }

    private fun setDeleteMode(on: Boolean) {
        deleteMode = on
        binding.topBar.tvConfirm.text = if (on) "完成" else "管理"
        binding.delLayout.visibility = if (on) View.VISIBLE else View.GONE
        adapter.checkVisible = on
        adapter.selectable = on
        adapter.joinHidden = on
        // Leaving delete mode drops the selection, so the next round starts with nothing checked.
        if (!on) adapter.clearSelected()
        // The check boxes, the selection and the join buttons of every row change together, so the
        // whole list is redrawn instead of single items.
        adapter.notifyDataSetChanged()
    }

    private fun loadGroups() {
        disposables.add(
            PartyGroupRepository.getPartySquareList(ownerIdEcpt, roomId).subscribeWith(
                HttpSubscriber.create(object : HttpCallback<ArrayList<GroupClassifyDetailBean>>() {
                    override fun onNext(data: ArrayList<GroupClassifyDetailBean>?) {
                        adapter.setList(data ?: ArrayList())
                    }
                })
            )
        )
    }

    /** Runs a create/remove request; on success the delete mode ends and the list reloads. */
    private fun operate(request: Observable<HttpResult<PartyGroupOperateModel>>) {
        disposables.add(
            request.subscribeWith(
                HttpSubscriber.create(object : HttpCallback<PartyGroupOperateModel>() {
                    // Delete mode ends before the reload, so the fresh rows arrive without check
                    // boxes; a create sent from normal mode only reloads.
                    override fun onNext(data: PartyGroupOperateModel?) {
                        if (deleteMode) setDeleteMode(false)
                        loadGroups()
                    }
                })
            )
        )
    }

    override fun onDestroyView() {
        // clear disposes the pending requests but leaves the container usable, so a recreated view
        // can add new ones. Without it, a late reply would touch the destroyed view's binding.
        disposables.clear()
        super.onDestroyView()
    }

    companion object {
        private const val KEY_OWNER_ID = "ownerIdEcpt"
        private const val KEY_ROOM_ID = "roomId"
        private const val KEY_OWNER_NAME = "ownerName"
        private const val KEY_OWNER_AVATAR = "ownerAvatarName"

        @JvmStatic
        fun newInstance(
            ownerIdEcpt: String?,
            roomId: String?,
            ownerName: String?,
            ownerAvatarName: String?
        ): PartyGroupListFragment {
            // The values go into the arguments bundle, which survives the fragment being
            // recreated, and initView reads them back from there.
            return PartyGroupListFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_OWNER_ID, ownerIdEcpt)
                    putString(KEY_ROOM_ID, roomId)
                    putString(KEY_OWNER_NAME, ownerName)
                    putString(KEY_OWNER_AVATAR, ownerAvatarName)
                }
            }
        }
    }
}
