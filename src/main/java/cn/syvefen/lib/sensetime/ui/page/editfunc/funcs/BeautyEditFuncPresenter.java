/*
 * Maps a beauty slider index and a 0–100 progress value onto face-effect parameters of the edit
 * unit. Progress is scaled to a 0–1 float, and each index goes to either the beauty or the
 * beautyEx function with its own key. Until setEditFuncUnit injects a unit, both apply methods
 * return early and change nothing. applyBeautyLevel resets one parameter, or all of them, to a
 * default progress and returns that progress; destroy clears the shared BeautyManager instance.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc.funcs;

import app.pridera.avatar.BeautyManager;
import cn.syvefen.lib.sensetime.ui.page.editfunc.BaseEditFuc;
import app.effects.BeautyExKeys;
import app.effects.BeautyKeys;

/**
 * 美颜presenter
 */

class BeautyEditFuncPresenter implements BaseEditFuc.IEditFucPresenter {
    private NewEditFuncUnit editFuncUnit;
    @Override
    public void init() {

    }

    /**
     * Indexes 0, 1, 2 and 4 go to the beauty function and 3, 5 and 6 to beautyEx; any other index
     * is ignored. A val of 75 is applied as 0.75f.
     */
    public void applyBeauty(int type, int val) {
        if (editFuncUnit == null) return;

        switch (type) {
            case 0:
                editFuncUnit.getCVFunc(NewEditFuncUnit.CVBeautyEnum.beauty).apply(BeautyKeys.INSTANCE.whiten(), val / 100f);
                break;
            case 1:
                editFuncUnit.getCVFunc(NewEditFuncUnit.CVBeautyEnum.beauty).apply(BeautyKeys.INSTANCE.smooth(), val / 100f);
                break;
            case 2:
                editFuncUnit.getCVFunc(NewEditFuncUnit.CVBeautyEnum.beauty).apply(BeautyKeys.INSTANCE.sharpen(), val / 100f);
                break;
            case 3:
                editFuncUnit.getCVFunc(NewEditFuncUnit.CVBeautyEnum.beautyEx).apply(BeautyExKeys.INSTANCE.lips(), val / 100f);
                break;
            case 4:
                editFuncUnit.getCVFunc(NewEditFuncUnit.CVBeautyEnum.beauty).apply(BeautyKeys.INSTANCE.blush(), val / 100f);
                break;
            case 5:
                editFuncUnit.getCVFunc(NewEditFuncUnit.CVBeautyEnum.beautyEx).apply(BeautyExKeys.INSTANCE.shadow(), val / 100f);
                break;
            case 6:
                editFuncUnit.getCVFunc(NewEditFuncUnit.CVBeautyEnum.beautyEx).apply(BeautyExKeys.INSTANCE.pupil(), val / 100f);
                break;
        }
    }

    public int applyBeautyLevel(int level) {
        // Returns -1 without touching any effect when no unit has been set.
        if (editFuncUnit == null) return -1;

        int defProgress = 0;
        // Level -1 resets all seven parameters: smooth and blush get 0.5f, the other five get 0,
        // and the method returns 0.
        if (level == -1) {
            defProgress = 0;
            editFuncUnit.getCVFunc(NewEditFuncUnit.CVBeautyEnum.beauty).apply(BeautyKeys.INSTANCE.whiten(), defProgress / 100f);
            editFuncUnit.getCVFunc(NewEditFuncUnit.CVBeautyEnum.beauty).apply(BeautyKeys.INSTANCE.smooth(), 0.5f);
            editFuncUnit.getCVFunc(NewEditFuncUnit.CVBeautyEnum.beauty).apply(BeautyKeys.INSTANCE.sharpen(), defProgress / 100f);

            editFuncUnit.getCVFunc(NewEditFuncUnit.CVBeautyEnum.beautyEx).apply(BeautyExKeys.INSTANCE.lips(), defProgress / 100f);
            editFuncUnit.getCVFunc(NewEditFuncUnit.CVBeautyEnum.beauty).apply(BeautyKeys.INSTANCE.blush(), 0.5f);
            editFuncUnit.getCVFunc(NewEditFuncUnit.CVBeautyEnum.beautyEx).apply(BeautyExKeys.INSTANCE.shadow(), defProgress / 100f);
            editFuncUnit.getCVFunc(NewEditFuncUnit.CVBeautyEnum.beautyEx).apply(BeautyExKeys.INSTANCE.pupil(), defProgress / 100f);
        } else if (level == 1 || level == 4) {
            defProgress = 50;
            applyBeauty(level, defProgress);
        } else {
            defProgress = 0;
            applyBeauty(level, defProgress);
        }

        return defProgress;
    }

    public void setEditFuncUnit(NewEditFuncUnit editFuncUnit) {
        this.editFuncUnit = editFuncUnit;
    }


    /**
     * Acts on the process-wide BeautyManager singleton rather than the injected unit, so it runs
     * even when setEditFuncUnit was never called.
     */
    @Override
    public void destroy() {
        //出去的时候去掉美颜
        BeautyManager.getInstance().clearInstance();
    }
}
