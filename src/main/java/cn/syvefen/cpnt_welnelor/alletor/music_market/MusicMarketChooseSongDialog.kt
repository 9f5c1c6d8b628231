/*
 * Bottom-sliding dialog that shows two pages in a ViewPager, a song-sheet page and an added-songs
 * page, under a custom tab strip whose title colours blend while swiping and whose selected title
 * is bold. initViews binds the views, then sizes a tap-to-dismiss spacer and sets a role label
 * from the room's music-market block. It then observes the view model's role list and asks it to
 * load; each emission rewrites the label and rebinds its click handler. setupTabAdapter runs
 * before setupViewPager, so the tab adapter is already set when the tab layout attaches to the
 * pager. Callers can jump to the first page with a search or rewrite the second tab's count.
 */
package cn.syvefen.cpnt_welnelor.alletor.music_market

import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import android.animation.ArgbEvaluator
import android.app.Dialog
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.Space
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.lib.common.fragment.BottomTouchSlideDialogFragment
import cn.syvefen.android.platform.view.IndicatorTabLayout
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.ui.chatroom.ChatRoomRouter
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime
import app.util2.DisplayUtils
import cn.syvefen.lib.utils.ext.dpToPx

/**
 * dataBus and userId default to null; dataBus reaches both child pages and the driver lookup,
 * while userId reaches only the song-sheet page.
 */
