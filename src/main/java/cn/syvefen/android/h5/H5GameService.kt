/*
 * Launches an H5 game from a start intent by reading the gameId, param and query extras and
 * passing them to the routed IWebService; the service does not support binding.
 */
package cn.syvefen.android.h5

import android.app.Service
import android.content.Intent
import android.os.IBinder
import cn.melvono.lib.ring_interface.h5.IWebService
import cn.cynevel.android.component.SoulRouter

class H5GameService : Service() {
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // If the intent is null or has no gameId extra, nothing is launched and the default start
        // result is returned.
        val gameId = intent?.getStringExtra("gameId") ?: return super.onStartCommand(
            intent,
            flags,
            startId
        )
        val param = intent.getStringExtra("param")

        val query = intent.getStringExtra("query")

        val webService = SoulRouter.instance().service(IWebService::class.java)
        // If no IWebService is registered, the safe call skips the launch; the display name comes
        // from the same service by id.
        webService?.launchH5Game(this, gameId , webService.gameName(gameId), param, query)

        return super.onStartCommand(intent, flags, startId)
    }
}
