package com.syvefen.ringgift.service;

import android.content.Context;

import cn.cynevel.android.component.IComponentService;
import cn.syvefen.android.client.component.middle.platform.bean.OperationJumpBean;

import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

/**
 * The operation (campaign) entries of the gift panel (route /gift/operationConfig): fetches the
 * entry configured for a place and performs its jump.
 */
public interface IOperationConfigService extends IComponentService {

    /** Fetches the entry configured for location; giftScene counts only for location 4. */
    void getOperationConfig(int location, int giftScene, SimpleHttpCallback<OperationJumpBean> callback);

    /** Opens what the entry points at (its type says how, its target what). */
    void operationJumpAction(Context context, OperationJumpBean bean);
}
