/*
 * Serializable settings holder: an integer type defaulting to 0 plus five URL or package strings
 * defaulting to empty.
 */
package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

class DisplayConfig : Serializable {
     var type = 0
     var goBuyingBtnUrl: String = ""
     var sendMeBtnUrl: String = ""
     var sendOtherBtnUrl: String = ""
     var jumpUrlOtherAppForAndroid: String = ""
     var packageForAndroid: String = ""
}
