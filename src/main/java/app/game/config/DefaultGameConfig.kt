/*
 * Fixed H5 game descriptor with id 1000003 routed to /vp/VirtualPet; the private constructor
 * forces creation through Factory.create, which stores the caller's query string for query().
 */
package app.game.config

import cn.syvefen.android.h5.bean.H5GameBaseConfig

class DefaultGameConfig private constructor(
    private val queryString: String?
) : H5GameBaseConfig {

    override fun query(): String? {
        return queryString
    }

    override fun gameId(): Int {
        return 1000003
    }

    override fun gameName(): String {
        return ""
    }

    override fun routerPath(): String {
        return "/vp/VirtualPet"
    }

    companion object Factory {
        @JvmStatic
        fun create(query: String?): H5GameBaseConfig {
            return DefaultGameConfig(query)
        }
    }
}
