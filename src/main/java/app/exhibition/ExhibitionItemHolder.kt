/*
 * Holds one ExhibitionItemMo in a read-only property and adds nothing else.
 */
package app.exhibition

import cn.syvefen.android.nft.model.ExhibitionItemMo

class ExhibitionItemHolder(
    val exhibitionItemMo: ExhibitionItemMo
)
