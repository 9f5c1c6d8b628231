package cn.syvefen.android.client.component.middle.platform.model.api.user;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class MineTest {

    /** The signed-in user is printed without its login token. */
    @Test
    public void toStringLeavesOutToken() {
        Mine mine = new Mine();
        mine.token = "tk-5f3a9c";
        assertFalse(mine.toString().contains("tk-5f3a9c"));
    }
}
