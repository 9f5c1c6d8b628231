/*
 * Supplies analytics page parameters for the group chat room list: a fixed page id and a single
 * Source entry set to "2".
 */
package cn.syvefen.cpnt_welnelor;

import cn.syvefen.android.lib.analyticsV2.IPageParams;

import java.util.HashMap;
import java.util.Map;

public class RoomListPageParams implements IPageParams {

	public static final String KEY_SOURCE = "Source";

	public RoomListPageParams() {
	}

	@Override
	public Map<String, Object> params() {
		Map<String, Object> map = new HashMap<>(8);
		map.put(KEY_SOURCE, "2");
		return map;
	}

	@Override
	public String id() {
		return "GroupChat_RoomList";
	}
}
