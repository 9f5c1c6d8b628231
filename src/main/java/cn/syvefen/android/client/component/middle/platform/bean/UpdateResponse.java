package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;

/**
 * The answer to a profile update (nickname, avatar ...): the message to show the user.
 */
public class UpdateResponse implements Serializable {

    public String showMessage;
}
