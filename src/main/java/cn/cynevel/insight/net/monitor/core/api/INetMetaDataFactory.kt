package cn.cynevel.insight.net.monitor.core.api

/**
 * network 元数据
 */
interface INetMetaDataFactory {
    /**
     * 获取网络信息
     * @param url 网络地址
     * @param bytes 具体网络信息比如接口请求信息json
     */
    fun fetchNetBytes(url: String, bytes: ByteArray)
}
