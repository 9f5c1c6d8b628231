/*
 * Hosts a tabbed ViewPager where page 0 is a UserFollowListFragment and every other page is a
 * UserGroupParentFragment, with custom tab views that grow and turn bold when selected. initView
 * must run first: it stores the intent extras, builds the adapter from a string array, links the
 * tabs, then applies tab styling and the starting page. The nested PagerAdapter writes each
 * created or restored fragment into companion fields. The search, follow and back handlers call
 * into those fields, and currentTab, kept in step by a page listener, picks which fragment gets
 * search.
 */
package cn.syvefen.android.component.home.user

import android.app.Dialog
import android.graphics.Bitmap
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.client.component.middle.platform.share.bean.UserHomeShareInfo
import cn.syvefen.android.component.home.R
import cn.syvefen.android.component.home.user.fragment.UserFollowListFragment
import cn.syvefen.android.component.home.user.fragment.UserGroupParentFragment
import cn.syvefen.android.lib.common.view.OnDialogViewClick
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.lib.basic.annotation.RegisterEventBus
import cn.cynevel.android.component.annotation.ClassExposed
import cn.cynevel.android.component.annotation.Router
import app.model3.FaceToFaceEvent
import app.profile.UserSession
import com.google.android.material.tabs.TabLayout
import kotlinx.android.synthetic.main.c_usr_activity_follow.*
import org.greenrobot.eventbus.Subscribe
import qrcode.QrCodeUtils
import app.util2.ResourceUtils
import java.net.URLDecoder

/**
 * 关注（群聊）列表页
 */
@Router(path = "/user/FollowActivity")
@ClassExposed
@RegisterEventBus
class FollowActivity : BaseKotlinActivity() {
    /**
     * Loaded from a string array resource; its length sets the adapter's page count.
     */
    private var tabTitles: Array<String>? = null
    private var pagerAdapter: PagerAdapter? = null
    /**
     * Index of the selected page, set from initIdx and then by onPageSelected; it decides which
     * fragment handles search.
     */
    private var currentTab = 0
    private var shareInfo: UserHomeShareInfo? = null
    private var shareDialogListener = OnDialogViewClick { dialog -> bindShareDialog(dialog) }
    override fun getLayoutId(): Int {
        return R.layout.c_usr_activity_follow
    }

    @Subscribe
    fun handleFaceToFaceEvent(event: FaceToFaceEvent?) {
        handleFaceToFace(event)
    }

    override fun initView() {
        // Stored before the adapter exists because getItem passes this bundle to each fragment's
        // newInstance, and initTabs reads initIdx from it.
        extrasBundle = intent.extras
        tabTitles = ResourceUtils.getStringArray2(R.array.c_usr_follow_tab)
        pagerAdapter = PagerAdapter(tabTitles, supportFragmentManager)
        viewPager.setAdapter(pagerAdapter)
        // Keeps pages within two of the current one alive, so their fragments stay attached while
        // the companion fields point to them.
        viewPager.setOffscreenPageLimit(2)
        // Builds the tabs from the adapter's titles; this must come before initTabs, which reads
        // getTabAt(i).
        tab_layout.setupWithViewPager(viewPager)
        initTabs()
        initListeners()
    }

    private fun initListeners() {
        fans_back.setOnClickListener { v -> onBackClicked(v) }
        iv_search.setOnClickListener { v -> onSearchClicked(v) }
        ic_user_follow.setOnClickListener { v -> onFollowClicked(v) }
    }

    private fun onBackClicked(v: View) {
        finish()
    }

    private fun onSearchClicked(v: View) {
        // Tab 0 opens the follow list's search panel with argument 1, tab 1 opens group search,
        // and any other index does nothing.
        when (currentTab) {
            0 -> userFollowListFragment.showSearchPanel(1)
            1 -> userFollowGroupListFragment.showSearch()
            else -> {}
        }
    }

    private fun onFollowClicked(v: View) {
        // Always refreshes the first-page fragment, whichever tab is showing.
        userFollowListFragment.refreshData()
    }

