/*
 * Declares a deprecated component-service contract through which other modules reach the H5 web
 * screen: routing an intent to it, checking whether it is on top or building its launch intent,
 * showing a coin dialog, and handing it game-invite data such as a user, a message or user IDs.
 */
package cn.syvefen.android.h5.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.imlib.msg.ImMessage;
import cn.cynevel.android.component.IComponentService;

import java.util.List;

@Deprecated
public interface IH5Service extends IComponentService {
    boolean handleH5(AppCompatActivity context, Intent intent);

    void showAddCoinDialog(Context context, int source);

    boolean isH5ActivityTop();

    void setGameToUser(ImUserBean user);

    void setInviteMsg(ImMessage message);

    void handleIsInWolfGame(Activity activity);

    void handleGameInvite(List<String> userIds);

    Intent getH5ActivityIntent(Context context);
}
