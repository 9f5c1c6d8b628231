/*
 * Collects timing, size, connection and error data for one OkHttp call into SNetMonitorModel
 * builders, and adds one transaction entry per hop, so each redirect gets its own entry. Each
 * callback stamps TimeUtil.serverTime() into the builders and appends a short tag to
 * eventLogBuilder, which is shipped as the event log. The flags isRedirect, isSameConnection and
 * isReusedConnection carry state between callbacks: responseHeadersEnd decides whether a hop is a
 * redirect, and responseBodyEnd reports the hop and, on a redirect, swaps in fresh per-transaction
 * builders. A response carrying a requestTraceTiming header replaces the locally measured timings
 * and sizes with values parsed from that JSON. The assembled NetworkMetrics is sent at most once,
 * through NetMonitor.metaDataFactory, from callEnd or callFailed.
 */
package net.syrovel.listener

import app.netmonitor.NetMonitor
import netutil.NetworkInfo
import app.im.TimeUtil
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import kotlin.jvm.JvmStatic
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.connection.RealConnection
import org.json.JSONObject
import snetmonitor.SNetMonitorModel

/**
 * Per-transaction builders are vars so responseBodyEnd can replace them after a redirect hop,
 * while mNetworkMetricsBuilder stays the same for the whole call and gathers every hop's entry.
 * create passes fresh builders, all four flags false and a redirect count of 0.
 */
