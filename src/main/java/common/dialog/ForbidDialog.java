/*
 * Shows a dialog that cannot be cancelled and tells the user an action is blocked, filled from an
 * optional FuncSwitch. The window is styled in the constructor, and onCreate inflates the layout
 * and binds it through initView. initView shows the bottom text row as an apply link or a live
 * countdown, or hides it. The countdown reads remainingSeconds, which showCountdown sets just
 * before show(), and a Handler re-posts tickCountdown every second while the dialog is showing.
 * The apply link dismisses this dialog and opens a confirmation dialog on the resumed activity
 * that sends a restore request.
 */
package common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import cn.quarolor.lib_dialog.DialogConfigBuilder;
import cn.quarolor.lib_dialog.RingDialogFragment;
import cn.syvefen.android.chat.ChatServiceApi;
import cn.syvefen.android.client.component.middle.platform.bean.FuncSwitch;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.client.component.middle.platform.utils.AnalyticsTracker;
import cn.syvefen.android.client.component.middle.platform.utils.DpUtils;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.lib.basic.utils.glide.GlideUtils;
import cn.syvefen.lib.widget.toast.ToastPresenter;
import cn.cynevel.insight.log.core.SLogHolder;

import com.bumptech.glide.Glide;
import com.google.gson.internal.LinkedTreeMap;
import com.syvefen.android.client.component.middle.platform.R;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.HashMap;

import logging.Logger;

import transform.RoundedCornersTransform;

public class ForbidDialog extends Dialog {
    private String countdownText;
    private TextView countdownView;
    private String tip;

    /**
     * Seconds left on the countdown. It is set by showCountdown and decremented once per rendered
     * tick, so it must be set before show(), because onCreate may render it at once.
     */
    private long remainingSeconds;
    private View.OnClickListener confirmListener;
    private View.OnClickListener closeListener;

    /**
     * Created lazily in startCountdown with the no-argument constructor, so it posts to the looper
     * of the thread running onCreate.
     */
    private Handler handler;
    private Runnable countdownRunnable;
    /**
     * Optional. When it is null, only the tip text is applied and the countdown row stays hidden.
     */
    private FuncSwitch switchInfo;

    /**
     * setupWindow has to run here, before onCreate sets the content view, because
     * requestWindowFeature is rejected once content has been added.
     */
    public ForbidDialog(@NonNull Context context) {
        super(context);
        setupWindow();
    }

    public ForbidDialog(@NonNull Context context, FuncSwitch switchInfo) {
        super(context);
        this.switchInfo = switchInfo;
        setupWindow();
    }

    private void initView() {
        if (switchInfo != null) {
            // Maps code to the exposure type sent to analytics: 1 reports "1", 3 reports "2", 5
            // and 7 keep their own number, and 2 or any unlisted code reports "0".
            String type = "0";
            switch (switchInfo.code) {
                case 1:
                    type = "1";
                    break;
                case 2:
                    type = "0";
                    break;
                case 3:
                    type = "2";
                    break;
                case 5:
                    type = "5";
                    break;
                case 7:
                    type = "7";
                    break;
            }
            AnalyticsTracker.trackBlockedPopupExposure(type);
        }
        SLogHolder.log.i("ForbidDialog", "initView");
        countdownView = findViewById(R.id.text_countdown);
        if (switchInfo != null) {
            if (!TextUtils.isEmpty(switchInfo.context)) {
                ((TextView) findViewById(R.id.text_tip)).setText(switchInfo.context);
            }
            if (!TextUtils.isEmpty(switchInfo.buttonText)) {
                ((TextView) findViewById(R.id.confirm)).setText(switchInfo.buttonText);
            }
            boolean isApplyUnban = canApplyUnban();
            // Code 7, and code 5 with applying enabled, load a banner into the top image. Which of
            // the two URLs is used depends on whether applying is allowed.
            if (isUnbanRestricted() || isApplyUnban) {
                String topBgUrl;
                if (isApplyUnban) {
                    topBgUrl = "https://img.cdn.example/app-source-prod/app-1/38/c_ct_guide_unban.webp";
                } else {
                    topBgUrl = "https://img.cdn.example/app-source-prod/app-1/38/img_guide_signon.webp";
                }
                RoundedCornersTransform transform = new RoundedCornersTransform(16, true, true, false, false);
                Glide.with(getContext()).load(topBgUrl).transform(transform).into((ImageView) findViewById(R.id.img_top));
            }
            if (!TextUtils.isEmpty(switchInfo.title)) {
                ((TextView) findViewById(R.id.textTitle)).setText(switchInfo.title);
                findViewById(R.id.textTitle).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.textTitle).setVisibility(View.GONE);
            }
        } else if (!TextUtils.isEmpty(tip)) {
            ((TextView) findViewById(R.id.text_tip)).setText(tip);
        }

