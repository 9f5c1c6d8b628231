package app.airbag

import com.cynevel.stability.optimize.StabilityNativeLib

/**
 * Forwards native crash details to [StabilityNativeLib.openNativeAirBag].
 */
object AirBagReporter {
    /**
     * Created once, on first use of this object, and shared by every report.
     */
    private val nativeLib = StabilityNativeLib()

    /**
     * @param soName the name of the .so that triggered the issue
     * @param backtrace the native backtrace string
     */
    fun openAirBag(code: Int, soName: String, backtrace: String) {
        nativeLib.openNativeAirBag(code, soName, backtrace)
    }
}
