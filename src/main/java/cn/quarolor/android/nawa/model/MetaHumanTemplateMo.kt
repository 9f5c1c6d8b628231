package cn.quarolor.android.nawa.model

import java.io.Serializable

/**
 * A preset avatar template of the template picker: templateId is sent when it is saved,
 * avatarIcon is its still picture and avatarAnima the animated one shown while it is selected.
 */
class MetaHumanTemplateMo : Serializable {
    var templateId: String = ""
    var avatarIcon: String? = null
    var avatarAnima: String? = null
    var isSelected: Boolean = false
}
