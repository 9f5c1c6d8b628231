/*
 * Runs the group-creation screen: the user picks members in a child selection fragment, and a
 * search fragment takes its place while the search box has focus. This fragment and its children
 * share one GroupSelectPersonViewModel scoped to the activity, so selection changes, search text
 * and create results pass between them through LiveData. initView binds the views and reads
 * "source" before it wires the listeners and observers. Complete with one member opens a
 * one-to-one conversation; with more members it asks the view model to create a group, and the
 * result observer then navigates, opens the auth page or shows a toast.
 */
package cn.syvefen.android.component.group.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardUtils2
import cn.syvefen.android.component.cg.view.GroupWeChatWidget
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.OnClickBackListener
import cn.syvefen.android.component.group.event.RemoveSearchFragEvent
import cn.syvefen.android.component.group.helper.GroupUtil
import cn.syvefen.android.component.group.vm.GroupSelectPersonViewModel
import cn.syvefen.android.component.tracks.ChatTracks
import cn.syvefen.lib.basic.annotation.RegisterEventBus
import cn.syvefen.lib.utils.ext.addChildFragment
import cn.syvefen.lib.utils.ext.ensureInvisible
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@RegisterEventBus(isRegister = true)
class CreateGroupChatFragment : BaseKotlinFragment(), OnClickBackListener {

    /**
     * The getter builds a new provider on each access, but an activity-scoped provider hands back
     * the same instance, so every read here and in the child fragments reaches the same state.
     */
    private val selectPersonViewModel: GroupSelectPersonViewModel
        get() = ViewModelProvider(requireActivity())[GroupSelectPersonViewModel::class.java]

    private var selectFriendFragment: CreateGroupSelectFriendFragment? = null
    private var searchFragment: CreateGroupChatSearchFragment? = null

    private var searchContainer: FrameLayout? = null
    private var frContainer: FrameLayout? = null

    private var selectedMemberRv: GroupWeChatWidget? = null
    private var searchEdit: EditText? = null
    private var completeTv: TextView? = null
    /**
     * Default used when the arguments carry no "source" string.
     */
    private var sourceType: String? = "0"


    companion object {

        @JvmStatic
        fun create(bundle: Bundle?, source: String?): CreateGroupChatFragment {
            val fragment = CreateGroupChatFragment()
            bundle?.putString(
                    "source",
                    source
            )
            fragment.arguments = bundle
            return fragment
        }

    }


    override fun getRootLayoutRes(): Int {
        return R.layout.c_ct_fragment_group_select_person
    }

    override fun initView() {

        selectedMemberRv = rootView?.findViewById(R.id.rv_selected_member)
        searchContainer = rootView?.findViewById(R.id.flSearch)
        searchEdit = rootView?.findViewById(R.id.edt_search)
        completeTv = rootView?.findViewById(R.id.tvComplete)
        frContainer = rootView?.findViewById(R.id.fr_container)
        sourceType = arguments?.getString("source") ?: sourceType


        // The selection fragment lives in fr_container, which is made invisible whenever the
        // search page is showing.
        val selectFriendFragment = CreateGroupSelectFriendFragment.create()
        this.selectFriendFragment = selectFriendFragment
        addChildFragment(
            selectFriendFragment,
            cn.syvefen.android.component.chat.R.id.fr_container
        )

        initListeners()
        observeViewModel()
    }

    private fun initListeners() {
        // Stays disabled until the selection observer reports a count above zero.
        completeTv?.isEnabled = false
        completeTv?.setOnClickListener {
            ChatTracks.trackCreateGroupClick()

            val selectData = selectedMemberRv?.getSelectedMembers()
            // Exactly one chosen member opens a direct conversation with them instead of creating
            // a group, and this screen closes.
            if (selectData?.size == 1) {
                SoulRouter.instance().build("/im/conversationActivity")
                    .withString("userIdEcpt", selectData[0]?.userIdEcpt)
                    .withString("source", "FROM_GROUP")
                    .navigate()
                finish()
            } else {
                // Appends each member's userIdEcpt followed by a comma, so members a and b give
                // "a,b," for createGroup.
                var userIdList = StringBuilder()
                selectData?.forEach {
                    userIdList.append(it?.userIdEcpt).append(",")
                }
                //这里创建群聊后还要直接去群聊天页
                selectPersonViewModel.createGroup(userIdList.toString(), sourceType)

            }
        }

        // A tapped chip is pushed into selectedUserLiveData, and the selection observer below then
        // applies it back to the widget.
        selectedMemberRv?.setOnItemClick { data ->
            selectPersonViewModel.selectedUserLiveData.value = data

        }

        // Backspace with the caret at position 0 and at least one member selected hands the key to
        // the widget's delete mode. Returning false still lets the EditText run its own key
        // handling.
        searchEdit?.setOnKeyListener(View.OnKeyListener { v, _, event ->
            //输入框为空，删除选中的item
            if (selectPersonViewModel.selectedUsers.isNotEmpty() && searchEdit?.selectionStart ?: 0 <= 0) {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    when (event.keyCode) {
                        KeyEvent.KEYCODE_DEL -> {
                            selectedMemberRv?.toggleDeleteMode { data ->
                                    selectPersonViewModel.selectedUserLiveData.value = data
                            }
                            // If that deletion leaves no member selected, the search page is
                            // closed as well.
                            if (selectPersonViewModel.selectedUserMap().isEmpty()) {
                                hideSearchFragment()
                            }
                        }
                        else -> {
                        }
                    }
                }
            }
            false
        })


