/*
 * Searches a group's close-friend candidates by keyword and lets the user toggle them for
 * selection, sharing GroupAddUserViewModel with the host activity. Keywords arrive on
 * groupNameLiveData, are written into queryMap and sent to fetchCloseFriendUsers. Results come
 * back on groupUsersLiveData and fill either the list or an empty-state message. A row tap checks
 * the selection limit, then publishes the user on selectedUserLiveData, and observeSelection
 * redraws the matching row when the selection changes. initView fills queryMap with the group id
 * before it registers the observers that send requests.
 */
package cn.syvefen.android.component.group.fragment

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.context.AppHolder
import app.profile.UserSession
import cn.syvefen.android.chat.bean.GroupUserModel
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.adapter.GroupSelectUserAdapter
import cn.syvefen.android.component.group.vm.GroupAddUserViewModel
import cn.syvefen.lib.utils.ext.ensureInvisible
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.widget.toast.ToastPresenter

// 群聊 - 设立紧密好友搜索
class GroupChatCloseSearchFragment : BaseKotlinFragment() {
    private var rootFrame: FrameLayout? = null
    private var emptyLayout: LinearLayout? = null
    private var rv: RecyclerView? = null
    private var groupTxt: TextView? = null

    /**
     * One map is reused for every request: groupId is set once in initView, and only searchKey
     * changes between fetches.
     */
    private val queryMap: HashMap<String, Any> by lazy {
        hashMapOf<String, Any>()
    }
    /**
     * Last non-empty keyword; showEmptyStatus quotes it when a search returns nothing.
     */
    private var curText: String? = ""
    private var groupId: String? = null
    private val groupAddUserViewModel: GroupAddUserViewModel by lazy {
        ViewModelProvider(requireActivity()).get(GroupAddUserViewModel::class.java)
    }
    /**
     * Created lazily; onAttach hands it the shared view model before initView binds it to the
     * list.
     */
    private val searchMemberAdapter: GroupSelectUserAdapter by lazy {
        GroupSelectUserAdapter().apply {
            mode = 1
        }
    }

    /**
     * Results replace the list while this is 1 and are appended otherwise.
     */
    private var pageIndex = 1

    override fun getRootLayoutRes(): Int {
        return R.layout.c_ct_fragment_group_search
    }

    override fun initView() {
        arguments?.let {
            groupId = it.getString("groupId")
        }
        val root = rootView
        if (root != null) {
            rootFrame = root.findViewById(R.id.flAll)
            groupTxt = root.findViewById(R.id.searchName)
            emptyLayout = root.findViewById(R.id.refresh_empty)
            rv = root.findViewById(R.id.rv_search)
            rv?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            // The tap flips isSelected first. If the user is now selected, checkSelectLimit is
            // asked: a result of 1 or 2 undoes the flip, shows that case's toast and stops, and
            // any other result goes on.
            searchMemberAdapter.setOnItemClickListener { adapter, view, position ->
                val blackUser = adapter.getItem(position) as GroupUserModel
                blackUser.isSelected = !blackUser.isSelected
                if (blackUser.isSelected == true) {
                    val result = groupAddUserViewModel.checkSelectLimit()
                    if (result == 1) {
                        blackUser.isSelected = false
                        ToastPresenter.showString(getString(R.string.c_ct_max_select_member))
                        return@setOnItemClickListener
                    } else if (result == 2) {
                        blackUser.isSelected = false
                        ToastPresenter.showString(AppHolder.getContext().resources.getString(R.string.c_ct_group_max_over))
                        return@setOnItemClickListener
                    }
                }
                // An entry with isAtAllBean set stops here, after its flip, and is not posted to
                // the view model.
                if (blackUser.isAtAllBean) {
                    return@setOnItemClickListener
                }
                // Deselections reach this point too, so the shared LiveData gets the user with
                // isSelected either true or false, always marked isCloseFriend.
                blackUser.isCloseFriend = true
                groupAddUserViewModel.selectedUserLiveData.value = blackUser
            }
            rv?.adapter = searchMemberAdapter
        }
        queryMap["groupId"] = groupId.toString()
        queryMap["searchKey"] = ""
        initObserver()
    }

    private fun initObserver() {
        // A null or empty keyword sends no request; it clears the list, hides the empty layout and
        // clears the label.
        groupAddUserViewModel.groupNameLiveData.observe(this, Observer {
            if (it == null || it.isEmpty()) {
                searchMemberAdapter.data.clear()
                searchMemberAdapter.notifyDataSetChanged()
                emptyLayout?.ensureInvisible()
                rv?.ensureVisible()
                groupTxt?.text = ""
                return@Observer
            }
            curText = it
            setQueryParam(it)
        })

        // A null or empty result shows the empty state for curText. Otherwise nulls are dropped
        // and the signed-in user is removed by comparing userIdEcpt as a string with the session
        // id.
        groupAddUserViewModel.groupUsersLiveData.observe(this, Observer {
            if (it == null || it.isEmpty()) {
                showEmptyStatus(curText)
            } else {
                val mutableList = mutableListOf<GroupUserModel>()
                for (item in it.filterNotNull()) {
                    if (item.userIdEcpt.toString() != UserSession.getCurrentUserIdEcpt()) {
                        mutableList.add(item)
                    }
                }
                emptyLayout?.ensureInvisible()
                rv?.ensureVisible()
                groupTxt?.text = ""
                if (pageIndex == 1) {
                    searchMemberAdapter.setList(mutableList.toMutableList())
                } else {
                    searchMemberAdapter.addData(mutableList.toMutableList())
                }
            }
        })
        //  观察选择状态,通知adapter更新状态
        groupAddUserViewModel.observeSelection(this) { gUser1 ->
            val indexOf = searchMemberAdapter.data.indexOfFirst {
                it.userIdEcpt == gUser1.userIdEcpt
            }
            if (indexOf != -1) {
                searchMemberAdapter.notifyItemChanged(indexOf, listOf(1))
            }
        }
    }

    /**
     * A null key returns before any fetch; otherwise typing "ab" sets searchKey to "ab" in the
     * shared map and requests with it.
     */
    private fun setQueryParam(key: String?) {
        val hashMap = queryMap
        hashMap["searchKey"] = key ?: return
        groupAddUserViewModel.fetchCloseFriendUsers(queryMap)
    }

    /**
     * For key "ab" the text is "\"ab\"" and the span covers indices 1 to 3, so only the keyword is
     * colored, not the quotes; key must be non-null here.
     */
    private fun showEmptyStatus(key: String?) {
        emptyLayout?.visibility = View.VISIBLE
        rv?.visibility = View.GONE
        val sb = SpannableStringBuilder()
        val txtSpan = "\"$key\""
        sb.append(txtSpan)
        val highLightColor = ForegroundColorSpan(Color.parseColor("#25d4d0"))
        sb.setSpan(highLightColor, 1, 1 + key!!.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        groupTxt?.text = sb
    }

    /**
     * onAttach runs before initView, so the adapter has the view model before any row is bound.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        searchMemberAdapter.selectViewModel = groupAddUserViewModel
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Stores the id under "groupId", the key initView reads back.
         */
        fun newInstance(groupId: String) = GroupChatCloseSearchFragment().apply {
            arguments = Bundle().apply { putString("groupId", groupId) }
        }
    }
}