        findViewById(R.id.confirm).setOnClickListener(this::onConfirmClick);
        findViewById(R.id.img_close).setOnClickListener(this::onCloseClick);

        // Picks the bottom row. It shows an apply prompt with an arrow when applying is allowed,
        // otherwise a countdown when unbanTime is not -1, and otherwise it hides the row.
        if (switchInfo != null) {
            if (canApplyUnban()) {
                countdownView.setVisibility(View.VISIBLE);
                Drawable rightDrawable = getContext().getDrawable(R.drawable.c_mid_arrow_green);//右侧箭头
                int drawableSizePx = DpUtils.dpToPx(8.0F);
                // setCompoundDrawables draws with the drawable's current bounds, so the 8dp square
                // must be set first or the arrow would have empty bounds.
                rightDrawable.setBounds(0, 0, drawableSizePx, drawableSizePx);
                countdownView.setCompoundDrawables(null, null, rightDrawable, null);
                countdownView.setText("若您想要恢复对话，可点击申请");
                RingAnalyticsV2.getInstance().onEvent("exp", "ApplicationButton_exp", new HashMap<>());
            } else if (switchInfo.unbanTime != -1) {
                countdownView.setVisibility(View.VISIBLE);
                // A preset countdownText is shown once as static text in place of the ticking
                // countdown.
                if (!TextUtils.isEmpty(countdownText)) {
                    showCountdownText(countdownText);
                } else {
                    startCountdown();
                }
            } else {
                countdownView.setVisibility(View.GONE);
            }
        } else {
            countdownView.setVisibility(View.GONE);
        }
        // The listener is attached in every state, and onApplyClick ignores clicks unless applying
        // is allowed.
        countdownView.setOnClickListener(this::onApplyClick);


    }

    /**
     * Read by callers after dismissal. It stays true for confirm and close and becomes false only
     * when the apply link closed the dialog.
     */
    public boolean dismissConfirmed = true;
    /**
     * Must be set by the caller, because while it is empty the apply link does nothing.
     */
    public String targetUserId = "";

    private boolean canApplyUnban() {
        return switchInfo != null && switchInfo.code == 5 && switchInfo.enableApplyUnban;
    }

    private boolean isUnbanRestricted() {
        return switchInfo != null && switchInfo.code == 7;
    }

    /**
     * Does not dismiss the dialog itself. Closing after confirm is left to confirmListener.
     */
    private void onConfirmClick(View v) {
        dismissConfirmed = true;
        if (confirmListener != null) {
            confirmListener.onClick(v);
        }
    }

    /**
     * Dismisses first, then forwards to closeListener only for code 7.
     */
    private void onCloseClick(View v) {
        dismissConfirmed = true;
        dismiss();
        if (isUnbanRestricted()) {
            if (closeListener != null) {
                closeListener.onClick(v);
            }
        }
    }

    /**
     * The confirmation dialog is opened before this one is dismissed, and dismissConfirmed is
     * cleared so callers can tell this path apart.
     */
    private void onApplyClick(View v) {
        if (!canApplyUnban() || TextUtils.isEmpty(targetUserId)) {
            return;
        }
        showRestoreDialog();
        RingAnalyticsV2.getInstance().onEvent("clk", "ApplicationButton_clk", new HashMap<>());
        dismissConfirmed = false;
        dismiss();
    }

    private void showRestoreDialog() {
        // Uses whichever activity is resumed, not this dialog's context. Nothing is shown if that
        // activity is destroyed or is not a FragmentActivity.
        Activity activity = AppListenerHelper.getResumedActivity();
        if (GlideUtils.isContextDestroyed(activity)) {
            return;
        }
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        DialogConfigBuilder builder = new DialogConfigBuilder();
        RingDialogFragment fragment = RingDialogFragment.newInstance(builder);
        builder.addTitle("请确认是否向对方恢复本对话框，对方同意后可正常私聊");
        builder.setElementMargins(24, 24);
        builder.addButton(true, "取消", R.style.No_Button_1, (v) -> {
            fragment.dismiss();
        });
        builder.addButton(true, "确定", R.style.Yes_Button_1, (v) -> {
            // Sends the restore request. On error the confirmation closes after the base callback
            // runs, and on success a toast appears before it closes.
            ChatServiceApi.applyRestoreConversation(targetUserId, new SimpleHttpCallback<Object>() {
                @Override
                public void onError(int errorCode, String errorMsg) {
                    super.onError(errorCode, errorMsg);
                    fragment.dismiss();
                }

                @Override
                public void onNext(Object o) {
                    String successMsg = "申请已发送，请等待对方回复";
                    // Gson turns an untyped body into a LinkedTreeMap, and a non-empty resultMsg
                    // there replaces the default toast text.
                    if (o != null && o instanceof LinkedTreeMap) {
                        String msg = (String) ((LinkedTreeMap) o).get("resultMsg");
                        if (!TextUtils.isEmpty(msg)) {
                            successMsg = msg;
                        }
                    }
                    ToastPresenter.showString(successMsg);
                    fragment.dismiss();
                }
            });
            RingAnalyticsV2.getInstance().onEvent("clk", "ConfirmSending_clk", new HashMap<>());
        });
        // Closing the confirmation for any reason, including cancel or after the request, finishes
        // the activity it was shown on unless it is already destroyed.
        builder.setDismissListener(() -> {
            if (!GlideUtils.isContextDestroyed(activity)) {
                activity.finish();
            }
            return null;
        });
        builder.setElementMargins(0, 24);
        fragment.show(((FragmentActivity) AppListenerHelper.getResumedActivity()).getSupportFragmentManager(), "restoreConversation");
    }

    /**
     * Renders the first value at once, then schedules ticks. The Handler and Runnable are kept in
     * fields so dismiss and cancel can remove the exact instance that was posted.
     */
    private void startCountdown() {
        if (switchInfo == null || switchInfo.unbanTime == -1) {
            return;
        }
        updateCountdown2();

        if (handler == null) {
            handler = new Handler();
        }
        if (countdownRunnable == null) {
            countdownRunnable = this::tickCountdown;
        }
        handler.postDelayed(countdownRunnable, 1000);
    }

    /**
     * Re-posts itself only while the dialog is showing, which ends the chain after dismissal.
     */
    private void tickCountdown() {
        if (isShowing()) {
            updateCountdown2();
            handler.postDelayed(countdownRunnable, 1000);

        }
    }

    /**
     * Formats remainingSeconds as zero-padded HH:MM:SS, adds a suffix that differs for code 7,
     * then decrements. For example, 3725 gives 1 h, 125 % 60 = 5 s and 2 min, shown as "01:02:05".
     * Hours are not capped, so 90000 shows "25:00:00". Zero or a negative value dismisses the
     * dialog instead.
     */
    private void updateCountdown2() {
        String suffix = (isUnbanRestricted() ? "后解除" : "后解封");
        Logger.log("updateCountdown() called");
        int hours = (int) (remainingSeconds / 3600); // 小时
        int minutes = (int) ((remainingSeconds % 3600) / 60); // 分钟
        int seconds = (int) ((remainingSeconds % 3600) % 60); // 秒
        if (hours > 0 || minutes > 0 || seconds > 0) {
            String hourStr = String.valueOf(hours);
            String minutesStr = String.valueOf(minutes);
            String secondsStr = String.valueOf(seconds);
            hourStr = hours < 10 ? "0" + hourStr : hourStr;
            minutesStr = minutes < 10 ? "0" + minutesStr : minutesStr;
            secondsStr = seconds < 10 ? "0" + secondsStr : secondsStr;
            String timeStr = hourStr + ":" + minutesStr + ":" + secondsStr;
            countdownView.setText(timeStr + suffix);
            remainingSeconds--;
        } else {
            dismiss();
        }
    }

    /**
     * Static alternative to the ticking countdown. It uses the same suffix and does nothing before
     * the view is bound or when the text is empty.
     */
    private void showCountdownText(String timeStr) {
        String suffix = (isUnbanRestricted() ? "后解除" : "后解封");
        SLogHolder.log.i("ForbidDialog", "updateCountdownStr,timeStr = " + timeStr);
        if (countdownView == null || TextUtils.isEmpty(timeStr)) {
            return;
        }
        SLogHolder.log.i("ForbidDialog", "updateCountdownStr,setText = " + timeStr);
        countdownView.setText(timeStr + suffix);
    }

    @Override
    public void cancel() {
        try {
            // Exceptions from the base call are printed and not propagated. The pending tick is
            // removed only after the base call returns normally.
            super.cancel();
            if (handler != null && countdownRunnable != null) {
                handler.removeCallbacks(countdownRunnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
            if (handler != null && countdownRunnable != null) {
                handler.removeCallbacks(countdownRunnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ban_with_time);
        // Back and outside touches are ignored, so the dialog closes only through its own buttons,
        // the countdown reaching zero or caller code.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initView();
    }

    private void setupWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent background lets the layout's own shape show, and FLAG_DIM_BEHIND darkens
        // the screen under it.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setWindowAnimations(R.style.dialog_animation);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    public void setCloseListener(View.OnClickListener closeListener) {
        this.closeListener = closeListener;
    }

    public void setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * The seconds are stored before show() because the first show runs onCreate, which may start
     * the countdown from this value. Failures to show are logged, not thrown.
     */
    public void showCountdown(long unbanTime) {
        this.remainingSeconds = unbanTime;
        try {
            this.show();
        } catch (Exception e) {
            SLogHolder.log.e("ForbidDialog", "show unbanTime exception :" + e.getMessage());
        }
    }
}
