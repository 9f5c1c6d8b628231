/*
 * View contract for the publish camera. On top of ICameraView, it adds selecting an advised
 * filter, selecting an advised sticker or avatar, and showing a cartoon promotion icon.
 */
package cn.syvefen.lib.sensetime.ui;

import cn.syvefen.lib.sensetime.bean.CameraPropItemMo;
import cn.syvefen.lib.sensetime.bean.CartoonAdBean;
import cn.syvefen.lib.sensetime.bean.FilterParams;

interface IPublishCameraView extends ICameraView {

    void setAdviceFilterSelect(FilterParams filterParams);

    void setAdviceStickerAndAvatarSelect(CameraPropItemMo propItemMo);

    void showCartoonIcon(CartoonAdBean cartoonAdBean);
}
