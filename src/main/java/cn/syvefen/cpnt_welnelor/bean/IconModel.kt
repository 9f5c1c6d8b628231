package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/** The room's label (icon) metadata: the labels by their id, as stored for the user list badges. */
data class IconModel(
    var labelMap: Map<String, ConfigLabelModel>? = null,
) : Serializable

/** A configured label: its icon. */
data class ConfigLabelModel(
    var id: String? = null,
    var iconUrl: String? = null,
) : Serializable
