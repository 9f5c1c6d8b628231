/*
 * Implements the H5 service interface by handing each call to H5 and game helpers, and returns the
 * intents and flags those helpers produce. No state is kept here. Each method does one call to a
 * helper or a dialog, so calls can come in any order, and init does nothing.
 */
package app.h5;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.h5.activity.H5Activity;
import cn.syvefen.android.h5.module.GameModule;
import cn.syvefen.android.h5.module.helper.GameInviteHelper;
import cn.syvefen.android.h5.service.IH5Service;
import cn.syvefen.android.h5.views.dialog.AddCoinDialog;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.cynevel.android.component.annotation.Router;

import java.util.List;

import app.h5.bridge.H5GameHelper;
import router.UrlBuilder;

/**
 * Registered under this router path, so callers reach it through the router.
 */
@Router(path = "/service/H5Service")
public class H5ServiceImpl implements IH5Service {

    @Override
    public void init(Context context) {

    }

    @Override
    public Intent getH5ActivityIntent(Context context) {
        return new Intent(context, H5Activity.class);
    }

    @Override
    public boolean handleH5(AppCompatActivity context, Intent intent) {
        return UrlBuilder.handle(context, intent);
    }

    @Override
    @Deprecated
    public void handleIsInWolfGame(Activity activity) {
        // Deprecated entry point that only hands the activity to the wolf-room helper.
        H5GameHelper.registerAndCheckWolfRoom(activity);
    }

    @Override
    public void setInviteMsg(ImMessage msg) {
        GameModule.setInviteMsg(msg);
    }

    @Override
    public void setGameToUser(ImUserBean user) {
        GameModule.setToUser(user);
    }

    @Override
    public void showAddCoinDialog(Context context, int coin) {
        // Builds a fresh dialog per call, so every call shows a new dialog.
        AddCoinDialog dialog = new AddCoinDialog(context, 0, coin);
        dialog.show();
    }

    @Override
    public void handleGameInvite(List<String> userIds) {
        GameInviteHelper.notifyUserIds(userIds);
    }

    @Override
    public boolean isH5ActivityTop() {
        // Reports whether H5Activity is anywhere in MartianApp's activity stack, not only whether
        // it is on top.
        return MartianApp.getInstance().isActivityInStack(H5Activity.class);
    }
}
