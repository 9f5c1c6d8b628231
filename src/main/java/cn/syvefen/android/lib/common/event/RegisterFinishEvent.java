package cn.syvefen.android.lib.common.event;

/**
 * Posted when registration is complete (the nickname is saved), so the earlier registration pages
 * close.
 */
public class RegisterFinishEvent {
}
