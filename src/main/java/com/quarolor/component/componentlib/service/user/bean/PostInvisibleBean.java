package com.quarolor.component.componentlib.service.user.bean;

import java.io.Serializable;

/**
 * Who cannot see a post (the visibility of a post).
 */
public class PostInvisibleBean implements Serializable {
}
