/*
 * Exception with optional message and cause, plus an externalData string field.
 */
package cn.quarolor.android.lib.dynamic.resources.util

class ResourceException(msg: String?, cause : Throwable? = null, val externalData: String = "") : Exception(msg, cause)
