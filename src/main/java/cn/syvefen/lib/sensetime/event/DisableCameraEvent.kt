/*
 * Serializable event with no fields; only its type carries meaning.
 */
package cn.syvefen.lib.sensetime.event

import java.io.Serializable

class DisableCameraEvent : Serializable
