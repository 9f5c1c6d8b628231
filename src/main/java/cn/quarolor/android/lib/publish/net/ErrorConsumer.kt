/*
 * Turns any stream error into a NetError and hands it to the subclass's onError. Known exception
 * types get a fixed negative code and a fixed message, while a NetworkThrowable keeps its own code
 * and message.
 */
package cn.quarolor.android.lib.publish.net

import android.net.ParseException
import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException
import io.reactivex.functions.Consumer
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import org.json.JSONException
import retrofit2.HttpException

abstract class ErrorConsumer: Consumer<Throwable> {

    override fun accept(e: Throwable?) {
        // Branches are tried in order. For example, a SocketTimeoutException yields NetError(-104,
        // ...), and a throwable that matches no branch, or a null one, falls to -100 with its
        // message, which may be null.
        onError(
            when (e) {
                is HttpException -> {
                    NetError(-103, "网络错误,请检查网络后再试~")
                }
                is NetworkThrowable -> {
                    NetError(e.code, e.message)
                }
                is JsonParseException,
                is JSONException,
                is ParseException,
                is MalformedJsonException -> {
                    NetError(-101, "数据解析异常~")
                }
                is SocketTimeoutException -> {
                    NetError(-104, "网络请求超时~")
                }
                is ConnectException,
                is UnknownHostException -> {
                    NetError(-105, "连接服务器失败~")
                }
                else -> {
                    NetError(-100, e?.message)
                }
            }
        )
    }

    abstract fun onError(netError: NetError)

}
