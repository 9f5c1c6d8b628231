package cn.syvefen.cpnt_welnelor.alletor.ktv.bean

/** Lets a dress-up page show a chosen item on the dialog's preview; [type] is the item's class id (19-21). */
interface KtvDressUpInterface {
    fun onDressUpPreview(url: String?, type: Int)
}
