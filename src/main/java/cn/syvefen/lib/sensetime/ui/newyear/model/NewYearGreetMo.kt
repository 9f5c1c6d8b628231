/*
 * Serializable holder for greeting text, null when none is given.
 */
package cn.syvefen.lib.sensetime.ui.newyear.model

import java.io.Serializable

data class NewYearGreetMo(var greetingText:String? = null): Serializable
