/*
 * Opens the complaint page for a banned account once the complaint URL request returns. A
 * non-empty URL from the server is opened as a web page. A null response, an empty URL or a
 * request error all fall back to the built-in complaint page for the phone and area held by
 * BanDialogCallback, with an empty third argument.
 */
package cn.syvefen.android.component.login.phone;

import android.text.TextUtils;

import cn.syvefen.android.component.login.Login;
import cn.syvefen.android.component.login.util.LoginHelper;
import cn.syvefen.android.square.bean.api.ComplainUrlBean;

import com.walid.rxretrofit.interfaces.IHttpCallback;

class ComplainUrlCallback implements IHttpCallback<ComplainUrlBean> {
    final BanDialogCallback banDialogCallback;

    ComplainUrlCallback(BanDialogCallback banDialogCallback) {
        this.banDialogCallback = banDialogCallback;
    }

    @Override
    public void onNext(ComplainUrlBean complainLinkBean) {
        if (complainLinkBean != null && !TextUtils.isEmpty(complainLinkBean.url)) {
            Login.openH5Url(complainLinkBean.url, null);
        } else {
            LoginHelper.INSTANCE.openComplainPage(
                    banDialogCallback.phone, banDialogCallback.area, ""
            );
        }
    }

    @Override
    public void onError(int code, String error) {
        LoginHelper.INSTANCE.openComplainPage(
                banDialogCallback.phone, banDialogCallback.area, ""
        );
    }
}
