package cn.quarolor.android.nawa.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The avatar settings screen's choices: the actions the avatar can play and the background colours.
 */
public class AvatarSettingMo implements Serializable {
    /** The actions offered on the first tab. */
    public List<AvatarActionMo> actionList;
    /** The background gradients offered on the second tab. */
    public List<AvatarBgColorMo> bgColorList;
    /** Whether setting the picture as avatar goes through the paid creative pack (the save page's pay layout). */
    public boolean paySwitch = true;
    /** Tags handed on with the picture when it is shared as a post. */
    public ArrayList<String> tagList;
}
