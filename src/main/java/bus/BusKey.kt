package bus

/**
 * A typed key of DataBus. A key without a location is global: its value lives on the root bus.
 */
data class BusKey<T>(private val location: BusLocation?, private val name: String) {

    fun isGlobal(): Boolean = location == null

    fun location(): BusLocation? = location
}
