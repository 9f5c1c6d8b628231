/*
 * Decides whether a keyword drop item may be shown, allowing a limited keyword at most once per
 * day per user by keeping, under a user-specific SKV key, a JSON map from keyword to the last show
 * time in milliseconds.
 */
package cn.syvefen.android.component.utils;

import android.text.TextUtils;

import cn.syvefen.android.component.chat.bean.KeyWordItem;
import cn.syvefen.android.component.chat.view.DropAnimationView;
import cn.syvefen.android.lib.common.utils.GsonTool;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.device.UserKeys;
import app.util2.DateUtils;

public class KeyWordClickStore {
    static Map<String, Integer> clickedTimes = new HashMap();
   static ArrayList<KeyWordItem> keyWordItems = new ArrayList<>();

    /**
     * Returns false for a null item or an empty keyword, and true when showLimit is 0. Otherwise a
     * stored time that falls on today returns false; any other case records the current time and
     * returns true, so the check itself counts as that day's showing.
     */
    public static boolean canShowKeyWord(DropAnimationView.DropItem data){
        if(data==null) return false;
        if (TextUtils.isEmpty(data.keyWord)){
            return false;
        }
        if(data.showLimit==0) return true;

        String lastClickDataKeyWords = SKV.single().getString(UserKeys.getUserKey() + "lastClickDataKeyWords", "");
        // Any parse or storage failure is swallowed and the item is shown.
        try{
            Map<String,String> reader =new HashMap();
                Type gsonType = new TypeToken<HashMap<String,String>>() {}.getType();
                reader = new Gson().fromJson(lastClickDataKeyWords, gsonType);
                if(reader==null){
                    reader = new HashMap<>();
                }
                //↑↑获取存取时间
                String lastTimeStr = reader.get(data.keyWord);
                if(!TextUtils.isEmpty(lastTimeStr)&& DateUtils.isToday(Long.parseLong(lastTimeStr))){
                    return false;
                }
                reader.put(data.keyWord, System.currentTimeMillis() + "");
                SKV.single().putString(UserKeys.getUserKey() + "lastClickDataKeyWords", GsonTool.entityToJson(reader));//↓ 记录时间
        }catch (Exception e){
        }
        return true;
    }

}
