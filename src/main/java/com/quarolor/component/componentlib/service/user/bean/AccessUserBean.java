package com.quarolor.component.componentlib.service.user.bean;

import java.io.Serializable;

/**
 * A page of users that may see a post (the access list).
 */
public class AccessUserBean implements Serializable {
}
