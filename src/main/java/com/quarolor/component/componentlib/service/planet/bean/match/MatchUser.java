package com.quarolor.component.componentlib.service.planet.bean.match;

import java.io.Serializable;

/** The user a voice match paired with, as the match API returns it. */
public class MatchUser implements Serializable {
}
