/*
 * Maps an integer part type to three kinds of avatar-editor resources: a selector drawable for its
 * icon, a Lottie guide animation in raw resources, and a guide folder path. Each function is a
 * pure `when` lookup with no shared state. Any unlisted code, including zero or negatives, falls
 * to a fixed default rather than failing.
 */
package cn.quarolor.android.nawa.util

import cn.syvefen.lib.sensetime.R

/**
 * 头像资源工具类
 */
object AvatarResources {

    /**
     * 获取类型对应的图标资源ID
     * @param type
     * @return
     */
    fun getAvatarDrawableRes(type: Int): Int = when (type) {
        // Codes 3 to 18 pick avatar selectors, and 30 to 35 and 70 pick body selectors. Every
        // other value gets the hair selector.
        3 -> R.drawable.c_pt_selector_avatar_face
        4 -> R.drawable.c_pt_selector_avatar_saihong
        5 -> R.drawable.c_pt_selector_avatar_eyebrow
        6 -> R.drawable.c_pt_selector_avatar_eye
        7 -> R.drawable.c_pt_selector_avatar_yanxian
        8 -> R.drawable.c_pt_selector_avatar_yanying
        9 -> R.drawable.c_pt_selector_avatar_mouth
        10 -> R.drawable.c_pt_selector_avatar_kouhong
        11 -> R.drawable.c_pt_selector_avatar_nose
        12 -> R.drawable.c_pt_selector_avatar_huzi
        13 -> R.drawable.c_pt_selector_avatar_lianzhuang
        14 -> R.drawable.c_pt_selector_avatar_ershi
        15 -> R.drawable.c_pt_selector_avatar_yanjing
        16 -> R.drawable.c_pt_selector_avatar_maozi
        17 -> R.drawable.c_pt_selector_avatar_fagu
        18 -> R.drawable.c_pt_selector_avatar_head
        30 -> R.drawable.c_pt_selector_body_tops
        31 -> R.drawable.c_pt_selector_body_bottoms
        32 -> R.drawable.c_pt_selector_body_socks
        33 -> R.drawable.c_pt_selector_body_shoes
        // Branch order does not matter because every branch is a distinct constant, so 70 can sit
        // among the 30s.
        70 -> R.drawable.c_pt_selector_body_suit
        34 -> R.drawable.c_pt_selector_body_dress
        35 -> R.drawable.c_pt_selector_body_wing
        else -> R.drawable.c_pt_selector_avatar_hair
    }

    /**
     * AvatarType类型对应的教程 Lottie 资源 ID
     * @param type
     * @return
     */
    fun getLottieGuideRes(type: Int): Int = when (type) {
        // Only codes 3 to 16 have their own animation. Codes 17, 18, the body codes and unknown
        // values all return the fagu guide.
        3 -> R.raw.lottie_shape_guide
        4 -> R.raw.lottie_saihong_guide
        5 -> R.raw.lottie_meimao_guide
        6 -> R.raw.lottie_eye_guide
        7 -> R.raw.lottie_yanxian_guide
        8 -> R.raw.lottie_yanying_guide
        9 -> R.raw.lottie_lip_guide
        10 -> R.raw.lottie_kouhong_guide
        11 -> R.raw.lottie_nose_guide
        12 -> R.raw.lottie_huzi_guide
        13 -> R.raw.lottie_lianzhuang_guide
        14 -> R.raw.lottie_ershi_guide
        15 -> R.raw.lottie_yanjing_guide
        16 -> R.raw.lottie_hat_guide
        else -> R.raw.lottie_fagu_guide
    }

    /**
     * AvatarType类型对应的教程资源路径
     * @param type
     * @return
     */
    fun getGuidePath(type: Int): String = when (type) {
        // The codes here match the Lottie lookup one to one, so both functions agree on which
        // guide a type gets. For example, type 9 gives lip_guide/. Each path ends with a slash so
        // a caller can append a file name.
        3 -> "shape_guide/"
        4 -> "saihong_guide/"
        5 -> "meimao_guide/"
        6 -> "eye_guide/"
        7 -> "yanxian_guide/"
        8 -> "yanying_guide/"
        9 -> "lip_guide/"
        10 -> "kouhong_guide/"
        11 -> "nose_guide/"
        12 -> "huzi_guide/"
        13 -> "lianzhuang_guide/"
        14 -> "ershi_guide/"
        15 -> "yanjing_guide/"
        16 -> "hat_guide/"
        else -> "fagu_guide/"
    }
}
