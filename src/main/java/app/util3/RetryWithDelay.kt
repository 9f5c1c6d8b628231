package app.util3

import io.reactivex.e_2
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
) : Function<e_2<out Throwable?>, e_2<*>> {

    /**
     * Never reset, so the count carries over if this instance is reused.
     */
    private var retryCount = 0


    override fun apply(
        attempts: e_2<out Throwable?>,
    ): e_2<*> {
        return attempts.flatMap { throwable ->
            if (throwable == null) {
                e_2.error<Throwable>(Exception("UnknownExp"))
            } else if (predicate(throwable)) {
                // Only errors accepted by predicate count. With maxRetries 3, two retries are
                // scheduled and the third matching error is passed on.
                retryCount++
                if (retryCount < maxRetries) {
                    // 重试次数未达到最大值，进行重试
                    e_2.timer(retryDelayMillis.toLong(), TimeUnit.MILLISECONDS)
                } else {
                    // 超过最大重试次数
                    e_2.error<Throwable>(throwable)
                }
            } else {
                // 非指定异常，不重试
                e_2.error<Throwable>(throwable)
            }
        }
    }
}
