package cn.melvono.lib.ring_entity

/**
 * The operation scenes the server fills with [OperationModel] slots; [code] is the sceneCode the
 * scene-module config request takes.
 */
enum class OperationType(val code: Int, val desc: String) {
    /** A party room's bottom bar: activity entries, the gift entry and its mark, the top-right banner. */
    GROUPCHAT_ROOM_BOTTOM_ACTIVITY(82, "派对房底部运营活动")
}
