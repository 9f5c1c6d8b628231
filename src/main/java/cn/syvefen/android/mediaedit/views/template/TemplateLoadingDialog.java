/*
 * Builds its whole layout in code: a vertical, centred column with 20 dp padding, holding a
 * spinner above a white caption, on a translucent dark window background.
 */
package cn.syvefen.android.mediaedit.views.template;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** The "applying template" dialog: a spinner with a line of text, not cancelable by touch outside. */
public class TemplateLoadingDialog extends Dialog {
    public TemplateLoadingDialog(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        // Converts 20 dp to pixels with the display density, truncating the result to an int.
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        content.setPadding(pad, pad, pad, pad);
        content.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText("模板加载中…");
        text.setTextColor(Color.WHITE);
        content.addView(text);
        setContentView(content);
        // Only touches outside the dialog are blocked. Cancelable is left at the Dialog default,
        // so the back key can still close it.
        setCanceledOnTouchOutside(false);
        // The window is checked for null before its background is painted.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(0xCC000000));
        }
    }
}
