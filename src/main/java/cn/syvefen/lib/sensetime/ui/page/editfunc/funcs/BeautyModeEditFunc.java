/*
 * Shows the beauty-adjustment panel at the bottom of the edit container and links its list, seek
 * bar and action buttons to BeautyEditFuncPresenter and the shared BeautyManager singleton.
 * bindView must run first. It stores the container, operate view and presenter unit, and builds
 * the item list from the manager's current values with a "无" entry at the front. show() then adds
 * a new panel and slides the operate view up by the panel's measured height. Choosing an item
 * changes the manager's level. Seek-bar moves apply that level with the new value through the
 * presenter.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc.funcs;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import app.pridera.avatar.BeautyManager;
import app.sensetime.editfunc.FuncNameActionAdapter;
import cn.syvefen.android.mediaedit.editfunc.view.NewOperateView;
import cn.syvefen.lib.sensetime.ui.page.editfunc.BaseEditFuc;
import cn.syvefen.lib.sensetime.ui.page.editfunc.interfaces.OnFuncItemClickListener;
import cn.syvefen.lib.sensetime.ui.page.editfunc.interfaces.OnFuncNameActionListener;
import cn.syvefen.lib.sensetime.ui.page.editfunc.view.EditFuncBeautyView;
import cn.syvefen.lib.sensetime.ui.tool.BeautyTypeValue;

import cn.syvefen.lib.sensetime.ui.page.editfunc.EditFuncContainer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import density.DensityUtils;

public class BeautyModeEditFunc extends BaseEditFuc<BeautyEditFuncPresenter, NewOperateView> {

    private NewOperateView operateView;
    private EditFuncBeautyView beautyView;
    private FrameLayout.LayoutParams layoutParams;
    /**
     * List handed to the panel. When bindView runs and the manager returns a non-empty array, the
     * "无" placeholder sits at index 0 ahead of the manager's values. Otherwise the field keeps its
     * previous value, which is null on a fresh instance.
     */
    private List<BeautyTypeValue> beautyValues;

    public BeautyModeEditFunc(EditFuncContainer container) {
        super(container);
    }

    @Override
    protected BeautyEditFuncPresenter createPresenter() {
        return new BeautyEditFuncPresenter();
    }

    @Override
    public void bindView(ViewGroup container, NewOperateView operateView) {
        // show() returns early while container is null and later uses operateView. Every listener
        // below also calls the presenter, which only gets its edit unit here. So this method has
        // to run before show().
        this.container = container;
        this.presenter.setEditFuncUnit(editFuncUnit);
        this.operateView = operateView;
        BeautyTypeValue[] values = BeautyManager.getInstance().getCurrentValues();
        if (values != null && values.length > 0) {
            beautyValues = new ArrayList<>(Arrays.asList(values));
            BeautyTypeValue normal = new BeautyTypeValue();
            // The placeholder is built with only a name set. For example, 3 values from the
            // manager give a list of 4, with "无" at position 0 and the real values at 1 to 3.
            normal.beautyTypeName = "无";
            beautyValues.add(0, normal);
        }
    }

    @Override
    public BaseEditFuc.FuncName getFuncName() {
        return BaseEditFuc.FuncName.BeautyMode;
    }

    @Override
    public void show() {
        // Without a container from bindView there is nowhere to attach the panel, so show() does
        // nothing.
        if (container == null) {
            return;
        }
        layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
        // A new panel view is created and added on every call to show().
        beautyView = new EditFuncBeautyView(container.getContext());
        beautyView.setBackgroundColor(Color.parseColor("#000000"));
        container.addView(beautyView, layoutParams);
        // The first argument is the same name given to the placeholder entry in bindView.
        beautyView.setBeautyData("无", beautyValues);
        beautyView.setMOnFuncNameActionListener(actionListener);
        beautyView.setMOnFuncItemClickListener(itemClickListener);
        // The height is read in a posted runnable rather than here. Right after addView the panel
        // has not been measured yet.
        beautyView.post(measureRunnable);
        showPanel(beautyView);  // set bottom view
        operateView.getBgImageView().getRenderer();

    }

    /**
     * Slides the operate view up by the panel height less 106dp. For example, a measured height of
     * 800px at density 2 (106dp = 212px) slides it up by 588px. It does nothing if beautyView is
     * null when the runnable runs.
     */
    private Runnable measureRunnable = new Runnable() {
        @Override
        public void run() {
            if (beautyView != null) {
                int measureH = beautyView.getMeasuredHeight();
                // 减去固定的 106dp
                operateView.slideUpPanel(measureH - DensityUtils.INSTANCE.dpToPx(106.0F));
            }
        }
    };

    /**
     * Confirm and close both make the edit unit's menu visible again. Reset and close both call
     * applyBeautyLevel(-1) and move the seek bar to the progress the presenter returns. Close does
     * not call the adapter's base method, while confirm and reset do.
     */
    private OnFuncNameActionListener actionListener = new FuncNameActionAdapter() {
        @Override
        public void onActionConfirm(int type) {
            super.onActionConfirm(type);
            editFuncUnit.setMenuVisible(true);
        }

        @Override
        public void onActionReset(int type) {
            super.onActionReset(type);
            int progress = presenter.applyBeautyLevel(-1);
            beautyView.setSeekProgress(progress);
        }

        @Override
        public void onActionClose(int type) {
            editFuncUnit.setMenuVisible(true);
            int progress = presenter.applyBeautyLevel(-1);
            beautyView.setSeekProgress(progress);
        }


        @Override
        public void onActionSeekBarChanged(int seekType, int value) {
            // The slider value is applied to the manager's current level. When getLevel() is
            // negative, the move is ignored and the presenter is not called.
            super.onActionSeekBarChanged(seekType, value);
            int level = BeautyManager.getInstance().getLevel();
            if (level >= 0) {
                presenter.applyBeauty(level, value);
            }
        }
    };

    private OnFuncItemClickListener itemClickListener = new OnFuncItemClickListener() {
        @Override
        public void onFuncItemClick(@Nullable Object data, int position) {
            // Clicks carrying anything other than a BeautyTypeValue are ignored.
            if (data instanceof BeautyTypeValue) {
                BeautyTypeValue beautyTypeValue = (BeautyTypeValue) data;
                // The placeholder re-applies the manager's current level through the presenter, if
                // that level is non-negative, and syncs the seek bar to the result.
                if ("无" == beautyTypeValue.beautyTypeName) {
                    int level = BeautyManager.getInstance().getLevel();
                    if (level >= 0) {
                        int progress = presenter.applyBeautyLevel(level);
                        beautyView.setSeekProgress(progress);
                    }
                } else {
                    // A real entry only records its beautyType as the manager's level and shows
                    // its stored value on the seek bar. No effect is applied until the slider
                    // moves and onActionSeekBarChanged passes the level to the presenter.
                    int level = beautyTypeValue.beautyType;
                    BeautyManager.getInstance().setLevel(level);
                    int progress = beautyTypeValue.value;
                    beautyView.setSeekProgress(progress);
                }
            }
        }
    };

    @Override
    public void release() {

    }

    @Override
    public void hide(boolean isShowControlAction) {
        // Removes the panel and slides the operate view back down to offset 0.
        hidePanel(beautyView);
        operateView.slideDownPanel(0);
    }
}
