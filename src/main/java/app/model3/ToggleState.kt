/*
 * Bean holding one enabled flag that starts true and can be changed through setEnabled.
 */
package app.model3

class ToggleState : BaseBean() {
    private var enabled: Boolean = true

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
}
