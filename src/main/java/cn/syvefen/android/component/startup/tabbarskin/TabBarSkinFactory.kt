/*
 * Builds the tab bar skin presets as TabBarSkin objects. Each create method starts from a fresh
 * TabBarSkin and fills in its background, text colours, unread-badge colour and background, head
 * alpha and four appear/disappear animation pairs for the planet, square, chat and refresh tabs.
 * Only the default and night presets take applyConfig. For them, buildSkinFile turns each zip name
 * into a File under the tabskin/tabbar folder of the app's external files directory, or null when
 * applyConfig is false or that directory cannot be resolved. No state is kept between calls, so
 * each call returns a new skin.
 */
package cn.syvefen.android.component.startup.tabbarskin

import app.context.AppHolder
import cn.syvefen.android.component.startup.R
import cn.syvefen.android.component.startup.tabbarskin.TabBarSkin.Animator2
import cn.syvefen.android.component.startup.tabbarskin.TabBarSkin.Animators
import cn.syvefen.android.middle.skin.SkinIcon
import java.io.File

/**
 * Stateless singleton: callers pick a preset by calling the matching create method. Each method
 * sets the same eleven properties, so no preset inherits values from another.
 */
object TabBarSkinFactory {

    /**
     * Default day preset. With applyConfig true, each Animator2 gets a File such as <external
     * files dir>/tabskin/tabbar/planet_appear.zip. With the default false, every file argument is
     * null, because buildSkinFile returns before touching storage.
     */
    fun createDefaultSkin(applyConfig: Boolean = false): TabBarSkin {
        return TabBarSkin().apply {
            tabBg = SkinIcon(R.drawable.bg_tabbar)
            videoTabVisible = false
            textColor = R.color.color_13
            textColorSelected = R.color.color_s_01
            unReadColor = R.color.tab_bar_unread
            unReadBackground = R.drawable.selector_app_bg_small_envelope_msg_count
            headAlpha = 1.0f
            // Every entry in this preset passes raw = 0, which is never a valid Android resource
            // id, and identifies the animation by its assertion name instead.
            planetAnimator = Animators(
                Animator2(raw = 0, assertion = "tab_planet_appear", file = buildSkinFile(applyConfig,"planet_appear.zip")),
                Animator2(raw = 0, assertion = "tab_planet_disappear", file = buildSkinFile(applyConfig,"planet_dismiss.zip")))
            squareAnimator = Animators(
                Animator2(raw = 0, assertion = "tab_square_appear", file = buildSkinFile(applyConfig,"square_appear.zip")),
                Animator2(raw = 0, assertion = "tab_square_disappear", file = buildSkinFile(applyConfig,"square_dismiss.zip"))
            )
            chatAnimator = Animators(
                Animator2(raw = 0, assertion = "tab_chat_appear", file = buildSkinFile(applyConfig,"chat_appear.zip")),
                Animator2(raw = 0, assertion = "tab_chat_disappear", file = buildSkinFile(applyConfig,"chat_dismiss.zip"))
            )
            // The refresh pair has its own appear entry but reuses the square tab's disappear name
            // and square_dismiss.zip. Keep the two in step if the square dismiss animation is
            // renamed.
            refreshAnimator = Animators(
                Animator2(raw = 0, assertion = "tab_refresh_appear", file = buildSkinFile(applyConfig,"square_upload.zip")),
                Animator2(raw = 0, assertion = "tab_square_disappear", file = buildSkinFile(applyConfig,"square_dismiss.zip"))
            )
        }
    }

    /**
     * Night preset. It uses the dark tab background and the night badge colour and drawable, while
     * its text colours match the default preset. Planet, square and chat entries carry raw
     * resource ids with a null assertion.
     */
    fun createNightSkin(applyConfig: Boolean = false): TabBarSkin {
        return TabBarSkin().apply {
            tabBg = SkinIcon(R.drawable.bg_tabbar_black_tab)
            videoTabVisible = false
            textColor = R.color.color_13
            textColorSelected = R.color.color_s_01
            unReadColor = R.color.color_n_00
            unReadBackground = R.drawable.bg_tab_msg_count_night
            headAlpha = 1.0f
            planetAnimator = Animators(
                Animator2(raw = R.raw.tab_planet_appear_night, assertion = null, file = buildSkinFile(applyConfig,"planet_appear_night.zip")),
                Animator2(raw = R.raw.tab_planet_disappear_night, assertion = null, file = buildSkinFile(applyConfig,"planet_dismiss_night.zip"))
            )
            squareAnimator = Animators(
                Animator2(raw = R.raw.tab_square_appear_night, assertion = null, file = buildSkinFile(applyConfig,"square_appear_night.zip")),
                Animator2(raw = R.raw.tab_square_disappear_night, assertion = null, file = buildSkinFile(applyConfig,"square_dismiss_night.zip"))
            )
            chatAnimator = Animators(
                Animator2(raw = R.raw.tab_chat_appear_night, assertion = null, file = buildSkinFile(applyConfig,"chat_appear_night.zip")),
                Animator2(raw = R.raw.tab_chat_disappear_night, assertion = null, file = buildSkinFile(applyConfig,"chat_dismiss_night.zip"))
            )
            // Only the refresh appear entry falls back to raw = 0 plus an assertion name. Its
            // disappear entry reuses the square tab's night raw resource and
            // square_dismiss_night.zip.
            refreshAnimator = Animators(
                Animator2(raw = 0, assertion = "tab_refresh_appear_night", file = buildSkinFile(applyConfig,"square_upload_night.zip")),
                Animator2(raw = R.raw.tab_square_disappear_night, assertion = null, file = buildSkinFile(applyConfig,"square_dismiss_night.zip"))
            )
        }
    }

