/*
 * Groups face-attribute values of PTATypeEnum into named arrays, one per attribute family such as
 * eye size, face shape, hair, glasses and bangs. Each property is a val holding an Array, so the
 * reference is fixed but its slots stay writable and are shared by every reader of the object.
 */
package app.obrovia

import project.android.genericfilterexample.page.pta.PTATypeEnum

object FaceAttributeTypes {
    val eyeSizeTypes: Array<PTATypeEnum> = arrayOf(
            PTATypeEnum.FaceAttribute_Standard_Eyes,
            PTATypeEnum.FaceAttribute_Big_Eyes
    )

    val eyeShapeTypes: Array<PTATypeEnum> = arrayOf(
            PTATypeEnum.FaceAttribute_Standard_Eyetype,
            PTATypeEnum.FaceAttribute_Danfeng_Eyetype,
            PTATypeEnum.FaceAttribute_Droop_Eyetype
    )

    val faceShapeTypes: Array<PTATypeEnum> = arrayOf(
            PTATypeEnum.FaceAttribute_Standard_Face,
            PTATypeEnum.FaceAttribute_Guazi_Face,
            PTATypeEnum.FaceAttribute_Round_Face
    )

    /**
     * Female hairstyles are kept apart from the four male ones in maleHairTypes, and the male
     * marker sits alone in maleTypes.
     */
    val femaleHairTypes: Array<PTATypeEnum> = arrayOf(
            PTATypeEnum.FaceAttribute_FM_Long,
            PTATypeEnum.FaceAttribute_FM_Middle,
            PTATypeEnum.FaceAttribute_FM_Shortcut,
            PTATypeEnum.FaceAttribute_FM_Tail_Tail,
            PTATypeEnum.FaceAttribute_FM_Tail_F,
            PTATypeEnum.FaceAttribute_FM_Bun
    )

    val maleTypes: Array<PTATypeEnum> = arrayOf(
            PTATypeEnum.FaceAttribute_Male
    )

    /**
     * Both this group and bangsTypes start with their absent option, No_Glasses and No_Bangs.
     */
    val glassesTypes: Array<PTATypeEnum> = arrayOf(
            PTATypeEnum.FaceAttribute_No_Glasses,
            PTATypeEnum.FaceAttribute_Square_Glasses,
            PTATypeEnum.FaceAttribute_Round_Glasses
    )

    val bangsTypes: Array<PTATypeEnum> = arrayOf(
            PTATypeEnum.FaceAttribute_No_Bangs,
            PTATypeEnum.FaceAttribute_Flat_Bangs,
            PTATypeEnum.FaceAttribute_Middle_Bangs
    )

    val maleHairTypes: Array<PTATypeEnum> = arrayOf(
            PTATypeEnum.FaceAttribute_M_Shortcut,
            PTATypeEnum.FaceAttribute_M_Middle,
            PTATypeEnum.FaceAttribute_M_Long,
            PTATypeEnum.FaceAttribute_M_Buzzcut
    )

    /**
     * Masked and wave each form one-element groups, like maleTypes.
     */
    val maskedTypes: Array<PTATypeEnum> = arrayOf(
            PTATypeEnum.FaceAttribute_Masked
    )

    val waveTypes: Array<PTATypeEnum> = arrayOf(
            PTATypeEnum.FaceAttribute_Wave
    )
}
