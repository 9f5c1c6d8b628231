/*
 * Holds one resolution result: domain, TTL, resolved IPs and CNAME.
 */
package app.dns

class DnsRecord(val domain: String, val ttl: Long, val ips: ArrayList<String>, val cname: String)
