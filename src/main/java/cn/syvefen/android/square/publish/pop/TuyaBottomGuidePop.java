/*
 * Lazily built popup that shows guide text from the popup_tuya_bottom_guide layout. The popup has
 * a transparent background and is aligned to the top and horizontal centre. onCreateContentView
 * supplies the layout, and onViewCreated then styles the popup and fills in the text.
 */
package cn.syvefen.android.square.publish.pop;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.syvefen.android.square.R;

import razerdp.basepopup.BaseLazyPopupWindow;

public class TuyaBottomGuidePop extends BaseLazyPopupWindow {

    private String guideText;

    @Override
    public void onViewCreated(@NonNull View view) {
        // Color 0 is fully transparent, so only the layout's own drawing shows.
        setBackgroundColor(0);
        // When guideText is null or empty, tv_guide keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(guideText)) {
            TextView tvGuide = view.findViewById(R.id.tv_guide);
            tvGuide.setText(guideText);
        }
        setPopupGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_tuya_bottom_guide);
    }

    protected TuyaBottomGuidePop() {
        super(null);
    }
}
