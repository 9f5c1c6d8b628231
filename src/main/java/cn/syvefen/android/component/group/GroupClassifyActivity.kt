/*
 * Hosts a group classification list and a search page in one container, showing one fragment and
 * hiding the other. mode records which is visible. It picks the analytics page id, adds the
 * keyword to page params only in search mode, and makes back return from search to the list before
 * leaving. Both fragments are looked up by tag before new ones are built, so instances the
 * fragment manager restores are reused. The classify id read from the intent is handed to the list
 * fragment once the fragments are attached.
 */
package cn.syvefen.android.component.group

import android.content.Intent
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.fragment.GroupClassifyFragment
import cn.syvefen.android.component.group.fragment.GroupClassifySearchFragment
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.cynevel.android.component.annotation.Inject
import cn.cynevel.android.component.annotation.Router
import cn.cynevel.android.component.facade.template.IInjectable
import app.util2.KeyboardUtils2

/**
 * 群分类列表
 */
@Router(path = "/im/GroupClassifyActivity", alias = ["/chat/groupClassify"])
class GroupClassifyActivity : BaseKotlinActivity(), IPageParams, IInjectable {

    @Inject
    private var classifyId: Int = 0
    private var searchKey = ""

    /**
     * A fragment restored after recreation is found by its tag; building a new one instead would
     * put a second copy into the container.
     */
    private val searchFragment by lazy {
        supportFragmentManager.findFragmentByTag(TAG_SEARCH) as? GroupClassifySearchFragment
            ?: GroupClassifySearchFragment.newInstance()
    }
    private val groupClassifyFragment by lazy {
        supportFragmentManager.findFragmentByTag(TAG_CLASSIFY) as? GroupClassifyFragment
            ?: GroupClassifyFragment.newInstance()
    }

    /**
     * Starts at 1 to match initView, which shows the list first.
     */
    private var mode = 1 // 0 搜索页 ，1 标签流页面

    override fun getLayoutId(): Int = R.layout.c_ct_activity_group_chat_classify

    override fun id() = when(mode){
        0 -> "ChatGroup_Searchlist"
        else -> "ChatGroup_List"
    }


    override fun initView() {

        // Rereads the extra with default 0, replacing any injected value.
        classifyId = intent?.getIntExtra("classifyId",0) ?: 0

        val transaction = supportFragmentManager.beginTransaction()
        // The isAdded checks keep a reused fragment from being added twice.
        if (!searchFragment.isAdded) transaction.add(R.id.container, searchFragment, TAG_SEARCH)
        if (!groupClassifyFragment.isAdded) transaction.add(R.id.container, groupClassifyFragment, TAG_CLASSIFY)
        transaction
            .show(groupClassifyFragment)
            .hide(searchFragment)
            .commitAllowingStateLoss()
        // Passed as a Long; 0 when the extra is absent.
        groupClassifyFragment.classId = classifyId.toLong()
    }

    /**
     * onPageStart is given this activity, whose params() now reports the new keyword while in
     * search mode.
     */
    fun setSearchKey(searchKey : String = "") {
        this.searchKey = searchKey
        RingAnalyticsV2.getInstance().onPageStart(this)
    }

    /**
     * Values other than 0 and 1 update mode without changing the shown fragment, and id() then
     * reports the list page.
     */
    fun switchMode(showMode: Int) {
        mode = showMode

        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // The keyboard is hidden before the swap, so it does not stay over the list.
        if (KeyboardUtils2.isKeyboardShown()) {
            searchFragment.hideKeyboard()
        }
        when (showMode) {
            //搜索模式
            0 -> {
                fragmentTransaction
                    .show(searchFragment)
                    .hide(groupClassifyFragment)
                    .commitAllowingStateLoss()
            }
            //标签流模式
            1 -> {
                fragmentTransaction
                    .show(groupClassifyFragment)
                    .hide(searchFragment)
                    .commitAllowingStateLoss()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every fragment the manager holds gets the result, hidden ones included.
        if (supportFragmentManager.fragments.size > 0) {
            supportFragmentManager.fragments.forEach {
                it.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onBackPressed() {
       // Back from search returns to the list instead of closing.
       if (mode == 0){
           switchMode(1)
       }else{
           super.onBackPressed()
       }
    }

    override fun onDestroy() {
        super.onDestroy()
        KeyboardUtils2.hideKeyboard(this)
    }

    /**
     * With mode 0 and key "abc" this gives {keyword=abc}; in list mode the map is empty.
     */
    override fun params(): MutableMap<String, Any> {
        return HashMap<String,Any>().also {
            if (mode == 0) it["keyword"] = searchKey
        }
    }

    /**
     * The injection hook keeps the current classifyId when the extra is missing.
     */
    override fun `autoSynthetic$FieldInjectSoulComponent`() {
        val intent = intent ?: return
        classifyId = intent.getIntExtra("classifyId",classifyId)
    }

    private companion object {
        /**
         * These tags find the fragments again after recreation.
         */
        const val TAG_SEARCH = "GroupClassifySearchFragment"
        const val TAG_CLASSIFY = "GroupClassifyFragment"
    }
}
