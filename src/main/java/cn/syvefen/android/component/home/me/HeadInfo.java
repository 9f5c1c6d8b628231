/*
 * Gson model for a list of recommended avatars. Each Detail reads its background from the JSON key
 * avatarParams.
 */
package cn.syvefen.android.component.home.me;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HeadInfo implements Serializable {
    public List<Detail> recAvatars;

    public static class Detail implements Serializable {

        @SerializedName("avatarParams")
        public String avatarBackground;
        public String avatarName;
        public String oriAvatarName;
    }
}
