/*
 * Shows a wrapping, centred row of 15 selectable mood icons and keeps at most one of them
 * selected. MOODS and MOOD_ICONS are parallel arrays, and initIcons adds one child per icon in
 * index order, so one index names the same mood in both arrays and the child at that position.
 * Taps go through onIconClick, which updates selectedIndex and notifies the listener. setMood
 * changes the selection from code and getMood reads it back. getMoodIcon maps a mood name to its
 * icon without needing an instance.
 */
package cn.syvefen.android.client.component.middle.platform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.JustifyContent;
import com.syvefen.android.client.component.middle.platform.R;

import app.util2.DisplayUtils;

public class MoodSelectView extends FlexboxLayout {
    /**
     * The order must match MOOD_ICONS entry for entry, since every lookup pairs the two arrays by
     * index.
     */
    private static String[] MOODS = {"晴", "阴", "雨", "雪", "霾", "喜", "乐", "哭", "平静", "气", "爱", "怒", "呆", "邪恶", "不开心"};
    private static int[] MOOD_ICONS = {R.drawable.selector_publish_weather_sun
            , R.drawable.selector_publish_weather_overcast
            , R.drawable.selector_publish_weather_rain
            , R.drawable.selector_publish_weather_snow
            , R.drawable.selector_publish_weather_cloudy
            , R.drawable.selector_publish_xi
            , R.drawable.selector_publish_happy
            , R.drawable.selector_publish_cry
            , R.drawable.selector_publish_pingjing
            , R.drawable.selector_publish_qi
            , R.drawable.selector_publish_love
            , R.drawable.selector_publish_nu
            , R.drawable.selector_publish_dai
            , R.drawable.selector_publish_xiee
            , R.drawable.selector_publish_unhappy};
    /**
     * -1 means nothing is selected; otherwise it is the child index of the selected icon.
     */
    private int selectedIndex = -1;
    private OnSelectListener listener;

    public MoodSelectView(Context context) {
        super(context);
        initIcons();
    }

    public MoodSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initIcons();
    }

    public static int getMoodIcon(String moodStr) {
        for (int i = 0; i < MOODS.length; i++) {
            if (MOODS[i].equals(moodStr)) {
                return MOOD_ICONS[i];
            }
        }
        // Unknown or null names fall back to the first icon instead of failing.
        return MOOD_ICONS[0];
    }

    private void initIcons() {
        setFlexWrap(FlexWrap.WRAP);
        setAlignItems(AlignItems.CENTER);
        setFlexDirection(FlexDirection.ROW);
        setJustifyContent(JustifyContent.CENTER);

        for (int i = 0; i < MOOD_ICONS.length; i++) {
            ImageView imageView = new ImageView(getContext());
            // Each icon is 23 dp square, with 15 dp margins above and below and 23 dp on each
            // side.
            MarginLayoutParams layoutParams = new MarginLayoutParams((int) DisplayUtils.dpToPx(23), (int) DisplayUtils.dpToPx(23));
            layoutParams.bottomMargin = (int) DisplayUtils.dpToPx(15);
            layoutParams.topMargin = (int) DisplayUtils.dpToPx(15);
            layoutParams.leftMargin = (int) DisplayUtils.dpToPx(23);
            layoutParams.rightMargin = (int) DisplayUtils.dpToPx(23);

            imageView.setLayoutParams(layoutParams);
            imageView.setImageResource(MOOD_ICONS[i]);

            if (i == selectedIndex) {
                imageView.setSelected(true);
            }

            // Copied into an effectively final local so the click lambda can capture the index.
            final int finalI = i;
            imageView.setOnClickListener(v -> onIconClick(finalI, v));

            addView(imageView);
        }
    }

    /**
     * Clears the previous child, then applies the toggled state. Tapping the selected icon again leaves it
     * off; tapping another icon moves the selection.
     */
    private void onIconClick(int index, View v) {
        // With icon 2 selected, tapping icon 5 gives true: child 2 is cleared, icon 5 is set and
        // selectedIndex becomes 5. Tapping icon 5 again gives false, the same child is cleared,
        // and selectedIndex goes back to -1.
        boolean selected = !v.isSelected();

        if (selectedIndex >= 0) {
            View preView = getChildAt(selectedIndex);
            preView.setSelected(false);
        }

        v.setSelected(selected);
        selectedIndex = selected ? index : -1;

        if (listener != null) {
            // On deselection the listener receives icon 0 and an empty mood.
            listener.onSelect(v.isSelected() ? MOOD_ICONS[index] : 0, v.isSelected() ? MOODS[index] : "");
        }
    }

    public String getMood() {
        // Returns an empty string when nothing is selected.
        return selectedIndex >= 0 ? MOODS[selectedIndex] : "";
    }

    public void setMood(String mood) {
        // A name not in MOODS leaves the selection unchanged, and this path never calls the
        // listener.
        for (int i = 0; i < MOODS.length; i++) {
            if (MOODS[i].equals(mood)) {
                if (selectedIndex >= 0) {
                    View preView = getChildAt(selectedIndex);
                    preView.setSelected(false);
                }
                selectedIndex = i;

                View view = getChildAt(i);
                view.setSelected(true);
            }
        }
    }

    public void setOnCallListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public interface OnSelectListener {
        void onSelect(int icon, String mood);
    }
}
