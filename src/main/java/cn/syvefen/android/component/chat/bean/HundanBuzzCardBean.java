package cn.syvefen.android.component.chat.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The buzz card of a new user's chat: a header (title and icon) and the tags to pick from.
 */
public class HundanBuzzCardBean implements Serializable {
    public Header header;
    private List<HundanBuzzTag> tags;

    public List<HundanBuzzTag> getTags() {
        return tags;
    }

    public static class Header implements Serializable {
        public String title;
        public String iconUrl;
    }
}
