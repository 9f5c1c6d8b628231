/*
 * Builds a dialog in code that sits at the bottom of the screen. A vertical layout holds a title
 * view, which stays hidden until a non-empty title is set, above a list of the given strings. The
 * listener, cancelable flag, show and dismiss pass straight to the inner ListView and Dialog.
 */
package sheet;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A sheet at the bottom of the screen listing choices (e.g. the login feedback options): an
 * optional title above the items; tapping an item calls the item listener with its position.
 */
public class FeedbackDialog {
    private final Dialog dialog;
    private final TextView titleView;
    private final ListView listView;

    public FeedbackDialog(Context context, String[] items, View anchor) {
        dialog = new Dialog(context);
        // This has to run before setContentView, or the platform throws. It removes the window's
        // own title bar, so titleView is the only title shown.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setVisibility(View.GONE);
        listView = new ListView(context);
        // Each string in items becomes one row in the platform's one-line layout, so a clicked
        // position equals that string's array index.
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
        root.addView(titleView);
        root.addView(listView);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // The window may be null, so the bottom gravity is applied only when it exists.
            window.setGravity(Gravity.BOTTOM);
        }
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
        // A null or empty title hides the view again, and the list then starts at the top of the
        // dialog.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    /**
     * Returns this so calls can be chained, which the other setters do not allow.
     */
    public FeedbackDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
