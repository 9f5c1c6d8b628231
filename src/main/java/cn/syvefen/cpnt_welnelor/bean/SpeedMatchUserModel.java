package cn.syvefen.cpnt_welnelor.bean;

import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser;
import com.quarolor.component.componentlib.service.welnelor.GroupMedalModel;

import java.util.List;

/**
 * A user of the speed-match ("if you") mode: the room user plus the seat number, the seat status in
 * the user lists ({@link IfYouSeatStatusEnum}), the gift amounts and the group medals.
 */
public class SpeedMatchUserModel extends RoomUser {
    private int seatNo;
    private int top;
    private Long giveGiftAmount;
    private String acceptGiftAmount;
    private String acceptGiftAmountStr;
    private Integer seatStatus;
    private List<GroupMedalModel> groupMedalModelList;

    public int getSeatNo() { return seatNo; }
    public void setSeatNo(int seatNo) { this.seatNo = seatNo; }
    /** 1 when the user is pinned to the top of the apply list. */
    public int getTop() { return top; }
    public void setTop(int top) { this.top = top; }
    public Long getGiveGiftAmount() { return giveGiftAmount; }
    public void setGiveGiftAmount(Long giveGiftAmount) { this.giveGiftAmount = giveGiftAmount; }
    public String getAcceptGiftAmount() { return acceptGiftAmount; }
    public void setAcceptGiftAmount(String acceptGiftAmount) { this.acceptGiftAmount = acceptGiftAmount; }
    public String getAcceptGiftAmountStr() { return acceptGiftAmountStr; }
    public void setAcceptGiftAmountStr(String acceptGiftAmountStr) { this.acceptGiftAmountStr = acceptGiftAmountStr; }
    public Integer getSeatStatus() { return seatStatus; }
    public void setSeatStatus(Integer seatStatus) { this.seatStatus = seatStatus; }
    public List<GroupMedalModel> getGroupMedalModelList() { return groupMedalModelList; }
    public void setGroupMedalModelList(List<GroupMedalModel> groupMedalModelList) { this.groupMedalModelList = groupMedalModelList; }

    /** Name of a seat for invitations: the VIP tag wins, then the seat type (3 guest seat, 4 pushed guest seat). */
    public static String seatLabel(int seatType, String seatTag) {
        if (IfYouSeatTagEnum.VIP.getType().equals(seatTag)) return "VIP嘉宾位";
        switch (seatType) {
            case 3: return "嘉宾位";
            case 4: return "推荐嘉宾位";
            default: return "麦位";
        }
    }
}
