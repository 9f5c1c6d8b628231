/*
 * Lets the user choose another group member as the new group master and hands that choice to
 * GroupUtil's abandon-master dialog. Members are read from the chat database on a background
 * thread, trimmed, and shown in a single-select list. Focusing the search box swaps in a
 * GroupNewMasterSearchFragment. Typed text is then matched in the background against the loaded
 * memberList, and the results are posted back to that fragment on the main thread.
 * setSelectedMember maps a user ID back to a list position, and exitSearchMode or the back button
 * closes the search area.
 */
package cn.syvefen.android.component.group

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.db3.ChatDatabaseHolder
import app.profile.UserSession
import executor.BackgroundExecutor
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.chat.bean.ImGroupUserRelationBean
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardUtils2
import cn.syvefen.android.client.component.middle.platform.utils.NumberFormatUtils
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.fragment.GroupNewMasterSearchFragment
import cn.syvefen.android.component.group.helper.GroupUtil
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder
import cn.syvefen.android.lib.common.base.BaseSingleSelectAdapter
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.lib.basic.mvp.IPresenter
import java.util.Locale

/**
 * 选择新群主界面
 *
 * 功能说明：
 * - 展示群成员列表，排除自己以及 role 小于 1 的成员
 * - 支持按群昵称、个性签名、备注名搜索成员
 * - 选中成员后点击「确定」，交由 GroupUtil 继续处理
 */
open class SelectNewMasterActivity : BaseActivity<IPresenter>() {
    /** 群 ID */
    private var groupId: Long = 0

    /** 当前登录用户 ID */
    private var selfUserId: Long = 0

    /** 成员列表适配器，单选模式 */
    private var adapter: BaseSingleSelectAdapter<ImGroupUserRelationBean, *>? = null

    /** 当前搜索关键词 */
    private var searchKeyword: String? = null

    /** 完整成员列表（过滤后），用于搜索时本地过滤 */
    private var memberList: List<ImGroupUserRelationBean>? = null

    /** 搜索 Fragment */
    private var searchFragment: GroupNewMasterSearchFragment? = null

    /**
     * initAdapter must run before loadGroupMembers, because that method's main-thread callback
     * fills the adapter through a safe call and would drop the data if the adapter were still
     * null. The listeners come last because the search focus listener reads the adapter.
     */
    override fun init(bundle: Bundle?) {
        setContentView(R.layout.c_ct_act_select_friend)
        // A missing extra yields 0, which loads the members stored for group ID 0.
        groupId = getIntent().getLongExtra("groupId", 0)
        selfUserId = NumberFormatUtils.parseLongSafe(UserSession.getCurrentUserId())
        findViewById<TextView>(R.id.text_msg_title).setText(getString(R.string.c_ct_select_new_master))
        initAdapter()
        loadGroupMembers()
        initListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        // GroupUtil.guideDialog is shared state, so dismissing and clearing it here keeps it from
        // outliving this activity.
        val loadingDialog = GroupUtil.guideDialog
        if (loadingDialog != null) {
            loadingDialog.dismiss()
        }
        GroupUtil.guideDialog = null
    }

    /**
     * 触发成员过滤，根据搜索关键词对群昵称、个性签名、备注名进行匹配
     */
    private fun filterMembers(keyword: String?) {
        // Both empty cases reset the search fragment with a null keyword instead of running a
        // search.
        if (TextUtils.isEmpty(keyword)) {
            searchFragment?.updateSearchState(null, false)
            return
        }

        if (memberList.isNullOrEmpty()) {
            searchFragment?.updateSearchState(null, false)
            return
        }

        // The non-null assertion holds because null and empty keywords returned above. The matches
        // come back through showFilterResult on the main thread.
        BackgroundExecutor.execute { filterBySearchText(keyword!!, this@SelectNewMasterActivity) }
    }

