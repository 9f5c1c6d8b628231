/*
 * A FrameLayout that, once its children have been drawn for the first time, records launch timing.
 * It reports the milliseconds since TrackStartUtils.attachTime() as "firstframe", notifies
 * LaunchTimeTracker and posts a FirstFrameListener event. The firstDraw flag is the only state.
 */
package cn.syvefen.android.component.startup.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.eventbus.EventBusHelper;
import cn.quarolor.insight.launchpipeline.core.ApiProvider;
import cn.syvefen.android.component.startup.TrackStartUtils;
import cn.syvefen.android.component.startup.utils.LaunchTimeTracker;

public class FullDraggableContainer extends FrameLayout {


    /**
     * True until the first dispatchDraw finishes; held per instance, so each newly created
     * container reports again.
     */
    private boolean firstDraw = true;

    /**
     * Empty marker type posted through EventBusHelper; subscribers react to its type alone, since
     * it carries no data.
     */
    public static class FirstFrameListener {
    }


    public FullDraggableContainer(@NonNull Context context) {
        this(context, null);
    }

    public FullDraggableContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FullDraggableContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn before timing is taken, so the cost covers the complete first frame.
        super.dispatchDraw(canvas);
        // 首帧绘制时上报启动耗时并通知首帧事件，只执行一次
        if (firstDraw) {
            // Example: attach at 1000 ms and first draw at 1800 ms gives 800.
            ApiProvider.api.addMethodCostTime("firstframe", System.currentTimeMillis() - TrackStartUtils.attachTime());
            LaunchTimeTracker.reportFirstFrame();
            EventBusHelper.post(new FirstFrameListener());
        }

        firstDraw = false;
    }
}
