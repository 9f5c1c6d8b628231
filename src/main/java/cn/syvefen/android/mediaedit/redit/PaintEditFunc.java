/*
 * Runs the brush-size part of the paint tool. initView inflates the paint layout under the parent,
 * gets a MosaicPanel from the edit unit, and ties the slider to the stroke size and a preview
 * ball. onEnter fades the views in, switches the panel to colour mode and reapplies the stored
 * size. onExit fades them out and releases the panel. initView must run before onEnter, because
 * the views and panel it sets are used there without null checks.
 */
package cn.syvefen.android.mediaedit.redit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.views.BallView;
import cn.syvefen.android.mediaedit.views.OperateView;
import cn.syvefen.android.mediaedit.views.TouchProgressView;

import media.edit.utils.EditEventTracker;
import media.edit.utils.StickerItemFactory;

import ui.mosaicedit.MosaicPanel;

public class PaintEditFunc extends AbsEditFuc<NoOpEditPresenterF, OperateView> {
    private MosaicPanel paintHelper;
    private View processDrawView;
    private TouchProgressView progressView;
    private BallView ballView;
    /**
     * Starts at 50, is kept between 1 and 100 by setPaintSize, and survives exit, so entering
     * again restores it.
     */
    private int paintSize = 50;

    public interface IPaintEditFuncSupportListener<T> extends IEditFuncSupportListener<T> {
        void onDrawPathOperation(boolean canClick);
    }

    public PaintEditFunc(StickerItemFactory stickerItemFactory) {
        super(stickerItemFactory);
    }

    @Override
    public FuncName getFuncName() {
        return FuncName.PaintMode;
    }

    @Override
    NoOpEditPresenterF createPresenter() {
        return new NoOpEditPresenterF();
    }

    @Override
    protected void onEnter() {
        editFuncUnit.animateAlpha(processDrawView, true);
        editFuncUnit.animateAlpha(progressView, true);
        paintHelper.showColorMode();
        setPaintSize(paintSize);
    }

    @Override
    protected void onExit(boolean isNewSlideFragment) {
        editFuncUnit.animateAlpha(processDrawView, false);
        editFuncUnit.animateAlpha(ballView, false);
        editFuncUnit.animateAlpha(progressView, false);
        paintHelper.release();
    }

    @Override
    public void release() {
    }

    @Override
    protected void initView(ViewGroup parent, final OperateView operateView) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.edit_lib_paint_layout, null);
        // Added at index 0, so it is drawn beneath the parent's existing children.
        parent.addView(view, 0);
        paintHelper = editFuncUnit.getLayerEditor(parent);
        processDrawView = view.findViewById(R.id.rlPaintProcessDraw);
        ballView = view.findViewById(R.id.paintPreviewBall);
        progressView = view.findViewById(R.id.paintDrawProgressView);
        progressView.setThumbBorderColor(419430400);
        progressView.setOnStateChangeListener(new TouchProgressView.OnStateChangeListener() {
            @Override
            public void onStartTrackingListener(View v, float mProgress) {
                // The preview ball appears when dragging starts, if it is hidden.
                if (ballView.getVisibility() == View.GONE) {
                    view.findViewById(R.id.paintPreviewBall)
                            .setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onStateChangeListener(View v, float mProgress) {
                setPaintSize(mProgress);
            }

            @Override
            public void onStopTrackingTouch(View v, float mProgress) {
                // Type 1 is tracked as pen size and 0 as mosaic size; other types are not tracked.
                if (operateView.getPaintType() == 1) {
                    EditEventTracker.trackPenSize();
                } else if (operateView.getPaintType() == 0) {
                    EditEventTracker.trackMosaicSize();
                }
                // The preview ball is hidden again when the drag ends.
                view.findViewById(R.id.paintPreviewBall)
                        .setVisibility(View.GONE);
            }
        });
        // The slider starts at the stored size.
        progressView.setProgress(paintSize);
    }

    /**
     * Clamps, then truncates. For example, 150 becomes 100, 0.4 becomes 1 and 37.8 becomes 37. The
     * ball radius is half the size but at least 12, so size 50 gives 25 and size 10 gives 12.
     */
    private void setPaintSize(float size) {
        if (size > 100) {
            size = 100;
        }
        if (size < 1) {
            size = 1;
        }
        paintSize = (int) size;
        paintHelper.setStrokeSize(paintSize);
        ballView.setBallRadius(Math.max(paintSize / 2, 12));
    }

    /**
     * The listener must implement IPaintEditFuncSupportListener, or the cast fails.
     */
    public void notifyDrawPathOperation(boolean isShow) {
        ((IPaintEditFuncSupportListener) listener).onDrawPathOperation(isShow);
    }
}
