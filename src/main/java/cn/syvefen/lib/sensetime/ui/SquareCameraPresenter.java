/*
 * Extends the shared camera presenter with advice selections read from a Bundle: a suggested
 * sticker, filter or official avatar, or a jump URL. handleAdvice applies the suggestion through
 * the normal switch and apply methods and then records it in filterParams or cameraPropItem. The
 * overridden switchSticker, switchAvatar and applyFilter drop that record once a different item is
 * chosen, and selectAdvice later asks the view to mark the recorded item. After each applied
 * sticker, the view is told to show or clear promotion rules.
 */
package cn.syvefen.lib.sensetime.ui;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import cn.quarolor.android.nawa.model.NawaAvatarMo;
import cn.syvefen.lib.sensetime.bean.CameraPropItemMo;
import cn.syvefen.lib.sensetime.bean.CartoonAdBean;
import cn.syvefen.lib.sensetime.bean.FilterParams;
import cn.syvefen.lib.sensetime.bean.SpreadInfoDtoBean;
import cn.syvefen.lib.sensetime.bean.StickerParams;
import cn.syvefen.lib.sensetime.ui.base.CameraPresenter;
import cn.syvefen.lib.storage.helper.StorageDirs;

import java.util.Objects;

import avatar.CameraSceneHelper;

final class SquareCameraPresenter extends CameraPresenter<ISquareCameraView> {
    private static final String JUMP_URL_KEY = "jumpUrl";

    private FilterParams filterParams;
    private CameraPropItemMo cameraPropItem;
    private String jumpUrl;

    public SquareCameraPresenter(ISquareCameraView iView) {
        super(iView);
    }

    @Override
    protected void onStickerApplied(StickerParams stickerParams) {
        super.onStickerApplied(stickerParams);
        applyPromotionRule(stickerParams);
    }

    /**
     * A non-empty promptImgRule copies the sticker's prompt and rule fields into a
     * SpreadInfoDtoBean for the view; otherwise the view receives an empty image string and null
     * info.
     */
    private void applyPromotionRule(StickerParams stickerParams) {
        if (!TextUtils.isEmpty(stickerParams.promptImgRule)) {
            SpreadInfoDtoBean spreadInfo = new SpreadInfoDtoBean();
            spreadInfo.promptCamera = stickerParams.promptCamera;
            spreadInfo.promptImgRule = stickerParams.promptImgRule;
            spreadInfo.ruleDescribe = stickerParams.ruleDescribe;
            spreadInfo.ruleTitle = stickerParams.ruleTitle;
            spreadInfo.promptTitleSquare = stickerParams.promptTitleSquare;
            view.showPromotionRule(stickerParams.promptImgRule, spreadInfo);
        } else {
            view.showPromotionRule("", null);
        }
    }

    @Override
    public void switchAvatar(NawaAvatarMo mo, int styleId) {
        // The record is cleared only when it holds an avatar whose id differs from the new one; a
        // record holding only a sticker has a null avatar and is kept.
        if (cameraPropItem != null) {
            NawaAvatarMo avatar = cameraPropItem.avatarMo;
            if (avatar != null && !Objects.equals(avatar.getUserOwnAvatarInfo().getAvatarId(), mo.getUserOwnAvatarInfo().getAvatarId())) {
                cameraPropItem = null;
            }
        }
        super.switchAvatar(mo, styleId);
    }

    @Override
    public void applyFilter(FilterParams filterParams) {
        // The advised filter is dropped when a filter with a different resID is applied;
        // reapplying the same resID keeps it.
        if (this.filterParams != null && this.filterParams.resID != filterParams.resID) {
            this.filterParams = null;
        }
        super.applyFilter(filterParams);
    }

    @Override
    public void switchSticker(StickerParams mo, int position) {
        // The record is cleared only when it holds a sticker whose id differs from the new one; an
        // avatar-only record is kept.
        if (cameraPropItem != null) {
            StickerParams sticker = cameraPropItem.sticker;
            if (sticker != null && !sticker.id.equals(mo.id)) {
                cameraPropItem = null;
            }
        }
        super.switchSticker(mo, position);
    }

    /**
     * Keys are checked in the order adviceSticker, adviceFilter, adviceAvatar, jumpUrl, and only
     * the first one present is handled.
     */
    void handleAdvice(Bundle previousInstanceState) {
        if (previousInstanceState.getSerializable("adviceSticker") != null) {
            StickerParams stickerParams = (StickerParams) previousInstanceState.getSerializable("adviceSticker");
            // The sticker is switched before the record is set, so the overridden switchSticker
            // compares against any older record and not this one.
            switchSticker(stickerParams, -1);
            cameraPropItem = new CameraPropItemMo(stickerParams, null);
            CameraSceneHelper.markStickerGuideShown();
        } else if (previousInstanceState.getSerializable("adviceFilter") != null) {
            FilterParams filterParams = (FilterParams) previousInstanceState.getSerializable("adviceFilter");
            applyFilter(filterParams);
            // Recorded after applyFilter for the same reason, so the resID check sees only an
            // earlier advised filter.
            this.filterParams = filterParams;
        } else if (previousInstanceState.getSerializable("adviceAvatar") != null) {
            // The avatar comes from CameraSceneHelper; the bundle entry only selects this case.
            NawaAvatarMo avatarMo = CameraSceneHelper.getOfficialAvatar();
            switchAvatar(avatarMo, -1);
            cameraPropItem = new CameraPropItemMo(null, avatarMo);
            CameraSceneHelper.markOfficialAvatarShown();
        } else if (previousInstanceState.getString(JUMP_URL_KEY) instanceof String) {
            jumpUrl = previousInstanceState.getString(JUMP_URL_KEY);
            // Only URLs that StorageDirs.isContentUri accepts are parsed for a targetType.
            if (!TextUtils.isEmpty(jumpUrl) && StorageDirs.isContentUri(jumpUrl)) {
                Uri uri = Uri.parse(jumpUrl);
                String targetType = uri.getQueryParameter("targetType");
                // A missing targetType is treated as empty. Only camera_set3davatar acts; other
                // values are ignored.
                switch (targetType == null ? "" : targetType) {
                    case "camera_set3davatar":
                        // The avatar is reloaded before the sticker view is set up.
                        reloadAvatar();
                        view.initStickerView();
                        break;
                    default:
                }
            }
        }
    }

    @interface JumpType {
    }


    /**
     * Null unless a filter advice was applied and no filter with another resID has been applied
     * since.
     */
    FilterParams getFilterParams() {
        return filterParams;
    }

    /**
     * Null unless a sticker or avatar advice was applied and not replaced by a different choice.
     */
    CameraPropItemMo getCameraPropItem() {
        return cameraPropItem;
    }

    /**
     * The ad is passed on even when CameraSceneHelper returns null; only a null view skips the
     * call.
     */
    public void showCartoonPromotion() {
        CartoonAdBean cartoonAd = CameraSceneHelper.getCartoonAd();
        if (view != null) {
            view.showTopPromotion(cartoonAd);
        }
    }

    /**
     * Type 2 marks the recorded filter and type 3 the recorded sticker or avatar; other types, or
     * a missing record, do nothing.
     */
    public void selectAdvice(int adviceType) {
        if (adviceType == 2) {
            if (filterParams != null) {
                view.setAdviceFilterSelect(filterParams);
            }

        } else if (adviceType == 3) {
            if (cameraPropItem != null) {
                view.setAdviceStickerAndAvatarSelect(cameraPropItem);
            }
        }
    }
}
