package com.quarolor.component.componentlib.service.common.bean;

import java.io.Serializable;

/** The app a user runs (appId) and its version name, as the user API returns it. */
public class UserAppVersion implements Serializable {
    public String appId;
    public String version;
}
