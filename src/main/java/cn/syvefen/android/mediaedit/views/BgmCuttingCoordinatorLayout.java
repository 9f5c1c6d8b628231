/*
 * Hidden, non-draggable bottom sheet for trimming background music. bindView wires the confirm and
 * exit icons to a BgmCuttingCallback, and setBgmTimeDuration shows the chosen start and end times.
 * Clicks made before setCallback is called are ignored.
 */
package cn.syvefen.android.mediaedit.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.entity.Bgm;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import media.edit.utils.MediaUtils;

public final class BgmCuttingCoordinatorLayout extends ItemSelectCoordinatorLayout<Bgm> {

    private BgmCuttingCallback callback;

    public BgmCuttingCoordinatorLayout(@NonNull Context context) {
        super(context);
    }

    public BgmCuttingCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BgmCuttingCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_bgm_cutting;
    }

    @Override
    protected void bindView(View view) {
        ImageView confirm = view.findViewById(R.id.confirmCutting);
        ImageView exit = view.findViewById(R.id.exitCutting);
        confirm.setOnClickListener(v -> onConfirmClick(v));
        exit.setOnClickListener(v -> onExitClick(v));

        // The behaviour is taken from the peek layout, and the sheet starts hidden until its owner
        // opens it through setState.
        View peekView = view.findViewById(R.id.peekLayout);
        bottomSheetBehavior = BottomSheetBehavior.from(peekView);
        bottomSheetBehavior.setDraggable(false);
        setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * Replaces any earlier callback; null turns both clicks into no-ops.
     */
    public void setCallback(BgmCuttingCallback callback) {
        this.callback = callback;
    }

    private void onConfirmClick(View view) {
        if (callback != null) {
            callback.onConfirm();
        }
    }

    private void onExitClick(View view) {
        if (callback != null) {
            callback.onExit();
        }
    }

    /**
     * Looks up both labels on each call. start and end are passed to MediaUtils.formatTime
     * unchanged, so they must be in whatever unit it expects.
     */
    public void setBgmTimeDuration(long start, long end) {
        TextView bgmStartTime = findViewById(R.id.startTime);
        TextView bgmEndTime = findViewById(R.id.endTime);
        bgmStartTime.setText(MediaUtils.formatTime(start));
        bgmEndTime.setText(MediaUtils.formatTime(end));
    }
}
