/*
 * Horizontal compound view holding a clock-in button and a RecyclerView of clock-in types that
 * scrolls horizontally. As in the sticker choice view, every constructor calls initView, which
 * does nothing in the editor preview. Otherwise it inflates the layout into this view, looks up
 * both children, and gives the list a horizontal LinearLayoutManager. The view registers itself as
 * the button's click listener.
 */
package cn.syvefen.android.business.sensetime.modular.clockin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.lib.sensetime.R;

public class ClockInTypeChoiceView extends LinearLayout implements View.OnClickListener {

    /**
     * Set only outside edit mode, so in the preview it stays null.
     */
    private Context context;
    private RecyclerView typeList;
    private ImageButton clockInButton;

    public ClockInTypeChoiceView(Context context) {
        super(context);
        initView(context, null);

    }

    public ClockInTypeChoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ClockInTypeChoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        if (isInEditMode()) {
            return;
        }
        this.context = context;
        setOrientation(HORIZONTAL);
        // Inflating with this as root attaches the children here before the id lookups below.
        LayoutInflater.from(context).inflate(R.layout.business_st_view_clock_in_type_choice, this);
        clockInButton = (ImageButton) this.findViewById(R.id.ib_clock_in);
        typeList = (RecyclerView) this.findViewById(R.id.rv_clock_in_type);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // This sets the list's own scroll direction, which is separate from the LinearLayout
        // orientation set above.
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        typeList.setLayoutManager(linearLayoutManager);
        clockInButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        v.getId();
    }
}
