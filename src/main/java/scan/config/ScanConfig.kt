/*
 * Immutable holder of one scanning option, the useZxing flag.
 */
package scan.config

class ScanConfig(val useZxing: Boolean)
