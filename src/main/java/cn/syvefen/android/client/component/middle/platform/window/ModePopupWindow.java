package cn.syvefen.android.client.component.middle.platform.window;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.syvefen.android.client.component.middle.platform.view.MoodSelectView;

/**
 * The mood picker that drops down under a post's mood icon. A pick is reported at once
 * (onSelect); the mood chosen last is reported again when the popup closes (onDismiss), which is
 * when callers send it to the server.
 */
public class ModePopupWindow extends PopupWindow {
    private final MoodSelectView moodSelectView;
    private OnCallListener listener;

    public interface OnCallListener {
        /** The popup closed; {@code mood} is the mood picked last ("" when none is picked). */
        void onDismiss(String mood);

        /** A mood was picked: its icon resource and name, or 0 and "" when it was unpicked. */
        void onSelect(int icon, String mood);
    }

    public ModePopupWindow(Activity activity) {
        super(activity);
        moodSelectView = new MoodSelectView(activity);
        moodSelectView.setBackgroundColor(Color.WHITE);
        setContentView(moodSelectView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
        moodSelectView.setOnCallListener((icon, mood) -> {
            if (listener != null) {
                listener.onSelect(icon, mood);
            }
        });
        setOnDismissListener(() -> {
            if (listener != null) {
                listener.onDismiss(moodSelectView.getMood());
            }
        });
    }

    /** Shows the picker under {@code anchor} with {@code mood} (may be empty) selected. */
    public void show(View anchor, String mood) {
        moodSelectView.setMood(mood);
        showAsDropDown(anchor);
    }

    public void setOnCallListener(OnCallListener listener) {
        this.listener = listener;
    }
}
