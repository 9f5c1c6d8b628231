package app.dns

import android.content.SharedPreferences
import org.json.JSONArray
import org.json.JSONObject
import java.net.InetAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Keeps DNS records fetched through HttpDnsClient in memory, persists them as JSON in
 * SharedPreferences and adds built-in fixed records. start runs initialize on DnsExecutor. It
 * merges system-resolved IPs into the fixed records, reloads the disk cache, enables SDns, queues
 * the preset domains and refreshes. getRecord serves lookups and schedules refreshes for misses
 * and expired entries. refresh batches pending and expired domains, throttles each domain to once
 * per five minutes, stores the results, marks unanswered domains as failed and rewrites the disk
 * copy.
 */
object SDnsCache {
	/**
	 * Record ttl is compared against currentTimeMillis, so it acts as an absolute expiry time in
	 * milliseconds.
	 */
	private val records = ConcurrentHashMap<String, DnsRecord>()
	private val fixedRecords: MutableMap<String, DnsRecord> = HashMap<String, DnsRecord>()
	private val preloadDomains = arrayOf<String>("insight.ringhub.example")
	private val pendingDomains = CopyOnWriteArrayList<String>()
	private val presetDomains = arrayOf<String>(
		"api-user.ringhub.example",
		"api-a.ringhub.example",
		"api-dc.ringlink.example",
		"china-img.ringhub.example",
		"group-message.ringhub.example",
		"post.ringhub.example",
		"api-post.ringlink.example",
		"api-pay.ringhub.example",
		"chat-live.ringhub.example",
		"api-account.ringlink.example",
		"api-ucc.ringhub.example",
		"img.ringhub.example",
		"ssp.ringhub.example",
		"media-service.ringhub.example",
		"photon-open-api.ringhub.example",
		"open-platform-portal.ringhub.example",
		"ad.ringhub.example",
		"fingerprint.ringhub.example",
		"ad-r.ringhub.example",
		"route-service.ringhub.example",
		"gateway-mobile-gray.ringhub.example",
		"app.ringhub.example",
		"prod-game-shopping-mall.ringhub.example",
		"im.ringhub.example",
		"im-live.ringhub.example",
		"api-west.ringlink.example",
		"api-user.ringlink.example",
		"api-account.ringlink.example",
		"api-a.ringlink.example"
	)
	/**
	 * A domain listed here gets null from getRecord and queues no refresh; nothing in this object
	 * removes entries.
	 */
	private val failedDomains: MutableList<String> = CopyOnWriteArrayList()
	/**
	 * Last time each domain was sent for refresh, used for the five-minute throttle.
	 */
	private val refreshTimes: MutableMap<String, Long> = java.util.HashMap<String, Long>()

	init {
		// 内置的固定解析记录
		fixedRecords["winterfell.ringhub.example"] = DnsRecord(
			"winterfell.ringhub.example", 0L,
			ArrayList(listOf("203.0.113.1", "203.0.113.2", "203.0.113.3", "203.0.113.4")), ""
		)
		fixedRecords["insight.ringhub.example"] = DnsRecord(
			"insight.ringhub.example", 0L,
			ArrayList(listOf("203.0.113.5", "203.0.113.6", "203.0.113.7")), ""
		)
	}

	private fun initialize() {
		preloadFixedIps()
		loadDiskCache()
		SDns.setEnabled(true)
		pendingDomains.addAll(presetDomains)
		refresh()
	}

