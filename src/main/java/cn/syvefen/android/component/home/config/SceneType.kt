/*
 * Lists display scenes, each pairing a scene code with a position code string and a jump type.
 * Most entries share scene code "23" and differ only by position. USER_PROP_POP and
 * NEW_USER_AVATAR share a position but differ in scene code. Every entry uses -1 as its jumpType.
 */
package cn.syvefen.android.component.home.config

enum class SceneType(val sceneCode: String, val positionCode: String, val jumpType: Int) {

    USER_SSR("23", "PERSONAL_PAGE_POPUPWINDOW", -1),

    USER_BALL("23", "PERSONAL_PAGE_BALL", -1),
    USER_RED_POINT("23", "PERSONAL_SET", -1),
    USER_VOICE_CARD_POP("23", "VOICE_CARD_BUBBLE", -1),
    PERSONAL_SET_BUBBLE("23", "PERSONAL_SET_BUBBLE", -1),
    USER_PROP_POP("23", "PERSONAL_BOTTOM_WINDOW", -1),
    NEW_USER_AVATAR("197", "PERSONAL_BOTTOM_WINDOW", -1),
    PLANET_HOME_RED("23", "PERSONAL_PLANET_YARD_REDDOT", -1),

    NAWA_SET_BUBLE("23", "NAWA_SET_BUBLE", -1),
    USER_GUARD("65", "PERSONAL_PROFILE_BOTTOM_POSTITION", -1),
    MEETING_POPUP("158", "MEETING_POPUP", -1),
    MEETING_BUBBLE("155", "MEETING_BUBBLE", -1),
    MEETING_BUBBLE_VIP("155", "MEETING_BUBBLE_VIP", -1),
    MEETING_REDDOT("159", "MEETING_REDDOT", -1),
    MEETING_VISIT_ACT("175", "MEETING_VISIT_ACT", -1),
    SUPER_MEMBER("187","SuperMember",-1)
}
