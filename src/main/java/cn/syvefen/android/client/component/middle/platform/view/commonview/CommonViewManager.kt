/*
 * Singleton that builds CommonViews by integer type. Types above 1000 go to the general factory
 * with no scene. Other types use the factory registered for them and get a Scene whose size is
 * read lazily from an asset JSON and cached per type and scene name. A type with no registered
 * factory falls back to the default factory, also with no scene.
 */
package cn.syvefen.android.client.component.middle.platform.view.commonview

import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.util.ArrayMap
import android.util.TypedValue
import app.context.AppHolder
import app.commonview.RingCommonViewFactory
import org.json.JSONObject
import app.view.factory.VersionCompactViewFactory

class CommonViewManager private constructor() {
    companion object {
        @JvmStatic
        val instance by lazy { CommonViewManager() }
    }

    /**
     * Holds only types up to 1000, because registerFactory rejects higher ones.
     */
    private val factories: MutableMap<Int, CommonViewFactory> = ArrayMap()
    private val generalFactory = RingCommonViewFactory()
    private val defaultFactory = VersionCompactViewFactory()
    /**
     * The asset is read once, on first use; if the file is missing, open throws.
     */
    private val configJson by lazy {
        return@lazy AppHolder.getContext().assets.open("commonviewconfig.json")
            .bufferedReader().use { it.readText() }
    }

    private val configJsonObject by lazy {
        JSONObject(configJson)
    }

    private val sceneCache: MutableMap<Int, MutableMap<String, Scene>> = ArrayMap()

    /**
     * An unseen type gets an empty map stored at once, so later lookups for that type share it.
     */
    private fun getSceneMap(type: Int): MutableMap<String, Scene> {
        sceneCache[type]?.let {
            return it
        }
        ArrayMap<String, Scene>().also {
            sceneCache[type] = it
            return it
        }
    }

    private fun getSceneConfig(type: Int, scene: String?): Scene? {
        if (TextUtils.isEmpty(scene)) {
            return null
        }

        val sceneMap = getSceneMap(type)
        var mScene = sceneMap[scene]
        if (mScene == null) {
            // Path is config<type> > scene > size; a missing key throws JSONException, and only
            // successful lookups are cached.
            val size = configJsonObject.getJSONObject("config$type").getJSONObject(scene!!)
                .getJSONObject("size")
            mScene = Scene(
                size = Size(size.getInt("width").sizeDp(), size.getInt("height").sizeDp())
            )
            sceneMap[scene] = mScene
        }
        return mScene
    }

    private fun Int.sizeDp(): Int {
        // Positive values are converted from dp to pixels, for example 100 at density 2.0 becomes
        // 200; zero and negative values pass through unchanged.
        return if (this > 0) TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics
        ).toInt() else this
    }

    fun createView(context: Context, type: Int, scene: String?, source: String?): CommonView? {
        if (type > 1000) {
            return generalFactory.createView(context, null, source)
        }
        // With no factory the safe call skips its arguments, so getSceneConfig and the config file
        // are not touched for unregistered types.
        return factories[type]?.createView(
            context,
            getSceneConfig(type, scene),
            source
        ) ?: defaultFactory.createView(context, null, source)
    }

    @Synchronized
    fun registerFactory(type: Int, factory: CommonViewFactory) {
        // Type 1000 itself can be registered; 1001 and above are rejected because createView never
        // looks them up.
        if (type > 1000) {
            throw IllegalArgumentException("type=$type, type 在 1000 以上为通用模版，无需注册")
        }
        factories[type] = factory
    }
}
