package cn.cynevel.insight.log.core

import android.app.Application
import config.LogSettings
import cn.cynevel.insight.log.core.api.Api
import cn.cynevel.insight.log.core.api.ILogger
import slog.SLogModel.ClientMeta

internal object SLogHolder {

    // Does nothing; used by the default Api implementations before init.
    fun noOp() {

    }

    private var initedApi: InitedApi? = null

    @JvmField
    var logApi: Api = object : Api {

        // The first init replaces logApi with the InitedApi, so later calls reach that instance
        // directly and this default object is no longer used.
        override fun init(context: Application, settings: LogSettings, logger: ILogger?) {
            InitedApi().apply {
                this.init(context, settings, logger)
            }.let {
                logApi = it
                initedApi = it
            }
        }

        // Before init this returns a new empty builder on every call, so changes made to it are
        // not kept.
        override fun getClientMetaData(): ClientMeta.ClientMetaBuilder {
            return initedApi?.clientMetaData ?: ClientMeta.newBuilder()
        }

    }
}
