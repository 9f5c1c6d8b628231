/*
 * Switches the avatar controller to the second scene when a controller exists, then applies the
 * same scene to the block.
 */
package cn.quarolor.android.nawa.ui

import cn.syvefen.lib.sensetime.ui.SceneType

class ScrollToRightSecondSceneAction(
    private val block: MetaPlazaBlock
) : kotlin.Function0<Unit> {
    
    override fun invoke() {
        block.avatarController?.switchScene(SceneType.SECOND_SCENE)
        block.applyScene(SceneType.SECOND_SCENE)
    }
}
