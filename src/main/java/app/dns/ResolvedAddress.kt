/*
 * Immutable-from-outside holder pairing one resolved IP string with a port.
 */
package app.dns

class ResolvedAddress
constructor(
	ip: String,
	port: Int,
) {
	var ip: String = ip
		private set

	var port: Int = port
		private set
}
