/*
 * View contract for the square camera. On top of ICameraView, it adds selecting an advised
 * sticker, avatar or filter, setting up the sticker view, and showing a top promotion and the
 * rules of a promotion with its music name.
 */
package cn.syvefen.lib.sensetime.ui;

import cn.syvefen.lib.sensetime.bean.CameraPropItemMo;
import cn.syvefen.lib.sensetime.bean.CartoonAdBean;
import cn.syvefen.lib.sensetime.bean.FilterParams;
import cn.syvefen.lib.sensetime.bean.SpreadInfoDtoBean;

interface ISquareCameraView extends ICameraView {

    void setAdviceStickerAndAvatarSelect(CameraPropItemMo propItemMo);

    void initStickerView();

    void showTopPromotion(CartoonAdBean cartoonAdBean);

    void setAdviceFilterSelect(FilterParams filterParams);

    void showPromotionRule(String promotionMusicName, SpreadInfoDtoBean spreadInfo);
}
