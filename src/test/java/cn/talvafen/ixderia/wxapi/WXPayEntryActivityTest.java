/*
 * Drives a WeChat payment round trip. PayManager.startPay is called on a plain activity, and then
 * WXPayEntryActivity receives a PayResp. On ERR_OK, the test waits for one request to
 * /pay/order/result that carries payNo and payType=1. It also waits for code 1001 to be posted on
 * the event bus as a CameraMessage. On ERR_USER_CANCEL, it expects code 1003 and no second server
 * request. SignedInApp and LocalApi are started before the pay, and the listener is registered
 * before startPay so it hears both results.
 */
package cn.talvafen.ixderia.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import app.http.LocalApi;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.libpay.pay.bean.PayParam;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import app.eventbus.EventBusHelper;
import app.model3.CameraMessage;
import java.util.ArrayList;
import org.greenrobot.eventbus.Subscribe;

/** A33: WeChat's pay answer comes back to the pay page: a paid order is checked with the server and reported paid; a cancelled one is reported cancelled, unchecked. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    /** What the pay page's callers hear: the pay result codes posted on the event bus. */
    public static class Heard {
        /**
         * Codes in arrival order; the cancel check reads only the last one.
         */
        final List<Integer> codes = new ArrayList<>();

        @Subscribe
        public void on(CameraMessage message) {
            // The message's action field carries the pay result code.
            codes.add(message.action);
        }
    }

    /**
     * Sets only errCode; every other field of the response stays at its default.
     */
    private static PayResp answer(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        return resp;
    }

    @Test
    public void wechatPayAnswerIsCheckedAndShown() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        LocalApi.start(app);
        // The canned server answer marks the order valid under the same order number, so the paid
        // case can complete.
        LocalApi.answer("/pay/order/result", "{\"isValid\":true,\"orderNo\":\"wxo-5821\"}");
        Activity web = Robolectric.buildActivity(Activity.class).setup().get();
        PayParam order = new PayParam();
        order.orderNo = "wxo-5821";
        order.prepayid = "prepay-5821";
        Heard heard = new Heard();
        EventBusHelper.register(heard);
        // The pay is started before any result page exists, and the payNo checked below is this
        // order's number.
        new app.pay2.PayManager(web).startPay(order);

        WXPayEntryActivity back = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        back.onResp(answer(BaseResp.ErrCode.ERR_OK));
        assertTrue(back.isFinishing());
        // The server check runs off the test thread, so await polls the supplier until it returns
        // something other than null; null means not yet.
        List<String> asked = SignedInApp.await(() -> {
            List<String> a = LocalApi.asked("/pay/order/result");
            return a.isEmpty() ? null : a;
        });
        // The asked string is passed as the message so a failure shows what was actually sent.
        assertTrue(asked.toString(), asked.get(0).contains("payNo=wxo-5821") && asked.get(0).contains("payType=1"));
        // 1001 is the code the paid case is expected to post.
        SignedInApp.await(() -> heard.codes.contains(1001) ? true : null);

        WXPayEntryActivity again = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        again.onResp(answer(BaseResp.ErrCode.ERR_USER_CANCEL));
        // Lets pending work run before the listener is removed and the counts are read.
        SignedInApp.idle(2);
        EventBusHelper.unregister(heard);
        assertEquals(1003, (int) heard.codes.get(heard.codes.size() - 1));
        // Still one request: the first one, from the paid case, which shows the cancel was not
        // checked with the server.
        assertEquals(1, LocalApi.asked("/pay/order/result").size());
    }
}
