/*
 * Shows friend-search results inside ChatSelectFriendsActivity. searchFriends either filters a
 * list given through setUsers on a background task, matching the keyword against signature or
 * alias, or, when no list was given, asks GroupChatApiService for followed users matching the
 * keyword. Both paths end in updateSearchResults and updateEmptyState, which switch between the
 * result list and an empty view that echoes the keyword. Item taps and taps on the empty view
 * reach the host only when it is a ChatSelectFriendsActivity.
 */
package cn.syvefen.android.component.chat.fragment

import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.group.api.GroupChatApiService
import task.NamedTask

import cn.syvefen.android.client.component.middle.platform.base.BaseFragment
import cn.syvefen.android.component.chat.ChatSelectFriendsActivity
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.adapter.SelectFriendsIntimateAdapter
import cn.syvefen.android.component.interfaces.SelectItemClick
import cn.syvefen.android.user.api.bean.UserBean
import cn.syvefen.android.user.api.bean.UserFollowBean
import cn.syvefen.lib.basic.mvp.IPresenter
import cn.syvefen.lib.executors.LightExecutor

import com.walid.rxretrofit.interfaces.SimpleHttpCallback

import java.util.Locale

class ChatSelectFriendSearchFragment : BaseFragment<IPresenter>() {
    private var selectType: Int = 0
    private var maxSize: Int = 0
    private var genderType: Int = 0
    private var strictGender: Boolean = false

    private var rootFrame: FrameLayout? = null
    private var searchNameView: TextView? = null
    private var emptyLayout: LinearLayout? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: SelectFriendsIntimateAdapter? = null
    /**
     * When this is null or empty, searchFriends queries the server instead of filtering locally.
     */
    private var users: ArrayList<UserBean>? = null

    fun setUsers(users: ArrayList<UserBean>?) {
        this.users = users
    }

    override fun createPresenter(): IPresenter? {
        return null
    }

    override fun getRootLayoutRes(): Int {
        return R.layout.c_ct_fragment_group_search
    }

    override fun initData() {
    }

    override fun initViewsAndEvents(view: View?) {
        val bundle = arguments
        if (bundle != null) {
            selectType = bundle.getInt("select_type", 0)
            // maxSize falls back to 1 when missing, while the other values fall back to 0 or
            // false.
            maxSize = bundle.getInt("maxSize", 1)
            genderType = bundle.getInt("genderType", 0)
            strictGender = bundle.getBoolean("strictGender", false)
        }
        if (view != null) {
            rootFrame = view.findViewById(R.id.flAll)
            searchNameView = view.findViewById(R.id.searchName)
            emptyLayout = view.findViewById(R.id.refresh_empty)
            recyclerView = view.findViewById(R.id.rv_search)
            recyclerView?.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            // The adapter is built from the argument values read just above, so arguments must be
            // set before the views are initialized.
            adapter = SelectFriendsIntimateAdapter(activity, maxSize, genderType, strictGender)
            recyclerView!!.adapter = adapter
            adapter?.setItemClickListener(object : SelectItemClick<UserBean> {
                override fun onItemClick(data: UserBean, pos: Int, type: Int) {
                    // The tapped user and the adapter's type value are passed to the host
                    // unchanged.
                    selectUserInActivity(data, type)
                }
            })
        }
    }

    private fun backToActivity() {
        val activity = activity
        // Nothing happens if the host is any other activity.
        if (activity is ChatSelectFriendsActivity) {
            activity.removeSearchFragment()
        }
    }

