/*
 * Holds the vote settings sent when publishing a post: a canSelect value, the option type, a title
 * and the editable options. Every constructor is private, so instances come only from the build
 * factories, convert or the Parcel CREATOR. convert maps a displayed PostVoteInfo back into this
 * editable form, while PostVoteInfo.convert goes the other way. The object also crosses component
 * boundaries as a Parcelable, with its options parceled as VoteOptionEditItem.
 */
package cn.syvefen.android.square.publish.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.syvefen.android.client.component.middle.platform.model.api.BaseApiBean;

import java.util.ArrayList;

public class AddPostVoteInfoBody extends BaseApiBean implements Parcelable {
    private int canSelect;
    private ArrayList<VoteOptionEditItem> voteItemModels;
    private int voteOptionsType;
    private String voteTitleContent;

    public static final Creator<AddPostVoteInfoBody> CREATOR = new Creator<AddPostVoteInfoBody>() {
        @Override
        public AddPostVoteInfoBody createFromParcel(Parcel source) {
            return new AddPostVoteInfoBody(source);
        }

        @Override
        public AddPostVoteInfoBody[] newArray(int size) {
            return new AddPostVoteInfoBody[size];
        }
    };

    /**
     * Leaves every field at 0 or null, so canSelect stays 0 here, unlike the two-argument build.
     */
    private AddPostVoteInfoBody() {

    }

    private AddPostVoteInfoBody(int canSelect) {
        this.canSelect = canSelect;
    }

    public static AddPostVoteInfoBody build() {
        return new AddPostVoteInfoBody();
    }

    public static AddPostVoteInfoBody build(int voteType, String voteTitle) {
        // 默认canSelect=1
        return build(1, voteType, voteTitle);
    }

    public static AddPostVoteInfoBody build(int canSelect, int voteType, String content) {
        AddPostVoteInfoBody inst = new AddPostVoteInfoBody(canSelect);
        inst.setVoteOptionsType(voteType);
        inst.setVoteTitleContent(content);
        return inst;
    }

    /**
     * 输出对象转换为发布提交对象
     *
     * @param obj 输出对象（PostVoteInfo）
     * @return 提交对象（AddPostVoteInfoBody）
     */
    public static AddPostVoteInfoBody convert(PostVoteInfo obj) {
        if (obj == null) {
            return null;
        }
        // Only canSelect, the option type and the options are filled; voteTitleContent stays null
        // since PostVoteInfo has no title field.
        AddPostVoteInfoBody inst = new AddPostVoteInfoBody();
        inst.setCanSelect(obj.getCanSelect());
        inst.setVoteOptionsType(obj.getVoteOptionType());
        // 将显示的投票item列表转为发布状态下编辑的选项item列表，丢掉无关属性
        ArrayList<VoteOptionEditItem> editItemModels = new ArrayList<>();
        // Each new edit item takes type, content and attachment; id, counts and originImagePath of
        // the shown item are not carried over.
        for (VoteOptionShowItem showItem : obj.getVoteItemModels()) {
            VoteOptionEditItem editItem = new VoteOptionEditItem();
            editItem.setType(showItem.getType());
            editItem.setContent(showItem.getContent());
            editItem.setAttachment(showItem.getAttachment());
            editItemModels.add(editItem);
        }
        inst.setVoteItemModels(editItemModels);
        return inst;
    }

    public int getCanSelect() {
        return canSelect;
    }

    public ArrayList<VoteOptionEditItem> getVoteItemModels() {
        return voteItemModels;
    }

    public int getVoteOptionsType() {
        return voteOptionsType;
    }

    public String getVoteTitleContent() {
        return voteTitleContent;
    }

    public void setCanSelect(int canSelect) {
        this.canSelect = canSelect;
    }

    public void setVoteItemModels(ArrayList<VoteOptionEditItem> voteItemModels) {
        this.voteItemModels = voteItemModels;
    }

    public void setVoteOptionsType(int voteOptionsType) {
        this.voteOptionsType = voteOptionsType;
    }

    public void setVoteTitleContent(String voteTitleContent) {
        this.voteTitleContent = voteTitleContent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor field for field; changing either side
        // alone makes every later read return the wrong value.
        dest.writeInt(this.canSelect);
        // A null list is written as length -1 and read back as null by createTypedArrayList.
        dest.writeTypedList(this.voteItemModels);
        dest.writeInt(this.voteOptionsType);
        dest.writeString(this.voteTitleContent);
    }

    private AddPostVoteInfoBody(Parcel in) {
        this.canSelect = in.readInt();
        // Items are rebuilt with VoteOptionEditItem.CREATOR, so any VoteOptionShowItem put in the
        // list comes back as a plain edit item.
        this.voteItemModels = in.createTypedArrayList(VoteOptionEditItem.CREATOR);
        this.voteOptionsType = in.readInt();
        this.voteTitleContent = in.readString();
    }
}
