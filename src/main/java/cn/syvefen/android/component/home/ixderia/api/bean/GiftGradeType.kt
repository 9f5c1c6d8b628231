/*
 * Maps gift grade codes to a display name, a top icon and a frame drawable. Lookups use a map
 * built once from all values and keyed by code. An unknown or null code yields 0 for drawables and
 * an empty name.
 */
package cn.syvefen.android.component.home.ixderia.api.bean

import cn.syvefen.android.component.home.R

enum class GiftGradeType(val code: Int, val typeStr: String, val iconId: Int, val frameId: Int) {
    CUSTOM(0, "普通", 0, R.drawable.c_sg_icon_gift_frame_custom),
    LEGEND(1, "传说", R.drawable.c_sg_icon_gift_frame_chuanshuo_top, R.drawable.c_sg_icon_gift_frame_chuanshuo),
    EPIC(2, "史诗", R.drawable.c_sg_icon_gift_frame_shisi_top, R.drawable.c_sg_icon_gift_frame_shisi),
    RARE(3, "稀有", R.drawable.c_sg_icon_gift_frame_xiyou_top, R.drawable.c_sg_icon_gift_frame_xiyou);

    companion object {
        private val map = GiftGradeType.values().associateBy { it.code }

        @JvmStatic
        fun getIconIdByCode(code: Int?) = map[code]?.iconId?:0

        @JvmStatic
        fun getFrameIdByCode(code: Int?) = map[code]?.frameId?:0


        @JvmStatic
        fun getNameByCode(code: Int?) = map[code]?.typeStr?:""


    }
}
