/*
 * Component service that answers a yes-or-no question about a given activity.
 */
package cn.syvefen.android.chat.service;

import android.app.Activity;

import cn.cynevel.android.component.IComponentService;

public interface AllChatService extends IComponentService {
    boolean isFinishActivity(Activity activity);
}
