package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/** The server's welcome line for greeting a user who just entered the room. */
class WelcomeBean(
    var welcomeText: String? = null
) : Serializable
