/*
 * Describes the plaza's base resources as a serializable bean of bundle entries, one field per
 * scene part plus a list of dress-up actions. Every accessor reads or writes its field directly
 * with no default, so any resource missing from the source stays null and each caller must check
 * for it. The entries are separate from one another: paired fields such as the viewer's and other
 * users' plates, own and others' bubbles, or scene and dress-up lights are never merged here, and
 * neither stands in for the other when it is absent.
 */
package cn.quarolor.android.nawa.model;

import cn.syvefen.lib.sensetime.ui.avatar.camera.BasicModelItemMo;
import java.io.Serializable;
import java.util.List;

/**
 * The plaza's base resources, read from the asset meta_plaza/meta_plaza_res.json: the dress-up
 * actions, the scene (font, ground, sky box, lights, atmosphere), the name and group plates and
 * the bubble bundles. Each is a bundle url with its md5, stored in the avatar bundle dir.
 */
public class MetaPlazaModelConfigMo implements Serializable {
    /**
     * The only list-valued resource; it may hold any number of actions, and it is null, not empty,
     * when none were given.
     */
    private List<BasicModelItemMo> dressUpActions;
    private BasicModelItemMo userInfoText;
    private BasicModelItemMo soulSceneFont;
    private BasicModelItemMo soulSceneGround;
    private BasicModelItemMo soulSceneSkybox;
    /**
     * Kept apart from userInfoText; when it is null, nothing here falls back to userInfoText.
     */
    private BasicModelItemMo mainUserInfoText;
    private BasicModelItemMo groupInfoText;
    private BasicModelItemMo groupUserInfoText;
    private BasicModelItemMo bubbleText;
    /**
     * Kept apart from bubbleText, with no fallback between the two when one is absent.
     */
    private BasicModelItemMo otherBubbleText;
    private BasicModelItemMo sceneLight;
    /**
     * Kept apart from sceneLight, so the dress-up view and the scene can each have their own light
     * bundle.
     */
    private BasicModelItemMo dressUpLight;
    private BasicModelItemMo soulBubbleAnimation;
    private BasicModelItemMo soulMomentBubble;
    private BasicModelItemMo soulMessageBubbleAnimation;
    private BasicModelItemMo soulAtmosphereBundle;

    /**
     * Returns the stored list itself, not a copy, so a caller that edits it changes this config.
     */
    public List<BasicModelItemMo> getDressUpActions() { return dressUpActions; }
    public void setDressUpActions(List<BasicModelItemMo> dressUpActions) { this.dressUpActions = dressUpActions; }
    public BasicModelItemMo getUserInfoText() { return userInfoText; }
    public void setUserInfoText(BasicModelItemMo userInfoText) { this.userInfoText = userInfoText; }
    public BasicModelItemMo getSoulSceneFont() { return soulSceneFont; }
    public void setSoulSceneFont(BasicModelItemMo soulSceneFont) { this.soulSceneFont = soulSceneFont; }
    public BasicModelItemMo getSoulSceneGround() { return soulSceneGround; }
    public void setSoulSceneGround(BasicModelItemMo soulSceneGround) { this.soulSceneGround = soulSceneGround; }
    public BasicModelItemMo getSoulSceneSkybox() { return soulSceneSkybox; }
    public void setSoulSceneSkybox(BasicModelItemMo soulSceneSkybox) { this.soulSceneSkybox = soulSceneSkybox; }
    public BasicModelItemMo getMainUserInfoText() { return mainUserInfoText; }
    public void setMainUserInfoText(BasicModelItemMo mainUserInfoText) { this.mainUserInfoText = mainUserInfoText; }
    public BasicModelItemMo getGroupInfoText() { return groupInfoText; }
    public void setGroupInfoText(BasicModelItemMo groupInfoText) { this.groupInfoText = groupInfoText; }
    public BasicModelItemMo getGroupUserInfoText() { return groupUserInfoText; }
    public void setGroupUserInfoText(BasicModelItemMo groupUserInfoText) { this.groupUserInfoText = groupUserInfoText; }
    public BasicModelItemMo getBubbleText() { return bubbleText; }
    public void setBubbleText(BasicModelItemMo bubbleText) { this.bubbleText = bubbleText; }
    public BasicModelItemMo getOtherBubbleText() { return otherBubbleText; }
    public void setOtherBubbleText(BasicModelItemMo otherBubbleText) { this.otherBubbleText = otherBubbleText; }
    public BasicModelItemMo getSceneLight() { return sceneLight; }
    public void setSceneLight(BasicModelItemMo sceneLight) { this.sceneLight = sceneLight; }
    public BasicModelItemMo getDressUpLight() { return dressUpLight; }
    public void setDressUpLight(BasicModelItemMo dressUpLight) { this.dressUpLight = dressUpLight; }
    public BasicModelItemMo getSoulBubbleAnimation() { return soulBubbleAnimation; }
    public void setSoulBubbleAnimation(BasicModelItemMo soulBubbleAnimation) { this.soulBubbleAnimation = soulBubbleAnimation; }
    public BasicModelItemMo getSoulMomentBubble() { return soulMomentBubble; }
    public void setSoulMomentBubble(BasicModelItemMo soulMomentBubble) { this.soulMomentBubble = soulMomentBubble; }
    public BasicModelItemMo getSoulMessageBubbleAnimation() { return soulMessageBubbleAnimation; }
    public void setSoulMessageBubbleAnimation(BasicModelItemMo soulMessageBubbleAnimation) { this.soulMessageBubbleAnimation = soulMessageBubbleAnimation; }
    public BasicModelItemMo getSoulAtmosphereBundle() { return soulAtmosphereBundle; }
    public void setSoulAtmosphereBundle(BasicModelItemMo soulAtmosphereBundle) { this.soulAtmosphereBundle = soulAtmosphereBundle; }
}
