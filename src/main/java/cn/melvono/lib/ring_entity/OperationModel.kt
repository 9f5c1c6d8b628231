package cn.melvono.lib.ring_entity

import java.io.Serializable

/**
 * One operation slot the server fills (banner page, floating icon, room bottom button ...): its
 * picture, where a click goes, the slot's position code for tracking, and the business parameters
 * the slot carries.
 */
class OperationModel : Serializable {
    var id: Int? = null
    var positionDetailCode: String? = null
    var showImage: String? = null
    var iconName: String? = null
    var jumpUrl: String? = null
    /** How often an animated picture plays: null once, 0 not at all. */
    var playCount: Int? = null
    var bizObtainParams: List<BizObtainParam>? = null
    /** Set once the slot's exposure is tracked; not sent by the server. */
    @Transient
    var isExposed: Boolean = false

    /** One business parameter of a slot (paramCode 6: the position in a list). */
    class BizObtainParam : Serializable {
        var paramCode: Int? = null
        var paramValue: String? = null
    }
}
