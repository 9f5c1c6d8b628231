package cn.syvefen.android.square.expression.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An expression pack (emoticon bag): its title, author, pictures and download state.
 * haveDownload may be null; callers count null as not downloaded.
 */
public class EmoticonBag implements Serializable {
    private static final long serialVersionUID = 1L;

    public long id;
    public long packId;
    public String packTitle;
    public String packName;
    public long createTime;
    public String packUrl;
    /** The pack's icon, shown on its tab. */
    public String packIconUrl;
    public String userIdEcpt;
    public String authorSignature;
    public String avatarName;
    public String avatarColor;
    public int itemCount;
    public long downloadNum;
    public Boolean haveDownload;
    public List<Expression> pics;
}