    private fun selectUserInActivity(bean: UserBean, type: Int) {
        val activity = activity
        if (activity is ChatSelectFriendsActivity) {
            activity.onSelectFriend(bean, type)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // emptyLayout is assigned only in initViewsAndEvents; if it is still null here, ?. skips
        // the listener. Tapping the empty view closes the search fragment.
        emptyLayout?.setOnClickListener(View.OnClickListener { backToActivity() })
    }

    private fun updateSearchResults(users: ArrayList<UserBean>?, searchName: String) {
        // An empty result leaves the adapter's previous data in place; only the visibility
        // changes.
        if (users != null && users.size > 0) {
            adapter?.updateDataSet(users)
            updateEmptyState(searchName, true)
        } else {
            updateEmptyState(searchName, false)
        }
    }

    fun searchFriends(searchKeyword: String) {
        val tempUserList = users
        if (tempUserList != null && tempUserList.size > 0) {
            LightExecutor.execute(object : NamedTask("selectFriend") {
                override fun execute() {
                    val users = ArrayList<UserBean>()
                    // The loop reads the users field again rather than tempUserList.
                    this@ChatSelectFriendSearchFragment.users?.let {

                        for (userBean in it) {
                            // Only the stored field is lowercased. The keyword is compared
                            // ignoring case.
                            if (!TextUtils.isEmpty(userBean.signature) && userBean.signature.lowercase(
                                    Locale.getDefault()
                                ).contains(searchKeyword, true)
                            ) {
                                users.add(userBean)
                                continue
                            }
                            if (!TextUtils.isEmpty(userBean.alias) && userBean.alias.lowercase(
                                    Locale.getDefault()
                                ).contains(searchKeyword, true)
                            ) {
                                users.add(userBean)
                            }
                        }
                    }

                    // Views are touched in updateSearchResults, so results from a worker thread
                    // are posted to the main handler.
                    if (Looper.getMainLooper() != Looper.myLooper()) {
                        LightExecutor.getMainHandler().post(Runnable { updateSearchResults(users, searchKeyword) })
                    } else {
                        updateSearchResults(users, searchKeyword)
                    }
                }
            })
        } else {
            val userFollowBeanHttpCallback: SimpleHttpCallback<UserFollowBean> = object : SimpleHttpCallback<UserFollowBean>() {
                override fun onNext(t: UserFollowBean?) {
                    if (t != null && t.userList.size > 0) {
                        updateSearchResults(t.userList?.let { ArrayList(it) }, searchKeyword)
                        // updateSearchResults has already set the empty state to shown; this call
                        // repeats it with true.
                        updateEmptyState(searchKeyword, true)
                    } else {
                        updateEmptyState(searchKeyword, false)
                    }
                }
            }
            // Server results are not stored in users, so every later search goes to the server
            // again.
            GroupChatApiService.getFollowUserLists("2", "0", 30, searchKeyword, 1, userFollowBeanHttpCallback)
        }
    }

    fun updateEmptyState(searchName: String?, showData: Boolean) {
        // An empty keyword hides both the list and the empty view.
        if (TextUtils.isEmpty(searchName)) {
            emptyLayout?.visibility = View.GONE
            recyclerView?.visibility = View.GONE
            return
        }
        if (showData) {
            emptyLayout?.visibility = View.GONE
            recyclerView?.visibility = View.VISIBLE
        } else {
            emptyLayout?.visibility = View.VISIBLE
            recyclerView?.visibility = View.GONE
            val sb = "\"" + searchName + "\""
            var ssb = SpannableStringBuilder(sb)
            val colorSpan = ForegroundColorSpan(Color.parseColor("#25d4d0"))
            // The span covers only the name inside the quotes. For example, "ab" becomes a
            // four-character text and the span runs from 1 to 3.
            ssb.setSpan(colorSpan, 1, searchName!!.length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            searchNameView?.text = ssb
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object FragmentFactory {
        fun newInstance(selectType: Int, selectSize: Int, selectGender: Int): ChatSelectFriendSearchFragment {
            val fragment = ChatSelectFriendSearchFragment()
            val bundle = Bundle()
            bundle.putInt("select_type", selectType)
            bundle.putInt("genderType", selectGender)
            bundle.putInt("maxSize", selectSize)
            // A newly built fragment still holds false here, so strictGender is always stored as
            // false.
            bundle.putBoolean("strictGender", fragment.strictGender)
            fragment.arguments = bundle
            return fragment
        }
    }
}
