/*
 * Fetches a MetaHumanMo through a Retrofit service that parses JSON with Gson and returns RxJava2
 * Observables. The service's OkHttp client limits connect, read and write to 3000 ms each.
 * fetchMetaUser reads the service property and runs the request on the IO scheduler.
 */
package app.api2

import cn.quarolor.android.nawa.model.MetaHumanMo
import cn.quarolor.android.nawa.net.IMetaUserApi
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import io.reactivex.schedulers.Schedulers

object MetaUserClient {

    private var cachedService: IMetaUserApi? = null

    private val service: IMetaUserApi
        get() {
            var service = cachedService
            if (service == null) {
                // Gson parses the response body into MetaHumanMo, and the RxJava2 adapter lets
                // userMeta return an Observable.
                val retrofit = Retrofit.Builder()
                    .baseUrl("https://media.example")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(
                        OkHttpClient.Builder()
                            .connectTimeout(3000, TimeUnit.MILLISECONDS)
                            .readTimeout(3000, TimeUnit.MILLISECONDS)
                            .writeTimeout(3000, TimeUnit.MILLISECONDS)
                            .build()
                    )
                    .build()

                service = retrofit.create(IMetaUserApi::class.java)
            }
            return service
        }

    fun fetchMetaUser(url: String): Observable<MetaHumanMo> {
        // The given url is passed straight to userMeta. The caller must switch threads before
        // touching UI.
        return service.userMeta(url).subscribeOn(Schedulers.io())
    }
}
