/*
 * Runs the drawing bar for brush, mosaic and eraser editing, turning its mode switches, colour and
 * mosaic picks and stroke-width changes into calls on the NewOperateView. bindViews must run
 * first: attachDaubView does nothing while container is null, and several methods call operateView
 * without a null check. paintMode is the state shared by the listeners and applyPaintMode, and it
 * maps to operate-view paint types as 1 to 0, 2 to 1 and 3 to 2. A mosaic pick asks the image
 * engine for a frame bitmap asynchronously and builds the mosaic from it. destroy drops the engine
 * and the bar, so setImageEngine and attachDaubView are needed before reuse.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import cn.syvefen.android.mediaedit.editfunc.view.NewOperateView;
import cn.syvefen.android.mediaedit.utils.MosaicUtil;
import cn.syvefen.lib.sensetime.ui.page.editfunc.interfaces.OnFuncItemClickListener;
import cn.syvefen.lib.sensetime.ui.page.editfunc.interfaces.OnFuncNameActionListener;
import cn.syvefen.lib.sensetime.ui.page.editfunc.view.EditFuncDaubView;

import com.quarolor.slmediasdkandroid.interfaces.ISLMediaImageEngine;

import cn.syvefen.lib.sensetime.ui.page.editfunc.EditFuncPresenter;

import media.edit.utils.EditEventTracker;

/**
 *
 * @Description: 画笔功能的对应业务
 */
public class DaubEditController extends EditFuncPresenter {
    /**
     * Set by bindViews; a null container makes attachDaubView a no-op.
     */
    private ViewGroup container;
    private Context context;
    //自定义的画笔view
    private EditFuncDaubView daubView;
    //画笔轨迹编辑器
    private NewOperateView operateView;
    /**
     * The width last passed to applyStrokeWidth; applyDefaultStroke reapplies it after a colour or
     * mode change.
     */
    private int strokeWidth = 50;
    /**
     * Reaches the operate view only through applyStrokeWidth, so a colour pick takes effect via
     * applyDefaultStroke.
     */
    private int color = Color.WHITE;
    //1: 画笔模式, 2: 马赛克模式, 3: 橡皮擦模式
    public int paintMode = 2;
    private View.OnClickListener viewClickListener = view -> onViewClick(view);
    /**
     * Replaced by setImageEngine and nulled by destroy; while null, mosaic style picks are
     * ignored.
     */
    protected ISLMediaImageEngine imageEngine;

    public DaubEditController(ISLMediaImageEngine engine) {
        this.imageEngine = engine;
    }

    private FrameLayout.LayoutParams layoutParams;

    /**
     * Each call builds a new bar and adds it to the container, wires its listeners and syncs the
     * operate view to the remembered paintMode.
     */
    public void attachDaubView(final OnFuncNameActionListener onFuncNameActionListener) {
        if (container != null) {
            // Full width and content height, pinned to the bottom of the container.
            layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.BOTTOM;
            //画笔的编辑栏
            daubView = new EditFuncDaubView(container.getContext());
            daubView.setBackgroundColor(Color.parseColor("#000000"));
            container.addView(daubView, layoutParams);

            daubView.setMOnFuncNameActionListener(onFuncNameActionListener);
            daubView.setMOnFuncItemClickListener(funcItemClickListener);
            daubView.setMOnDaubModeSwitchListener(daubModeSwitchListener);
            // A click listener makes the bar clickable, so taps on its empty area are absorbed by
            // the bar instead of reaching the drawing view under it.
            daubView.setOnClickListener(viewClickListener);

            // Mode 3 is not handled by applyPaintMode, so a remembered eraser mode leaves the
            // operate view's paint type unchanged here.
            applyPaintMode();
            operateView.clearDaub();
        }
    }

    private static void onViewClick(View view) {
        //empty just consume event, ignore to do anything
    }

