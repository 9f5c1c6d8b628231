package com.soulface.pta.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Stand-in for the avatar SDK (com.soulface.pta), which no registry serves and whose engine is
 * native. One avatar for the engine: the files of its head and of each worn part, its colours
 * (r, g, b), its action or animation, extra models and the name plate shown over it.
 */
public class AvatarPTA implements Serializable {
    private String id;
    private boolean hasLoaded;
    private String headFile;
    private String hairFile;
    private String hatFile;
    private String otherFiles;
    private String hairHoopFile;
    private String glassesFile;
    private String blushFile;
    private String faceMakeupFile;
    private String beardFile;
    private String decorationsFile;
    private String eyeLinerFile;
    private String eyeShadowFile;
    private String lipMakeupFile;
    private String clothFile;
    private String pansFile;
    private String shoesFile;
    private String socksFile;
    private String dressFile;
    private String wingFile;
    private String actionFile;
    private String bsActionFile;
    private AvatarAnimation animation;
    private List<SubSceneModel> subModel;
    private AvatarUserInfo userInfo;
    private double[] hairColorValue;
    private float hairColorIntensityValue;
    private double[] skinColorValue;
    private double[] irisColorValue;
    private double[] lipColorValue;
    private double[] eyebrowColorValue;
    /** The slot the avatar stands at in a scene (0 = the main character). */
    private int index;
    /** Where it stands in the scene (x, y, z). */
    private float[] position;
    /** The light bundle its scene uses. */
    private String lightPath;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isHasLoaded() {
        return hasLoaded;
    }

    public void setHasLoaded(boolean hasLoaded) {
        this.hasLoaded = hasLoaded;
    }

    public String getHeadFile() {
        return headFile;
    }

    public void setHeadFile(String headFile) {
        this.headFile = headFile;
    }

    public String getHairFile() {
        return hairFile;
    }

    public void setHairFile(String hairFile) {
        this.hairFile = hairFile;
    }

    public String getHatFile() {
        return hatFile;
    }

    public void setHatFile(String hatFile) {
        this.hatFile = hatFile;
    }

    public void setOtherFiles(String otherFiles) {
        this.otherFiles = otherFiles;
    }

    public String getHairHoopFile() {
        return hairHoopFile;
    }

    public void setHairHoopFile(String hairHoopFile) {
        this.hairHoopFile = hairHoopFile;
    }

    public String getGlassesFile() {
        return glassesFile;
    }

    public void setGlassesFile(String glassesFile) {
        this.glassesFile = glassesFile;
    }

    public String getBlushFile() {
        return blushFile;
    }

    public void setBlushFile(String blushFile) {
        this.blushFile = blushFile;
    }

    public String getFaceMakeupFile() {
        return faceMakeupFile;
    }

    public void setFaceMakeupFile(String faceMakeupFile) {
        this.faceMakeupFile = faceMakeupFile;
    }

    public String getBeardFile() {
        return beardFile;
    }

    public void setBeardFile(String beardFile) {
        this.beardFile = beardFile;
    }

    public String getDecorationsFile() {
        return decorationsFile;
    }

    public void setDecorationsFile(String decorationsFile) {
        this.decorationsFile = decorationsFile;
    }

    public String getEyeLinerFile() {
        return eyeLinerFile;
    }

    public void setEyeLinerFile(String eyeLinerFile) {
        this.eyeLinerFile = eyeLinerFile;
    }

    public String getEyeShadowFile() {
        return eyeShadowFile;
    }

    public void setEyeShadowFile(String eyeShadowFile) {
        this.eyeShadowFile = eyeShadowFile;
    }

    public String getLipMakeupFile() {
        return lipMakeupFile;
    }

    public void setLipMakeupFile(String lipMakeupFile) {
        this.lipMakeupFile = lipMakeupFile;
    }

    public String getClothFile() {
        return clothFile;
    }

    public String getPansFile() {
        return pansFile;
    }

    public String getShoesFile() {
        return shoesFile;
    }

    public String getSocksFile() {
        return socksFile;
    }

    public String getDressFile() {
        return dressFile;
    }

    public void setDressFile(String dressFile) {
        this.dressFile = dressFile;
    }

    public String getWingFile() {
        return wingFile;
    }

    public String getActionFile() {
        return actionFile;
    }

    public void setActionFile(String actionFile) {
        this.actionFile = actionFile;
    }

    public String getBsActionFile() {
        return bsActionFile;
    }

    public void setBsActionFile(String bsActionFile) {
        this.bsActionFile = bsActionFile;
    }

    public AvatarAnimation getAnimation() {
        return animation;
    }

    public void setAnimation(AvatarAnimation animation) {
        this.animation = animation;
    }

    public List<SubSceneModel> getSubModel() {
        return subModel;
    }

    public void setSubModel(List<SubSceneModel> subModel) {
        this.subModel = subModel;
    }

    public AvatarUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(AvatarUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public double[] getHairColorValue() {
        return hairColorValue;
    }

    public void setHairColorValue(double[] hairColorValue) {
        this.hairColorValue = hairColorValue;
    }

    public float getHairColorIntensityValue() {
        return hairColorIntensityValue;
    }

    public void setHairColorIntensityValue(float hairColorIntensityValue) {
        this.hairColorIntensityValue = hairColorIntensityValue;
    }

    public double[] getSkinColorValue() {
        return skinColorValue;
    }

    public void setSkinColorValue(double[] skinColorValue) {
        this.skinColorValue = skinColorValue;
    }

    public double[] getIrisColorValue() {
        return irisColorValue;
    }

    public void setIrisColorValue(double[] irisColorValue) {
        this.irisColorValue = irisColorValue;
    }

    public double[] getLipColorValue() {
        return lipColorValue;
    }

    public void setLipColorValue(double[] lipColorValue) {
        this.lipColorValue = lipColorValue;
    }

    public double[] getEyebrowColorValue() {
        return eyebrowColorValue;
    }

    public void setEyebrowColorValue(double[] eyebrowColorValue) {
        this.eyebrowColorValue = eyebrowColorValue;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public float[] getPosition() {
        return position;
    }

    public void setPosition(float[] position) {
        this.position = position;
    }

    public String getLightPath() {
        return lightPath;
    }

    public void setLightPath(String lightPath) {
        this.lightPath = lightPath;
    }
}
