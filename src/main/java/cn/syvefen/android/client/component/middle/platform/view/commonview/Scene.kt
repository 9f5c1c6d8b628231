/*
 * Scene config; CommonViewManager builds one per config entry, holding its size.
 */
package cn.syvefen.android.client.component.middle.platform.view.commonview

data class Scene(val size: Size)
