/*
 * Serializable wrapper that pairs a Banner with a tag id, a follow flag, an optional SongInfoModel
 * and two free-form strings, activityType and metadata.
 */
package cn.syvefen.android.client.component.middle.platform.bean.square;

import com.quarolor.component.componentlib.service.publish.bean.SongInfoModel;

import java.io.Serializable;

public class TagBanner implements Serializable{
	//该字段如果是true的话，表示已经在关注该Tag
	public boolean isFollowTag;
	public Banner banner;
	public long tagId;
	public SongInfoModel songInfo;
	public String activityType;
	public String metadata;
}
