package cn.syvefen.android.square.bean

import java.io.Serializable

/** Signs the agreement with this code. */
class AgreementSignReq(var protocolCode: String?) : Serializable
