/*
 * ObjectBox entity that stores one ChatUserRecordBean per row under an auto-assigned id, tagged
 * with userIdEcpt. The record is saved as a String through ChatUserRecordConverter.
 */
package cn.syvefen.android.component.chat.bean;

import cn.syvefen.android.component.db.converter.ChatUserRecordConverter;

import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class ChatUserDataRecordBean {
    @Id
    public long id;
    public String userIdEcpt;
    @Convert(converter = ChatUserRecordConverter.class, dbType = String.class)
    public ChatUserRecordBean chatUserRecordBean;
}
