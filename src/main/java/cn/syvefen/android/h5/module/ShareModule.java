/*
 * Serves two bridge calls of the "share" JS module, each run on the web view's UI thread through
 * post. "open" ignores its arguments and simply answers success. "shareImage" turns the "platform"
 * argument into a SharePlatform and checks that the platform's client is available. It then
 * URL-decodes "imageUrl" and hands it to a ShareAction as both image and thumbnail. The share
 * outcome is shown only as a toast, and the JS callback is answered only when the client is
 * missing.
 */
package cn.syvefen.android.h5.module;

import android.app.Activity;

import cn.syvefen.android.h5.activity.H5Activity;
import cn.syvefen.android.h5.utils.BridgeUtils;
import cn.syvefen.android.lib.share.ShareAction;
import cn.syvefen.android.lib.share.bean.SharePlatform;
import cn.syvefen.android.lib.share.callback.SLShareListener;
import cn.syvefen.android.lib.share.media.SLImage;

import com.syvefen.android.share.utils.ShareUtil;
import com.walid.jsbridge.BridgeWebView;
import com.walid.jsbridge.IDispatchCallBack;
import com.walid.jsbridge.factory.JSCallData;
import com.walid.jsbridge.factory.JSMethod;
import com.walid.jsbridge.factory.JSMoudle;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;

import app.jsbridge.BaseH5Module;
import app.util2.ToastUtils;

@JSMoudle(name = "share")
public class ShareModule extends BaseH5Module {

    /**
     * E.P.
     * share.open
     *
     */
    @JSMethod(alias = "open")
    public void saveAvatar(BridgeWebView webView, Map<String, Object> data, IDispatchCallBack callBack) throws IOException {
        // The reply is queued to the view's thread instead of being sent from the calling thread;
        // the data map is never read.
        webView.post(() -> {
            callBack.onCallBack(new JSCallData(0, "发送成功~", "success"));
        });
    }

    /**
     * 通用分享图片接口
     * E.P.
     * share.shareImage
     *
     */
    @JSMethod(alias = "shareImage")
    public void shareImage(BridgeWebView webView, Map<String, Object> data, IDispatchCallBack callBack) throws IOException {
        webView.post(() -> {
            // When the hosting context is not an H5Activity the call ends here and the JS callback
            // is never answered.
            if (!(BridgeUtils.getContext2(webView) instanceof H5Activity)) {
                return;
            }
            // QQ is the fallback: any unmatched value, including a missing key (String.valueOf
            // yields "null"), shares to QQ; matching is exact and case-sensitive, so "QZONE" would
            // also fall back.
            SharePlatform sharePlatform = SharePlatform.QQ;
            switch (String.valueOf(data.get("platform"))) {
                case "WEIXIN":
                    sharePlatform = SharePlatform.WEIXIN;
                    break;
                case "WEIXIN_CIRCLE":
                    sharePlatform = SharePlatform.WEIXIN_CIRCLE;
                    break;
                case "QZone":
                    sharePlatform = SharePlatform.QZONE;
                    break;
                case "SINA":
                    sharePlatform = SharePlatform.SINA;
                    break;

            }

            if (ShareUtil.isPlatformAvailable((H5Activity) BridgeUtils.getContext2(webView), sharePlatform)) {
                String imageUrl = (String) data.get("imageUrl");
                try {
                    // A malformed escape throws IllegalArgumentException before the assignment, so
                    // the raw string is kept; e.g. "a%2Fb.png" decodes to "a/b.png".
                    imageUrl = imageUrl == null ? null : URLDecoder.decode(imageUrl, "UTF-8");
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                }
                ShareAction shareAction = new ShareAction((Activity) BridgeUtils.getContext2(webView));
                shareAction.setPlatform(sharePlatform);
                SLImage slImage = new SLImage(imageUrl);
                slImage.thumb = new SLImage(imageUrl);
                shareAction.withMedia(slImage);
                // Success and error only show a toast; start and cancel are empty, so no listener
                // event reaches the JS callback.
                shareAction.setCallBack(new SLShareListener() {
                    @Override
                    public void onStart(SharePlatform sharePlatform1) {

                    }

                    @Override
                    public void onResult(SharePlatform sharePlatform1) {
                        ToastUtils.showText("分享成功");
                    }

                    @Override
                    public void onError(SharePlatform sharePlatform1, Throwable throwable) {
                        ToastUtils.showText("分享失败");
                    }

                    @Override
                    public void onCancel(SharePlatform sharePlatform1) {

                    }
                });

                shareAction.share();
            } else {
                callBack.onCallBack(new JSCallData(-1, "暂未安装客户端~", ""));
            }
        });
    }

}
