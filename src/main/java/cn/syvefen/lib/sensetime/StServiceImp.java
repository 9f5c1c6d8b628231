package cn.syvefen.lib.sensetime;

import android.app.Activity;

import java.io.Serializable;

import cn.syvefen.android.client.component.middle.platform.service.StService;
import cn.syvefen.lib.sensetime.ui.page.launch.LaunchActivity;

/**
 * The camera component's service (route /st/middleService): opens the camera screen for the
 * callers' cases and keeps whether a voice or video call ("chat scene") is going on.
 */
public class StServiceImp implements StService {

    private boolean inChat;

    @Override
    public void startLauchActivity(Activity activity, int fromType) {
        LaunchActivity.launchWithType(activity, fromType);
    }

    @Override
    public void startLauchActivity(Activity activity, int fromType, int mFrom) {
        LaunchActivity.launchWithTakeType(activity, fromType, mFrom);
    }

    @Override
    public void startLauchActivity(Activity activity, int fromType, int mFrom, boolean isVerticalDown) {
        LaunchActivity.launchWithTakeType(activity, fromType, mFrom);
    }

    @Override
    public void startLauchActivity(Activity activity, long postId, boolean isVerticalDown) {
        LaunchActivity.launchTag(activity, postId, false);
    }

    /** A sticker id (the photo picker hands its sticker's id) opens the camera with that sticker on. */
    @Override
    public <T extends Serializable> void startLauchActivity(Activity activity, T templetData) {
        if (templetData instanceof Number || templetData instanceof String) {
            LaunchActivity.launchWithSticker(activity, String.valueOf(templetData), false, 0, 0);
        } else {
            LaunchActivity.launchWithType(activity, 0);
        }
    }

    @Override
    public void startLauchActivity(Activity activity, String idMusic, boolean needUpdate, int musicType, int musicPlayFrom, boolean isVerticalDown) {
        LaunchActivity.launchWithType(activity, musicType);
    }

    /** From a chat; b is the chat's follow flag the camera takes. */
    @Override
    public void startLauchActivity(Activity activity, boolean b, boolean isVerticalDown) {
        LaunchActivity.launchFromChat(activity, b, false);
    }

    @Override
    public void setIsInChat(boolean b) {
        inChat = b;
    }
}
