package cn.syvefen.android.nft.model

import java.io.Serializable

/** The three links of an exhibition's floating sheet: the market, the NFT exhibits, the avatar exhibits. */
data class NftJumpUrlMo(
    val marketLimitJumpUrl: String?,
    val nftExhibitsJumpUrl: String?,
    val avatarExhibitsJumpUrl: String?
) : Serializable
