package cn.quarolor.android.nawa.model;

import cn.syvefen.lib.sensetime.ui.avatar.camera.BasicModelItemMo;
import java.io.Serializable;

/** The billboard a user puts up in the plaza scene: its bundle (url and md5). */
public class MetaSceneBillboardMo implements Serializable {
    private BasicModelItemMo metaResourceBundle;

    public BasicModelItemMo getMetaResourceBundle() { return metaResourceBundle; }
    public void setMetaResourceBundle(BasicModelItemMo metaResourceBundle) { this.metaResourceBundle = metaResourceBundle; }
}