    /**
     * Museum night preset. It takes no applyConfig, and its Animator2 calls omit file, so each
     * entry keeps whatever default Animator2 declares. The background is the dark tab drawable,
     * but the badge colour and drawable are the day ones.
     */
    fun createMuseumNightSkin(): TabBarSkin {
        return TabBarSkin().apply {
            tabBg = SkinIcon(R.drawable.bg_tabbar_black_tab)
            videoTabVisible = false
            textColor = R.color.color_13
            textColorSelected = R.color.color_s_01
            unReadColor = R.color.tab_bar_unread
            unReadBackground = R.drawable.selector_app_bg_small_envelope_msg_count
            headAlpha = 1.0f
            planetAnimator = Animators(
                Animator2(raw = 0, assertion = "tab_planet_appear_museum_night"),
                Animator2(raw = 0, assertion = "tab_planet_disappear_museum_night")
            )
            squareAnimator = Animators(
                Animator2(raw = 0, assertion = "tab_square_appear_museum_night"),
                Animator2(raw = 0, assertion = "tab_square_disappear_museum_night")
            )
            chatAnimator = Animators(
                Animator2(raw = 0, assertion = "tab_chat_appear_museum_night"),
                Animator2(raw = 0, assertion = "tab_chat_disappear_museum_night")
            )
            // As in the other presets, refresh reuses the square tab's disappear name.
            refreshAnimator = Animators(
                Animator2(raw = 0, assertion = "tab_refresh_appear_museum_night"),
                Animator2(raw = 0, assertion = "tab_square_disappear_museum_night")
            )
        }
    }

    /**
     * Red day preset. It passes null and the hex colour string "#FFF2F0" as the second and third
     * SkinIcon arguments, with the standard tab background drawable as the first.
     */
    fun createRedSkin(): TabBarSkin {
        return TabBarSkin().apply {
            tabBg = SkinIcon(R.drawable.bg_tabbar, null, "#FFF2F0")
            videoTabVisible = false
            textColor = R.color.color_s_02
            textColorSelected = R.color.tab_bar_red_text
            unReadColor = R.color.white
            unReadBackground = R.drawable.selector_app_bg_small_envelope_msg_count
            headAlpha = 1.0f
            // Red and Hb presets use an appear/dismiss/upload naming scheme with a colour suffix,
            // not the tab_..._appear/disappear scheme of the default and museum presets. Names are
            // passed exactly as written, including the plante_ prefix.
            planetAnimator = Animators(
                Animator2(raw = 0, assertion = "plante_appear_red"),
                Animator2(raw = 0, assertion = "plante_dismiss_red")
            )
            squareAnimator = Animators(
                Animator2(raw = 0, assertion = "square_appear_red"),
                Animator2(raw = 0, assertion = "square_dismiss_red")
            )
            chatAnimator = Animators(
                Animator2(raw = 0, assertion = "chat_appear_red"),
                Animator2(raw = 0, assertion = "chat_dismiss_red")
            )
            // The refresh appear entry is named square_upload_red, and its disappear entry is the
            // square tab's square_dismiss_red.
            refreshAnimator = Animators(
                Animator2(raw = 0, assertion = "square_upload_red"),
                Animator2(raw = 0, assertion = "square_dismiss_red")
            )
        }
    }

    /**
     * Hb day preset. SkinIcon gets an explicit null and no colour string, and the badge uses the
     * grey count drawable.
     */
    fun createHbSkin(): TabBarSkin {
        return TabBarSkin().apply {
            tabBg = SkinIcon(R.drawable.bg_tabbar, null)
            videoTabVisible = false
            textColor = R.color.color_s_02
            textColorSelected = R.color.color_s_01
            unReadColor = R.color.white
            unReadBackground = R.drawable.bg_grey_tab_msg_count
            headAlpha = 1.0f
            planetAnimator = Animators(
                Animator2(raw = 0, assertion = "plante_appear_hb"),
                Animator2(raw = 0, assertion = "plante_dismiss_hb")
            )
            squareAnimator = Animators(
                Animator2(raw = 0, assertion = "square_appear_hb"),
                Animator2(raw = 0, assertion = "square_dismiss_hb")
            )
            chatAnimator = Animators(
                Animator2(raw = 0, assertion = "chat_appear_hb"),
                Animator2(raw = 0, assertion = "chat_dismiss_hb")
            )
            refreshAnimator = Animators(
                Animator2(raw = 0, assertion = "square_upload_hb"),
                Animator2(raw = 0, assertion = "square_dismiss_hb")
            )
        }
    }

