/*
 * A MutableLiveData that delivers each value set through setValue at most once. A shared pending
 * flag is raised on every set and cleared by the first wrapped observer that receives the value.
 */
package cn.syvefen.android.component.chat.event;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 该livedata只会处理一次事件数据，或者说只会将下一次更新的数据发送给观察者。
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

    private final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void observe(@NonNull final LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
        // Each caller's observer is wrapped in a gate on the shared flag. With two observers, only
        // the first one dispatched gets a value, and re-observing later does not replay it.
        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(@Nullable T t) {
                //只处理尚未消费的数据
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    @MainThread
    @Override
    public void setValue(@Nullable T t) {
        // The flag is raised before super.setValue dispatches, so the wrappers see it as pending.
        pending.set(true);
        super.setValue(t);
    }
}
