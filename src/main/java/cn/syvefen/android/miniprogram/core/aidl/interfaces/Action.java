/*
 * Declares a single callback that is handed the bound IMyAidlInterface service and may throw
 * RemoteException while calling it.
 */
package cn.syvefen.android.miniprogram.core.aidl.interfaces;

import android.os.RemoteException;

import cn.syvefen.android.miniprogram.IMyAidlInterface;

/**
 * 服务接口调起规定
 */
public interface Action<T> {

    void call(IMyAidlInterface service) throws RemoteException;

}
