package cn.syvefen.android.lib.media.zego.interfaces;

import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;

/**
 * IZegoLivePlayerCallback that ignores every event; subclasses override the ones they need.
 */
public class SimpleIZegoLivePlayerCallback implements IZegoLivePlayerCallback {
}
