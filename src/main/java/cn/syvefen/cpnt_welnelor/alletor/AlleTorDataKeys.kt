package cn.syvefen.cpnt_welnelor.alletor

import bus.BusKey
import bus.BusLocation
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.cpnt_welnelor.alletor.page.AlleTorFragment
import cn.syvefen.cpnt_welnelor.alletor.state.CardLifeState
import cn.syvefen.cpnt_welnelor.alletor.state.PageLifeState

/**
 * Keys are grouped by scope: cardScope entries belong to a single AlleTorFragment, while
 * pageScope entries are shared across several. hasEnteredFragment is a root key and sits in
 * neither scope. Both scopes keep a driver key (pageHouseDriver and cardHouseDriver), and
 * isCellDataBus decides which of the two AlleTorDriverRegistry.resolveDriver reads.
 */
object AlleTorDataKeys {
    
    // ===== LOCATION =====
    
    /**
     * 定义RingHouseFragment的卡片生命周期作用域
     * 在这个作用域内的信息与RingHouseFragment是一对一的关系
     *
     */
    val cardScope = BusLocation.of("LOCATION_CARD")
    
    /**
     * 定义RingHouseFragment的页面生命周期作用域
     * 在这个作用域内的信息与RingHouseFragment不是一对一的关系
     *
     */
    val pageScope = BusLocation.of("LOCATION_PAGE")
    
    /**
     * 是否已经有进入过Fragment
     */
    val hasEnteredFragment = BusKey<Boolean>(null, "KEY_ROOT_HAS_ENTER_FRAGMENT")
    
    
    // ===== 页面作用域 =====
    /**
     *  当前页面的生命周期状态
     */
    val pageLifeState = BusKey<PageLifeState>(pageScope, "KEY_PAGE_LIFE_STATE")
    
    /**
     * 房间的容器类型
     */
    val roomContainer = BusKey<RoomContainerType>(pageScope, "KEY_ROOM_CONTAINER")
    
    /**
     * 滑动容器类型
     */
    val slideContainer = BusKey<ISlideContainer>(pageScope, "KEY_SLIDE_CONTAINER")
    
    /**
     *  驱动对象
     */
    val pageHouseDriver = BusKey<AlleTorDriver>(pageScope, "KEY_PAGE_SOUL_HOUSE_DRIVER")
    
    
    /**
     * 页面 DataBus
     *
     */
    val pageDataBus = BusKey<DataBus>(pageScope, "KEY_PAGE_DATA_BUS")
    
    /**
     * 页面是否被选中
     */
    val pageSelected = BusKey<Boolean>(pageScope, "KEY_PAGE_SELECTED")

    
    // ===== 卡片作用域 =====
    /**
     * 当前卡片生命周期状态
     */
    val cardLifeState = BusKey<CardLifeState>(cardScope, "KEY_CARD_LIFE_STATE")
    
    /**
     * AlleTorFragment 实例对象
     */
    val houseFragment = BusKey<AlleTorFragment>(cardScope, "KEY_SOUL_HOUSE_FRAGMENT_INSTANCE")
    
    /**
     * 驱动对象（卡片级别）
     */
    val cardHouseDriver = BusKey<AlleTorDriver>(cardScope, "KEY_SOUL_HOUSE_DRIVER")
    
    /**
     * 是否是卡片级别的 DataBus
     */
    val isCellDataBus = BusKey<Boolean>(cardScope, "KEY_IS_CELL_DATA_BUS")
    
    
    /**
     * 上一个红包的id
     *
     */
    val lastRedPacketId = BusKey<Long>(cardScope, "KEY_LAST_RED_PACKET_ID")
    
    /**
     * 是否有红包正在显示
     *
     */
    val redPacketShowing = BusKey<Boolean>(cardScope, "KEY_RED_PACKET_SHOWING")
    
    
}
