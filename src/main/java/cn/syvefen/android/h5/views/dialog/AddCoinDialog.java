/*
 * Shows a coin reward card built in code: a centred, vertical white card with rounded corners, a
 * title chosen by type and the coin amount below it. The constructor stores the type and amount.
 * onCreate builds the views, makes the window background transparent so only the rounded card
 * shows, and posts a delayed close. Tapping the card or outside it closes the dialog early.
 */
package cn.syvefen.android.h5.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The small card that tells the user coins were added: a title for why (type 1: the daily sign-in,
 * otherwise a task reward) and "+N". A tap anywhere or two seconds close it.
 */
public class AddCoinDialog extends Dialog {

    /** Coins came from the daily sign-in. */
    public static final int TYPE_SIGN_IN = 1;
    /**
     * Delay in milliseconds before the close that onCreate posts.
     */
    static final long AUTO_DISMISS_MILLIS = 2000L;

    private final int type;
    private final int coin;

    public AddCoinDialog(Context context, int type, int coin) {
        super(context);
        this.type = type;
        this.coin = coin;
        setCanceledOnTouchOutside(true);
    }

    public String getTitleText() {
        // Any type other than TYPE_SIGN_IN, including 0 or unknown values, gets the task title.
        return type == TYPE_SIGN_IN ? "签到成功" : "任务完成";
    }

    public String getCoinText() {
        // A coin value of 5 gives "+5 金币".
        return "+" + coin + " 金币";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        float density = getContext().getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        // The 24dp padding and 12dp corner radius are converted to pixels; at density 3 the
        // padding is 72px.
        int pad = (int) (24 * density);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(12 * density);
        root.setBackground(bg);

        TextView title = new TextView(getContext());
        title.setText(getTitleText());
        title.setTextColor(Color.parseColor("#282828"));
        title.setTextSize(16);
        root.addView(title);

        TextView amount = new TextView(getContext());
        amount.setText(getCoinText());
        amount.setTextColor(Color.parseColor("#25D4D0"));
        amount.setTextSize(24);
        root.addView(amount);

        root.setOnClickListener(v -> dismiss());
        setContentView(root);
        if (getWindow() != null) {
            // Without a transparent window background, the dialog's default frame would show
            // around the rounded card.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        // Posted on the card view, so it runs on the main thread after two seconds; the isShowing
        // check skips a dialog that a tap has already closed.
        root.postDelayed(() -> {
            if (isShowing()) {
                dismiss();
            }
        }, AUTO_DISMISS_MILLIS);
    }
}
