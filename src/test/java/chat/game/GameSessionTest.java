package chat.game;

import static org.junit.Assert.assertTrue;

import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.component.chat.base.state.mask.MaskSession;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A chat's game and its mask session are both kept for the chat, and both read back from the store. */
@RunWith(RobolectricTestRunner.class)
public class GameSessionTest {

    @Test
    public void gameAndMaskSessionBothReadBack() throws Exception {
        SignedInApp.start();
        GameSession session = GameSessionManager.getInstance().getSession("9412");
        session.updateGameStatus(2);
        MaskSession mask = new MaskSession();
        mask.setSessionId("mask-9412");
        session.setSessionAndSave(mask);

        // both saves run on the IO pool: a session made afresh reads what they stored
        assertTrue(SignedInApp.await(() -> {
            GameSession stored = new GameSession("9412");
            MaskSession storedMask = stored.getMaskSessionCopy();
            return stored.getGameBean().gameStatus == 2 && storedMask != null && "mask-9412".equals(storedMask.getSessionId()) ? true : null;
        }));
    }
}
