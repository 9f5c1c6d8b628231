/*
 * Resolves colors and drawables against the current AppCompat default night mode rather than the
 * configuration the app context started with. Each lookup first rebuilds a configuration context
 * from a copy of the app configuration with its night bits set, then reads the resource through
 * ContextCompat.
 */
package cn.syvefen.android.component.globalmsg

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat

class RingThemeContext(application: Context) : ThemeContextProvider {
    private val application: Context
    /**
     * Rebuilt on every lookup, so it follows the latest default night mode.
     */
    private lateinit var themedContext: Context

    private val resources: Resources = application.resources
    // 去掉夜间模式位后的 uiMode
    private val filter by lazy {
        this.application.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()
    }
    /**
     * A private copy, so setting uiMode here never alters the application's own configuration.
     */
    private var configuration: Configuration = Configuration(resources.configuration)

    init {
        this.application = application
        // Runs after application is assigned, because the lazy filter reads this.application.
        updateThemedContext()
    }

    private fun updateThemedContext() {
        val nightMode = AppCompatDelegate.getDefaultNightMode()
        // For example, MODE_NIGHT_YES clears the night bits and sets UI_MODE_NIGHT_YES, while any
        // other mode keeps the device uiMode unchanged.
        configuration.uiMode = when (nightMode) {
            AppCompatDelegate.MODE_NIGHT_YES -> filter or Configuration.UI_MODE_NIGHT_YES
            AppCompatDelegate.MODE_NIGHT_NO -> filter or Configuration.UI_MODE_NIGHT_NO
            else -> resources.configuration.uiMode
        }
        this.themedContext = application.createConfigurationContext(configuration)
    }

    override fun getColor(@ColorRes id: Int): Int {
        updateThemedContext()
        return ContextCompat.getColor(themedContext, id)
    }

    override fun getDrawable(@DrawableRes id: Int): Drawable? {
        updateThemedContext()
        return ContextCompat.getDrawable(themedContext, id)
    }
}