    /**
     * 加载群成员列表，排除自己以及 role 小于 1 的成员
     */
    private fun loadGroupMembers() {
        val userDao = ChatDatabaseHolder.getInstance().getDatabase().userDao()
        val groupUserRelationDao = ChatDatabaseHolder.getInstance().getDatabase().relationDao()

        // The database reads and the trimming run off the main thread.
        BackgroundExecutor.execute {
            val groupMembers = groupUserRelationDao.getRelationsByGroupId(groupId)
            userDao.attachSelfUser(groupMembers)

            if (groupMembers != null && groupMembers.size > 0) {
                // An explicit iterator lets entries be removed during the walk without a
                // ConcurrentModificationException. The current user is removed so they cannot pick
                // themselves, and any member whose role is below 1 is excluded as well.
                val iterator = groupMembers.iterator()
                while (iterator.hasNext()) {
                    val bean = iterator.next()
                    if (bean.userId == selfUserId) {
                        iterator.remove()
                    } else if (bean.role < 1) {
                        iterator.remove()
                    }
                }
            }

            // memberList is assigned on the main thread together with the adapter update, so the
            // search filter reads the same list the screen shows.
            BackgroundExecutor.runOnMain {
                memberList = groupMembers
                adapter?.updateDataSet(memberList)
            }
        }
    }

