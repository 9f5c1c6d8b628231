/*
 * Enum pairing each scene with a scene code, position code and description.
 */
package cn.syvefen.cpnt_welnelor.config

enum class SceneType(val sceneCode: String,val positionDetailCode: String, val desc: String) {
    CHAT_LIST_LAUNCH("81", "GROUP_CHAT_LAUNCH_SCREEN", "进入群聊房间列表的闪屏页")
}
