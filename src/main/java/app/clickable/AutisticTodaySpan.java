/*
 * Clickable text span that, when its type matches CommonTiTypeEnum.AUDIT_AUTISTIC_TODAY, sends a
 * close-match request on tap and shows a toast on success. Spans of any other type do nothing on
 * click. It draws its text in a fixed teal color without an underline.
 */
package app.clickable;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import cn.syvefen.android.client.component.middle.platform.bean.CommonTiTypeEnum;
import cn.syvefen.android.component.chat.api.ChatRequestHelper;

import com.walid.rxretrofit.interfaces.IHttpCallback;

import app.util2.ToastUtils;

public class AutisticTodaySpan extends ClickableSpan {

    public String type;

    public AutisticTodaySpan(String type) {
        this.type = type;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // Comparing from the constant's side means a null type just fails the match instead of
        // throwing.
        if (CommonTiTypeEnum.AUDIT_AUTISTIC_TODAY.getType().equals(type)) {
            ChatRequestHelper.setCloseMatch2("2", new IHttpCallback<String>() {
                @Override
                public void onError(int code, String error) {

                }

                @Override
                public void onNext(String data) {
                    ToastUtils.showText("开启成功");
                }
            });
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(Color.parseColor("#25D4D0"));
        ds.setUnderlineText(false);    //去掉下划线
    }

}
