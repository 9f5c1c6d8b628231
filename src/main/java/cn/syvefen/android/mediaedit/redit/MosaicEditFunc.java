/*
 * Runs the mosaic brush mode. initView inflates the mosaic layout beneath the container's other
 * children and wires a touch slider to the brush size. onEnter hands the image engine to the
 * mosaic panel and shows it. The brush size persists across visits and is clamped and pushed to
 * both the panel stroke and a preview ball on every change. onExit fades the controls out and
 * releases the panel.
 */
package cn.syvefen.android.mediaedit.redit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.utils.MosaicUtil;
import cn.syvefen.android.mediaedit.views.BallView;
import cn.syvefen.android.mediaedit.views.OperateView;
import cn.syvefen.android.mediaedit.views.TouchProgressView;

import media.edit.utils.EditEventTracker;
import media.edit.utils.StickerItemFactory;
import ui.mosaicedit.MosaicPanel;

public class MosaicEditFunc extends AbsEditFuc<NoOpEditPresenterE, OperateView> {
    /**
     * Brush size, kept within 1 to 100 by setBrushSize; 50 until the user moves the slider.
     */
    private int brushSize = 50;
    private MosaicPanel mosaicEngine;
    private View processView;
    private ViewGroup container;
    private BallView previewBall;

    public MosaicEditFunc(StickerItemFactory stickerItemFactory) {
        super(stickerItemFactory);
    }

    @Override
    public FuncName getFuncName() {
        return FuncName.MosaticMode;
    }

    @Override
    protected void onEnter() {
        // Without an image engine the mode is not set up and nothing is shown.
        if (imageEngine == null) {
            return;
        }
        mosaicEngine.setImageEngine(imageEngine);
        editFuncUnit.animateAlpha(processView, true);
        mosaicEngine.showMosaicMode();
        // Reapplies the stored size, so the panel receives the current stroke size on every entry.
        setBrushSize(brushSize);
    }

    @Override
    protected void onExit(boolean save) {
        editFuncUnit.animateAlpha(processView, false);
        mosaicEngine.release();
    }

    /**
     * Clamps to 1..100 and truncates: 150 becomes 100, 0.4 becomes 1 and 37.8 becomes 37.
     */
    private void setBrushSize(float value) {
        value = value > 100 ? 100 : value;
        value = value < 1 ? 1 : value;
        brushSize = (int) value;
        mosaicEngine.setStrokeSize(brushSize);

        // The preview radius is half the size by integer division, with a floor of 12: 50 gives
        // 25, while 25 and 10 both give 12.
        previewBall.setBallRadius(Math.max(brushSize / 2, 12));
    }

    @Override
    protected void release() {
        MosaicUtil.release();
    }

    @Override
    NoOpEditPresenterE createPresenter() {
        return new NoOpEditPresenterE();
    }

    @Override
    protected void initView(ViewGroup container, OperateView editView) {
        this.container = container;
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.edit_lib_mosatic_layout, null);
        // Index 0 places the inflated layout behind the container's existing children.
        this.container.addView(view, 0);

        mosaicEngine = editFuncUnit.getLayerEditor(container);
        // Looked up on the whole container, not only on the inflated layout.
        processView = this.container.findViewById(R.id.rlMosaticProcessDraw);
        previewBall = view.findViewById(R.id.masticPreviewBall);

        TouchProgressView touchProgressView = view.findViewById(R.id.masticDrawProgressView);
        touchProgressView.setThumbBorderColor(0x19000000);
        touchProgressView.setOnStateChangeListener(new TouchProgressView.OnStateChangeListener() {
            @Override
            public void onStartTrackingListener(View targetView, float progress) {
                if (previewBall.getVisibility() == View.GONE) {
                    previewBall.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onStateChangeListener(View targetView, float progress) {
                setBrushSize(progress);
            }

            @Override
            public void onStopTrackingTouch(View targetView, float progress) {
                // Paint type 1 is logged as a paint size change and 0 as a rubber size change;
                // other types are not logged.
                if (editView.getPaintType() == 1) {
                    EditEventTracker.trackPaintSize();
                } else if (editView.getPaintType() == 0) {
                    EditEventTracker.trackRubberSize();
                }
                previewBall.setVisibility(View.GONE);
            }
        });
        // Starts the slider at the current brush size.
        touchProgressView.setProgress(brushSize);
    }
}
