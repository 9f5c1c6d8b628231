package net.syrovel.listener

import java.net.InetSocketAddress
import okhttp3.Route

/** What DNS gave for a route: its CNAME (null when unknown) and the addresses. */
class DnsResult(val cname: String?, val inetSocketAddresses: List<InetSocketAddress>)

/** OkHttp 4.2.2 keeps no DNS answer on a route: only the route's own address is known, no CNAME. */
fun Route.getDnsResult(): DnsResult? = DnsResult(null, listOf(socketAddress))
