/*
 * Takes the data URI of the intent that launched it, hands it to the app router, and closes once
 * navigation reports back.
 */
package cn.cynevel.android.component.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.android.component.facade.callback.NavCallback;

import cn.cynevel.android.component.RouteRequest;

/**
 * <pre>
 *      desc   : 用于协议跳转路由转发页面
 * </pre>
 */

public class SchemeFilterActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getData returns null when the intent has no URI; that value is passed to build
        // unchanged.
        Uri uri = getIntent().getData();
        // 本地路由跳转
        SoulRouter.instance().build(uri).navigateWithCallback(this, new NavCallback() {
            @Override
            public void onArrival(RouteRequest routerNode) {
                // All four callbacks call finish, so this activity only relays the link.
                finish();
            }

            @Override
            public void onError(RouteRequest routerNode, Exception e) {
                finish();
            }

            @Override
            public void onFound(RouteRequest routerNode) {
                finish();
            }

            @Override
            public void onLost(String path) {
                // A lost path is shown in a short toast before closing.
                Toast.makeText(SchemeFilterActivity.this, path + "is not fount !!!", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

}
