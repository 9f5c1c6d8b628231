package cn.syvefen.android.lib.common.event;

/**
 * Posted to scroll the open message list to its last item.
 */
public class EventListToLast {
}
