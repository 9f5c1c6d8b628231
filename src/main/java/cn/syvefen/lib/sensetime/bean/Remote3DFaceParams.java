package cn.syvefen.lib.sensetime.bean;

import java.io.Serializable;

/** One bundle offered for an avatar part; ext says where it is and how it is shown. */
public class Remote3DFaceParams implements Serializable {
    public int id;
    public Ext ext = new Ext();

    public static class Ext implements Serializable {
        public String sourceUrl = "";
        public String imageUrl = "";
        public String dynamicSourceUrl;
        public String params;
        public String md5;
        public int showUpdate;
        public boolean isSoul;
    }
}
