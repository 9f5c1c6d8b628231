/*
 * Base callback for IHttpCallback that decides whether an error message is shown as a toast, then
 * passes every error code to the code verifier registered on HttpManager2. Toasts are opt-in
 * through the boolean constructor, and onData is an empty hook.
 */
package app.http;

import android.text.TextUtils;

import com.walid.rxretrofit.interfaces.IHttpCallback;

import java.util.Arrays;
import java.util.List;

@Deprecated
public abstract class HttpCallback<T> implements IHttpCallback<T> {

    /**
     * Generic texts compared by exact match; an error whose message equals one of them shows no
     * toast.
     */
    private final static List<String> failureMessages = Arrays.asList("failed", "server error.", "参数错误",
            "服务器错误", "权限验证失败，请重新再试;", "获取失败", "请求失败", "调用失败");

    private boolean showToast;

    /**
     * Suppresses the toast for 20001 while the channel is empty, for 9000006, and for network
     * codes -110 to -100.
     */
    private boolean shouldShowToast(int code) {
        if (code == 20001 && TextUtils.isEmpty(AppConfig2.appChannel)) {
            //渠道缺失
            return false;
        }
        if (code == 9000006) {
            return false;
        }
        if (HttpManager2.getInstance().isNetworkError(code)) {
            return false;
        }
        return true;
    }

    public void onData(T t) {
    }

    @Override
    public void onError(int code, String msg) {
        if (TextUtils.isEmpty(msg)) {
            msg = "";
        }
        msg = resolveMessage(code, msg);

        if (showToast) {
            if (shouldShowToast(code)) {
                if (HttpManager2.getInstance().getToastHandler() != null) {
                    if (!failureMessages.contains(msg)) {
                        HttpManager2.getInstance().getToastHandler().onToast(msg);
                    }
                }
            }
        }
        // The verifier runs whether or not toasts are enabled.
        if (HttpManager2.getInstance().getCodeVerifier() != null) {
            HttpManager2.getInstance().getCodeVerifier().checkValid(code);
        }
    }

    public HttpCallback() {
    }

    public HttpCallback(boolean showToast) {
        this.showToast = showToast;
    }

    private String resolveMessage(int code, String msg) {
        if (code == -100) {
            return "网络错误,请检查网络后再试";
        }
        return msg;
    }
}
