/*
 * Loads or removes a PlayMode's view; loading may return null.
 */
package cn.syvefen.cpnt_welnelor.alletor.playmode

interface IPlayModeHandler {

    fun <T : IModeViewProxy> loadModeView(mode: PlayMode): T?

    fun removeModeView(mode: PlayMode)

}
