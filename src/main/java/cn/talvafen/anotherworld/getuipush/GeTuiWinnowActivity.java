/*
 * When created, the activity logs the start and records a background pull-alive event tagged
 * "getui" with -1. It then hands itself to the push SDK's service manager and sets no layout.
 */
package cn.talvafen.anotherworld.getuipush;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import cn.syvefen.android.utils.AppLogger;

import com.igexin.sdk.GTServiceManager;

import app.analytics3.PushAnalyticsLogger;

public class GeTuiWinnowActivity extends Activity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogger.info("个推看护拉起");
        PushAnalyticsLogger.logBackgroundPullAlive("getui", -1);
        GTServiceManager.getInstance().onActivityCreate(this);
    }
}
