/*
 * Converts a SceneResult into a MeetingRedDotBean by turning its bizData into JSON and parsing
 * that JSON back as MeetingRedDotBizBean.
 */
package cn.syvefen.android.component.home.user.meet

import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.middle.scene.SceneResult

internal fun SceneResult.toRedDotBean():MeetingRedDotBean{
    return MeetingRedDotBean(id, positionDetailCode,sceneCode, GsonTool.jsonToEntity(GsonTool.entityToJson(bizData),MeetingRedDotBizBean::class.java))
}
