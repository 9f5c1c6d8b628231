package com.quarolor.component.componentlib.service.msg.bean;

import java.io.Serializable;

/** How close two users are, as the user API returns it: the letter value and the round count. */
public class UserIntimacy implements Serializable {
    public String letterValue;
    public int roundCount;
}
