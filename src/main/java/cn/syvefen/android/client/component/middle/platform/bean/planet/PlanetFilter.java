/*
 * Serializable set of filter values: integer constellation codes, an age range from minAge to
 * maxAge, and two Gender fields, gender and anonMatchGender.
 */
package cn.syvefen.android.client.component.middle.platform.bean.planet;

import com.quarolor.component.componentlib.service.user.cons.Gender;

import java.io.Serializable;
import java.util.ArrayList;

public class PlanetFilter implements Serializable {

    public ArrayList<Integer> constellations;
    public int minAge;
    public int maxAge;
    public Gender gender;
    public Gender anonMatchGender;

}
