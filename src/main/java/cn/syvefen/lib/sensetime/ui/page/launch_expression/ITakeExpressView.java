/*
 * Camera view contract adding callbacks that mark a suggested sticker/avatar item and a suggested
 * filter as selected.
 */
package cn.syvefen.lib.sensetime.ui.page.launch_expression;

import cn.syvefen.lib.sensetime.bean.CameraPropItemMo;
import cn.syvefen.lib.sensetime.bean.FilterParams;
import cn.syvefen.lib.sensetime.ui.ICameraView;

interface ITakeExpressView extends ICameraView {
    void setAdviceStickerAndAvatarSelect(CameraPropItemMo item);

    void setAdviceFilterSelect(FilterParams item);
}
