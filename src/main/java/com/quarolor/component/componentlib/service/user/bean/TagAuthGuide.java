package com.quarolor.component.componentlib.service.user.bean;

import java.io.Serializable;

/** The guide shown to ask a user to confirm privacy tags. */
public class TagAuthGuide implements Serializable {
}
