/*
 * Serializable holder for one post's co-authoring data: author and parent author ids, content,
 * title and post ids. type takes one of the TYPE_ values and priv one of the PRIV_ values, and
 * isWaitMake tests type alone.
 */
package cn.syvefen.lib_input.bean;

import java.io.Serializable;

public class Coauthor implements Serializable {
    public static final int TYPE_WAIT_MAKE = 1;

    public static final int TYPE_MAKED = 2;

    /**不允许*/
    public static final int PRIV_NONE = 1;
    /**允许所有人使用*/
    public static final int PRIV_ALL = 2;
    /**允许相互关注的人使用*/
    public static final int PRIV_MUTUL = 3;

    public long authorId;
    public String authorIdEcpt;
    public long parentAuthorId;
    /** 原作者id */
    public String parentAuthorIdEcpt;
    public String content;
    public long parentPostId;
    public String composer;
    public String title;
    public long postId;
    public int type;

    /**是否允许合作创作的标识*/
    public int priv;

    public int officialTag;
    public int coauthorCount;
    public int instrument;
    public int style;

    /**
     * Leaves type and priv at 0, which matches no TYPE_ or PRIV_ constant, so isWaitMake returns
     * false.
     */
    public Coauthor() {
    }

    public boolean isWaitMake(){
        return type==TYPE_WAIT_MAKE;
    }

    public Coauthor(int type){
        this.type=type;
    }

    public Coauthor(int type, int priv) {
        this.type = type;
        this.priv = priv;
    }
}
