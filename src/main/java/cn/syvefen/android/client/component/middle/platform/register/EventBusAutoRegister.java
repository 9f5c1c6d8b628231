/*
 * Registers a subscriber object with EventBusHelper and unregisters it when the given
 * FragmentActivity reaches ON_DESTROY, using an anonymous lifecycle observer. The fragment variant
 * works through the fragment's host activity, so that subscription lasts until the activity is
 * destroyed, not the fragment.
 */
package cn.syvefen.android.client.component.middle.platform.register;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import javax.annotation.Nullable;

import app.eventbus.EventBusHelper;

/**
 * EventBus 自动注册（通过Activity生命周期）并释放
 */
public class EventBusAutoRegister {

    /**
     * 订阅EventBus事件,并随Fragment所在Activity的生命周期自动释放
     *
     * @param hostFragment         Host Fragment
     * @param activityParamsObject subscribe objects
     */
    public static void registerWithFragment(Fragment hostFragment, Object activityParamsObject) {
        // getActivity() is null when the fragment is not attached, and then the next method
        // registers nothing.
        registerWithActivity(hostFragment.getActivity(), activityParamsObject);
    }

    /**
     * 订阅EventBus事件，并随Activity生命周期自动释放
     *
     * @param activity             主Activity
     * @param activityParamsObject 包含EventBus的类实例
     */
    public static void registerWithActivity(@Nullable FragmentActivity activity, Object activityParamsObject) {
        // With a null activity, the object is neither registered nor given an unregister observer.
        if (activity == null) {
            return;
        }
        EventBusHelper.register(activityParamsObject);
        // Each call adds a new observer, so registering the same object twice also schedules two
        // unregister calls at ON_DESTROY.
        activity.getLifecycle().addObserver(new RegisterObserver() {
            @Override
            void onUnregister() {
                EventBusHelper.unregister(activityParamsObject);
            }
        });

    }

    private static abstract class RegisterObserver implements LifecycleObserver {
        /**
         * The annotation sits on the abstract method, and the lifecycle invokes the anonymous
         * override when ON_DESTROY is dispatched.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        abstract void onUnregister();
    }

}
