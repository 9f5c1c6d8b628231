package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/**
 * One entrance of the room's activity center, as the activity-center entrance request lists
 * them; the room keeps the list (ActivityCenterEntrances) for the bottom bar.
 */
class ActivityCenterEntrance : Serializable
