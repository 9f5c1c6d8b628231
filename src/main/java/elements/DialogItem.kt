package elements

/**
 * One element of a dialog built by DialogConfigBuilder. Margins are in dp; 0 until set.
 */
abstract class DialogItem {
    private var marginTop = 0
    private var marginBottom = 0

    fun marginTop(): Int = marginTop

    fun marginBottom(): Int = marginBottom

    fun setMarginTop(top: Int) {
        marginTop = top
    }

    fun setMarginBottom(bottom: Int) {
        marginBottom = bottom
    }
}
