package app.dns

import android.app.Application
import cn.syvefen.android.SDnsLogHandler
import java.net.Inet4Address
import java.net.InetAddress
import java.net.UnknownHostException

/**
 * for users to init .etc
 */
object SDns {
	private var enabled = false

	fun resolveAll(domain: String?, port: Int): List<ResolvedAddress> {
		val inetAddresses = resolveInetAddresses(domain)
		val resolvedAddresses = ArrayList<ResolvedAddress>()
		for (inetAddress in inetAddresses) {
			val ip: String = inetAddress.getHostAddress()
			resolvedAddresses.add(ResolvedAddress(ip, port))
		}
		return resolvedAddresses
	}

	fun lookupCname(domain: String?): String? {
		if (domain == null || domain.length == 0) {
			return ""
		}
		val cname: String? = DnsCacheManager.getCname(domain)
		return cname
	}

	fun init(
		_context: Application,
		_token: String,
		_appId: String,
		_versionName: String,
		_oldDeviceId: String,
		_deviceId: String,
		_channel: String,
	) {
		DnsLogger.logDns("SDns init")
		AppInfo2.apply {
			application = _context
			token = _token
			appId = _appId
			appVersion = _versionName
			oldDeviceId = _oldDeviceId
			deviceId = _deviceId
			channelName = _channel
		}
		SDnsCache.start()
		DnsCacheManager.initAsync()
	}

	fun setLogHandler(sDnsLogHandler: SDnsLogHandler) {
		DnsLogger.setLogHandler(sDnsLogHandler)
	}

	fun setEnabled(enabled: Boolean) {
		SDns.enabled = enabled
	}

	fun resolveInetAddresses(domain: String?): List<InetAddress> {
		if (domain == null || domain.length == 0) {
			throw UnknownHostException("hostname == null")
		}
		val start = System.currentTimeMillis()
		val addresses = ArrayList<InetAddress>()
		var isDoubleSuccess = true
		if (enabled && domain.contains("ring")) {
			val record: DnsRecord? = SDnsCache.getRecord(domain)
			if (record != null) {
				for (ip in record.ips) {
					val allByName = InetAddress.getAllByName(ip)
					for (inetAddress in allByName) {
						addresses.add(InetAddress.getByAddress(domain, inetAddress.address))
					}
				}
			} else {
				addresses.addAll(InetAddress.getAllByName(domain).toList())
				isDoubleSuccess = false
			}
		} else {
			addresses.addAll(InetAddress.getAllByName(domain).toList())
			isDoubleSuccess = false
		}
		// IPv6 地址排在 IPv4 地址之前
		val ipv6Addresses = ArrayList<InetAddress>()
		val ipv4Addresses = ArrayList<InetAddress>()
		for (address in addresses) {
			if (address is Inet4Address) {
				ipv4Addresses.add(address)
			} else {
				ipv6Addresses.add(address)
			}
		}
		addresses.clear()
		addresses.addAll(ipv6Addresses)
		addresses.addAll(ipv4Addresses)
		val sb = StringBuilder()
		for (address in addresses) {
			sb.append("[").append(address.hostAddress).append("]")
		}
		val cost = System.currentTimeMillis() - start
		DnsLogger.logDns("[" + domain + "]" + "=DNS=" + sb + ", DNS耗时：" + cost + "ms, isWinterfell=" + isDoubleSuccess)
		return addresses
	}
}
