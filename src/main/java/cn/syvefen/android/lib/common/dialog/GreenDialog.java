/*
 * Builds a confirm dialog in code, with no layout file: a centred message above a grey cancel
 * button and a teal confirm button. Only the Builder can create one, and it sets texts, listeners
 * and the outside-touch flag on a fresh dialog. A tap on either button first dismisses the dialog
 * and then calls that button's OnClick, if one was set.
 */
package cn.syvefen.android.lib.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A small confirm dialog: a message over a cancel and a confirm button (the confirm one green).
 * Built with {@link Builder}; each button runs its click with the dialog and then closes it.
 */
public class GreenDialog extends Dialog {

    /** A button's action; it gets the dialog it was tapped in. */
    public interface OnClick {
        /**
         * The dialog passed in is already dismissed when this runs.
         */
        void onClick(Dialog dialog);
    }

    private final TextView contentView;
    private final TextView cancelView;
    private final TextView sureView;

    /**
     * The constructor is private, so a dialog can only be made through Builder.build().
     */
    private GreenDialog(Context context) {
        super(context);
        // Side padding is 20dp, and the bottom padding is half of it; at density 3 that is 60px
        // and 30px.
        int pad = dp(context, 20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad / 2);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(context, 12));
        root.setBackground(bg);
        contentView = new TextView(context);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        contentView.setTextColor(Color.parseColor("#282828"));
        contentView.setGravity(Gravity.CENTER);
        root.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        cancelView = button(context, Color.parseColor("#888888"));
        sureView = button(context, Color.parseColor("#25D4D0"));
        // A width of 0 with weight 1 makes the two buttons split the row evenly, each 44dp tall.
        buttons.addView(cancelView, new LinearLayout.LayoutParams(0, dp(context, 44), 1f));
        buttons.addView(sureView, new LinearLayout.LayoutParams(0, dp(context, 44), 1f));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = pad;
        root.addView(buttons, lp);
        setContentView(root);
        // A transparent window background lets only the rounded white shape show. The null check
        // is there because getWindow can return null.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Buttons get no listener here; build() attaches them.
     */
    private static TextView button(Context context, int color) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setTextColor(color);
        return view;
    }

    /**
     * The cast truncates. For example, 12dp at density 2.75 gives 33.0, so 33px, and 7dp at 1.5
     * gives 10.5, so 10px.
     */
    private static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    public static class Builder {
        private final Context context;
        /**
         * The dialog closes on an outside tap unless the caller turns this off.
         */
        private boolean canceledOnTouchOutside = true;
        private CharSequence content;
        private CharSequence sureText;
        private CharSequence cancelText;
        private OnClick sureClick;
        private OnClick cancelClick;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            canceledOnTouchOutside = cancel;
            return this;
        }

        public Builder setContent(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder setSureText(CharSequence text) {
            sureText = text;
            return this;
        }

        public Builder setCancelText(CharSequence text) {
            cancelText = text;
            return this;
        }

        public Builder setSureClick(OnClick click) {
            sureClick = click;
            return this;
        }

        public Builder setCancelClick(OnClick click) {
            cancelClick = click;
            return this;
        }

        /**
         * Each call makes a new dialog. Texts left unset are passed to setText as null.
         */
        public GreenDialog build() {
            GreenDialog dialog = new GreenDialog(context);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            dialog.contentView.setText(content);
            dialog.sureView.setText(sureText);
            dialog.cancelView.setText(cancelText);
            // The lambda reads sureClick from the Builder when the tap happens, not when the
            // dialog is built. Changing the Builder's click after build() therefore changes what
            // this dialog does.
            dialog.sureView.setOnClickListener(v -> {
                dialog.dismiss();
                if (sureClick != null) sureClick.onClick(dialog);
            });
            dialog.cancelView.setOnClickListener(v -> {
                // Dismissing first means the callback runs with the dialog already closed, so it
                // can open another dialog. With no callback set, the tap only closes the dialog.
                dialog.dismiss();
                if (cancelClick != null) cancelClick.onClick(dialog);
            });
            return dialog;
        }
    }
}
