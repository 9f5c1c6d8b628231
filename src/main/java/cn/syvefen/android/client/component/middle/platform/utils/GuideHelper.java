package cn.syvefen.android.client.component.middle.platform.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import app.context.AppHolder;
import cn.syvefen.android.client.component.middle.platform.service.GuideHelperService;
import cn.syvefen.lib.widget.toast.ToastPresenter;

/**
 * Guide tips of the current user: how many were shown. Logging out or switching accounts sets
 * the count back to 0.
 */
public class GuideHelper {
    public static int tipCount;

    /**
     * The guide service (/service/guideHelper): shows a guide tip and counts it in
     * {@link #tipCount}.
     */
    public static class GuideHelperServiceImpl implements GuideHelperService {
        /** How long the credit tip stays up. */
        static final long CREDIT_TIP_MILLIS = 3000L;

        /** Shows the credit tip view for a while, then hides it again; nothing without a view. */
        @Override
        public void showCreditTips(ImageView view) {
            if (view == null) {
                return;
            }
            tipCount++;
            view.setVisibility(View.VISIBLE);
            view.postDelayed(() -> view.setVisibility(View.GONE), CREDIT_TIP_MILLIS);
        }

        /** Toasts the given text, or the string resource when there is no text. */
        @Override
        public void showGuideToast(int resId, String text) {
            String message = !TextUtils.isEmpty(text) ? text
                    : resId != 0 && AppHolder.getApplication() != null ? AppHolder.getApplication().getString(resId) : null;
            if (TextUtils.isEmpty(message)) {
                return;
            }
            tipCount++;
            ToastPresenter.showString(message);
        }
    }
}
