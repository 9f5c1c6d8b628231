package cn.syvefen.lib.widget.toast

/** Holds the tracking hook the widgets report their events to; events are dropped until one is set. */
object ToastHelper {
    private var ut: IWidgetUT? = null

    @JvmStatic
    fun setWidgetUt(widgetUt: IWidgetUT?) {
        ut = widgetUt
    }

    @JvmStatic
    fun onEvent(evenType: String, eventId: String, vararg data: String) {
        ut?.onEvent(evenType, eventId, *data)
    }
}
