package cn.syvefen.lib.sensetime.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The cartoon preview image: it can be dragged vertically to see the parts of a tall picture
 * outside the screen, and springs back to the place recorded by setPos() when let go.
 */
public class TouchRollbackImageView extends AppCompatImageView {
    private float initScale = 1f;
    private float originY;
    private float downRawY;
    private float downY;

    public TouchRollbackImageView(Context context) {
        super(context);
    }

    public TouchRollbackImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchRollbackImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Height over width of the picture shown. */
    public void setInitScale(float scale) {
        initScale = scale;
    }

    public void setSize(int width, int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp == null) return;
        lp.width = width;
        lp.height = height;
        setLayoutParams(lp);
    }

    /** Records the current place as the one the image rolls back to. */
    public void setPos() {
        originY = getY();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawY = event.getRawY();
                downY = getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Only a picture taller than it is wide has anything to reveal.
                if (initScale > 1f) setY(downY + event.getRawY() - downRawY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                animate().y(originY).setDuration(200).start();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