class MusicMarketChooseSongDialog(
    val dataBus: DataBus? = null,
    val userId: String? = null
) : BottomTouchSlideDialogFragment() {


    // UI
    private var tabLayout: IndicatorTabLayout? = null
    private var viewPager: ViewPager? = null
    private var space: Space? = null
    private var roleTextView: TextView? = null

    // Fragments
    // 1. Fragment（by lazy）
    private val addedFragment by lazy { MusicMarketAddedFragment.newInstance(dataBus) }
    /**
     * The adapter returns this same instance for page 0, so searchSongs acts on the page actually
     * shown.
     */
    private val songSheetFragment by lazy { MusicMarketSongSheetFragment.newInstance(dataBus, userId) }
    // 2. ViewModel
    private val viewModel: MusicMarketChooseSongViewModel by lazy {
        // Scoped to this dialog fragment, so the view model survives configuration changes of the
        // dialog but not its removal.
        ViewModelProvider(this).get(MusicMarketChooseSongViewModel::class.java)
    }
    // 3. 常量和复用对象
    private val pagerTitles: Array<String> by lazy {
        // Index 0 titles page 0 and index 1 the added page, starting at count 0; updateAddedCount
        // later edits the tab's TextView, never this array.
        arrayOf("歌手歌单", "已点歌曲 0")
    }
    // 初始化布局id
    override fun getLayoutId(): Int {
        return R.layout.c_vp_dialog_music_market_choose_song
    }

    // 初始化布局
    override fun initViews(view: View?) {
        view?.run {
            tabLayout = findViewById(R.id.tabLayout)
            viewPager = findViewById(R.id.viewPager)
            space = findViewById(R.id.space)
            roleTextView = findViewById(R.id.tvRole)
            // Order matters: the tab adapter is set before setupViewPager connects the tab layout
            // to the pager.
            initView()
            setupTabAdapter()
            setupViewPager()
        }
    }

    private fun initView() {
        space?.let {
            it.visibility = View.VISIBLE
            // The spacer takes what remains after the status bar and 669dp; e.g. a 2400px screen,
            // 100px status bar and density 3 give 2400 - 100 - 2007 = 293px.
            it.layoutParams.height =
                DisplayUtils.getScreenHeightCompat() - DisplayUtils.loadStatusBarHeight() - dpToPx(669)
            it.setOnClickListener {
                dismissOnClick(it)
            }
        }
        //显示选择身份浮标
        val marketInfo =
            getAlleTorDriver(dataBus)?.getX(RoomBlocks.musicMarketInfoBlock)
        // Role "1" is checked before "2", so a list holding both shows the producer label; a
        // missing block or list clears the text.
        val currentUserRoleList = marketInfo?.currentUserRoleList

        when {
            // 判断是否为制作人
            marketInfo != null && currentUserRoleList?.contains("1") == true -> {
                roleTextView?.setText("制作人中心")
            }
            // 判断是否为歌手
            marketInfo != null && currentUserRoleList?.contains("2") == true -> {
                roleTextView?.setText("歌手中心")
            }
            // 默认情况
            else -> {
                roleTextView?.setText("")
            }
        }
        // The label above is only the initial state; each role list the view model emits replaces
        // it through updateRoleLabel.
        observeRoles()
        viewModel.loadGenres()
    }

    /**
     * The click handler captures this roles list, so every emission installs a new listener that
     * reflects the latest roles.
     */
    private fun updateRoleLabel(roles: ArrayList<String>?) {
        when {
            // roles 包含 "1" 表示制作人角色
            roles != null && roles.contains("1") -> {
                roleTextView?.setText("制作人中心")
            }
            // roles 包含 "2" 表示歌手角色
            roles != null && roles.contains("2") -> {
                roleTextView?.setText("歌手中心")
            }
            // 默认情况：如果既不是制作人也不是歌手
            else -> {
                roleTextView?.setText("")
            }
        }
        roleTextView?.let { roleView ->
            roleView.setOnClickListener {
                // 800ms 内防重复点击
                val currentTimeMillis = System.currentTimeMillis()
                // Clicks within 800ms of the last accepted one are dropped unless the view is
                // Checkable; an accepted click stores its time on the view.
                if (currentTimeMillis - roleView.getLastClickTime() > 800L || roleView is Checkable) {
                    roleView.setLastClickTime(currentTimeMillis)

                    // 判断是否为制作人
                    if (roles != null && roles.contains("1")) {
                        val url =
                            "${Const.appBaseUrl}chatroom-v3/#/music-market/personal-center?fullScreen=true&viewport=cover&role=producer"
                        ChatRoomRouter.openRouteUrl(url)


                    } else if (roles != null && roles.contains("2")) {
                        val url =
                            "${Const.appBaseUrl}chatroom-v3/#/music-market/personal-center?fullScreen=true&viewport=cover&role=singer"
                        ChatRoomRouter.openRouteUrl(url)

                    }
                }
            }
        }


    }

    private fun createPagerAdapter(): FragmentPagerAdapter {
        // With this behaviour only the visible page reaches the resumed state; the others stay
        // started.
        return object : FragmentPagerAdapter(
            childFragmentManager,
            FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {
            override fun getItem(position: Int): Fragment {
                // Any position other than 0 yields the added-songs page.
                return if (position == 0) songSheetFragment else addedFragment
            }

            override fun getCount(): Int {
                return 2
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return pagerTitles[position]

            }


        }
    }

    // 配置 TabLayout 与 ViewPager
    private fun setupViewPager() {
        viewPager?.run {
            currentItem = 0
            adapter = createPagerAdapter()
        }
        tabLayout?.setupWithViewPager(viewPager)
    }

    // 设置 TabAdapter 的代码提取
    private fun setupTabAdapter() {
        val grayColor = resources.getColor(R.color.color_888888)
        val whiteColor = resources.getColor(R.color.white)
        val evaluator = ArgbEvaluator()

        tabLayout?.setTabAdapter(object : IndicatorTabLayout.TabAdapter {
            override fun createTabView(
                inflater: LayoutInflater?,
                parent: ViewGroup?,
                position: Int
            ): View? {
                // Without an attached context no tab view is built.
                if (context == null) return null
                val tv =
                    inflater?.inflate(
                        R.layout.c_vp_item_text_tab, parent,
                        false
                    ) as TextView
                tv.text = pagerTitles[position]
                // Position 0 starts white and bold to match currentItem = 0; other tabs start grey
                // and regular.
                tv.setTextColor(if (position == 0) whiteColor else grayColor)
                tv.textSize = 15f
                tv.typeface =
                    if (position == 0) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                return tv
            }

            override fun onTabSelected(position: Int) {
                // The first child of the tab layout is treated as the container of tab views; each
                // tab's TextView is found by R.id.tv and only the selected one is bold.
                val tabHost = tabLayout?.getChildAt(0) as ViewGroup
                val count = tabHost.childCount
                for (i in 0 until count) {
                    val itemView = tabLayout?.getChildAt(0) as ViewGroup
                    val tv = itemView.getChildAt(i).findViewById<TextView>(R.id.tv)
                    if (i == position) tv.typeface = Typeface.DEFAULT_BOLD
                    else tv.typeface = Typeface.DEFAULT
                }
            }

            override fun onViewTabStateChanged(
                unSelectedView: View?,
                selectedView: View?,
                positionOffset: Float
            ) {
                // Offset 0 leaves the unselected view white and the selected grey; offset 1
                // reverses them; 0.5 gives both the midway blend of the two colours.
                if (unSelectedView !is TextView || selectedView !is TextView) return
                unSelectedView.setTextColor(
                    evaluator.evaluate(positionOffset, whiteColor, grayColor) as Int
                )
                selectedView.setTextColor(
                    evaluator.evaluate(positionOffset, grayColor, whiteColor) as Int
                )
            }
        })
    }


    private fun dismissOnClick(v: View) {
        dismiss()
    }


    override fun onDestroyView() {
        super.onDestroyView()

        // Runs on every view destruction, whether dismissed by the spacer or otherwise.
        dismissCallback?.invoke()
    }

    override fun onDialogStart() {
        val dialog: Dialog? = dialog
        // The inherited flag makes the window sizing happen once; later starts return early.
        if (mAlreadySetLayout || dialog == null) {
            return
        }
        if (dialog.window == null || context == null || view == null) {
            return
        }
        // Full width; height is screen minus status bar minus navigation bar, e.g. 2400 - 100 -
        // 130 = 2170px.
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            DisplayUtils.getScreenHeightCompat() - DisplayUtils.loadStatusBarHeight() - DisplayUtils.getNavigationBarHeight(
                context!!
            )
        )
        mAlreadySetLayout = true
    }

    private fun observeRoles() {
        // The fragment itself is the lifecycle owner, so updates stop when the dialog is
        // destroyed.
        viewModel.genresLiveData?.observe(this){
            updateRoleLabel(it)
        }
    }

    fun searchSongs(search: String?) {
        // Always switches to the song-sheet page with a smooth scroll; a null search only
        // switches.
        viewPager?.setCurrentItem(0, true)
        if (search != null) {
            songSheetFragment.scrollToUser(search)
        }

    }

    fun setAddedCount(size: Int?) {
        // A null count is shown as 0.
        updateAddedCount(size ?: 0)
    }

    private fun updateAddedCount(size: Int) {

        val subView =
            (tabLayout?.getChildAt(0) as? ViewGroup)?.getChildAt(1)?.findViewById<TextView>(R.id.tv)
        subView?.text =
            getString(cn.syvefen.cpnt_welnelor.R.string.c_vp_ktv_added, if (size > 0) size.toString() else "0")
    }

    /**
     * Set by the caller; invoked from onDestroyView.
     */
    var dismissCallback: (() -> Unit)? = null
}
