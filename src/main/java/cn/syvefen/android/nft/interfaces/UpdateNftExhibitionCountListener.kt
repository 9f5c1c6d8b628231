package cn.syvefen.android.nft.interfaces

/** Tells the exhibition pager the counts its tabs show; a page passes only the count it knows. */
interface UpdateNftExhibitionCountListener {
    fun updateNftExhibitionCount(exhibitCount: Int = -1, collectionCount: Int = -1)
}
