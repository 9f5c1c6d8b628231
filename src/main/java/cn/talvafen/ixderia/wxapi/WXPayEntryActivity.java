/*
 * Receives WeChat payment results on a screen with the act_wx_pay layout. Incoming intents from
 * onCreate and onNewIntent go through handleIntent, which calls onResp here. A pay-type response
 * becomes a success, cancel or error callback on PayManager's listener, and every response closes
 * the activity.
 */
package cn.talvafen.ixderia.wxapi;

import cn.syvefen.android.pay.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.syvefen.android.pay.PayListener;
import cn.syvefen.android.pay.bean.PayResult;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.pay.PayManager;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_wx_pay);

        // handleIntent parses the intent and dispatches to onReq or onResp on this activity.
        wxApi = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WX_APP_ID");
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // The listener is used without a null check, so it must be set before a pay response
        // arrives.
        PayListener payListener = PayManager.getInstance().getPayListener();
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // ERR_OK gives success with an empty PayResult, and a user cancel gives onCancel. Any
            // other code, for example a failure, gives onError with -1 and the SDK's error string.
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    payListener.onSuccess(new PayResult());
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    payListener.onCancel();
                    break;
                default:
                    payListener.onError(-1, baseResp.errStr);
                    break;
            }
        }
        // Runs for responses of every type, not only payments.
        finish();
    }
}