    /**
     * Hb night preset. Its background and badge drawable are identical to the Hb day preset. Only
     * the unselected text colour and the unread colour switch to night values.
     */
    fun createHbNightSkin(): TabBarSkin {
        return TabBarSkin().apply {
            tabBg = SkinIcon(R.drawable.bg_tabbar, null)
            videoTabVisible = false
            textColor = R.color.color_n_02
            textColorSelected = R.color.color_s_01
            unReadColor = R.color.color_n_00
            unReadBackground = R.drawable.bg_grey_tab_msg_count
            headAlpha = 1.0f
            planetAnimator = Animators(
                Animator2(raw = 0, assertion = "plante_appear_hb_night"),
                Animator2(raw = 0, assertion = "plante_dismiss_hb_night")
            )
            squareAnimator = Animators(
                Animator2(raw = 0, assertion = "square_appear_hb_night"),
                Animator2(raw = 0, assertion = "square_dismiss_hb_night")
            )
            chatAnimator = Animators(
                Animator2(raw = 0, assertion = "chat_appear_hb_night"),
                Animator2(raw = 0, assertion = "chat_dismiss_hb_night")
            )
            refreshAnimator = Animators(
                Animator2(raw = 0, assertion = "square_upload_hb_night"),
                Animator2(raw = 0, assertion = "square_dismiss_hb_night")
            )
        }
    }

    /**
     * Red night preset. Like the red day preset, but the third SkinIcon argument is "#181828", and
     * the badge uses the night drawable.
     */
    fun createRedNightSkin(): TabBarSkin {
        return TabBarSkin().apply {
            tabBg = SkinIcon(R.drawable.bg_tabbar, null, "#181828")
            videoTabVisible = false
            textColor = R.color.color_n_02
            // The selected text colour stays tab_bar_red_text in both red presets, so only the
            // unselected colour changes between day and night.
            textColorSelected = R.color.tab_bar_red_text
            unReadColor = R.color.color_n_00
            unReadBackground = R.drawable.bg_tab_msg_count_night
            headAlpha = 1.0f
            planetAnimator = Animators(
                Animator2(raw = 0, assertion = "plante_appear_red_night"),
                Animator2(raw = 0, assertion = "plante_dismiss_red_night")
            )
            squareAnimator = Animators(
                Animator2(raw = 0, assertion = "square_appear_red_night"),
                Animator2(raw = 0, assertion = "square_dismiss_red_night")
            )
            chatAnimator = Animators(
                Animator2(raw = 0, assertion = "chat_appear_red_night"),
                Animator2(raw = 0, assertion = "chat_dismiss_red_night")
            )
            refreshAnimator = Animators(
                Animator2(raw = 0, assertion = "square_upload_red_night"),
                Animator2(raw = 0, assertion = "square_dismiss_red_night")
            )
        }
    }

    /**
     * Museum day preset. Its colours and drawables are identical to the default day preset. Only
     * the animation names (suffix _museum) and the lack of files differ.
     */
    fun createMuseumSkin(): TabBarSkin {
        return TabBarSkin().apply {
            tabBg = SkinIcon(R.drawable.bg_tabbar)
            videoTabVisible = false
            textColor = R.color.color_13
            textColorSelected = R.color.color_s_01
            unReadColor = R.color.tab_bar_unread
            unReadBackground = R.drawable.selector_app_bg_small_envelope_msg_count
            headAlpha = 1.0f
            planetAnimator = Animators(
                Animator2(raw = 0, assertion = "tab_planet_appear_museum"),
                Animator2(raw = 0, assertion = "tab_planet_disappear_museum")
            )
            squareAnimator = Animators(
                Animator2(raw = 0, assertion = "tab_square_appear_museum"),
                Animator2(raw = 0, assertion = "tab_square_disappear_museum")
            )
            chatAnimator = Animators(
                Animator2(raw = 0, assertion = "tab_chat_appear_museum"),
                Animator2(raw = 0, assertion = "tab_chat_disappear_museum")
            )
            refreshAnimator = Animators(
                Animator2(raw = 0, assertion = "tab_refresh_appear_museum"),
                Animator2(raw = 0, assertion = "tab_square_disappear_museum")
            )
        }
    }

    /**
     * Resolves a zip name to a File in the skin download folder. Returns null when applyConfig is
     * false, so presets built without config never reach external storage.
     */
    private fun buildSkinFile(applyConfig:Boolean, zipFileName:String):File?{
        if (!applyConfig){
            return null
        }
        // getExternalFilesDir may return null when shared storage is unavailable. The elvis
        // operator then returns null for this one file instead of building a path with no root.
        // Example: a root of /x/files gives /x/files/tabskin/tabbar.
        val path = (AppHolder.getApplication().getExternalFilesDir("")?.absolutePath ?: return null) + "/tabskin/tabbar"
        // The File is only constructed, never checked. A non-null result does not mean the zip
        // exists, so whatever reads it must handle a missing file.
        val zipFile = File("$path/$zipFileName")
        return zipFile
    }
}
