package cn.quarolor.android.nawa.model;

import java.io.Serializable;

/**
 * The avatar settings screen's choices: the actions the avatar can play and the background colours.
 */
public class AvatarSettingMo implements Serializable {
}
