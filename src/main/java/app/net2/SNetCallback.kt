package app.net2

/**
 * SNet请求回调接口
 * @param <T> 请求返回值
 */
abstract class SNetCallback<T> {

    /**
     * 请求开始,可做loading弹窗、
     */
    open fun onStart() {}

    /**
     * 请求成功回调
     * @param t 请求返回实体
     */
    abstract fun onNext(t: T)

    /**
     * 请求完成
     */
    open fun onComplete() {}

    /**
     * 请求失败回调
     * @param code 错误码
     * @param msg 错误消息
     * @param e 异常
     */
    open fun onError(code: Int, msg: String, e: Throwable) {}
}
