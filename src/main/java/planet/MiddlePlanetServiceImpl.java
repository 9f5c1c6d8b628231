/*
 * Registers, under the router path /planet/middleService, a MiddlePlanetService in which every
 * method has an empty body and isVideoMatchAlive always returns false. Incoming messages, push
 * messages and dialog requests are accepted and then ignored, and no state is kept between calls.
 */
package planet;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import cn.syvefen.android.client.component.middle.platform.service.MiddlePlanetService;
import cn.syvefen.android.lib.common.base.BaseDialogFragment;
import cn.syvefen.android.middle.scene.SceneResult;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.push.PushMsg;
import cn.cynevel.android.component.annotation.Router;

@Router(path = "/planet/middleService")
public class MiddlePlanetServiceImpl implements MiddlePlanetService {
    @Override
    public void handleVideoMatchMsg(@Nullable String msg) {

    }

    @Override
    public void handleVideoMatchTransMsg(@Nullable ImMessage imMessage, @Nullable String url) {

    }

    @Override
    public void handleVideoChatWarn(@Nullable PushMsg pushMsg) {

    }

    @Override
    public void handleAdminVideomatchExit(@Nullable PushMsg pushMsg) {

    }

    /**
     * No dialog is shown, and the onDismissListener that was passed in is never invoked.
     */
    @Override
    public void showFlowBackUserDialog(@Nullable SceneResult sceneResult, @NonNull FragmentManager fragmentManager, @Nullable BaseDialogFragment.OnDismissListener onDismissListener) {

    }

    @Override
    public void handleLoveBellExpSpeedMatchFailMsg(@Nullable ImMessage imMessage) {

    }

    @Override
    public void sendVoiceCallNotify(@Nullable String targetUserId) {

    }

    /**
     * Always reports that no video match is alive.
     */
    @Override
    public boolean isVideoMatchAlive() {
        return false;
    }

    /**
     * Nothing is added to the given FragmentManager.
     */
    @Override
    public void showVideoMatchH5JumpNotifyDialog(@NonNull FragmentManager fragmentManager, @NonNull String type) {

    }

    @Override
    public void init(Context context) {

    }

    @Override
    public void handleLoveBellMatchSuccessMsg(@Nullable ImMessage imMessage) {

    }

    @Override
    public void handleNewBagGift(@Nullable PushMsg pushMsg) {

    }

    @Override
    public void handleOnlineCallPublic(@Nullable ImMessage imMessage) {

    }

    @Override
    public void handleOnVideoStart() {

    }
}
