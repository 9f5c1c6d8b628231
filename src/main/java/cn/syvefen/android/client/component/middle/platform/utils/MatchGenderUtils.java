/*
 * Picks the gender to match with. A gender string saved in shared preferences wins; when none is
 * saved, the opposite of the current user's gender is used.
 */
package cn.syvefen.android.client.component.middle.platform.utils;

import android.text.TextUtils;

import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;

import com.quarolor.component.componentlib.service.user.cons.Gender;
import com.syvefen.android.client.component.middle.platform.R;

import app.util2.SharedPrefs;
import app.profile.UserSession;

public class MatchGenderUtils {
    public static Gender getMatchGender(boolean isHost){
        Mine mine = UserSession.getCurrentUser();
        String genderStr = SharedPrefs.getStringById(R.string.sp_planetb_match_gender);
        Gender matchGender;
        if (TextUtils.isEmpty(genderStr)){
            // Any gender other than FEMALE, MALE included, maps to FEMALE.
            matchGender = mine.gender == Gender.FEMALE ? Gender.MALE : Gender.FEMALE;
        } else {
            // valueOf needs the saved string to equal an enum constant name exactly; otherwise it
            // throws IllegalArgumentException.
            matchGender = Gender.valueOf(genderStr);
        }
        return matchGender;
    }
}
