/*
 * Registered at router path /gift/operationConfig, this class provides the gift module's
 * operation-config service. It passes both the fetch and the jump straight to CommonService, and
 * its init does nothing.
 */
package cn.syvefen.android.component.startup.commonservice;

import android.content.Context;

import cn.syvefen.android.client.component.middle.platform.bean.OperationJumpBean;
import cn.cynevel.android.component.annotation.Router;

import com.syvefen.ringgift.service.IOperationConfigService;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

@Router(path = "/gift/operationConfig")
public class GiftOperationConfigService implements IOperationConfigService {
    @Override
    public void init(Context context) {

    }

    /**
     * 获取运营配置
     *
     * @param giftScene       除去location 为4的值 其余为null即可
     */
    @Override
    public void getOperationConfig(int location, int giftScene, SimpleHttpCallback<OperationJumpBean> simpleHttpCallback) {
        // giftScene is passed on unchanged. CommonService drops it from the request unless
        // location is 4.
        CommonService.fetchOperationConfig(location,giftScene, simpleHttpCallback);
    }

    /**
     * 运营跳转动作
     *
     * @param context  上下文
     * @param bean 跳转的承载实体
     */
    @Override
    public void operationJumpAction(Context context, OperationJumpBean bean) {
        CommonService.operationJump(context, bean);
    }
}
