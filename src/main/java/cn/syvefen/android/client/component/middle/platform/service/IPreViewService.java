/*
 * Component service for opening media previews. One entry takes IM messages plus an anchor view
 * and the current message. The others take PreviewMedia lists along with an avatar name and a
 * signature, for a history view or a single-item view.
 */
package cn.syvefen.android.client.component.middle.platform.service;

import android.view.View;

import cn.syvefen.android.client.component.middle.platform.bean.im.PreviewMedia;
import cn.syvefen.imlib.msg.ImMessage;
import cn.cynevel.android.component.IComponentService;

import java.util.List;

/**
 * 组件化调用
 */
public interface IPreViewService extends IComponentService {

    void preView(List<ImMessage> imMessages, View view, String alias, ImMessage message);

    void preViewHistory(String alias, String avatarName, String signature, List<PreviewMedia> imMessages);

    void preViewSingle(View view, String avatarName, String signature, List<PreviewMedia> imMessages, ImMessage message);
}
