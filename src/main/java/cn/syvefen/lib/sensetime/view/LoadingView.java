/*
 * Overlay that inflates lyt_loading into itself and shows a message line; every constructor runs
 * initView, so setMsg can be called as soon as the view exists.
 */
package cn.syvefen.lib.sensetime.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.syvefen.lib.sensetime.R;

public class LoadingView extends FrameLayout {

    private TextView msgView;

    public LoadingView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.lyt_loading, this);
        msgView = (TextView) findViewById(R.id.loading_msg);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setMsg(String msg) {
        msgView.setText(msg);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consuming every touch stops taps from reaching views beneath the overlay while it is
        // shown.
        return true;
    }

}
