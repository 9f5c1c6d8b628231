package cn.syvefen.android.client.component.middle.platform.levitatewindow.queue

/** One page of a global window's white list: the activity class name the window may show over. */
data class PageConfig(var page: String? = null)
