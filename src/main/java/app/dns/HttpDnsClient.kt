/*
 * Prepares DNS prefetching for a list of domains. It collects them into a JSON array and builds an
 * OkHttpClient once that signs requests through SignInterceptor and resolves hosts via lookupHost.
 */
package app.dns

import app.network.SignInterceptor
import java.net.InetAddress
import okhttp3.Dns
import okhttp3.OkHttpClient
import org.json.JSONArray

object HttpDnsClient {
    private var client: OkHttpClient? = null

    private fun lookupHost(host: String): List<InetAddress> {
        // The httpdns.example host is resolved through SDns and every other host through the
        // system resolver.
        return if (host == "httpdns.example") SDns.resolveInetAddresses(host) else Dns.SYSTEM.lookup(host)
    }

    fun prefetchDomains(outtimeDomains: List<String>): List<DnsRecord>? {
        // An empty list returns before any JSON is built or any client is created.
        if (outtimeDomains.isEmpty()) {
            return null
        }
        val jsonArray = JSONArray()
        for (domain in outtimeDomains) {
            jsonArray.put(domain)
        }
        // The client is built once and then reused by later calls.
        if (client == null) {
            client = OkHttpClient.Builder()
                .addInterceptor(SignInterceptor())
                .dns(object : Dns { override fun lookup(hostname: String) = lookupHost(hostname) })
                .build()
        }
        return null
    }
}
