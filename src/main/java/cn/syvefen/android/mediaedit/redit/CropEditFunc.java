/*
 * Keeps a clip range, as fractions of the player's duration, and shows a bottom-aligned range view
 * for editing it. readArguments supplies the video path and starting fractions, and initView
 * captures the context and window root. addClipView needs both of those, so it must run after
 * them. onEnter snapshots the range, and onExit either keeps it or restores the snapshot onto the
 * view, while drags on the view pause, seek and resume the player through rangeCallback.
 */
package cn.syvefen.android.mediaedit.redit;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.syvefen.android.mediaedit.views.OperateView;
import cn.syvefen.android.mediaedit.views.clip.VideoClipView;

import app.util2.DensityUtils2;

public class CropEditFunc extends AbsEditFuc<NoOpEditPresenterT, OperateView> {
    /**
     * Start of the clip as a fraction of the player duration; readArguments defaults it to 0.
     */
    public float startDuration;
    public float endDuration;
    protected VideoClipView clipView;
    /**
     * Snapshot taken in onEnter so that leaving without saving can put the range back.
     */
    protected float savedStart;
    protected float savedEnd;
    private String videoPath;
    private ViewGroup rootView;
    private Context context;

    @Override
    public FuncName getFuncName() {
        return FuncName.ClipMode;
    }

    @Override
    protected void onEnter() {

        // Taken on every entry, so a cancel only undoes changes made during this visit.
        savedStart = startDuration;
        savedEnd = endDuration;
        if (clipView != null) {
            clipView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onExit(boolean save) {
        // Without a clip view nothing is restored, not even the two range fields.
        if (clipView != null) {
            if (!save) {
                // Fractions are scaled back into the player's duration units for the view: a saved
                // range of 0.25 to 0.75 with a duration of 8000 gives 2000 and 6000.
                long duration = editFuncUnit.getPlayerDesc().getDuration();
                startDuration = savedStart;
                endDuration = savedEnd;
                clipView.applyRangeValues(savedStart, savedEnd, savedStart * duration, savedEnd * duration);
            }
            clipView.setVisibility(View.GONE);
        }
    }

    protected void addClipView(int marginBottom) {
        clipView = new VideoClipView(context);
        clipView.setVisibility(View.GONE);

        // The view is 120 dp high, pinned to the bottom of the root and lifted by marginBottom.
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                DensityUtils2.dpToPx(120.0F));
        layoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParam.bottomMargin = marginBottom;
        rootView.addView(clipView, layoutParam);
        // rangeCallback is an instance field set at construction, so it already exists when this
        // runs.
        clipView.setRangeChangedCallback(rangeCallback);
        clipView.setVideoPath(videoPath);
    }

    @Override
    NoOpEditPresenterT createPresenter() {
        return new NoOpEditPresenterT();
    }

    /**
     * Resets the seek bar to span the whole player duration and selects all of it; startDuration
     * and endDuration are left as they are.
     */
    public void updateSeekBarRange() {
        if (clipView != null) {
            clipView.setVideoDuration(editFuncUnit.getPlayerDesc().getDuration());
            clipView.getSeekBar().setAbsoluteMinValuePrim(0L);
            clipView.getSeekBar().setAbsoluteMaxValuePrim(editFuncUnit.getPlayerDesc().getDuration());
            clipView.getSeekBar().setSelectedMinValue(0L);
            clipView.getSeekBar().setSelectedMaxValue(editFuncUnit.getPlayerDesc().getDuration());
        }
    }

    protected void readArguments(Bundle arguments) {
        videoPath = arguments.getString("path");
        startDuration = arguments.getFloat("startDuration", 0);
        // Defaults of 0 and 1 select the whole video when the arguments carry no range.
        endDuration = arguments.getFloat("endDuration", 1);
    }

    /**
     * Every callback does nothing when getPlayerOperate returns null.
     */
    private final VideoClipView.RangeChangedCallback rangeCallback = new VideoClipView.RangeChangedCallback() {
        @Override
        public void onRangeChangeStart() {
            if (editFuncUnit.getPlayerOperate() != null) {
                editFuncUnit.getPlayerOperate().pause();
            }
        }

        @Override
        public void onProgressChange(long time) {
            if (editFuncUnit.getPlayerOperate() != null) {
                editFuncUnit.getPlayerOperate().seekTo(time);
            }
        }

        @Override
        public void onRangeChangeEnd(long start, long end) {
            if (editFuncUnit.getPlayerOperate() != null) {
                // On release the player jumps to the new start before resuming, and is then given
                // the final range in the view's time units.
                editFuncUnit.getPlayerOperate().seekTo(start);
                editFuncUnit.getPlayerOperate().resume();
                editFuncUnit.getPlayerOperate().rangeChangeEnd(start, end);
            }
        }
    };

    @Override
    protected void initView(ViewGroup editView, OperateView editPageView) {
        this.context = editView.getContext();
        // The clip view is later added to the top of the window's view tree, not to editView
        // itself.
        rootView = (ViewGroup) editView.getRootView();
    }

    @Override
    protected void release() {

    }
}
