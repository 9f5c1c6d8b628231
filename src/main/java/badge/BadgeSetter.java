package badge;

import android.app.Notification;
import android.content.Context;

/**
 * Sets the number on the launcher icon. Launchers differ in how they take it; this keeps the
 * number on the notification (where the system launcher reads it) and remembers the last one.
 */
public class BadgeSetter {
    private int lastNum;

    public void setIconBadgeNum(Context context, Notification notification, int num) {
        lastNum = Math.max(0, num);
        if (notification != null) {
            notification.number = lastNum;
        }
    }
}
