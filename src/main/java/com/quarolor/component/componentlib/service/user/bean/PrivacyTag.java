package com.quarolor.component.componentlib.service.user.bean;

import java.io.Serializable;

/** A privacy tag on a user's profile; isAuth marks a tag the user has confirmed. */
public class PrivacyTag implements Serializable {
    public boolean isAuth;
}
