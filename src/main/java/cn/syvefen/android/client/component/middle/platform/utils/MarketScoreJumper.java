package cn.syvefen.android.client.component.middle.platform.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the app's page in the phone maker's app market (OPPO's market first, any market after) so
 * the user can rate the app.
 */
public class MarketScoreJumper {

    private static final String OPPO_MARKET = "com.heytap.market";

    public static void jumpToMarket(Activity activity) {
        if (activity == null) return;
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(OPPO_MARKET);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            intent.setPackage(null);
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
                // no market installed
            }
        }
    }
}
