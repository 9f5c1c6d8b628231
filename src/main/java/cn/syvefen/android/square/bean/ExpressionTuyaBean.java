package cn.syvefen.android.square.bean;

import java.io.Serializable;

/**
 * @ClassName ExpressionTuyaBean
 */
public class ExpressionTuyaBean implements Serializable {
    /**
     * One doodle with its package URL, size and review state.
     */
    public int id;//涂鸦id
    public String packUrl;//涂鸦下载url
    public int height;//涂鸦高度
    public int width;//涂鸦宽度
    public int reviewState;   //审核状态
    public String userIdEcpt;

    /** A graffiti is one and the same by its id (the id that the move and delete requests send). */
    @Override
    public boolean equals(Object o) {
        return o instanceof ExpressionTuyaBean && ((ExpressionTuyaBean) o).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
