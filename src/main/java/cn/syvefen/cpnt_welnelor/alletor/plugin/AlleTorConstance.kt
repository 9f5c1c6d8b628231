package cn.syvefen.cpnt_welnelor.alletor.plugin

/** Event types the room's plugins post to the room's main page. */
object AlleTorConstance {
    /** The room main page should refresh its info; the event's data says what changed. */
    const val ROOM_MAIN_PAGE_INFO_UPDATE = "room_main_page_info_update"
}
