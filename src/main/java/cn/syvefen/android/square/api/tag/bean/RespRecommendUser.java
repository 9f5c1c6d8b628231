/*
 * Serializable recommended-creator response with an in-place post-count filter.
 */
package cn.syvefen.android.square.api.tag.bean;

import cn.syvefen.android.square.bean.RecommendCreatorBean;

import java.io.Serializable;
import java.util.List;

public class RespRecommendUser implements Serializable {
    public List<RecommendCreatorBean> recUsers;
    public long totalCount;


    /**
     * Removes users with postNum below 3 from recUsers itself and returns that same list, or null
     * when recUsers is null. For example, postNum values [5, 1, 3] leave [5, 3]. Walking from the
     * end keeps unvisited indices stable after each removal. The list must support remove, and
     * totalCount is not adjusted.
     */
    public List<RecommendCreatorBean> getFilteredUsers() {
        if (recUsers == null) {
            return null;
        }

        for (int i = recUsers.size() - 1; i >= 0; i--) {
            RecommendCreatorBean user = recUsers.get(i);
            if (user.postNum < 3) {
                recUsers.remove(i);
            }
        }

        return recUsers;
    }

}
