/*
 * A modal loading dialog built in code. The builder collects texts and flags, build creates the
 * dialog from them, and the builder keeps the last dialog it built so that updateProgressText can
 * reach it later. The layout stacks an optional title, a spinner, the progress text and an
 * optional message on a rounded, translucent black box over a transparent window. The progress
 * view is always created and only hidden, so setProgressText works whatever showProgress was.
 */
package loading;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small modal loading dialog: a spinner with an optional title, message and progress text
 * ("33%"), built with {@link LoadingDialogBuilder}.
 */
public class LoadingDialog2 extends Dialog {

    /**
     * This is the only child view kept after construction; when progress is off it is GONE rather
     * than absent.
     */
    private final TextView progressView;

    private LoadingDialog2(Context context, LoadingDialogBuilder builder) {
        super(context);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = dp(context, 16);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        // The 0xCC alpha makes the black box about 80% opaque (204 of 255).
        bg.setColor(0xCC000000);
        bg.setCornerRadius(dp(context, 8));
        box.setBackground(bg);

        // A null or empty title or message adds no view, so the box holds only what was set.
        if (!TextUtils.isEmpty(builder.title)) {
            box.addView(text(context, builder.title, 15));
        }
        box.addView(new ProgressBar(context));
        progressView = text(context, builder.progressText, 13);
        // showProgress only sets visibility here; setting new text later does not make a hidden
        // view visible.
        progressView.setVisibility(builder.showProgress ? View.VISIBLE : View.GONE);
        box.addView(progressView);
        if (!TextUtils.isEmpty(builder.message)) {
            box.addView(text(context, builder.message, 13));
        }
        setContentView(box);
        // The window background is made transparent so only the rounded box shows, not the default
        // dialog frame.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Both flags default to true in the builder, so a dialog can be dismissed by back or by an
        // outside touch unless the caller turns this off.
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.cancelOnTouchOutside);
    }

    /** Shows a new progress text (for dialogs built with setShowProgress(true)). */
    public void setProgressText(CharSequence text) {
        progressView.setText(text);
    }

    private static TextView text(Context context, CharSequence value, int sp) {
        TextView tv = new TextView(context);
        tv.setText(value);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    private static int dp(Context context, float value) {
        // Converts dp to pixels by display density and truncates the result; for example, 8 dp at
        // density 1.33 is 10.64 px and becomes 10.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    public static class LoadingDialogBuilder {
        private final Context context;
        private CharSequence title;
        private CharSequence message;
        private CharSequence progressText = "";
        private boolean showProgress;
        private boolean cancelable = true;
        private boolean cancelOnTouchOutside = true;
        /**
         * The dialog from the last build call; each build replaces it, so updateProgressText
         * reaches only the newest dialog.
         */
        private LoadingDialog2 dialog;

        public LoadingDialogBuilder(Context context) {
            this.context = context;
        }

        public LoadingDialogBuilder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public LoadingDialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public LoadingDialogBuilder setProgressText(CharSequence progressText) {
            this.progressText = progressText;
            return this;
        }

        public LoadingDialogBuilder setShowProgress(boolean showProgress) {
            this.showProgress = showProgress;
            return this;
        }

        public LoadingDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public LoadingDialogBuilder setCanceledOnTouchOutside(boolean cancel) {
            this.cancelOnTouchOutside = cancel;
            return this;
        }

        /** Updates the progress text of the dialog this builder built. */
        public void updateProgressText(CharSequence text) {
            // The text is also stored, so a dialog built after this call starts with it.
            progressText = text;
            if (dialog != null) {
                dialog.setProgressText(text);
            }
        }

        /**
         * Each call creates a new dialog, which reads the builder's fields once; setters called
         * later do not change it, and only updateProgressText still reaches it.
         */
        public LoadingDialog2 build() {
            dialog = new LoadingDialog2(context, this);
            return dialog;
        }
    }
}
