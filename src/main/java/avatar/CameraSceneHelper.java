/*
 * Reads camera scene configuration that is stored as JSON in shared preferences and hands out its
 * filter, sticker, official-avatar and prompt-panel parts, returning null whenever the data is
 * absent or fails to parse. Every scene accessor calls getAdviceSceneParam, which re-reads and
 * re-parses the stored string on each call, so nothing is cached here. The mark methods save a
 * value under fixed preference keys, and the two sticker checks compare a given sticker's id with
 * the stored one.
 */
package avatar;

import cn.quarolor.android.nawa.model.NawaAvatarMo;
import cn.syvefen.android.client.component.middle.platform.utils.PreferenceKeys;
import cn.syvefen.lib.sensetime.bean.AdviceSceneParam;
import cn.syvefen.lib.sensetime.bean.CartoonAdBean;
import cn.syvefen.lib.sensetime.bean.FilterParams;
import cn.syvefen.lib.sensetime.bean.SpreadInfoDtoBean;
import cn.syvefen.lib.sensetime.bean.StickerParams;

import app.util2.GsonUtils2;
import app.util2.SharedPrefs;

public class CameraSceneHelper {
    /**
     * 获取缓存的广告卡片数据
     */
    public static CartoonAdBean getCartoonAd(){
        CartoonAdBean ad = null;
        try {
            // The ad card lives under its own key, separate from the scene parameters; any read or
            // parse exception leaves ad as null.
            String resStr = SharedPrefs.getString("CartoonAd");
            ad = GsonUtils2.fromJson(resStr, CartoonAdBean.class);
        } catch (Exception ignored) {

        }
        return ad;
    }

    /**
     * 获取摄像头滤镜资源内容
     */
    public static FilterParams getCameraFilterParams(){
        //滤镜参数
        try {
            AdviceSceneParam sceneParam = getAdviceSceneParam();
            if (sceneParam != null && sceneParam.cameraFilterResource != null) {
                return sceneParam.cameraFilterResource;
            }
        } catch (Exception ignored) {

        }
        return null;
    }

    /**
     * 获取摄像头贴纸资源内容
     */
    public static StickerParams getCameraStickerParams(){
        //贴纸参数
        try {
            AdviceSceneParam sceneParam = getAdviceSceneParam();
            if (sceneParam != null && sceneParam.cameraStickerResource != null) {
                return sceneParam.cameraStickerResource;
            }
        } catch (Exception ignored) {

        }
        return null;
    }

    /**
     * 从本地缓存解析场景参数
     *
     * @return 解析失败时为 null
     */
    public static AdviceSceneParam getAdviceSceneParam() {
        try {
            // All scene accessors go through here; a missing or malformed stored value, or any
            // exception during the parse, becomes null instead of propagating.
            String param = SharedPrefs.getString(PreferenceKeys.adviceCameraParamKey);
            return GsonUtils2.fromJson(param, AdviceSceneParam.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 由场景参数中的贴纸资源组装面板提示信息
     */
    public static SpreadInfoDtoBean getSpreadInfo(){
        SpreadInfoDtoBean spreadInfoBean = null;
        try {
            AdviceSceneParam param = getAdviceSceneParam();
            if(param!=null&&param.cameraStickerResource!=null){
                // The bean is only created when a sticker resource exists, so callers get null
                // otherwise; the square image and title come from the scene level, the rest from
                // the sticker.
                spreadInfoBean= new SpreadInfoDtoBean();
                spreadInfoBean.toolId = param.cameraStickerResource.id;
                spreadInfoBean.promptImgSquare = param.showImage;
                spreadInfoBean.promptTitleSquare = param.subImage;
                spreadInfoBean.promptCamera = param.cameraStickerResource.promptCamera;
                spreadInfoBean.promptImgRule = param.cameraStickerResource.promptImgRule;
                spreadInfoBean.ruleDescribe = param.cameraStickerResource.ruleDescribe;
                spreadInfoBean.ruleTitle = param.cameraStickerResource.ruleTitle;
            }
        }catch (Exception e){

        }
        return spreadInfoBean;
    }

    /**
     * Returns the official face model from the scene parameters, or null when either the scene or
     * that face is missing.
     */
    public static NawaAvatarMo getOfficialAvatar() {
        NawaAvatarMo item = null;
        try {
            AdviceSceneParam adviceSceneParam = getAdviceSceneParam();
            if (adviceSceneParam != null && adviceSceneParam.cameraOfficialFace != null) {
                item =  adviceSceneParam.cameraOfficialFace;
            }
        } catch (Exception ignored) {

        }
        return  item;

    }

    public static void markOfficialAvatarShown() {
        AdviceSceneParam adviceSceneParam = getAdviceSceneParam();
        if (adviceSceneParam != null && adviceSceneParam.cameraOfficialFace != null) {
            // Saves the scene's jumpObject, not the face itself, under this key, and only when an
            // official face is configured.
            SharedPrefs.putString("sp_show_official_avatar", adviceSceneParam.jumpObject);
        }
    }

    public static void markStickerGuideShown() {
        AdviceSceneParam adviceSceneParam = getAdviceSceneParam();
        if (adviceSceneParam != null && adviceSceneParam.cameraStickerResource != null) {
            // Saves the sticker id so the checks below can tell whether the guide for this sticker
            // was already shown.
            SharedPrefs.putString("sp_show_sticker_guide", adviceSceneParam.cameraStickerResource.id);
        }
    }
    /**
     * True when the sticker's id differs from the stored id; stored "a1" with id "a1" gives false,
     * id "b2" gives true. A null sticker gives false.
     */
    public static boolean isStickerGuideUnseen(StickerParams stickerParams) {
        if (stickerParams == null) return false;
        return !stickerParams.id.equals(SharedPrefs.getString("sp_show_sticker_guide"));
    }
    /**
     * Compares against the same key written by markStickerGuideShown, and also returns false for a
     * null sticker.
     */
    public static boolean isStickerGuideChanged(StickerParams stickerParams) {
        if (stickerParams == null) return false;
        String lastShownId = SharedPrefs.getString("sp_show_sticker_guide");
        return !stickerParams.id.equals(lastShownId);
    }
}
