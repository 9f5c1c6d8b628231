/*
 * Ties a target's registration to a lifecycle: once added as an observer, it registers the target
 * on create and unregisters it on destroy, through the given IRegisterable.
 */
package cn.syvefen.android.client.component.middle.platform.levitatewindow;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class AutoRegister<T> implements LifecycleObserver {

    private T target;
    private IRegisterable<T> registerable;

    public AutoRegister(IRegisterable<T> registerable, T target){
        this.registerable = registerable;
        this.target = target;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void register(){
        registerable.register(target);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void unregister(){
        registerable.unregister(target);
        // Dropping both references means the observer no longer holds the target after the owner
        // is destroyed.
        registerable = null;
        target = null;
    }
}
