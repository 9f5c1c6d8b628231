/*
 * Contract to check for an existing local copy and to copy with a Context, reporting success.
 */
package cn.quarolor.android.lib.dynamic.resources.backend

import android.content.Context

interface ICopyApkFile {
    fun checkLocalExist(): Boolean
    fun copy(context: Context): Boolean
}
