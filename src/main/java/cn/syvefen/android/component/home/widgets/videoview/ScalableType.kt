package cn.syvefen.android.component.home.widgets.videoview

/** How a video is fitted into its view (see scale.AspectTransform). */
enum class ScalableType {
    /** Stretched to the view, aspect ratio not kept. */
    FIT_XY,

    /** Scaled to fit inside the view, centred, aspect ratio kept. */
    FIT_CENTER,

    /** Original size, centred. */
    CENTER,

    /** Scaled to cover the whole view, centred, aspect ratio kept (edges cut). */
    CENTER_CROP,

    /** Like CENTER, but scaled down when larger than the view. */
    CENTER_INSIDE
}
