/*
 * Component service that starts a launch screen from an Activity through several
 * startLauchActivity overloads. They differ in the extra data they pass: source type and origin, a
 * post id, a Serializable template object, or music id, type and play source. Most take an
 * isVerticalDown flag. setIsInChat marks the chat scene.
 */
package cn.syvefen.android.client.component.middle.platform.service;

import android.app.Activity;

import cn.cynevel.android.component.IComponentService;

import java.io.Serializable;

public interface StService extends IComponentService {

    /**
     * @param activity
     * @param fromType
     */
    void startLauchActivity(Activity activity, int fromType);

    /**
     * @param activity
     * @param fromType
     * @param mFrom
     */
    void startLauchActivity(Activity activity, int fromType, int mFrom);

    /**
     * Same as the three-argument form plus the isVerticalDown flag.
     */
    void startLauchActivity(Activity activity, int fromType, int mFrom, boolean isVerticalDown);

    /**
     * Keyed by a post id instead of a source type.
     */
    void startLauchActivity(Activity activity, long postId, boolean isVerticalDown);

    <T extends Serializable> void startLauchActivity(Activity activity, T templetData);

    /**
     * The music overload also takes a needUpdate flag and two int codes for music type and play
     * source.
     */
    void startLauchActivity(Activity activity, String idMusic, boolean needUpdate, int musicType, int musicPlayFrom, boolean isVerticalDown);

    void startLauchActivity(Activity activity, boolean b, boolean isVerticalDown);

    /**
     * 聊天场景
     *
     * @param b
     */
    void setIsInChat(boolean b);


}
