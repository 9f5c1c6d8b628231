package cn.syvefen.android.client.component.middle.platform.model.api.user;

import java.io.Serializable;

/** A user's activity state as the server sends it with the user (no field of it is read yet). */
public class UserActiveStateModel implements Serializable {
}
