package cn.syvefen.android.lib.common.event;

/**
 * Common base of the EventBus events that carry their data in fields of their own (e.g. the
 * square's comment events); subscribers register for the concrete subclass.
 */
public class BaseEvent {
}