class MetricsEventListener(
    private val mNetworkMetricsBuilder: SNetMonitorModel.NetworkMetrics.Builder,
    private var mNetworkTransactionMetricsBuilder: SNetMonitorModel.NetworkTransactionMetrics.Builder,
    private var mNetworkTransactionMetricsRequestCommonSizeBuilder: SNetMonitorModel.NetworkTransactionMetricsCommonSize.Builder,
    private var mNetworkTransactionMetricsResponseCommonSizeBuilder: SNetMonitorModel.NetworkTransactionMetricsCommonSize.Builder,
    private var mNetworkTransactionMetricsRequestBuilder: SNetMonitorModel.NetworkTransactionMetricsRequest.Builder,
    private var mNetworkTransactionMetricsResponseBuilder: SNetMonitorModel.NetworkTransactionMetricsResponse.Builder,
    private var isRedirect: Boolean,
    private var isSameConnection: Boolean,
    private var isReusedConnection: Boolean,
    private var isSendNetworkMetrics: Boolean,
    private var mRedirectSum: Int
) : EventListener() {
    /**
     * Set from the Location header in responseHeadersEnd and used once, by the next hop's
     * requestHeadersStart, which then clears it.
     */
    private var redirectUrl: String? = null
    private var mCurrentResponse: Response? = null
    /**
     * Tags end with a colon except "cle" and "clf", so a call that ends normally produces a log
     * that finishes in "cle".
     */
    private val eventLogBuilder = StringBuffer()

    /**
     * 根据请求结果的错误信息，映射成错误代码
     */
    private fun mapErrorMessage(ioe: String?): String {
        val result: String
        when {
            ioe == null -> {
                result = "其它错误"
            }

            // The bare "timeout" text and "Read timed out" both map to the same request-timeout
            // label.
            ioe.contains("java.net.SocketTimeoutException: timeout") -> {
                result = "请求超时"
            }

            ioe.contains("java.net.SocketTimeoutException: Read timed out") -> {
                result = "请求超时"
            }

            ioe.contains("java.net.SocketTimeoutException: connect timed out") -> {
                result = "连接超时"
            }

            ioe.contains("java.net.SocketTimeoutException: SSL handshake") -> {
                result = "握手超时"
            }

            ioe.contains("java.net.SocketTimeoutException: failed to connect") -> {
                result = "连接失败"
            }

            ioe.contains("java.net.ConnectException: Failed to connect") -> {
                result = "连接失败"
            }

            ioe.contains("java.net.SocketException: Connection reset") -> {
                result = "连接断开"
            }

            // Any SSLHandshakeException maps to the certificate label, whatever its message.
            ioe.contains("javax.net.ssl.SSLHandshakeException") -> {
                result = "证书错误"
            }

            ioe.contains("javax.net.ssl.SSLException: Read error") -> {
                result = "证书错误"
            }

            ioe.contains("java.net.UnknownHostException") -> {
                result = "未知主机"
            }

            else -> {
                // callFailed passes "unknown" for a missing exception text, and that lands here.
                result = "其它错误"
            }
        }
        return result
    }

    /**
     * Callers only pass a response that has a requestTraceTiming header. Keys missing from that
     * JSON become 0, and totals are recomputed from the JSON lengths, so a header length of 300
     * and a body length of 1200 give a total of 1500, overriding the values the callbacks
     * measured. Host and URL come from the call's original request.
     */
    private fun applyTraceTiming(call: Call, response: Response?) {
        if (response != null) {
            val requestTraceTiming = JSONObject(response.header("requestTraceTiming")!!)
            mNetworkTransactionMetricsBuilder.setRequestStartTime(requestTraceTiming.optLong("requestStartTime", 0))
            mNetworkTransactionMetricsRequestCommonSizeBuilder.setHeaderLength(requestTraceTiming.optLong("requestHeaderLength", 0))
            mNetworkTransactionMetricsRequestCommonSizeBuilder.setBodyLength(requestTraceTiming.optLong("requestBodyLength", 0))
            mNetworkTransactionMetricsRequestCommonSizeBuilder.setTotalLength(
                mNetworkTransactionMetricsRequestCommonSizeBuilder.getHeaderLength() +
                    mNetworkTransactionMetricsRequestCommonSizeBuilder.getBodyLength()
            )
            mNetworkTransactionMetricsBuilder.setRequestEndTime(requestTraceTiming.optLong("requestEndTime", 0))
            mNetworkTransactionMetricsRequestBuilder.setHost(call?.request()?.headers?.get("host") ?: "")
            mNetworkTransactionMetricsRequestBuilder.setNetworkType(NetworkInfo.networkType())
            mNetworkTransactionMetricsRequestBuilder.setNetworkSubtype(NetworkInfo.networkSubtype())
            mNetworkTransactionMetricsRequestBuilder.setNetworkOperator(NetworkInfo.networkOperator())
            mNetworkTransactionMetricsRequestBuilder.setUrl(call?.request()?.url?.toString().orUnknown())
            mNetworkTransactionMetricsBuilder.setResponseStartTime(requestTraceTiming.optLong("responseStartTime", 0))
            mNetworkTransactionMetricsBuilder.setResponseEndTime(requestTraceTiming.optLong("responseEndTime", 0))
            mNetworkTransactionMetricsResponseCommonSizeBuilder.setHeaderLength(requestTraceTiming.optLong("responseHeaderLength", 0))
            mNetworkTransactionMetricsResponseCommonSizeBuilder.setBodyLength(requestTraceTiming.optLong("responseBodyLength", 0))
            mNetworkTransactionMetricsResponseCommonSizeBuilder.setTotalLength(
                mNetworkTransactionMetricsResponseCommonSizeBuilder.getHeaderLength() +
                    mNetworkTransactionMetricsResponseCommonSizeBuilder.getBodyLength()
            )

            if (isRedirect) {
                // The redirect hop is reported and the builders are replaced in responseBodyEnd.
                return
            }

            // For a non-redirect hop the entry is added here and callEnd sends the whole
            // NetworkMetrics at once; the send latch in sendMetricsOnce means OkHttp's own later
            // callEnd only appends its tag.
            reportMetrics()

            callEnd(call)
        }
    }

    /**
     * Appends one transaction entry built from the current builder contents, with
     * isReusedConnection as it stands at this moment. The builders are not reset here; only
     * responseBodyEnd replaces them, and only on a redirect.
     */
    private fun reportMetrics() {
        mNetworkMetricsBuilder.addTransactionMetrics(
            mNetworkTransactionMetricsBuilder
                .setRequest(
                    mNetworkTransactionMetricsRequestBuilder
                        .setCommonSize(mNetworkTransactionMetricsRequestCommonSizeBuilder.build())
                        .build()
                )
                .setResponse(
                    mNetworkTransactionMetricsResponseBuilder
                        .setCommonSize(mNetworkTransactionMetricsResponseCommonSizeBuilder.build())
                        .build()
                )
                .setReusedConnection(isReusedConnection)
                .build()
        )
    }

    /**
     * Lets nullable counts and lengths default to 0 in the size sums.
     */
    private fun Int?.orZero(): Int {
        return this ?: 0
    }

    private fun Long?.orZero(): Long {
        return this ?: 0L
    }

    /**
     * Does nothing while logging is disabled. Otherwise isSendNetworkMetrics is latched before
     * sending, so callEnd, callFailed and applyTraceTiming together produce at most one send per
     * listener. The end time is the server time at sending. The method falls back to an empty
     * string when the request is unavailable.
     */
    private fun sendMetricsOnce(call: Call?) {
        if (!NetMonitor.logEnabled) return
        if (!isSendNetworkMetrics) {
            isSendNetworkMetrics = true
            val networkMetrics = mNetworkMetricsBuilder.setMethod(call?.request()?.method ?: "")
                .setRedirectCount(mRedirectSum)
                .setEndTime(TimeUtil.serverTime())
                .setEventLog(eventLogBuilder.toString())
                .build()
            // The serialized bytes go out under the "NetWorkMonitor" tag; when metaDataFactory is
            // null nothing is sent, but the latch is already set.
            NetMonitor.metaDataFactory?.fetchNetBytes("NetWorkMonitor", networkMetrics.toByteArray())
        }
    }

    /****************************************************************************************************
     * 以下是okhttp网络监听回调
     **/
    override fun callEnd(call: Call) {
        // No entry is added here; callEnd relies on the entries already added by responseBodyEnd
        // or applyTraceTiming.
        eventLogBuilder.append("cle")
        // Sends the collected metrics once the call ends.
        sendMetricsOnce(call)
    }

    /**
     * URL and network details are set again because the failure may happen before
     * requestHeadersStart ever ran.
     */
    override fun callFailed(call: Call, ioe: IOException) {
        eventLogBuilder.append("clf")
        mNetworkTransactionMetricsRequestBuilder.setUrl(call?.request()?.url?.toString().orUnknown())
        mNetworkTransactionMetricsRequestBuilder.setNetworkType(NetworkInfo.networkType())
        mNetworkTransactionMetricsRequestBuilder.setNetworkSubtype(NetworkInfo.networkSubtype())
        mNetworkTransactionMetricsRequestBuilder.setNetworkOperator(NetworkInfo.networkOperator())

        // Cancellation wins over every other classification, whether it shows in the call flag or
        // only in the exception text "Canceled".
        if (call != null && call.isCanceled()) {
            mNetworkTransactionMetricsResponseBuilder.setErrorType(SNetMonitorModel.NetworkTransactionMetricsResponse.ErrorType.CANCEL)
        } else if (ioe != null && ioe.toString().contains("java.io.IOException: Canceled")) {
            mNetworkTransactionMetricsResponseBuilder.setErrorType(SNetMonitorModel.NetworkTransactionMetricsResponse.ErrorType.CANCEL)
        } else if (mNetworkTransactionMetricsResponseBuilder.getErrorType() == SNetMonitorModel.NetworkTransactionMetricsResponse.ErrorType.NONE) {
            mNetworkTransactionMetricsResponseBuilder.setErrorType(SNetMonitorModel.NetworkTransactionMetricsResponse.ErrorType.NETWORK)
            mNetworkTransactionMetricsResponseBuilder.setMessage(ioe?.toString().orUnknown())
            mNetworkTransactionMetricsResponseBuilder.setErrorCode(mapErrorMessage(ioe?.toString().orUnknown()))
        }
        // The failing hop still gets its entry before the single send.
        reportMetrics()
        sendMetricsOnce(call)
    }

    /**
     * Resetting the error type to NONE is what lets callFailed tell whether an earlier callback
     * already recorded an error.
     */
    override fun callStart(call: Call) {
        eventLogBuilder.append("cls:")
        mNetworkTransactionMetricsBuilder.setStartTime(TimeUtil.serverTime())
        mNetworkTransactionMetricsResponseBuilder.setErrorType(SNetMonitorModel.NetworkTransactionMetricsResponse.ErrorType.NONE)
    }

    override fun connectEnd(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?) {
        eventLogBuilder.append("ce:")
        mNetworkTransactionMetricsBuilder.setConnectEndTime(TimeUtil.serverTime())
    }

    /**
     * Records the IP and proxy use of the failed route; if a later route succeeds,
     * connectionAcquired overwrites both.
     */
    override fun connectFailed(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?,
        ioe: IOException
    ) {
        eventLogBuilder.append("cf:")
        mNetworkTransactionMetricsRequestBuilder.setIp(
            inetSocketAddress?.address?.hostAddress.orUnknown()
        )
        mNetworkTransactionMetricsBuilder.setUseProxy(Proxy.NO_PROXY != proxy)
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        eventLogBuilder.append("cs:")
        mNetworkTransactionMetricsBuilder.setConnectStartTime(TimeUtil.serverTime())
    }

    override fun connectionAcquired(call: Call, connection: Connection) {
        eventLogBuilder.append("ca:")
        if (isRedirect) {
            // 重定向的时候再取一次startTime
            mNetworkTransactionMetricsBuilder.setStartTime(TimeUtil.serverTime())
        }
        // Connections of any other type keep the previous value of isReusedConnection. A success
        // count above 0 means the connection has already carried at least one exchange.
        if (connection is RealConnection) {
            // successCount is internal in OkHttp 4; its JVM getter is read instead.
            isReusedConnection = (RealConnection::class.java.getMethod("getSuccessCount\$okhttp").invoke(connection) as Int) > 0
        }
        if (isReusedConnection) {
            // 如果是复用连接，则置零有关连接的指标
            mNetworkTransactionMetricsBuilder.setDnsStartTime(0)
            mNetworkTransactionMetricsBuilder.setDnsEndTime(0)
            mNetworkTransactionMetricsBuilder.setSecureConnectStartTime(0)
            mNetworkTransactionMetricsBuilder.setSecureConnectEndTime(0)
            mNetworkTransactionMetricsBuilder.setConnectStartTime(0)
            mNetworkTransactionMetricsBuilder.setConnectEndTime(0)
        }
        // Proxy use and IP come from the route the connection actually uses, replacing anything
        // connectFailed recorded.
        mNetworkTransactionMetricsBuilder.setUseProxy(Proxy.NO_PROXY != connection?.route()?.proxy)
        mNetworkTransactionMetricsRequestBuilder.setIp(
            connection?.route()?.socketAddress?.address?.hostAddress.orUnknown()
        )
        mNetworkTransactionMetricsRequestBuilder.setCname(
            connection?.route()?.getDnsResult()?.cname.orUnknown()
        )
        // When the route's DNS result lists addresses, they are joined with commas, so two
        // addresses a and b become "a,b".
        connection?.route()?.getDnsResult()?.inetSocketAddresses?.let {
            val ipList = it.map { address ->
                address.address.hostAddress
            }

            mNetworkTransactionMetricsRequestBuilder.setDnsIpList(ipList.joinToString(","))
        }
    }

    /**
     * Ends the window that opens in responseBodyEnd; once the connection is released, the next hop
     * is no longer treated as running on the same connection.
     */
    override fun connectionReleased(call: Call, connection: Connection) {
        eventLogBuilder.append("cr:")
        isSameConnection = false
    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        eventLogBuilder.append("de:")
        if (NetworkInfo.isIpAddress(domainName)) {
            // 如果是 ip 直连，再置零有关DNS的指标
            mNetworkTransactionMetricsBuilder.setDnsStartTime(0)
            mNetworkTransactionMetricsBuilder.setDnsEndTime(0)
        } else {
            mNetworkTransactionMetricsBuilder.setDnsEndTime(TimeUtil.serverTime())
        }
    }

    override fun dnsStart(call: Call, domainName: String) {
        eventLogBuilder.append("ds:")
        if (isRedirect) {
            // 重定向的时候再取一次startTime
            mNetworkTransactionMetricsBuilder.setStartTime(TimeUtil.serverTime())
        }
        mNetworkTransactionMetricsBuilder.setDnsStartTime(TimeUtil.serverTime())
    }

    /**
     * This body byte count can later be overridden by the trace-timing header.
     */
    override fun requestBodyEnd(call: Call, byteCount: Long) {
        eventLogBuilder.append("rbe:")
        mNetworkTransactionMetricsRequestCommonSizeBuilder.setBodyLength(byteCount)
    }

    /**
     * Delegates only; no tag is logged for this event.
     */
    override fun requestBodyStart(call: Call) {
        super.requestBodyStart(call)
    }

    /**
     * The header length is the header byte count plus the length of the request tag's text; for
     * example 240 header bytes and a 12-character tag give 252, and a missing tag adds 0.
     * clientTraceId sits on the call-level builder, so the last hop's value wins. srs defaults to
     * "native".
     */
    override fun requestHeadersEnd(call: Call, request: Request) {
        eventLogBuilder.append("rhe:")
        mNetworkTransactionMetricsRequestCommonSizeBuilder.setHeaderLength(
            (request?.headers?.byteCount().orZero()) +
                (request?.tag()?.toString()?.length.orZero())
        )
        mNetworkTransactionMetricsRequestBuilder.setHost(request?.headers?.get("host") ?: "")
        mNetworkTransactionMetricsResponseBuilder.setSrs(request?.headers?.get("srs") ?: "native")
        mNetworkMetricsBuilder.setClientTraceId(request?.headers?.get("clientTraceId") ?: "")
    }

    override fun requestHeadersStart(call: Call) {
        eventLogBuilder.append("rhs:")
        // 如果是同一连接，则取这里的startTime
        mNetworkTransactionMetricsBuilder.setRequestStartTime(TimeUtil.serverTime())
        if (isSameConnection) {
            mNetworkTransactionMetricsBuilder.setStartTime(TimeUtil.serverTime())
        }
        mNetworkTransactionMetricsRequestBuilder.setNetworkType(NetworkInfo.networkType())
        mNetworkTransactionMetricsRequestBuilder.setNetworkSubtype(NetworkInfo.networkSubtype())
        mNetworkTransactionMetricsRequestBuilder.setNetworkOperator(NetworkInfo.networkOperator())
        // This is the URL of the call's original request; on a redirect hop it is replaced below
        // by the Location value exactly as the server sent it.
        mNetworkTransactionMetricsRequestBuilder.setUrl(call?.request()?.url?.toString().orUnknown())
        if (redirectUrl != null) {
            // 修正重定向时的url
            mNetworkTransactionMetricsRequestBuilder.setUrl(redirectUrl)
            redirectUrl = null
        }
    }

    /**
     * Reports the finished hop and prepares the builders for any redirect hop that follows.
     */
    override fun responseBodyEnd(call: Call, byteCount: Long) {
        eventLogBuilder.append("rpbe:")
        mNetworkTransactionMetricsBuilder.setResponseEndTime(TimeUtil.serverTime())
        if (call != null && call.isCanceled()) {
            mNetworkTransactionMetricsResponseBuilder.setErrorType(SNetMonitorModel.NetworkTransactionMetricsResponse.ErrorType.CANCEL)
        }
        mNetworkTransactionMetricsResponseCommonSizeBuilder.setBodyLength(byteCount)
        mNetworkTransactionMetricsResponseCommonSizeBuilder.setTotalLength(
            mNetworkTransactionMetricsResponseCommonSizeBuilder.getHeaderLength().orZero() +
                mNetworkTransactionMetricsResponseCommonSizeBuilder.getBodyLength().orZero()
        )
        // isSameConnection can only still be true here if the previous hop ended on this
        // connection and it was not released in between, so this hop is counted as reused.
        if (isSameConnection) {
            isReusedConnection = true
        }
        // Canceled hops are skipped here; callFailed adds their entry with the CANCEL error type.
        if (call == null || !call.isCanceled()) {
            reportMetrics()
        }
        isSameConnection = true
        // A fresh set of builders lets the next hop start empty. For example, two redirects
        // followed by a 200 give mRedirectSum 2 and three entries.
        if (isRedirect) {
            mNetworkTransactionMetricsBuilder = SNetMonitorModel.NetworkTransactionMetrics.newBuilder()
            mNetworkTransactionMetricsRequestCommonSizeBuilder = SNetMonitorModel.NetworkTransactionMetricsCommonSize.newBuilder()
            mNetworkTransactionMetricsResponseCommonSizeBuilder =
                SNetMonitorModel.NetworkTransactionMetricsCommonSize.newBuilder()
            mNetworkTransactionMetricsRequestBuilder = SNetMonitorModel.NetworkTransactionMetricsRequest.newBuilder()
            mNetworkTransactionMetricsResponseBuilder = SNetMonitorModel.NetworkTransactionMetricsResponse.newBuilder()
            mRedirectSum++
        }
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        eventLogBuilder.append("rphe:")
        mCurrentResponse = response
        mNetworkTransactionMetricsBuilder.setProtocol(response?.protocol?.name.orUnknown())
        // Response.isRedirect is true for the 300, 301, 302, 303, 307 and 308 codes.
        isRedirect = response != null && response.isRedirect
        if (isRedirect) {
            response?.header("Location")?.let {
                redirectUrl = it
            }
        }

        if (response != null) {
            mNetworkTransactionMetricsBuilder.setResponseStartTime(TimeUtil.serverTime())
        }

        mNetworkTransactionMetricsResponseCommonSizeBuilder.setHeaderLength(
            response?.headers?.byteCount().orZero()
        )
        // Codes outside 200 to 399 count as HTTP errors, so 404 and 500 are flagged and 304 is
        // not; a null response gives code 0 and is flagged.
        val responseCode: Int = response?.code.orZero()
        if (responseCode < 200 || responseCode >= 400) {
            mNetworkTransactionMetricsResponseBuilder.setErrorType(SNetMonitorModel.NetworkTransactionMetricsResponse.ErrorType.HTTP)
        }
        mNetworkTransactionMetricsResponseBuilder.setMessage(response?.message.orUnknown())
        mNetworkTransactionMetricsResponseBuilder.setStatusCode(response?.code.orZero())
        mNetworkTransactionMetricsResponseBuilder.setContentType(
            response?.header("Content-Type").orUnknown()
        )
        mNetworkTransactionMetricsResponseBuilder.setContentLength(
            response?.header("Content-Length").orUnknown()
        )
        mNetworkTransactionMetricsResponseBuilder.setXCache(
            response?.header("X-Cache").orUnknown()
        )
        mNetworkTransactionMetricsResponseBuilder
            .setVia(response?.header("Via").orUnknown())
        mNetworkTransactionMetricsResponseBuilder
            .setEagleId(response?.header("EagleId").orUnknown())

        response?.let {
            // The comparison is case-sensitive, so only the exact value "sip_long" marks a long
            // connection.
            if (it.header("connectType") != null && it.header("connectType").equals("sip_long", ignoreCase = false)) {
                mNetworkTransactionMetricsResponseBuilder.setLongConnection(true)
            }
            // Runs last, so the trace values override those set above and in earlier callbacks.
            if (it.header("requestTraceTiming") != null) {
                applyTraceTiming(call, it)
            }
        }
    }

    /**
     * The request total is fixed here from the body and header lengths recorded so far; for
     * example a GET with no body and 252 header bytes totals 252. The request end time is stamped
     * at the same point.
     */
    override fun responseHeadersStart(call: Call) {
        eventLogBuilder.append("rphs:")
        mNetworkTransactionMetricsRequestCommonSizeBuilder.setTotalLength(
            mNetworkTransactionMetricsRequestCommonSizeBuilder.getBodyLength().orZero()
                + mNetworkTransactionMetricsRequestCommonSizeBuilder.getHeaderLength().orZero()
        )
        mNetworkTransactionMetricsBuilder.setRequestEndTime(TimeUtil.serverTime())
    }

    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        eventLogBuilder.append("sce:")
        mNetworkTransactionMetricsBuilder.setSecureConnectEndTime(TimeUtil.serverTime())
        // Empty when there is no handshake; otherwise the TLS version's Java name, such as
        // "TLSv1.3".
        mNetworkTransactionMetricsBuilder.setTlsVersion(handshake?.tlsVersion?.javaName ?: "")
    }

    override fun secureConnectStart(call: Call) {
        eventLogBuilder.append("scs:")
        mNetworkTransactionMetricsBuilder.setSecureConnectStartTime(TimeUtil.serverTime())
    }

    /**
     * Turns null strings into "unknown" so every string setter receives a value.
     */
    private fun String?.orUnknown(): String {
        return this ?: "unknown"
    }

    companion object {
        @JvmStatic
        fun create(call: Call?): EventListener {
            return if (NetMonitor.logEnabled) {
                MetricsEventListener(
                    SNetMonitorModel.NetworkMetrics.newBuilder().apply { setStartTime(TimeUtil.serverTime()) }
                    , SNetMonitorModel.NetworkTransactionMetrics.newBuilder()
                    , SNetMonitorModel.NetworkTransactionMetricsCommonSize.newBuilder()
                    , SNetMonitorModel.NetworkTransactionMetricsCommonSize.newBuilder()
                    , SNetMonitorModel.NetworkTransactionMetricsRequest.newBuilder()
                    , SNetMonitorModel.NetworkTransactionMetricsResponse.newBuilder()
                    , false
                    , false
                    , false
                    , false
                    , 0)
            } else EventListener.NONE
        }
    }
}
