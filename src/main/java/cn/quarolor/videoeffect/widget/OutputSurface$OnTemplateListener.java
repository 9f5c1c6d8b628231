/*
 * A callback pair: onChanged receives a template string with its Profile, and onDrawn receives an
 * Input composite.
 */
package cn.quarolor.videoeffect.widget;

import cn.quarolor.videoeffect.model.Input;
import cn.quarolor.videoeffect.model.Profile;

public interface OutputSurface$OnTemplateListener {
    void onChanged(String template, Profile profile);

    void onDrawn(Input composite);
}
