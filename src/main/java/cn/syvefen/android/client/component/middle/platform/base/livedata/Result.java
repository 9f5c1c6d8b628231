/*
 * Adds nothing to ProtectedUnPeekLiveData; setValue and postValue stay protected.
 */
package cn.syvefen.android.client.component.middle.platform.base.livedata;

public class Result<T> extends ProtectedUnPeekLiveData<T> {
}
