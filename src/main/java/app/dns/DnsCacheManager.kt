/*
 * Resolves CNAME records for domains in the background and caches them in a memory map and in
 * SharedPreferences. getCname asks SDnsCache first. On a miss it queues a background lookup and
 * answers from memory or, failing that, from preferences, so the first call for a new domain may
 * return null. Lookups and resolver setup both run on the single DnsExecutor thread in submission
 * order, so initAsync called before any getCname finishes before the first lookup.
 */
package app.dns

import android.content.Context
import android.content.SharedPreferences
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import org.xbill.DNS.Lookup
import org.xbill.DNS.TextParseException
import org.xbill.DNS.Type
import org.xbill.DNS.config.AndroidResolverConfigProvider
import org.xbill.DNS.config.InitializationException

object DnsCacheManager {
    private val cnameCache = ConcurrentHashMap<String, String>()
    /**
     * Domains already queued; nothing removes entries, so later calls for the same domain trigger
     * no new lookup and cached answers are not refreshed in this process.
     */
    private val pendingDomains = CopyOnWriteArrayList<String>()

    private fun queueLookup(domain: String) {
        if (!pendingDomains.contains(domain)) {
            pendingDomains.add(domain)
            DnsExecutor.execute { resolveCname(domain) }
        }
    }

    private fun resolveCname(domain: String) {
        try {
            val records = Lookup(domain, Type.CNAME).run()
            if (!records.isNullOrEmpty()) {
                // When several CNAME records come back, only the first is kept.
                val cname = records[0].rdataToString()
                saveCname(domain, cname)
            } else {
                // An empty answer clears the domain from both the memory map and preferences, so a
                // stale CNAME is not served again.
                saveCname(domain, null)
            }
        } catch (e: TextParseException) {
            saveCname(domain, null)
        }
        // Logs the value now in memory, which is null if the lookup cleared it.
        DnsLogger.logCname("[$domain]=CNAME=[${cnameCache[domain]}]")
    }

    private fun getPreferences(): SharedPreferences? {
        // Returns null while AppInfo2.application is unset; saveCname then updates only the memory
        // map and getCname skips the persisted fallback.
        return AppInfo2.application?.getSharedPreferences("SP_SOULDNS", Context.MODE_PRIVATE)
    }

    private fun initResolver() {
        // Passes the Application to the resolver configuration; an initialization failure is only
        // printed, and lookups still run afterwards.
        AndroidResolverConfigProvider.setContext(AppInfo2.application)
        val resolver = AndroidResolverConfigProvider()
        try {
            resolver.initialize()
        } catch (e: InitializationException) {
            e.printStackTrace()
        }
    }

    private fun saveCname(domain: String, cname: String?) {
        if (cname == null) {
            cnameCache.remove(domain)
        } else {
            cnameCache[domain] = cname
        }
        val editor = getPreferences()?.edit()
        if (cname == null) {
            editor?.remove(domain)
        } else {
            editor?.putString(domain, cname)
        }
        editor?.apply()
    }

    fun getCname(domain: String): String? {
        var result: String? = SDnsCache.getCname(domain)
        // isNullOrEmpty makes an empty string from SDnsCache fall through to the local caches,
        // like null does.
        if (result.isNullOrEmpty()) {
            queueLookup(domain)
            result = cnameCache[domain]
            if (result == null) {
                // On a memory miss the persisted value is used and copied into memory, so later
                // calls skip preferences.
                result = getPreferences()?.getString(domain, null)
                if (result != null) {
                    cnameCache[domain] = result
                }
            }
        }
        return result
    }

    fun initAsync() {
        DnsExecutor.execute { initResolver() }
    }
}
