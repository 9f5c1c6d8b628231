/*
 * Shows and runs the brush panel on top of the NewOperateView, delegating the drawing logic to a
 * DaubEditController from the edit unit. show hands the controller the image engine, attaches its
 * bar, reapplies the stored stroke width and, once the bar is measured, slides the operate view
 * up. The bar's actions go through actionListener: close resets the paint and leaves edit mode,
 * confirm hides the bar, sets paint type 3 and reports the mode, reset undoes, and the seek bar
 * sets a clamped width. hide sets paint type 3, slides the view back down and destroys the
 * controller's engine.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc.funcs;

import android.view.View;
import android.view.ViewGroup;

import cn.syvefen.android.mediaedit.editfunc.view.NewOperateView;
import cn.syvefen.android.mediaedit.utils.MosaicUtil;
import cn.syvefen.lib.sensetime.ui.page.editfunc.BaseEditFuc;
import cn.syvefen.lib.sensetime.ui.page.editfunc.DaubEditController;
import cn.syvefen.lib.sensetime.ui.page.editfunc.interfaces.OnFuncNameActionListener;
import cn.syvefen.lib.sensetime.ui.page.editfunc.view.EditFuncDaubView;

import density.DensityUtils;

import app.sensetime.editfunc.FuncNameActionAdapter;

import cn.syvefen.lib.sensetime.ui.page.editfunc.EditFuncContainer;

import media.edit.utils.EditEventTracker;

/**
 * 画笔功能
 *
 */
public class NewDaubEditFunc extends BaseEditFuc<NoOpPresenter, NewOperateView> {

    private NewOperateView operateView;
    //负责画笔功能的控制管理
    private DaubEditController daubController;
    /**
     * Kept across show and hide and always clamped to 1..100 by applySeekBarValue.
     */
    private int strokeWidth = 50;
    //功能面板View-展示
    private EditFuncDaubView daubView;
    /**
     * Posted so it runs after layout, when the measured height is known; e.g. a 500 px bar with
     * 106 dp equal to 212 px slides by 288 px.
     */
    private Runnable layoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (daubView != null) {
                operateView.slideUpPanel(daubView.getMeasuredHeight() - DensityUtils.INSTANCE.dp2px(106));
            }
        }
    };

    private OnFuncNameActionListener actionListener = new FuncNameActionAdapter() {
        @Override
        public void onActionClose(int currentTag) {
            if (daubController != null) {
                daubController.redoOperation();
                editFuncUnit.exitEditMode(true);
            }
        }


        @Override
        public void onActionConfirm(int currentTag) {
            hidePanel(daubController.getDaubView());
            // Paint type 3 is the same value hide sets when the panel is torn down.
            operateView.setPaintType(3);
            editFuncUnit.exitEditMode(true);
            //上报画笔类型
            if(daubController != null){
                // Only brush mode 1 and mosaic mode 2 are reported; eraser mode 3 reports nothing.
                int mode = daubController.paintMode;
                if (mode == 2) {
                    EditEventTracker.trackMosaicConfirm();
                } else if (mode == 1) {
                    EditEventTracker.trackPaintConfirm();
                }
            }
        }

        @Override
        public void onActionReset(int currentTag) {
            super.onActionReset(currentTag);
            daubController.undoOperation();
        }

        @Override
        public void onActionSeekBarChanged(int keyId, int progress) {
            super.onActionSeekBarChanged(keyId, progress);
            applySeekBarValue(progress);
        }
    };

    /**
     * Clamps to 1..100 before storing; e.g. 150 gives 100, 0 gives 1 and 37.9 gives 37.
     */
    private void applySeekBarValue(float progress) {
        if (progress > 100) {
            progress = 100;
        } else if (progress < 1) {
            progress = 1;
        }

        strokeWidth = (int) progress;
        daubController.applyStrokeWidth(strokeWidth);
    }


    public NewDaubEditFunc(EditFuncContainer editFuncContainer) {
        super(editFuncContainer);
    }

    public boolean isDaubVisible() {
        return daubController != null && daubController.getDaubView() != null && daubController.getDaubView().getVisibility() == View.VISIBLE;
    }


    @Override
    protected NoOpPresenter createPresenter() {
        return new NoOpPresenter();
    }

    @Override
    public void bindView(ViewGroup container, NewOperateView operateView) {
        // The controller is fetched from the edit unit for this container.
        daubController = editFuncUnit.getDaubController(container);
        this.operateView =  operateView;
    }

    /**
     * The support listener must implement IPaintEditFuncSupportListener for this cast.
     */
    public void notifyDrawPathOperation(boolean isHoldDown) {
        ((IPaintEditFuncSupportListener) supportListener).onDrawPathOperation(isHoldDown);
    }

    @Override
    public void release() {
        MosaicUtil.clear();
    }

    @Override
    public BaseEditFuc.FuncName getFuncName() {
        return BaseEditFuc.FuncName.PaintMode;
    }

    @Override
    public void show() {
        // The engine is handed over on every show because hide's destroy nulls it.
        daubController.setImageEngine(imageEngine);
        daubController.attachDaubView(actionListener);
        // Runs after attachDaubView so the new bar's seek bar shows the stored width.
        applySeekBarValue(strokeWidth);
        daubView = daubController.getDaubView();
        showPanel(daubView);
        daubView.post(layoutRunnable);
    }

    @Override
    public void hide(boolean confirm) {
        hidePanel(daubController.getDaubView());
        operateView.slideDownPanel(0);
        operateView.setPaintType(3);
        // Destroys the engine held by the controller; the next show supplies it again.
        daubController.destroy();
    }

    public interface IPaintEditFuncSupportListener<T> extends BaseEditFuc.IEditFuncSupportListener<T> {
        void onDrawPathOperation(boolean isHoldDown);//监听是否是绘图操作
    }
}
