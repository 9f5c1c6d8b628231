package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;

/** The match filter a user sets: gender wanted, the farthest distance and the age range. */
public class UserFilterConf implements Serializable {
    public int gender;
    public int distanceMax;
    public int ageMax;
    public int ageMin;
}