	/**
	 * A missing fixed record stops the loop, while a lookup error only skips that domain. New
	 * system IPs are appended without duplicates.
	 */
	private fun preloadFixedIps() {
		for (domain in preloadDomains) {
			try {
				val record: DnsRecord? = fixedRecords.get(domain)
				if (record == null) {
					break
				}

				// 预解析
				val inetAddresses = InetAddress.getAllByName(domain)
				if (inetAddresses == null) break
				for (inetAddress in inetAddresses) {
					if (!record.ips.contains(inetAddress.getHostAddress())) {
						record.ips.add(inetAddress.getHostAddress())
					}
				}
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}
	}

	/**
	 * Null until SDns.init sets AppInfo2.application; then loading and saving are silently
	 * skipped. Mode 0 is private mode.
	 */
	private val preferences: SharedPreferences?
		get() {
			val context = AppInfo2.application
			return context?.getSharedPreferences("SP_SOULDNS", 0)
		}

	private fun refreshExpired() {
		refresh()
	}

	private fun refreshPending() {
		refresh()
	}

	private fun refresh() {
		val needRefreshList: MutableList<String> = ArrayList<String>()
		// This is the shared list itself, not a copy, so clearing it below empties the queue once
		// its contents are taken.
		val tempPendingList = pendingDomains
		if (!tempPendingList.isEmpty()) {
			needRefreshList.addAll(tempPendingList)
		}
		tempPendingList.clear()

		// 把过期的加入需要刷新的 domain list
		val now = System.currentTimeMillis()
		for (entry in records.entries) {
			// A ttl of 0, as in fixed records or parsed entries without ttl, never counts as
			// expired here.
			val isExpire = 1 <= entry.value.ttl && entry.value.ttl < now
			val needRefresh = isExpire
			if (needRefresh && !needRefreshList.contains(entry.key)) {
				needRefreshList.add(entry.key)
			}
		}

		// 5 分钟内刷新过的域名不再刷新
		val needRefreshListCopy = ArrayList(needRefreshList)
		// Timestamps are recorded before the request is made. A domain sent at t is dropped at
		// t+200000 and kept again at t+300000.
		for (domain in needRefreshListCopy) {
			if (refreshTimes.containsKey(domain)) {
				val lastRefreshTime: Long = (refreshTimes.get(domain))!!
				if (now - lastRefreshTime < 300000) {
					needRefreshList.remove(domain)
					continue
				}
			}
			refreshTimes[domain] = now
		}

		// If the batch call yields null, the pending domains are already cleared and nothing is
		// saved.
		val result = HttpDnsClient.prefetchDomains(needRefreshList) ?: return

		//判断失败域名
		val prefetchDomainSet = HashSet<String>()
		for (record in result) {
			prefetchDomainSet.add(record.domain)
			records[record.domain] = record
		}
		DnsLogger.logDns("更新" + result.size + "条")
		// Only a short answer triggers failure marking: if three domains were asked for and two
		// came back, the third is evicted and blocked.
		if (needRefreshList.size > result.size) {
			for (domain in needRefreshList) {
				if (!prefetchDomainSet.contains(domain)) {
					records.remove(domain)
					failedDomains.add(domain)
				}
			}
		}

		// 本地记录
		val valueList: Collection<DnsRecord> = records.values
		saveToDisk(valueList)
	}


	/**
	 * Loading stops at the first entry that does not parse; entries read before it stay in the
	 * map.
	 */
	private fun loadDiskCache() {
		val cachedJson = preferences?.getString("SP_DNS_CACHE", null)
		if (cachedJson != null) {
			DnsLogger.logDns("本地记录：$cachedJson")
			val array = JSONArray(cachedJson)
			if (array.length() == 0) return
			for (i in 0..<array.length()) {
				val record = array.optJSONObject(i)
				val dnsRecord = parseRecord(record)
				if (dnsRecord == null) {
					return
				}
				records.put(dnsRecord.domain, dnsRecord)
			}
		}
	}

	/**
	 * Reads the format written by recordToJson, with IPs as one comma-joined string.
	 */
	private fun parseRecord(record: JSONObject?): DnsRecord? {
		val domain = record!!.optString("domain")
		if (domain == null) {
			return null
		}
		val ttl = record.optLong("ttl", 0)
		val ips = record.optString("ips").split(",").toList()
		val cname = record.optString("cname", "")
		if (ips.isEmpty()) {
			return null
		}
		val ipsCopy = ArrayList(ips)
		return DnsRecord(domain, ttl, ipsCopy, cname)
	}

	private fun recordToJson(record: DnsRecord): JSONObject {
		val json = JSONObject()
		json.put("domain", record.domain)
		json.put("ttl", record.ttl)
		json.put("ips", record.ips.joinToString(","))
		json.put("cname", record.cname)
		return json
	}

	private fun saveToDisk(records: Collection<DnsRecord>) {
		val array = JSONArray()
		for (it in records) {
			array.put(recordToJson(it))
		}
		preferences?.edit()?.putString("SP_DNS_CACHE", array.toString())?.apply()
	}

	fun getCname(domain: String): String? {
		return records.get(domain)?.cname
	}

	/**
	 * Fixed records win over fetched ones and are returned regardless of ttl.
	 */
	fun getRecord(domain: String): DnsRecord? {
		if (fixedRecords.containsKey(domain)) {
			return fixedRecords.get(domain)
		}

		if (failedDomains.contains(domain)) {
			return null
		}

		val record = records.get(domain)

		if (record == null) {
			if (!pendingDomains.contains(domain)) {
				pendingDomains.add(domain)
			}
			DnsExecutor.execute { this.refreshPending() }
			return null
		}

		// 检查是否过期
		val diff = System.currentTimeMillis() - record.ttl
		// A record with ttl one day in the past is still returned, with a refresh scheduled. Past
		// 604800000 ms (seven days) it yields null.
		if (diff < 0) {
			return record
		} else {
			DnsExecutor.execute { this.refreshExpired() }
			return if (diff > 604800000L) {
				null
			} else {
				record
			}
		}
	}

	// 异步初始化并请求预置域名
	fun start() {
		DnsExecutor.execute { this.initialize() }
	}
}
