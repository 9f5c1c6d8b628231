/*
 * Serializable response holder for one page of speed-match users, with no logic of its own. Each
 * field is a plain getter and setter pair, so callers interpret paging, the result flag and the
 * match state.
 */
package cn.syvefen.cpnt_welnelor.bean;

import java.io.Serializable;
import java.util.List;

/** A page of speed-match users (panel or right list) with the match state and paging cursors. */
public class UserListResult implements Serializable {
    private List<SpeedMatchUserModel> userList;
    private Boolean result;
    private String resMsg;
    /**
     * Match state of this response, including the current round's picks, in SpeedMatchStatusDTO
     * form.
     */
    private SpeedMatchStatusDTO statusDTO;
    /**
     * Primitive, so it reads 0 when the response never set it, unlike the boxed fields, which stay
     * null.
     */
    private long offset;
    private int index;
    private String sortOffset;
    /**
     * Boxed, so a caller must handle null apart from false before unboxing it into a boolean.
     */
    private Boolean hasNext;

    public List<SpeedMatchUserModel> getUserList() { return userList; }
    public void setUserList(List<SpeedMatchUserModel> userList) { this.userList = userList; }
    public Boolean getResult() { return result; }
    public void setResult(Boolean result) { this.result = result; }
    public String getResMsg() { return resMsg; }
    public void setResMsg(String resMsg) { this.resMsg = resMsg; }
    public SpeedMatchStatusDTO getStatusDTO() { return statusDTO; }
    public void setStatusDTO(SpeedMatchStatusDTO statusDTO) { this.statusDTO = statusDTO; }
    public long getOffset() { return offset; }
    public void setOffset(long offset) { this.offset = offset; }
    public int getIndex() { return index; }
    public void setIndex(int index) { this.index = index; }
    public String getSortOffset() { return sortOffset; }
    public void setSortOffset(String sortOffset) { this.sortOffset = sortOffset; }
    public Boolean getHasNext() { return hasNext; }
    public void setHasNext(Boolean hasNext) { this.hasNext = hasNext; }
}
