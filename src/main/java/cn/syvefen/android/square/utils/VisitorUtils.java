/*
 * Sends visitors to login, either by routing to the login page with visitor flags or by showing a
 * login popup dialog.
 */
package cn.syvefen.android.square.utils;

import app.context.AppHolder;

import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder;
import cn.cynevel.android.component.SoulRouter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class VisitorUtils {

    public static void gotoLogin(String toastMsg) {
        // fromVisitor and checkUser are always true here, and toastMsg is passed through as given.
        SoulRouter.getInstance().build("/common/login")
                .withBoolean("fromVisitor", true)
                .withString("toastMsg", toastMsg)
                .withBoolean("checkUser", true)
                .navigation();
    }

    /**
     * Source-retention marker, so it is checked only at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Toast{

    }
    public static void showLoginPopup(@Toast String reportEvent){
        // Records the popup exposure event before showing the dialog, which is built on the
        // application context.
        PlatformTrackRecorder.recordEventWithPairs("exp", "LoginRegeister_BottomPopup");
        VisitorLoginDialog visitorLoginDialog = new VisitorLoginDialog(AppHolder.getContext());
        visitorLoginDialog.show();
    }
}
