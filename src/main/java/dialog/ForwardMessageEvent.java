/*
 * Builds a white, padded vertical card in code, holding a title, a message and a row of two
 * buttons, and shows it in a dialog with a transparent window. The chained setters change the text
 * and visibility of these views after construction. Click listeners attach straight to the buttons
 * and do not dismiss the dialog themselves.
 */
package dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

/**
 * Alert dialog with an optional title, a message and one or two buttons (RingDialogTools).
 */
public class ForwardMessageEvent extends AppCompatDialog {

    /**
     * A click callback with no arguments, called from the button's click listener.
     */
    public interface OnBtnClickL {
        void onBtnClick();
    }

    private final TextView titleView;
    private final TextView contentView;
    private final TextView leftButton;
    private final TextView rightButton;

    public ForwardMessageEvent(Context context) {
        super(context);
        // 16 dp in pixels for the card padding: at density 3 this is 48.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        titleView = text(context, 18);
        contentView = text(context, 15);
        LinearLayout buttons = new LinearLayout(context);
        leftButton = text(context, 16);
        rightButton = text(context, 16);
        LinearLayout.LayoutParams weight = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        buttons.addView(leftButton, weight);
        // Zero width with weight 1 splits the row evenly, and the right button gets its own copy
        // of the params rather than sharing the left button's object.
        buttons.addView(rightButton, new LinearLayout.LayoutParams(weight));
        root.addView(titleView);
        root.addView(contentView);
        root.addView(buttons);
        setContentView(root);
        if (getWindow() != null) {
            // Clears the window's default background so only the white card shows.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private static TextView text(Context context, int sp) {
        TextView view = new TextView(context);
        view.setTextSize(sp);
        view.setTextColor(Color.BLACK);
        view.setGravity(Gravity.CENTER);
        // These paddings are raw pixels, not scaled by density.
        view.setPadding(0, 12, 0, 12);
        return view;
    }

    public ForwardMessageEvent showTitle(boolean show) {
        titleView.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Sets only the title view's text; super is not called.
     */
    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public ForwardMessageEvent setContent(String content) {
        contentView.setText(content);
        return this;
    }

    /** One button shows only the left one; two show both. */
    public ForwardMessageEvent setButtonCount(int count) {
        // Only the right button changes, so counts 0 and 1 both leave just the left button
        // visible.
        rightButton.setVisibility(count < 2 ? View.GONE : View.VISIBLE);
        return this;
    }

    public ForwardMessageEvent setButtonText(String text) {
        leftButton.setText(text);
        return this;
    }

    public ForwardMessageEvent setButtonTexts(String left, String right) {
        leftButton.setText(left);
        rightButton.setText(right);
        return this;
    }

    public void setOnButtonClick(OnBtnClickL listener) {
        leftButton.setOnClickListener(v -> listener.onBtnClick());
    }

    public void setOnButtonsClick(OnBtnClickL left, OnBtnClickL right) {
        leftButton.setOnClickListener(v -> left.onBtnClick());
        rightButton.setOnClickListener(v -> right.onBtnClick());
    }
}
