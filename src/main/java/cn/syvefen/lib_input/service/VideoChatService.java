/*
 * Component service contract reporting the video float window's visibility and the video chat
 * connection state.
 */
package cn.syvefen.lib_input.service;

import cn.cynevel.android.component.IComponentService;

public interface VideoChatService extends IComponentService {
    boolean isVideoFloatShow();

    boolean isVideoChatConnected();
}
