package cn.syvefen.cpnt_welnelor.alletor.ktv.bean

import java.io.Serializable

/** One page of the KTV dress-up mall; [pageCursor] "-1" marks the last page. */
class KtvDressUpTheMallProduceDataBean(
    var productList: ArrayList<KtvDressUpTheMallProduceBean>? = null,
    var pageCursor: String? = null
) : Serializable
