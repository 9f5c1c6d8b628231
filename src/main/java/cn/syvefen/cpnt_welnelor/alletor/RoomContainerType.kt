/*
 * Lists the two room container kinds, each with a number and a label.
 */
package cn.syvefen.cpnt_welnelor.alletor

enum class RoomContainerType(type: Int, des: String) {
    Normal(1, "AlleTorActivity"),

    RecTab(2, "推荐tab")
}
