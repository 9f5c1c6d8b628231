/*
 * Drives a drawing panel with two modes over an OperateView. Mosaic mode applies a mosaic built
 * from the current frame bitmap, and color mode paints with a color picked from a paged color
 * list. initView must run first, because it inflates the layout, wires the style list, eraser,
 * undo and color pager, and stores the OperateView every other method uses. Mode switches fade the
 * controls through ViewFader and set the paint type: 1 for mosaic, 0 for color and 2 for the
 * eraser. Each switch also reapplies the selected color index and the fixed stroke width of 50,
 * and updates the undo button's selected state.
 */
package ui.mosaicedit;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.adapter.MosaicAdapter;
import cn.syvefen.android.mediaedit.adapter.UltraPagerColorAdapter;
import cn.syvefen.android.mediaedit.utils.MosaicUtil;
import cn.syvefen.android.mediaedit.views.OperateView;
import cn.syvefen.android.mediaedit.views.ultra.UltraViewPager;

import com.quarolor.slmediasdkandroid.interfaces.ISLMediaImageEngine;

import project.android.fastimage.FastImageProcessingPipeline;

import media.edit.utils.EditEventTracker;
import media.edit.utils.ScreenUtils;

/**
 * 马赛克编辑面板，管理马赛克模式与涂色模式。
 */
public class MosaicPanel extends ViewFader {
    private ViewGroup container;
    private RecyclerView mosaicList;
    private UltraViewPager colorPager;
    private TextView eraserButton;
    private TextView repealButton;
    OperateView operateView;
    /**
     * Supplies frame bitmaps for mosaics. release() destroys it and sets it to null, and
     * setImageEngine can supply another.
     */
    protected ISLMediaImageEngine imageEngine;

    private MosaicAdapter mosaicAdapter;
    private UltraPagerColorAdapter colorAdapter;
    /**
     * Stays -1 until a color is picked, and is passed to OperateView.setColor on every mode or
     * tool change.
     */
    private int selectedColorIndex = -1;

    private int strokeWidth = 50;

    public MosaicPanel(ISLMediaImageEngine imageEngine) {
        this.imageEngine = imageEngine;
    }

