package bus

/**
 * The place of a DataBus in a chain of buses: a key made for a location is stored on the nearest
 * bus (from the asking one upward) that was created with an equal location.
 */
data class BusLocation(val name: String) {
    companion object {
        @JvmStatic
        fun of(name: String): BusLocation = BusLocation(name)
    }
}
