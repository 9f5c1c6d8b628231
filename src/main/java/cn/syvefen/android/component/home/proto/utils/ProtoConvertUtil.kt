package cn.syvefen.android.component.home.proto.utils

import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine
import com.quarolor.responses.FastUserInfo

/** Turns the user of a protobuf reply into the app's Mine. */
object ProtoConvertUtil {
    /** A null reply gives an empty Mine (no id), which callers treat as "no user". */
    fun protoConvertToMine(data: FastUserInfo.Data?): Mine {
        val mine = Mine()
        if (data == null) return mine
        mine.userIdEcpt = data.userIdEcpt ?: ""
        mine.avatarName = data.avatarName
        mine.signature = data.signature
        return mine
    }
}
