/*
 * Callback that hands the listener each new SceneType on a scene change.
 */
package cn.quarolor.android.nawa.ui.listener

import cn.syvefen.lib.sensetime.ui.SceneType

interface ISceneChangeListener{
    fun onSceneChange(type: SceneType)
}
