/*
 * Pushes the unread count to the launcher badge through a content-provider call, skipping calls
 * that would not change what is shown.
 */
package app.chat.push;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

public class BadgeUtils {
    /**
     * Starts at -1 so the first call always goes through, including a count of 0.
     */
    private static int count = -1;

    public static void setBadgeCount(Context context, int number) {
        if (count == number) return;
        // 新旧数量都超过99时不再更新
        if (count > 99 && number > 99) return;
        // The count is recorded before the call, so a failed call is not retried for the same
        // number.
        count = number;
        try {
            Bundle bundle = new Bundle();
            bundle.putInt("app_badge_count", number);

            context.getContentResolver().call(
                    Uri.parse("content://com.android.badge/badge"),
                    "setAppBadgeCount",
                    null,
                    bundle
            );
        } catch (Exception e) {
            new StringBuilder().append("Write unread number FAILED!!! e = ").append(e);
        }
    }
}
