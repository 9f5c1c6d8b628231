package cn.syvefen.cpnt_welnelor.alletor.plugin

import java.io.Serializable

/** Renewal state of the user's KTV guard: whether renewing is open, and the text that says so. */
class EnableRenewGuard : Serializable {
    var enable: Boolean = false
    var tip: String? = null
}