    /**
     * 初始化所有 UI 事件监听
     */
    private fun initListeners() {
        // A selectedIndex of -1 means no row is chosen, so the tap is ignored.
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener { this_ ->
            if (adapter?.selectedIndex == -1) return@setOnClickListener
            val selectedUser = adapter!!.getDataList()!![adapter!!.selectedIndex]
            // The name passed on follows the same precedence as the list rows: alias, then group
            // nickname, then signature. For example, an empty alias with the nickname "Lee" yields
            // "Lee".
            val alias: String?
            if (!TextUtils.isEmpty(selectedUser.imUserBean.alias)) {
                alias = selectedUser.imUserBean.alias
            } else if (!TextUtils.isEmpty(selectedUser.groupNickName)) {
                alias = selectedUser.groupNickName
            } else {
                alias = selectedUser.imUserBean.signature
            }

            // A null signature is passed as an empty string.
            GroupUtil.showAbandonMasterDialog(this@SelectNewMasterActivity, alias ?: "")
        }

        // Tapping the search area clears the edit box's focus, which fires the focus listener
        // below to hide the area and clear the text.
        findViewById<FrameLayout>(R.id.flSearch).setOnClickListener { this_ ->
            findViewById<EditText>(R.id.edt_search).clearFocus()
            KeyboardUtils2.setKeyboardVisible(this@SelectNewMasterActivity, findViewById<EditText>(R.id.edt_search), false)
        }

        findViewById<EditText>(R.id.edt_search).setOnFocusChangeListener { this_, hasFocus ->
            if (hasFocus) {
                findViewById<FrameLayout>(R.id.flSearch).setVisibility(View.VISIBLE)
                // A new fragment replaces the old one on every focus gain. It is seeded with the
                // selected user's ID, or 0 when selectedIndex is -1, because getOrNull returns
                // null for that index.
                searchFragment = GroupNewMasterSearchFragment.newInstance(
                    "",
                    adapter?.getDataList()?.getOrNull(adapter!!.selectedIndex)?.userId ?: 0L
                )
                // commitAllowingStateLoss avoids the exception a plain commit throws after the
                // activity state has been saved. The cost is that the transaction may be lost on
                // restore.
                supportFragmentManager.beginTransaction()
                    .replace(R.id.flSearch, searchFragment!!)
                    .commitAllowingStateLoss()
            } else {
                KeyboardUtils2.setKeyboardVisible(this@SelectNewMasterActivity, false)
                findViewById<FrameLayout>(R.id.flSearch).setVisibility(View.GONE)
                // Clearing the text fires afterTextChanged with empty text, which resets the
                // search fragment's state.
                findViewById<EditText>(R.id.edt_search).setText(null)
            }
        }

        findViewById<EditText>(R.id.edt_search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Non-empty text is stored in searchKeyword and filtered. Emptied text only resets
                // the fragment and leaves searchKeyword at its last value.
                if (!TextUtils.isEmpty(s.toString())) {
                    searchKeyword = s.toString()
                    filterMembers(searchKeyword)
                } else {
                    searchFragment?.updateSearchState(null, false)
                }
            }
        })
    }

    /**
     * 初始化适配器，单选模式，选中时显示复选框
     */
    private fun initAdapter() {
        adapter = object : BaseSingleSelectAdapter<ImGroupUserRelationBean, EasyViewHolder>(
            getContext(),
            R.layout.c_ct_item_chat_group_new_master,
            null
        ) {
            override fun bindView(
                holder: EasyViewHolder,
                entity: ImGroupUserRelationBean,
                position: Int,
                payload: List<Any>
            ) {
                // Rows are recycled, so the check box is hidden on every bind and shown again only
                // through onItemSelected. Otherwise a reused row could keep a stale mark.
                holder.obtainView<View>(R.id.check_box).setVisibility(View.GONE)
                // The display name precedence is alias, then group nickname, then signature,
                // matching what the confirm button passes on.
                if (!TextUtils.isEmpty(entity.imUserBean.alias)) {
                    (holder.obtainView<View>(R.id.tv_signature_name) as TextView).setText(entity.imUserBean.alias)
                } else if (!TextUtils.isEmpty(entity.groupNickName)) {
                    (holder.obtainView<View>(R.id.tv_signature_name) as TextView).setText(entity.groupNickName)
                } else {
                    (holder.obtainView<View>(R.id.tv_signature_name) as TextView).setText(entity.imUserBean.signature)
                }

                val rivUser = holder.obtainView<View>(R.id.avatar) as RingAvatarView
                val imUserBean = entity.imUserBean
                HeadHelper.loadAvatarWithFlag(
                    rivUser,
                    imUserBean.avatarName,
                    imUserBean.avatarColor
                )
            }

            override fun onItemSelected(viewHolder: EasyViewHolder, position: Int) {
                viewHolder.obtainView<View>(R.id.check_box).setVisibility(View.VISIBLE)
            }

            override fun onSingleItemClick(
                view: View,
                viewHolder: EasyViewHolder,
                entity: ImGroupUserRelationBean,
                position: Int
            ) {
                // super runs first so that selectedIndex reflects this click before it is checked.
                // Confirm is enabled once a row is selected and is never disabled here.
                super.onSingleItemClick(view, viewHolder, entity, position)
                if (adapter?.selectedIndex == -1) return
                findViewById<TextView>(R.id.tv_confirm).setEnabled(true)
            }

            override fun onCreateViewHolder(view: View): EasyViewHolder {
                return EasyViewHolder.newInstance(view)
            }
        }
        findViewById<RecyclerView>(R.id.rv_member).setLayoutManager(
            LinearLayoutManager(
                getContext(),
                RecyclerView.VERTICAL,
                false
            )
        )
        findViewById<RecyclerView>(R.id.rv_member).setAdapter(adapter)
    }

    /**
     * 退出搜索模式，隐藏搜索区域并清空输入
     */
    fun exitSearchMode() {
        // Does nothing unless a focus gain has already created a search fragment.
        if (searchFragment != null) {
            supportFragmentManager.beginTransaction().remove(searchFragment!!).commitAllowingStateLoss()
            findViewById<FrameLayout>(R.id.flSearch).setVisibility(View.GONE)
            KeyboardUtils2.setKeyboardVisible(this, findViewById<EditText>(R.id.edt_search), false)
            // Clearing focus also triggers the focus listener's hide path, and the empty text
            // triggers the reset in afterTextChanged.
            findViewById<EditText>(R.id.edt_search).clearFocus()
            findViewById<EditText>(R.id.edt_search).setText("")
        }
    }

    override fun bindEvent() {
        findViewById<ImageView>(R.id.fans_back).setOnClickListener { this_ ->
            if (findViewById<FrameLayout>(R.id.flSearch).visibility == View.VISIBLE) {
                exitSearchMode()
            } else {
                finish()
            }
        }
    }

    /**
     * 设置选中的成员
     * @param userId 选中成员用户 ID
     */
    fun setSelectedMember(userId: Long) {
        // A userId of 0 leaves the confirm button's enabled state unchanged.
        if (userId != 0L) {
            findViewById<TextView>(R.id.tv_confirm).setEnabled(true)
        }

        // The loop keeps the last matching position. With user IDs [11, 22, 33] and userId 22 the
        // index becomes 1, and when nothing matches, -1 is passed on.
        var selectedIndex = -1
        if (adapter != null && adapter!!.getDataList() != null) {
            val dataList = adapter!!.getDataList()

            for (i in dataList!!.indices) {
                if (dataList.get(i).userId == userId) {
                    selectedIndex = i
                }
            }
        }

        adapter?.setSelectionIndex(selectedIndex)
        // Rebinds all rows so the check box marks are redrawn for the new index.
        adapter?.notifyDataSetChanged()
    }

    /**
     * No presenter is used; all loading happens in the activity itself.
     */
    override fun createPresenter(): IPresenter? {
        return null
    }

    /**
     * These helpers take the activity explicitly and read its private state. The filter runs on a
     * background thread, while results are applied on the main thread.
     */
    companion object {
        /**
         * 执行后台文本过滤逻辑
         */
        private fun filterBySearchText(keyword: String, activity: SelectNewMasterActivity) {
            val filteredMembers = ArrayList<ImGroupUserRelationBean>()
            // The keyword and each field are lowercased with the default locale, which makes this
            // a case-insensitive substring match, so "ann" finds the nickname "Joanna".
            val keywordLower = keyword.lowercase(Locale.getDefault())

            for (bean in activity.memberList!!) {
                // Fields are checked in the order group nickname, signature, alias. The continue
                // after a match adds each member at most once.
                if (!TextUtils.isEmpty(bean.groupNickName) &&
                    bean.groupNickName!!.lowercase(Locale.getDefault())
                        .contains(keywordLower)
                ) {
                    filteredMembers.add(bean)
                    continue
                }

                val user = bean.imUserBean
                // When imUserBean is null, only the group nickname can match.
                if (user != null) {
                    if (!TextUtils.isEmpty(user.signature) &&
                        user.signature!!.lowercase(Locale.getDefault()).contains(keywordLower)
                    ) {
                        filteredMembers.add(bean)
                        continue
                    }

                    if (!TextUtils.isEmpty(user.alias) &&
                        user.alias!!.lowercase(Locale.getDefault()).contains(keywordLower)
                    ) {
                        filteredMembers.add(bean)
                    }
                }
            }

            // Posting to the main thread keeps the fragment calls off the background thread.
            BackgroundExecutor.runOnMain {
                showFilterResult(
                    filteredMembers,
                    activity,
                    keyword
                )
            }
        }

        /**
         * 显示过滤结果，有结果则交给搜索 Fragment 展示，否则更新空状态
         */
        private fun showFilterResult(
            results: ArrayList<ImGroupUserRelationBean>?,
            activity: SelectNewMasterActivity,
            keyword: String?
        ) {
            // A non-empty result asserts that searchFragment exists. An empty one updates the
            // state with the keyword, unlike the resets elsewhere that pass null.
            if (results != null && results.size > 0) {
                activity.searchFragment!!.showSearchResult(results, keyword)
            } else {
                activity.searchFragment?.updateSearchState(keyword, false)
            }
        }
    }
}