    /**
     * 初始化马赛克面板的视图与交互。
     */
    public void initView(ViewGroup parent, OperateView operateView) {
        Context context = parent.getContext();
        this.operateView = operateView;

        // With a non-null parent, inflate attaches the layout to it and returns the parent, so the
        // lookups below search the whole parent.
        View panelRoot = LayoutInflater.from(context)
                .inflate(R.layout.edit_nap_colorline_layout, parent);
        mosaicList = panelRoot.findViewById(R.id.rcy_mosaic);
        eraserButton = panelRoot.findViewById(R.id.tvEraser);
        colorPager = panelRoot.findViewById(R.id.ultraDrawColorVp);
        repealButton = panelRoot.findViewById(R.id.tvRepeal);
        container = panelRoot.findViewById(R.id.llOpt_above);

        // Screen width minus two dpiScaledPx(19) side gaps and 36 unscaled pixels.
        int listWidth = (int) (ScreenUtils.getScreenWidth(context)
                - ScreenUtils.dpiScaledPx(19) * 2 - 36);
        // The width left after the gaps and six dpiScaledPx(38) slots, split by 6. The cast
        // truncates before the integer division. If dpiScaledPx(n) returned 3n on a 1080 px
        // screen, the width would be 930 and the margin (1080 - 114 - 108 - 684) / 6 = 29.
        int listMargin = (int) (ScreenUtils.getScreenWidth(context)
                - ScreenUtils.dpiScaledPx(19) * 2 - ScreenUtils.dpiScaledPx(36)
                - ScreenUtils.dpiScaledPx(38) * 6) / 6;
        RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(listWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
        listParams.leftMargin = (int) ScreenUtils.dpiScaledPx(8);
        listParams.rightMargin = listMargin;
        listParams.addRule(RelativeLayout.CENTER_VERTICAL);
        mosaicList.setLayoutParams(listParams);

        mosaicList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        mosaicAdapter = new MosaicAdapter(context);
        mosaicList.setAdapter(mosaicAdapter);
        // Each chosen style rebuilds the mosaic from a fresh frame bitmap.
        mosaicAdapter.setChangeListener(style -> applyMosaicStyle(operateView, context, style));
        mosaicAdapter.loadDefaultStyles();

        // The click fires only after initView has finished, so colorAdapter, assigned further
        // down, is set by then.
        eraserButton.setOnClickListener(v -> {
            eraserButton.setSelected(true);
            operateView.setPaintType(2);
            applyStrokeWidth();
            colorAdapter.resetBorders();
        });

        repealButton.setOnClickListener(v -> refreshRepealState(operateView, v));

        colorPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        // Picking a color stores its index, leaves eraser mode and switches to paint type 0.
        colorAdapter = new UltraPagerColorAdapter(context, colorPager, (selectId, lastId, finalId) -> {
            EditEventTracker.trackColorSelected();
            selectedColorIndex = selectId;
            eraserButton.setSelected(false);
            operateView.setPaintType(0);
            applyStrokeWidth();
        });
        colorAdapter.setFlexWrap(false);
        colorPager.setAdapter(colorAdapter);
        colorPager.initIndicator();
        // Converts 5 dp to pixels for the indicator radius. The indicator is fully configured
        // before build() at the end.
        int indicatorRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics());
        colorPager.getIndicator()
                .setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                .setFocusResId(R.drawable.icon_camera_indicate_green)
                .setNormalResId(R.drawable.icon_camera_indicate_gray)
                .setRadius(indicatorRadius);

        colorPager.getIndicator().setMargin(0, 0, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, context.getResources().getDisplayMetrics()));
        colorPager.getIndicator().setGravity(Gravity.CENTER | Gravity.BOTTOM);
        colorPager.getIndicator().build();
    }

    /**
     * 应用马赛克样式。
     */
    private void applyMosaicStyle(OperateView overlay, Context context, MosaicUtil.MosaicStyle style) {
        EditEventTracker.trackMosaicStyleSelected();

        // Without an engine, the style choice is tracked but nothing is drawn.
        if (imageEngine == null) {
            return;
        }
        // The callback sets the paint type and the resource together once the bitmap arrives, and
        // the OperateView scales the bitmap first.
        imageEngine.getFrameBitmap(new FastImageProcessingPipeline.OnGetBitmapCallBack() {
            @Override
            public void onGetBitmap(Bitmap result) {
                overlay.setPaintType(1);
                overlay.setMosaicResource(MosaicUtil.createStyledMosaic(context, style, overlay.scaleBitmap(result)));

            }
        });
    }


    /**
     * 切换到马赛克模式。
     */
    public void showMosaicMode() {
        // 进入马赛克入口
        mosaicAdapter.resetSelection();
        // Requires initView to have run and imageEngine to be set, since this path calls the
        // engine directly.
        fade(container, true);
        fade(colorPager, false);
        fade(mosaicList, true);
        fade(eraserButton, false);
        eraserButton.setSelected(false);
        operateView.setPaintType(1);
        applyStrokeWidth();

        // In mosaic mode, existing mosaic strokes alone decide the undo state. refreshRepealState
        // later considers paint as well.
        if (operateView.hasMosaic()) {
            repealButton.setSelected(true);
        } else {
            repealButton.setSelected(false);
        }

        // The default mosaic is set asynchronously once the frame bitmap arrives.
        imageEngine.getFrameBitmap(new FastImageProcessingPipeline.OnGetBitmapCallBack() {
            @Override
            public void onGetBitmap(Bitmap result) {
                operateView.setPaintType(1);
                operateView.setMosaicResource(MosaicUtil.createDefaultMosaic(operateView.scaleBitmap(result)));
            }
        });
    }

    /**
     * 切换到涂色模式。
     */
    public void showColorMode() {
        // The mosaic style list is hidden and the color pager and eraser are shown. The undo state
        // follows existing paint strokes only.
        fade(mosaicList, false);
        fade(container, true);
        fade(colorPager, true);
        fade(eraserButton, true);
        operateView.setPaintType(0);
        eraserButton.setSelected(false);
        applyStrokeWidth();
        if (operateView.hasPaint()) {
            repealButton.setSelected(true);
        } else {
            repealButton.setSelected(false);
        }
    }

    /**
     * 释放资源。
     */
    public void release() {
        fade(container, false);
        fade(colorPager, false);
        fade(eraserButton, false);
        // Nulling the engine makes later applyMosaicStyle calls return early.
        if (imageEngine != null) {
            imageEngine.destroy();
            imageEngine = null;
        }
    }

    /**
     * 应用当前笔触粗细到操作层。
     */
    public void applyStrokeWidth() {
        // Always passes the field's width of 50. setStrokeSize's parameter shadows that field and
        // does not change it.
        setStrokeSize(strokeWidth);
    }

    /**
     * 设置画笔颜色和大小。
     */
    public void setStrokeSize(int strokeWidth) {
        operateView.setColor(selectedColorIndex);
        operateView.setStrokeWidth(strokeWidth);
    }

    public void setImageEngine(ISLMediaImageEngine imageEngine) {
        this.imageEngine = imageEngine;
    }

    /**
     * 撤销一步后根据当前栈状态刷新撤销按钮。
     */
    private void refreshRepealState(OperateView overlay, View v) {
        // Undoes first, then keeps the button selected while either paint or mosaic strokes
        // remain.
        overlay.undo();
        if (overlay.hasPaint() || overlay.hasMosaic()) {
            repealButton.setSelected(true);
        } else {
            repealButton.setSelected(false);
        }
    }
}
