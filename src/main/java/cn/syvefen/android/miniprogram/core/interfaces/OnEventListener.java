package cn.syvefen.android.miniprogram.core.interfaces;

/**
 * The mini program's event channel into its pages: notifies the handlers the pages subscribed to
 * an event (e.g. "keyboard.onInputBlur"), with the event's parameters as JSON text, in the pages
 * with the given view ids.
 */
public interface OnEventListener {

    void notifyPageSubscribeHandler(String event, String params, String[] viewIds);
}
