package com.quarolor.component.componentlib.service.user.bean;

import java.io.Serializable;

/** A user's ringmate (soulmate pairing) record as the chat user API returns it. */
public class Ringmate implements Serializable {
}
