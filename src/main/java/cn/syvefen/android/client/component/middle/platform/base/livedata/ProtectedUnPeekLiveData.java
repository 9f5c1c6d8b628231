/*
 * LiveData whose observers receive only values set after they registered, not the value already
 * held at registration. A shared version counter starts at -1 and rises by one on every setValue
 * call. Each observer is wrapped together with the counter value at registration, and the wrapper
 * forwards a value only once the counter has moved past it. Null values are dropped unless
 * allowNullValues is set. Wrappers compare equal by the observer they wrap, which lets
 * removeObserver find them.
 */
package cn.syvefen.android.client.component.middle.platform.base.livedata;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public class ProtectedUnPeekLiveData<T> extends LiveData<T> {

    /**
     * Read by every wrapper at delivery time, so changing it affects existing observers too.
     */
    protected boolean allowNullValues;
    // setValue 的版本号，观察者只接收注册之后的新值
    private final AtomicInteger version = new AtomicInteger(-1);

    private UnPeekObserver wrapObserver(@NonNull Observer<? super T> observer, int version) {
        return new UnPeekObserver(observer, version);
    }

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        // Example: registering at version 2 means the replay of the held value is dropped (2 > 2
        // fails), while the next setValue makes version 3 and is delivered.
        super.observe(owner, wrapObserver(observer, version.get()));
    }

    @Override
    public void observeForever(@NonNull Observer<? super T> observer) {
        super.observeForever(wrapObserver(observer, version.get()));
    }

    @Override
    public void removeObserver(@NonNull Observer<? super T> observer) {
        // A wrapper is removed directly; a plain observer is wrapped with a dummy version, which
        // still matches the registered wrapper because equality ignores versions.
        if (observer.getClass().isAssignableFrom(UnPeekObserver.class)) {
            super.removeObserver(observer);
        } else {
            super.removeObserver(wrapObserver(observer, -1));
        }
    }

    @Override
    protected void setValue(T value) {
        // Incremented before dispatch so observers compare against the new version.
        version.getAndIncrement();
        super.setValue(value);
    }

    class UnPeekObserver implements Observer<T> {

        private final Observer<? super T> observer;

        /**
         * Fixed at registration; after the first later setValue, every following value passes the
         * version check.
         */
        private int lastVersion;

        public UnPeekObserver(@NonNull Observer<? super T> observer, int lastVersion) {
            this.observer = observer;
            this.lastVersion = lastVersion;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            UnPeekObserver that = (UnPeekObserver) obj;
            return Objects.equals(observer, that.observer);
        }

        @Override
        public int hashCode() {
            // Hashes only the wrapped observer, matching equals.
            return Objects.hash(observer);
        }

        @Override
        public void onChanged(T t) {
            if (version.get() > lastVersion) {
                if (t != null || allowNullValues) {
                    observer.onChanged(t);
                }
            }
        }
    }
}
