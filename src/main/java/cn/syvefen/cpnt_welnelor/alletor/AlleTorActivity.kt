package cn.syvefen.cpnt_welnelor.alletor

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.viewpager2.widget.ViewPager2
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.alletor.page.AlleTorStateAdapter
import cn.syvefen.cpnt_welnelor.alletor.state.PageLifeState
import cn.syvefen.cpnt_welnelor.bean.ClassifySlideVoList
import cn.syvefen.lib.basic.annotation.StatusBar

/**
 * The party room screen (route "/chat/chatRoomDetail", alias "/chatroom/ChatRoomActivity"). It is
 * the room's Normal container: a vertical pager of [cn.syvefen.cpnt_welnelor.alletor.page.AlleTorFragment]
 * cards, one a room, over the page data bus that holds the driver the enter flow registered
 * (extra "driverKey"). The room card joins, shows and leaves the room; leaving the screen while
 * in a room moves the room into the floating window (the card's dis-active path).
 *
 * Extras: roomId, joinType, joinMode, sourceCode, sourceType, algExt, isSlideRoom, fromRecommend,
 * driverKey, generatorKey (the transparent variant).
 */
@StatusBar(show = false)
open class AlleTorActivity : BaseKotlinActivity(), IPageParams, ISlideContainer {

    companion object {
        private const val TAG = "AlleTorActivity"

        /**
         * Starts the room screen with [intent], which names this class (or the transparent
         * variant) and carries the room extras.
         */
        @JvmStatic
        fun start(context: Context, intent: Intent) {
            context.startActivity(intent)
        }
    }

    private val dataBus = DataBus(AlleTorDataKeys.pageScope)
    private var stateAdapter: AlleTorStateAdapter? = null
    private var viewPager: ViewPager2? = null
    var roomId: String? = null
        private set
    private var joinType: Int = 0
    private var sourceCode: String? = null

    override fun getLayoutId(): Int = R.layout.c_vp_activity_alle_tor

    override fun create(bundle: android.os.Bundle?) {
        // The page entries are put before the cards exist, so the first card reads them.
        dataBus.put(AlleTorDataKeys.pageDataBus, dataBus)
        dataBus.put(AlleTorDataKeys.roomContainer, RoomContainerType.Normal)
        dataBus.put(AlleTorDataKeys.slideContainer, this)
        dataBus.put(AlleTorDataKeys.pageLifeState, PageLifeState.STATE_CREATED)
        bindDriver(intent)
        super.create(bundle)
    }

    override fun initView() {
        val pager = findViewById<ViewPager2>(R.id.viewPager2)
        viewPager = pager
        val adapter = AlleTorStateAdapter(dataBus, supportFragmentManager, lifecycle)
        stateAdapter = adapter
        pager.orientation = ViewPager2.ORIENTATION_VERTICAL
        pager.isSaveEnabled = false
        pager.adapter = adapter
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                alleTorInfo(TAG, "onPageSelected $position ${adapter.getSlideName(position)}")
            }
        })
        // One room a screen unless the room slides: the pager only moves when a card enables it.
        pager.isUserInputEnabled = false
        addRoom(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        val newRoomId = intent.getStringExtra("roomId")
        // The same room keeps its card; another room replaces the cards.
        if (!TextUtils.isEmpty(newRoomId) && newRoomId != roomId) {
            bindDriver(intent)
            stateAdapter?.clear()
            addRoom(intent)
        }
    }

    private fun bindDriver(intent: Intent) {
        val driverKey = intent.getStringExtra("driverKey")
        val driver = AlleTorDriverRegistry.findDriver(driverKey) ?: getAlleTorDriver()
        if (driver != null) {
            dataBus.put(AlleTorDataKeys.pageHouseDriver, driver)
        }
    }

    private fun addRoom(intent: Intent) {
        roomId = intent.getStringExtra("roomId")
        joinType = intent.getIntExtra("joinType", 0)
        sourceCode = intent.getStringExtra("sourceCode")
        val slide = ClassifySlideVoList(
            roomId = roomId,
            joinMode = intent.getIntExtra("joinMode", 1),
            joinType = joinType,
            slideRoom = intent.getBooleanExtra("isSlideRoom", false),
            recExt = intent.getStringExtra("algExt"),
            sourceCode = sourceCode,
        )
        if (intent.hasExtra("sourceType")) {
            slide.sourceType = intent.getIntExtra("sourceType", 0)
        }
        alleTorInfo(TAG, "addRoom roomId = $roomId joinType = $joinType")
        stateAdapter?.addSlide(slide)
    }

    /**
     * Lets the user slide to the next room, or holds the pager (e.g. while on a seat).
     */
    fun setSlideEnabled(enabled: Boolean) {
        viewPager?.isUserInputEnabled = enabled && (stateAdapter?.itemCount ?: 0) > 1
    }

    /**
     * The room was closed: the current card shows the closed state (5); with no card the screen
     * leaves.
     */
    override fun showPartyClose() {
        val fragment = stateAdapter?.findFragment(viewPager?.currentItem ?: 0)
        if (fragment == null) {
            finish()
        } else {
            fragment.updateStateView(true, 5)
        }
    }

    override fun onResume() {
        dataBus.put(AlleTorDataKeys.pageSelected, true)
        dataBus.put(AlleTorDataKeys.pageLifeState, PageLifeState.STATE_APPEARED)
        super.onResume()
    }

    override fun onPause() {
        dataBus.put(AlleTorDataKeys.pageLifeState, PageLifeState.STATE_DIS_APPEARED)
        super.onPause()
    }

    override fun onDestroy() {
        dataBus.put(AlleTorDataKeys.pageLifeState, PageLifeState.STATE_DESTROYED)
        super.onDestroy()
    }

    override fun id(): String = "GroupChat_RoomDetail"

    override fun params(): MutableMap<String, Any?> =
        mutableMapOf("room_id" to roomId, "room_type" to joinType, "source_code" to sourceCode)
}
