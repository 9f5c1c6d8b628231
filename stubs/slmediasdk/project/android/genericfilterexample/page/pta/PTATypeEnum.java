package project.android.genericfilterexample.page.pta;

/**
 * Stand-in for the media SDK's (slmediasdk) face-attribute type enum of its avatar (PTA) page:
 * the attribute values its face analysis reports. Only the constants the app names.
 */
public enum PTATypeEnum {
    FaceAttribute_Standard_Eyes,
    FaceAttribute_Big_Eyes,
    FaceAttribute_Standard_Eyetype,
    FaceAttribute_Danfeng_Eyetype,
    FaceAttribute_Droop_Eyetype,
    FaceAttribute_Standard_Face,
    FaceAttribute_Guazi_Face,
    FaceAttribute_Round_Face,
    FaceAttribute_FM_Long,
    FaceAttribute_FM_Middle,
    FaceAttribute_FM_Shortcut,
    FaceAttribute_FM_Tail_Tail,
    FaceAttribute_FM_Tail_F,
    FaceAttribute_FM_Bun,
    FaceAttribute_Male,
    FaceAttribute_No_Glasses,
    FaceAttribute_Square_Glasses,
    FaceAttribute_Round_Glasses,
    FaceAttribute_No_Bangs,
    FaceAttribute_Flat_Bangs,
    FaceAttribute_Middle_Bangs,
    FaceAttribute_M_Shortcut,
    FaceAttribute_M_Middle,
    FaceAttribute_M_Long,
    FaceAttribute_M_Buzzcut,
    FaceAttribute_Masked,
    FaceAttribute_Wave
}
