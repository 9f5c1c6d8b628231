package com.quarolor.component.componentlib.service.user.bean;

import java.io.Serializable;

/** A user's campus certification. */
public class SchoolUserDTO implements Serializable {
    public String schoolName;
}
