package cn.syvefen.lib.widget.toast

/** Tracking hook of the widget library: the app passes its event recorder in through ToastHelper. */
interface IWidgetUT {
    fun onEvent(evenType: String, eventId: String, vararg data: String)
}
