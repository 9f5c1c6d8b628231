/*
 * Carries one client error report, and its identity for deduplication is errorCode plus
 * primaryKey.
 */
package app.error

class ErrorHandle(val errorCode: Int, val scene: String, val waitingTime: Int) {

    var primaryKey: String? = null

    val extras: HashMap<String, String> = hashMapOf()

    override fun equals(other: Any?): Boolean {
        // Scene, waitingTime and extras are ignored, so two reports for the same code and key
        // count as equal.
        return other is ErrorHandle && other.errorCode == errorCode && other.primaryKey == primaryKey
    }

    override fun hashCode(): Int {
        return 31 * errorCode + (primaryKey?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "ErrorHandle(errorCode=$errorCode, scene=$scene, waitingTime=$waitingTime)"
    }

    companion object {
        /**
         * Builds a lookup probe whose scene and delay are irrelevant, because equality ignores
         * them.
         */
        fun create(errorCode: Int, primaryKey: String?): ErrorHandle = ErrorHandle(errorCode, "", 0).apply {
            this.primaryKey = primaryKey
        }
    }
}
