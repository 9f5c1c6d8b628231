package cn.syvefen.cpnt_welnelor.alletor

import cn.cynevel.insight.log.core.SLogHolder

/** Logs a room event under the "WelneLor_" tag prefix, like logInfo. */
fun alleTorInfo(tag: String?, message: String?) {
    SLogHolder.log.i("WelneLor_$tag", message)
}
