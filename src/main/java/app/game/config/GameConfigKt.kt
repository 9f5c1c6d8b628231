/*
 * Builds a game query by passing source to H5GameBaseConfig.appendTimestamp.
 */
package app.game.config

import cn.syvefen.android.h5.bean.H5GameBaseConfig

fun buildQuery(source: String): String {
    return H5GameBaseConfig.appendTimestamp(source)
}
