/*
 * Carries remote configuration as one map from setting names to string values.
 */
package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * Remote configuration: global key/value settings.
 */
public class ConfigResult implements Serializable {

    public Map<String, String> globalConfig;
}
