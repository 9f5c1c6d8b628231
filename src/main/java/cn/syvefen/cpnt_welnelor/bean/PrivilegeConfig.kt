/*
 * A serializable holder for one privilege setting; id defaults to 0 and each text field to null.
 */
package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

class PrivilegeConfig : Serializable {
    var id: Int = 0
    var scene: String? = null
    var privilegeCode: String? = null
    var privilegeName: String? = null
    var specialEffectParams: String? = null
}
