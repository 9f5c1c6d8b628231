/*
 * Lists the three shapes that MultiBorderImageView.loadBorderedImage turns into mask and border
 * drawables.
 */
package cn.syvefen.android.client.component.middle.platform.view

enum class BorderType {
    WW_OCTAGON, // WW:八边形
    BG_RECTANGLE,
    BG_SQUARE  // 方形
}
