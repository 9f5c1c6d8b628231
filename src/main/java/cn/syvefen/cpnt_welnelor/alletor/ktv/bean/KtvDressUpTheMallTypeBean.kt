package cn.syvefen.cpnt_welnelor.alletor.ktv.bean

import java.io.Serializable

/**
 * One tab of the KTV dress-up mall: the class name and id (19 = stage, 20 = lights, 21 = background)
 * and its code ("song_stage", "ambient_lighting", or another code for the background tab).
 */
class KtvDressUpTheMallTypeBean(
    var className: String? = null,
    var classId: Long? = null,
    var code: String? = null,
) : Serializable
