/*
 * Horizontal compound view that inflates a clock-in sticker choice layout into itself. It keeps
 * references to a type label, a day label, plus and minus day buttons and a sticker image. Every
 * constructor funnels into initView, which skips all setup in the layout editor preview. The view
 * is itself the click listener of both day buttons and tells them apart by id in onClick.
 */
package cn.syvefen.android.business.sensetime.modular.clockin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.syvefen.lib.sensetime.R;

public class ClockInStickersChoiceView extends LinearLayout implements View.OnClickListener {

    private TextView clockInTypeText;
    private TextView dayText;
    private ImageButton daySubtractButton;
    private ImageButton dayPlusButton;
    private ImageView stickerImage;

    public ClockInStickersChoiceView(Context context) {
        super(context);
        initView(context, null);

    }

    public ClockInStickersChoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ClockInStickersChoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * attrs is accepted but not read here, so styling comes only from the inflated layout.
     */
    private void initView(Context context, AttributeSet attrs) {
        // In edit mode the child fields stay null and no listener is registered.
        if (isInEditMode()) {
            return;
        }
        setOrientation(LinearLayout.HORIZONTAL);
        // Passing this as root makes inflate attach the layout's children to this LinearLayout,
        // and the findViewById calls below depend on that having happened.
        LayoutInflater.from(context).inflate(R.layout.business_st_view_clock_in_stickers_choice, this);
        dayPlusButton = (ImageButton) this.findViewById(R.id.ib_day_plus);
        daySubtractButton = (ImageButton) this.findViewById(R.id.ib_day_subtract);
        stickerImage = (ImageView) this.findViewById(R.id.iv_sticker_show);
        dayText = (TextView) this.findViewById(R.id.tv_day);
        clockInTypeText = (TextView) this.findViewById(R.id.tv_clock_in_type);

        // Both buttons share one listener, and onClick separates them by comparing view ids.
        dayPlusButton.setOnClickListener(this);
        daySubtractButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_day_plus) {
        } else if (v.getId() == R.id.ib_day_subtract) {
        }
    }
}
