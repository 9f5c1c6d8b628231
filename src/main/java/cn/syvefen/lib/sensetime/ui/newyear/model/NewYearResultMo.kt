/*
 * Serializable description of avatar models, video template, actions and pose backgrounds used for
 * a result.
 */
package cn.syvefen.lib.sensetime.ui.newyear.model

import cn.quarolor.android.nawa.model.MetaHumanMo
import cn.quarolor.android.nawa.model.RingCustomAvatarData
import java.io.Serializable

data class NewYearResultMo(
    var headAvatarModel: RingCustomAvatarData? = null,
    var bodyAvatarModel: RingCustomAvatarData? = null,
    var videoTemplateUrl: String = "",
    var actionUrl:String = "",
    var actionList:List<NewYearAction>? = null,
    var poseBgList:List<String>? = null,
    var staBgUrl:String = ""
    ):Serializable {

    /**
     * These body properties are outside the constructor, so equals, hashCode, toString and copy
     * ignore them.
     */
    var dataLegally:Boolean = true //资源完整性
    var percent = 0
    var isExist:Boolean? = null
    var metaHumanMo: MetaHumanMo? = null
}
