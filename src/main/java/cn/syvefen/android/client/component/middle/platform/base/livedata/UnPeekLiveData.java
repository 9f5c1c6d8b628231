/*
 * Makes setValue and postValue public; allowNullValues stays false, so null values never reach
 * observers.
 */
package cn.syvefen.android.client.component.middle.platform.base.livedata;

public class UnPeekLiveData<T> extends ProtectedUnPeekLiveData<T> {

    @Override
    public void postValue(T value) {
        super.postValue(value);
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }
}
