package cn.syvefen.android.nft.listener

import cn.syvefen.android.nft.model.ExhibitionItemMo

/** What the "my digital assets" pages tell their host: selection and the total count of assets. */
interface IMyDigitalAssetListener {
    /** Whether [item] may change its selection now (the host caps the selection). */
    fun canSelect(item: ExhibitionItemMo): Boolean

    /** [item]'s isSelected has just changed. */
    fun onItemSelectChange(item: ExhibitionItemMo)

    /** The page loaded a new total of assets. */
    fun totalCountChange(totalCount: Int)
}
