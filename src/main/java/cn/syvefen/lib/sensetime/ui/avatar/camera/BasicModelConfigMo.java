/*
 * Holds one BasicModelItemMo per base resource, each reached through its own getter and setter
 * with no checks; a field never set stays null, so readers must allow for a missing entry. Since
 * BasicModelItemMo is also Serializable, the whole config, items included, can be serialized as
 * one object.
 */
package cn.syvefen.lib.sensetime.ui.avatar.camera;

import java.io.Serializable;

/**
 * The avatar base resources listed in the asset fubundle.json: the avatar model, the avatar
 * bundle, the default hair for boys and girls, the base body with its default clothes, and the large segmentation model.
 */
public class BasicModelConfigMo implements Serializable {
    /**
     * Each field is an independent item with its own url and md5, and none is derived from
     * another, so the config holds at most twelve separate items.
     */
    private BasicModelItemMo soulModel;
    private BasicModelItemMo soulAvatar;
    /**
     * Hair comes as two entries, one per gender, and these are the items whose ktxUrl and ktxMd5
     * apply.
     */
    private BasicModelItemMo soulHairBoy;
    private BasicModelItemMo soulHairGirl;
    private BasicModelItemMo soulBody;
    /**
     * The four clothing entries sit beside soulBody rather than inside it, so setting soulBody
     * leaves them unchanged.
     */
    private BasicModelItemMo soulCloth;
    private BasicModelItemMo soulPans;
    private BasicModelItemMo soulSocks;
    private BasicModelItemMo soulShoes;
    private BasicModelItemMo segmentBigModel;
    /** The face model of the picture (photo) effects. */
    private BasicModelItemMo pictureModel;
    /** The camera bundle of the avatar preview. */
    private BasicModelItemMo previewCamera;

    public BasicModelItemMo getSoulModel() {
        return soulModel;
    }

    /**
     * Like every setter here, this stores the given reference without copying, so later changes to
     * that item object show through this config; passing null clears the entry.
     */
    public void setSoulModel(BasicModelItemMo soulModel) {
        this.soulModel = soulModel;
    }

    public BasicModelItemMo getSoulAvatar() {
        return soulAvatar;
    }

    public void setSoulAvatar(BasicModelItemMo soulAvatar) {
        this.soulAvatar = soulAvatar;
    }

    public BasicModelItemMo getSoulHairBoy() {
        return soulHairBoy;
    }

    public void setSoulHairBoy(BasicModelItemMo soulHairBoy) {
        this.soulHairBoy = soulHairBoy;
    }

    public BasicModelItemMo getSoulHairGirl() {
        return soulHairGirl;
    }

    public void setSoulHairGirl(BasicModelItemMo soulHairGirl) {
        this.soulHairGirl = soulHairGirl;
    }

    public BasicModelItemMo getSoulBody() {
        return soulBody;
    }

    public void setSoulBody(BasicModelItemMo soulBody) {
        this.soulBody = soulBody;
    }

    public BasicModelItemMo getSoulCloth() {
        return soulCloth;
    }

    public void setSoulCloth(BasicModelItemMo soulCloth) {
        this.soulCloth = soulCloth;
    }

    public BasicModelItemMo getSoulPans() {
        return soulPans;
    }

    public void setSoulPans(BasicModelItemMo soulPans) {
        this.soulPans = soulPans;
    }

    public BasicModelItemMo getSoulSocks() {
        return soulSocks;
    }

    public void setSoulSocks(BasicModelItemMo soulSocks) {
        this.soulSocks = soulSocks;
    }

    public BasicModelItemMo getSoulShoes() {
        return soulShoes;
    }

    public void setSoulShoes(BasicModelItemMo soulShoes) {
        this.soulShoes = soulShoes;
    }

    public BasicModelItemMo getPreviewCamera() {
        return previewCamera;
    }

    public void setPreviewCamera(BasicModelItemMo previewCamera) {
        this.previewCamera = previewCamera;
    }

    public BasicModelItemMo getPictureModel() {
        return pictureModel;
    }

    public void setPictureModel(BasicModelItemMo pictureModel) {
        this.pictureModel = pictureModel;
    }

    public BasicModelItemMo getSegmentBigModel() {
        return segmentBigModel;
    }

    public void setSegmentBigModel(BasicModelItemMo segmentBigModel) {
        this.segmentBigModel = segmentBigModel;
    }
}
