/*
 * Lists scene entries with their scene code, position detail code, jump type and description.
 */
package cn.syvefen.android.utils

enum class SceneType(
    val sceneCode: String,
    val positionDetailCode: String,
    val jumpType: Int,
    val desc: String
) {

    PLANET_LOWPEAK_VIDEOMATCH_POPUPWINDOW(
        "110",
        "PLANET_LOWPEAK_VIDEOMATCH_POPUPWINDOW",
        -1,
        "视频匹配弹窗"
    ),

    /**
     * The scene code here packs four codes into one comma-separated string, so readers must split
     * it.
     */
    LOWPEAK_VOICEMATCH_POPUPWINDOW(
        "131,132,133,134",
        "LOWPEAK_VOICEMATCH_POPUPWINDOW",
        -1,
        "男性低峰期语音匹配弹窗"
    ),

}
