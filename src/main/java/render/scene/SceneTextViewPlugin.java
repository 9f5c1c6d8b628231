/*
 * A renderer plugin that adds, removes, configures and toggles text items in the RingRender scene
 * given by renderId. install must run first because it stores renderId and points the default text
 * and emoji fonts at their font files. show adds an item, then sets each non-empty string
 * parameter and non-null float-array parameter on it. hide removes the item, and setTextVisible
 * writes a 1 or 0 to its "enable" parameter. Every key comes from one shared TextViewBuilder:
 * object name, item name and sometimes extra are set, then generateLink is called.
 */
package render.scene;

import android.text.TextUtils;

import cn.syvefen.android.avatar.attribute.TextView;
import cn.syvefen.android.avatar.plugin.IPlugin;

import com.soulface.utils.MediaLog;

import app.selvavex.AiModelPaths;
import app.avatar.link.LinkBuilderFactory;
import app.avatar.link.TextViewBuilder;

import java.util.Arrays;

import project.android.fastimage.filter.soul.RingRender;

public class SceneTextViewPlugin implements IPlugin {

    /**
     * Holds its default value of 0 until install runs, and every RingRender call in this class
     * passes it.
     */
    private int renderId;
    /**
     * A single builder instance is reused for every key, so each call sets the object and item
     * names again before generating a link.
     */
    private final TextViewBuilder textKeyBuilder = (TextViewBuilder) LinkBuilderFactory.forType("TextView");

    @Override
    public void install(int renderId) {
        this.renderId = renderId;
        //默认字体
        String fontTypeKey = textKeyBuilder.setObjectName("Default").setItemName("FontTypePath")
                .setExtra("FontType_Default").generateLink();
        // The default font and the emoji font share object "Default" and item "FontTypePath", and
        // only the extra part of the key tells them apart.
        RingRender.itemSetParamS(renderId, fontTypeKey, AiModelPaths.getFontFallbackPath());
        String emojiTypeKey = textKeyBuilder.setObjectName("Default").setItemName("FontTypePath")
                .setExtra("FontType_EmojiDefault").generateLink();
        RingRender.itemSetParamS(renderId, emojiTypeKey, AiModelPaths.getEmojiFontPath());
    }

    @Override
    public void uninstall() {

    }

    private void addTextView(TextView data) {
        String key = textKeyBuilder.setObjectName(data.objectName).setItemName(data.itemName).generateLink();
        MediaLog.d("SceneTextViewPlugin", "addTextView key = " + key + ",path = " + data.path);
        // The item is added under its key with data.path first. Each parameter key afterwards
        // extends the same object and item names with the parameter name as the extra part.
        RingRender.addItem(renderId, key, data.path);
        if (!data.stringMap.isEmpty()) {
            for (String paramName : data.stringMap.keySet()) {
                String value = data.stringMap.get(paramName);
                // A null or empty string value is skipped, so no parameter call is made for it.
                if (TextUtils.isEmpty(value)) {
                    continue;
                }
                String textParamKey = textKeyBuilder.setObjectName(data.objectName)
                        .setItemName(data.itemName)
                        .setExtra(paramName)
                        .generateLink();
                MediaLog.d("SceneTextViewPlugin", "setTextViewParam key = " + textParamKey + ",value = " + value);
                RingRender.itemSetParamS(renderId, textParamKey, value);
            }
        }
        if (!data.floatArrayMap.isEmpty()) {
            for (String paramName : data.floatArrayMap.keySet()) {
                float[] value = data.floatArrayMap.get(paramName);
                if (value != null) {
                    String textParamKey = textKeyBuilder.setObjectName(data.objectName)
                            .setItemName(data.itemName)
                            .setExtra(paramName)
                            .generateLink();
                    MediaLog.d("SceneTextViewPlugin", "setTextViewParam key = " + textParamKey + ",value = " + Arrays.toString(value));
                    // The count passed is the array length, so an empty array is sent with a count
                    // of 0.
                    RingRender.itemSetParamfv(renderId, textParamKey, value, value.length);
                }
            }
        }
    }

    private void removeTextView(TextView data) {
        String key = textKeyBuilder.setObjectName(data.objectName).setItemName(data.itemName).generateLink();
        MediaLog.d("SceneTextViewPlugin", "removeTextView key = " + key + ",path = " + data.path);
        RingRender.removeItem(renderId, key);
    }

    public void show(TextView data) {
        addTextView(data);
    }

    public void hide(TextView data) {
        removeTextView(data);
    }

    public void setTextVisible(TextView data, boolean visible) {
        String textParamKey = textKeyBuilder.setObjectName(data.objectName)
                .setItemName(data.itemName)
                .setExtra("enable")
                .generateLink();
        MediaLog.d("SceneTextViewPlugin", "setTextVisible key = " + textParamKey + ",visible = " + visible);
        // Visibility is written as a one-element float array, 1.0 for shown and 0.0 for hidden.
        // The item itself is neither added nor removed.
        if (visible) {
            RingRender.itemSetParamfv(renderId, textParamKey, new float[]{1.f}, 1);
        } else {
            RingRender.itemSetParamfv(renderId, textParamKey, new float[]{0.f}, 1);
        }
    }
}
