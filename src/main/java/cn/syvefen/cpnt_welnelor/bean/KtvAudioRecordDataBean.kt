package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/** The user's KTV recordings. */
class KtvAudioRecordDataBean(
    var records: MutableList<KtvAudioRecordBean>? = null
) : Serializable
