package app.chat.push;

import badge.BadgeSetter;

import app.context.AppHolder;

/**
 * Keeps the launcher icon badge in step with the unread count. Disabled after logout.
 */
public class BadgeManager {
    public static boolean enabled = false;

    private static final BadgeManager INSTANCE = new BadgeManager();

    private final BadgeSetter badgeSetter = new BadgeSetter();
    public int unreadCount;

    public static BadgeManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        enabled = true;
        refresh();
    }

    public void setUnreadCount(int count) {
        unreadCount = count;
        refresh();
    }

    /** Sets the badge to count; type 1 is the unread-message badge, the only one kept here. */
    public void updateBadge(int count, int type) {
        setUnreadCount(count);
    }

    /** Shows the current unread count on the icon (0 when disabled). */
    public void refresh() {
        badgeSetter.setIconBadgeNum(AppHolder.getContext(), null, enabled ? unreadCount : 0);
    }
}
