/*
 * Component service contract with one call, imInfo, returning an Observable of an untyped
 * HttpResult for two ids.
 */
package cn.syvefen.android.client.component.middle.platform;

import cn.syvefen.android.net.HttpResult;
import cn.cynevel.android.component.IComponentService;

import io.reactivex.Observable;

public interface ISquareAdapter extends IComponentService {
    Observable<HttpResult<Object>> imInfo(String userId, String selfId);
}
