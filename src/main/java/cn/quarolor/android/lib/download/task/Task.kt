/*
 * Declares the id, URL and file name that every serializable download task must supply.
 */
package cn.quarolor.android.lib.download.task

import java.io.Serializable

abstract class Task:Serializable {

    abstract fun getId(): String

    abstract fun getUrl(): String

    abstract fun getFilename(): String
}
