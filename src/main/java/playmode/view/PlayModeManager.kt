/*
 * Shows one play-mode view at a time in one of three containers found under the root view, chosen
 * by the mode's type. getProxy builds one view proxy per mode on first use and caches it.
 * loadModeView records the mode as current, clears the chosen container and adds that proxy's root
 * view. removeModeView empties the container, clears the current mode and drops the cached proxy,
 * so the next load inflates it again.
 */
package playmode.view

import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.alletor.logInfo
import cn.syvefen.cpnt_welnelor.alletor.playmode.IModeViewProxy
import cn.syvefen.cpnt_welnelor.alletor.playmode.IPlayModeHandler
import cn.syvefen.cpnt_welnelor.alletor.playmode.PlayMode
import cn.syvefen.lib.utils.ext.ensureVisible

class PlayModeManager(private val rootView: View) : IPlayModeHandler {

    /**
     * Last mode passed to loadModeView. It is set even when the mode's type matches no container,
     * and removeModeView resets it to null whatever mode it is given.
     */
    private var currentMode: PlayMode? = null
    /**
     * Holds one proxy per mode, kept until removeModeView is called for that mode, so repeated
     * loads reuse the same inflated views.
     */
    private val proxies = mutableMapOf<PlayMode, IModeViewProxy>()
    /**
     * The containers are looked up once, at construction. If the root view lacks an id, that field
     * is null, and loads or removes for that container skip the container work while still
     * returning the proxy.
     */
    private var msgContainer: ViewGroup? = rootView.findViewById(R.id.clPlayModeMsgContainer)
    private var frameContainer: ViewGroup? = rootView.findViewById(R.id.clPlayModeFrameContainer)
    private var ktvContainer: ViewGroup? = rootView.findViewById(R.id.clKtvContainer)

    fun <T : IModeViewProxy> getProxy(mode: PlayMode): T? {
        // Modes missing from the when below get no entry, so the cast at the end returns null for
        // them. A listed mode is inflated from rootView's context only once.
        if (proxies[mode] == null) {
            logInfo(this, "PlayModeManager", "getProxy, mode = $mode,第一次创建代理类")
            val context = rootView.context
            when (mode) {
                PlayMode.PK -> proxies[PlayMode.PK] = PkModeViewProxy(context)
                PlayMode.Auction -> proxies[PlayMode.Auction] = ActionModeViewProxy(context)
                PlayMode.SpeedMatch -> proxies[PlayMode.SpeedMatch] = SpeedMatchModeProxy(context)
                PlayMode.TurtleSoup -> proxies[PlayMode.TurtleSoup] = TurtleSoupModeProxy(context)
                PlayMode.PVP -> proxies[PlayMode.PVP] = PvpModeProxy(context)
                PlayMode.HeartBeat -> proxies[PlayMode.HeartBeat] = HeartBeatModeViewProxy(context)
                PlayMode.H5Game -> proxies[PlayMode.H5Game] = H5GameModeViewProxy(context)
                PlayMode.KTV -> proxies[PlayMode.KTV] = KtvModeViewProxy(context)
                else -> {}
            }
        } else {
            logInfo(this, "PlayModeManager", "getProxy, mode = $mode ,代理已经存在，直接复用")
        }
        return proxies[mode] as? T
    }

    /**
     * 获取view 并且add到 展示容器
     */
    override fun <T : IModeViewProxy> loadModeView(mode: PlayMode): T? {
        // A repeat load of the current mode returns the cached proxy without touching any
        // container, so loading PK twice inflates and attaches its view only once.
        if (mode == currentMode) {
            logInfo(this, "PlayModeManager", "loadModeView ,mode = $mode ,重复加载直接返回代理类")
            return getProxy(mode)
        }
        logInfo(this, "PlayModeManager", "loadModeView ,mode = $mode")
        currentMode = mode
        return when (mode.type) {
            TYPE_MSG_CONTAINER -> {
                msgContainer.ensureVisible()
                val proxy = getProxy<T>(mode)
                val prepareView = proxy?.getModeRootView()
                msgContainer?.apply {
                    // Clearing first leaves this mode's root view as the container's only child,
                    // at full width and wrap-content height.
                    removeAllViews()
                    addView(prepareView, ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
                }
                proxy
            }

            TYPE_FRAME_CONTAINER -> {
                frameContainer.ensureVisible()
                val proxy = getProxy<T>(mode)
                val modeView = proxy?.getModeRootView()
                frameContainer?.apply {
                    removeAllViews()
                    addView(modeView, ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
                }
                proxy
            }

            TYPE_KTV -> {
                ktvContainer.ensureVisible()
                val proxy = getProxy<T>(mode)
                val ktvView = proxy?.getModeRootView()
                ktvContainer?.apply {
                    removeAllViews()
                    addView(ktvView, ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
                }
                proxy
            }

            else -> null
        }
    }

    /**
     * 移除ModeView
     */
    override fun removeModeView(mode: PlayMode) {
        logInfo(this, "PlayModeManager", "removeModeView mode = $mode")
        // Only the container for the mode's type is emptied. An unmatched type clears nothing but
        // still resets currentMode and drops the proxy.
        when (mode.type) {
            TYPE_KTV -> ktvContainer?.run {
                removeAllViews()
            }

            TYPE_MSG_CONTAINER -> msgContainer?.run {
                removeAllViews()
            }

            TYPE_FRAME_CONTAINER -> frameContainer?.run {
                removeAllViews()
            }

        }
        currentMode = null
        proxies.remove(mode)
    }

    companion object {
        // PlayMode.type values selecting the container that shows the mode view
        private const val TYPE_MSG_CONTAINER = 1
        private const val TYPE_FRAME_CONTAINER = 2
        private const val TYPE_KTV = 3
    }

}