        // Clearing focus here triggers the focus listener's else branch, which hides this
        // container again.
        searchContainer?.setOnClickListener {
            searchEdit?.clearFocus()
            KeyboardUtils2.setSoftInputVisible(activity, searchEdit, false)
        }

        // Each time the box gains focus, a fresh search fragment replaces whatever is in flSearch,
        // and searchFragment points to it. Losing focus only swaps visibility, so the fragment
        // stays attached until hideSearchFragment removes it.
        searchEdit?.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    searchContainer?.visibility = View.VISIBLE
                    frContainer?.ensureInvisible()
                    searchFragment = CreateGroupChatSearchFragment.create()
                    childFragmentManager.beginTransaction()
                        .replace(R.id.flSearch, searchFragment!!)
                        .commitAllowingStateLoss()
                } else {
                    searchContainer?.visibility = View.GONE
                    frContainer?.ensureVisible()
                }
            }

        // Each edit pushes the full text into textLiveData, and the search fragment runs a query
        // from that value.
        searchEdit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                selectPersonViewModel.textLiveData.value = s.toString()
            }
        })
    }

    private fun observeViewModel() {
        // Observed with this fragment as owner. On success the screen finishes first and then
        // opens the group conversation, with groupId converted to a Long.
        selectPersonViewModel.createResultLiveData.observe(this) { it ->
            if (it != null && it.success) {
                finish()
                SoulRouter.instance().build("/chat/conversationGroup").withLong("groupID", it.groupId.toLong()).navigate()
            } else if (it != null && it.code == 16) {
                GroupUtil.openAuthPage()
            } else {
                val msg = it?.desc
                if (msg != null && msg.isNotEmpty()) {
                    ToastPresenter.showString(msg)
                }
            }
        }

        // updateMember receives 0 for a selected member and 1 otherwise. Its callback count sets
        // the button: a count of 3 enables it with complete_only_pro formatted with 3, and 0
        // disables it with the plain label.
        selectPersonViewModel.observeSelection(this) { data ->
            selectedMemberRv?.updateMember(data, if (data.isSelected) 0 else 1) { count ->
                if (count > 0) {
                    completeTv?.isEnabled = true
                    completeTv?.text = String.format(getString(R.string.complete_only_pro), count)
                } else {
                    completeTv?.isEnabled = false
                    completeTv?.text = getString(R.string.complete_only)
                }
            }
        }
    }


    /**
     * Back first closes an open search page and only finishes the screen when none is visible.
     */
    override fun onClickBack() {
        if (searchContainer?.visibility == View.VISIBLE) {
            hideSearchFragment()
        } else {
            finish()
        }
    }

    /**
     * 删除搜索页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveSearchFragEvent(event: RemoveSearchFragEvent) {
        hideSearchFragment()
    }

    /**
     * 隐藏搜索页面
     */
    private fun hideSearchFragment() {
        // Does nothing until a search page has been created by the focus listener.
        if (searchFragment != null) {
            childFragmentManager.beginTransaction()
                .remove(searchFragment!!)
                .commitAllowingStateLoss()
            searchContainer?.visibility = View.GONE
            frContainer?.ensureVisible()
            KeyboardUtils2.setSoftInputVisible(activity, searchEdit, false)
            // Clearing focus runs the focus listener's hide branch. Resetting the text then pushes
            // an empty string to textLiveData, which blanks the search results.
            searchEdit?.clearFocus()
            searchEdit?.setText("")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