    private EditFuncDaubView.OnDaubModeSwitchListener daubModeSwitchListener = new EditFuncDaubView.OnDaubModeSwitchListener() {
        @Override
        public void onDaubModeSwitch(int newMode) {
            // While in mode 3, a repeated request for mode 3 is ignored.
            // A switch to another mode, or a colour or mosaic item click, resets paintMode.
            if (paintMode == 3 && newMode == 3) {
                return;
            }
            // Leaving the eraser also clears its highlight.
            if (newMode != 3) {
                daubView.setImageSelected(false);
            }
            // Only brush mode also reapplies the stored width and colour; all three branches skip
            // operate-view work when it is null, but paintMode is still updated below.
            if (newMode == 1) {//画笔模式
                if (operateView != null) {
                    operateView.setPaintType(0);
                    applyDefaultStroke();
                    EditEventTracker.trackPaintModeClick();
                }
            } else if (newMode == 2) {//马赛克模式
                if (operateView != null) {
                    operateView.setPaintType(1);
                    EditEventTracker.trackMosaicModeClick();
                }
            } else if (newMode == 3) {//橡皮擦模式
                if (operateView != null) {
                    operateView.setPaintType(2);
                    daubView.resumeDaub();
                    daubView.pauseDaub();
                }
            }
            //绘图模式的切换
            paintMode = newMode;
        }
    };

    public EditFuncDaubView getDaubView() {
        return daubView;
    }

    /**
     * The context taken here is later used by applyMosaicStyle to build the mosaic bitmap.
     */
    public void bindViews(ViewGroup container, NewOperateView opView) {
        this.container = container;
        operateView = opView;
        this.context = container.getContext();
    }

    /**
     * operateView and container are kept, so a later attachDaubView works once a new engine is
     * set.
     */
    public void destroy() {
        if (imageEngine != null) {
            imageEngine.destroy();
            imageEngine = null;
        }
        daubView = null;
    }


    /**
     * Any other paintMode, including 3, leaves the paint type as it is.
     */
    public void applyPaintMode() {
        //设置画笔类型
        if (paintMode == 2) {
            operateView.setPaintType(1);
        } else if (paintMode == 1) {
            operateView.setPaintType(0);
        }
    }

    public void applyDefaultStroke() {
        applyStrokeWidth(strokeWidth);
    }

    /**
     * Integer items are colours and switch to brush mode at once; MosaicStyle items switch to
     * mosaic mode only after the engine returns a frame; other items are ignored.
     */
    private OnFuncItemClickListener funcItemClickListener = new OnFuncItemClickListener() {
        @Override
        public void onFuncItemClick(@Nullable Object item, int position) {
            if (item instanceof Integer) {
                daubView.setImageSelected(false);
                paintMode = 1;
                color = (Integer) item;
                operateView.setPaintType(0);
                applyDefaultStroke();
            } else if (item instanceof MosaicUtil.MosaicStyle) {
                if (imageEngine != null) {
                    // paintMode and the paint type stay unchanged until this callback runs.
                    imageEngine.getFrameBitmap(bitmap -> applyMosaicStyle(item, bitmap));
                }
            }
        }
    };

    /**
     * Merges the engine frame with the operate view's content, builds a mosaic of the chosen style
     * from the result and sets it as the mosaic source.
     */
    private void applyMosaicStyle(Object item, Bitmap bitmap) {
        daubView.setImageSelected(false);
        paintMode = 2;
        operateView.setPaintType(1);
        //生成特定颜色块的马赛克
        Bitmap mosaic = MosaicUtil.createMosaicBitmap(context, (MosaicUtil.MosaicStyle) item, operateView.mergeWithView(bitmap));
        operateView.setMosaicResource(mosaic);
    }

    /**
     * Pushes the current colour along with the width, and moves the bar's seek bar to match when a
     * bar is attached.
     */
    public void applyStrokeWidth(int progress) {
        strokeWidth = progress;
        operateView.setColor(color);
        operateView.setStrokeWidth(progress);
        if (daubView != null) {
            daubView.setSeekProgress(progress);
        }
    }

    /**
     * Undo is skipped until a bar has been attached.
     */
    public void undoOperation() {
        if (operateView != null && daubView != null) {
            operateView.undoDaub();
        }
    }

    /**
     * Delegates to resetDaubPaint; NewDaubEditFunc calls this when the panel is closed without
     * confirming.
     */
    public void redoOperation() {
        if (operateView != null) {
            operateView.resetDaubPaint();
        }
    }

    public void setImageEngine(ISLMediaImageEngine imageEngine) {
        this.imageEngine = imageEngine;
    }
}
