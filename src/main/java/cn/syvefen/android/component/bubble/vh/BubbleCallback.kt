package cn.syvefen.android.component.bubble.vh

/**
 * Lets a bubble view holder ask the screen to switch to another state (see VHStatus: 0 default,
 * 1 bubbles, 2 empty).
 */
interface BubbleCallback {
    fun switchVH(vhType: Int)
}
