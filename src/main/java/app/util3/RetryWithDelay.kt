/*
 * Decides, for RxJava's retryWhen, whether a failed stream is resubscribed. Each error that passes
 * predicate waits retryDelayMillis and then retries until the count runs out; any other error, or
 * a null, ends the stream.
 */
package app.util3

import io.reactivex.Observable
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

/**
 * 消息重试
 * maxRetries 最多尝试次数
 * retryDelayMillis 每间隔多少毫秒重试一次
 */
class RetryWithDelay (
    private val maxRetries: Int,
    private val retryDelayMillis: Int,
    private val predicate: (Throwable) -> Boolean
) : Function<Observable<out Throwable?>, Observable<*>> {

    private var retryCount = 0


    override fun apply(
        attempts: Observable<out Throwable?>,
    ): Observable<*> {
        return attempts.flatMap { throwable ->
            if (throwable == null) {
                Observable.error<Throwable>(Exception("UnknownExp"))
            } else if (predicate(throwable)) {
                // retryCount lives on the instance and is never reset, so it counts across every
                // stream the instance is applied to. With maxRetries 3, the first two matching
                // errors retry and the third is passed on.
                retryCount++
                if (retryCount < maxRetries) {
                    // 重试次数未达到最大值，进行重试
                    Observable.timer(retryDelayMillis.toLong(), TimeUnit.MILLISECONDS)
                } else {
                    // 超过最大重试次数
                    Observable.error<Throwable>(throwable)
                }
            } else {
                // 非指定异常，不重试
                Observable.error<Throwable>(throwable)
            }
        }
    }
}