    override fun onBackPressed() {
        // On the first page, back first closes an active follow-list search and only leaves the
        // activity when no search is open.
        if (viewPager.currentItem == 0 && userFollowListFragment.isSearchActiveNotForwarded) {
            userFollowListFragment.exitSearch()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * A 1-based page number, plus one more when the follow list is not in follow mode: page index
     * 1 outside follow mode gives 1 + 1 + 1 = 3, and index 0 in follow mode gives 1.
     */
    val currentPageNumber: Int
        get() {
            var currentPage = 1
            if (viewPager != null) {
                currentPage = 1 + viewPager.currentItem
                if (!userFollowListFragment.isFollowMode) {
                    currentPage += 1
                }
            }
            return currentPage
        }

    /**
     * Gives each tab a custom text view. Tab 0 starts at 20sp bold with its underline shown, and
     * the others start at 16sp with the line hidden. Text colour is only set later by the
     * selection listener.
     */
    private fun initTabs() {
        val tabCount: Int = pagerAdapter!!.getCount()
        var customView: View?
        var myTab: TextView
        for (i in 0 until tabCount) {
            customView =
                tab_layout!!.getTabAt(i)?.setCustomView(R.layout.c_usr_view_tab_textview_home)?.getCustomView()
            myTab = customView!!.findViewById<View>(R.id.tv_tab) as TextView
            myTab.setSelected(i == 0)
            myTab.setText(pagerAdapter!!.getPageTitle(tab_layout!!.getTabAt(i)!!.getPosition()))
            val view = tab_layout.getTabAt(i)!!.getCustomView()!!.findViewById<View>(R.id.viewLine)
            view.visibility = if (i == 0) View.VISIBLE else View.INVISIBLE
            if (i == 0) {
                myTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                myTab.getPaint().setFakeBoldText(true)
            } else {
                myTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                myTab.getPaint().setFakeBoldText(false)
            }
        }
        // Restyles tabs when the selection changes: size, boldness, colour and underline. Tabs
        // without a custom view are skipped.
        tab_layout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.customView == null) return
                val text = tab.customView!!.findViewById<View>(R.id.tv_tab) as TextView
                text.isSelected = true
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                text.getPaint().setFakeBoldText(true)
                text.setTextColor(resources.getColor(R.color.square_tab_text))
                tab.customView!!.findViewById<View>(R.id.viewLine).visibility = View.VISIBLE
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.customView == null) return
                val text = tab.customView!!.findViewById<View>(R.id.tv_tab) as TextView
                text.isSelected = false
                text.getPaint().setFakeBoldText(false)
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                text.setTextColor(resources.getColor(R.color.color_s_02))
                tab.customView!!.findViewById<View>(R.id.viewLine).visibility = View.INVISIBLE
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // Keeps currentTab in step with swipes as well as tab taps.
        viewPager!!.addOnPageChangeListener(object :
            ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updateCurrentTab(position)
            }
        })
        // A missing initIdx makes the cast fail, because null cannot be cast to Int, and so does a
        // value of another type. Either failure falls back to page 0. initIdx = 1 opens the group
        // page, and the listener above restyles the tabs.
        try {
            val wantedTab = extrasBundle?.get("initIdx") as Int
            viewPager.setCurrentItem(wantedTab)
            currentTab = wantedTab
        } catch (e: Exception) {
            viewPager.setCurrentItem(0)
            currentTab = 0
        }
    }

    private fun handleFaceToFace(faceToFace: FaceToFaceEvent?) {}

    /**
     * Fills a share dialog with a close button, the current user's avatar and signature, the card
     * text and a QR code.
     */
    private fun bindShareDialog(dialog: Dialog) {
        val imgClose = dialog.findViewById<View>(R.id.img_close)
        imgClose.setOnClickListener { view ->
            dialog.dismiss()
        }
        HeadHelper.loadNamedAvatarLegacy(
            UserSession.getCurrentUser().avatarName,
            UserSession.getCurrentUser().avatarBgColor,
            dialog.findViewById<ImageView>(R.id.user_avatar)
        )
        (dialog.findViewById<View>(R.id.tv_sign_name) as TextView).text =
            UserSession.getCurrentUser().signature
        val time = dialog.findViewById<View>(R.id.me_time) as TextView
        time.text = shareInfo?.cardContent
        try {
            val qrCodeView = dialog.findViewById<View>(R.id.iv_qrCode) as ImageView
            // The url is URL-decoded as UTF-8 and drawn as a 220x220 QR bitmap. Any failure here,
            // such as a null url, is swallowed and leaves the QR view empty.
            val url = URLDecoder.decode(shareInfo?.url, "UTF-8")
            val qrCode: Bitmap =
                QrCodeUtils.createQrCode(url, 220.toFloat(), 220.toFloat())
            qrCodeView.setImageBitmap(qrCode)
        } catch (e: Exception) {
        }
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    fun setSearchVisibility(visible: Int) {
        iv_search.visibility = visible
    }

    fun setTitleBarVisibility(visible: Int) {
        rl_title.visibility = visible
    }

    fun updateCurrentTab(position: Int) {
        currentTab = position
    }

    /**
     * A FragmentStatePagerAdapter with one page per title. The manager must be non-null because of
     * the !! check.
     */
    class PagerAdapter(
        private val tabTitles: Array<String>?,
        fm: FragmentManager?
    ) :
        FragmentStatePagerAdapter(fm!!) {
        override fun getCount(): Int {
            return tabTitles!!.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return tabTitles!![position]
        }

        /**
         * When state is restored, saved fragments come back through this method without getItem
         * running, so the companion fields are reassigned here to point at the live instances.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val item = super.instantiateItem(container, position)
            when (item) {
                is UserFollowListFragment -> userFollowListFragment = item
                is UserGroupParentFragment -> userFollowGroupListFragment = item
            }
            return item
        }

        /**
         * Position 0 creates the follow list and every other position creates a group fragment,
         * each built from the shared extrasBundle.
         */
        override fun getItem(position: Int): Fragment {
            return if (position == 0) {
                userFollowListFragment = UserFollowListFragment.newInstance(extrasBundle)
                userFollowListFragment
            } else {
                userFollowGroupListFragment = UserGroupParentFragment.newInstance(extrasBundle)
                userFollowGroupListFragment
            }
        }
    }

    /**
     * State shared by the activity and its nested adapter. extrasBundle can only be written inside
     * the class. Reading either lateinit fragment before the adapter has set it throws
     * UninitializedPropertyAccessException.
     */
    companion object {
        var extrasBundle: Bundle? = null
            private set

        // userFollowListFragment：我的关注 fragment
        private lateinit var userFollowListFragment: UserFollowListFragment

        // userFollowGroupListFragment：群聊 fragment
        private lateinit var userFollowGroupListFragment: UserGroupParentFragment
    }
}
