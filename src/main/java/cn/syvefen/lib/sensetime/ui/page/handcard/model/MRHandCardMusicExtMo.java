package cn.syvefen.lib.sensetime.ui.page.handcard.model;

import java.io.Serializable;

/** The data of a hand-card music resource: the music file's url. */
public class MRHandCardMusicExtMo implements Serializable {
    public String musicSourceUrl;
}
