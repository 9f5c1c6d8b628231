/*
 * Callbacks that supply and drive a floating window's content: the provider inflates its view into
 * a given layout, receives show, hide and dismiss notices, answers queries about dragging,
 * alignment and touch pass-through, and hears when the window attaches to or detaches from an
 * activity.
 */
package cn.syvefen.android.client.component.middle.platform.levitatewindow;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface ILevitateProvider {

    void inflateLevitateView(Context context, ViewGroup layout, LevitateWindow converter);

    void onShow();

    void onHide();

    void onDismiss();

    void onlyShow();

    boolean needEventPenetrate();

    boolean alignHorizontal();

    boolean isAllowDrag();

    boolean interceptLevitateShow();

    void onAttachToActivity(@NonNull Activity activity);

    void onDetachFromActivity(@NonNull Activity activity);

    void onAddTrackLevitate(boolean addTrack);

    void onTouchOutside(MotionEvent event);

    boolean hideDismissView();

    /**
     * Takes a Kotlin one-argument function; a Java lambda passed here must return Unit.INSTANCE.
     */
    void onLevitateActionUp(Function1<Boolean, Unit> actionListener);

    void removeBlackPage(String page);

    void addBlackPage(String page);

    void onCreate(View rootView);
}
