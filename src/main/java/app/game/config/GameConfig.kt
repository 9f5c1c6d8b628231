/*
 * Describes an H5 game from an id and name given at runtime. gameId() parses the id with toInt()
 * on each call, so a non-numeric id throws NumberFormatException there, not in create.
 */
package app.game.config

import cn.syvefen.android.h5.bean.H5GameBaseConfig

class GameConfig(
    private val iGameId: String,
    private val iGameName: String
) : H5GameBaseConfig {

    override fun query(): String? {
        return null
    }

    override fun gameId(): Int {
        return iGameId.toInt()
    }

    override fun gameName(): String {
        return iGameName
    }

    override fun routerPath(): String {
        return ""
    }

    companion object Factory {
        @JvmStatic
        fun create(gameId: String, gameName: String): GameConfig {
            return GameConfig(gameId, gameName);
        }
    }
}
