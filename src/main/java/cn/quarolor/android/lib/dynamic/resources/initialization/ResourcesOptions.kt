/*
 * Carries the settings the resource library runs with: HTTP client, MMKV store, executor,
 * endpoints, debug flag, user id and log. Instances come from Builder.build, which fills every
 * lateinit field, uses defaults for anything not set and picks test or production endpoints from
 * the debug flag.
 */
package cn.quarolor.android.lib.dynamic.resources.initialization

import android.app.Application
import app.executor.ResourceExecutor
import app.http2.EncryptInterceptor
import app.http2.NoOpResourcesLog
import app.http2.ResourceLogger
import cn.quarolor.android.lib.dynamic.resources.executor.IResourceExecutor
import cn.quarolor.android.lib.dynamic.resources.util.IResourcesLog
import com.tencent.mmkv.MMKV
import okhttp3.OkHttpClient

class ResourcesOptions {
    /**
     * Every lateinit field is assigned in build; reading one from an instance made without build
     * throws UninitializedPropertyAccessException.
     */
    lateinit var okHttpClient: OkHttpClient
    lateinit var mmkv: MMKV
    lateinit var executor: IResourceExecutor
    lateinit var apiUrl: String
    lateinit var domain: String
    var debug = false
    var userId: String = ""
    lateinit var log: IResourcesLog

    class Builder {
        private var okHttpClient: OkHttpClient? = null
        private var mmkv: MMKV? = null
        private var executor: IResourceExecutor? = null
        private var application: Application? = null
        private var debug = false
        private var log: IResourcesLog? = null
        private var useDefaultLog = true
        private var userId: String = ""

        private var useInterceptor = true

        /**
         * Passing true makes build choose NoOpResourcesLog and ignore setLog; passing false makes
         * it use the setLog logger, or ResourceLogger if none was set.
         */
        fun setUseDefaultLog(disable: Boolean): Builder {
            this.useDefaultLog = disable
            return this
        }

        fun setExecutor(executor: IResourceExecutor): Builder {
            this.executor = executor
            return this
        }

        fun setApplication(application: Application): Builder {
            this.application = application
            return this
        }

        fun setDebug(debug: Boolean): Builder {
            this.debug = debug
            return this
        }

        fun setLog(log: IResourcesLog): Builder {
            this.log = log
            return this
        }

        fun setMmkv(mmkv: MMKV): Builder {
            this.mmkv = mmkv
            return this
        }

        fun setUserId(userId: String): Builder {
            this.userId = userId
            return this
        }


        /**
         * setApplication must be called before this unless setMmkv was used, because the default
         * store needs the Application.
         */
        fun build(): ResourcesOptions {
            val options = ResourcesOptions()
            options.okHttpClient = this.okHttpClient ?: run {
                val builder = OkHttpClient.Builder()
                if (!debug && !useInterceptor) {
                    builder.addInterceptor(EncryptInterceptor(!debug))
                }
                builder.build()
            }
            // Example: a default builder gives NoOpResourcesLog, while setUseDefaultLog(false)
            // without setLog gives ResourceLogger.
            options.log = if (useDefaultLog) {
                NoOpResourcesLog
            } else {
                log ?: ResourceLogger
            }
            options.mmkv = this.mmkv ?: run {
                // Throws UnsupportedOperationException when neither an MMKV instance nor an
                // Application was supplied; otherwise MMKV is initialized with the Application
                // before the named store is opened.
                val application = this.application ?: throw UnsupportedOperationException(
                    "如果没有使用自定义mmkv，请先调用SoulResourcesOptions.Builder.setContext方法传入Application实例"
                )
                MMKV.initialize(application)
                MMKV.mmkvWithID("soul-resources")
            }
            // debug selects the test host for both apiUrl and domain, and apiUrl is that same
            // domain plus the api path.
            options.apiUrl =
                if (debug) "http://media-service.test.example/api/app/sv3" else "https://media-service.example/api/app/sv3"
            options.domain =
                if (debug) "http://media-service.test.example" else "https://media-service.example"
            options.debug = debug
            options.userId = userId
            // Without setExecutor, the shared ResourceExecutor is used.
            options.executor = this.executor ?: ResourceExecutor

            val client = options.okHttpClient

            return options
        }
    }
}
