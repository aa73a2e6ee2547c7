/*
 * Checks the end of a level. Breaking the last brick of level index 0 loads index 1 with its bonus
 * and intro screen. Clearing index 24, the last level, shows the win screen, and -7 on that screen
 * starts a fresh game at index 0.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LevelTest {

    @Test
    public void aClearedLevelLoadsTheNextWithItsBonusAndIntroScreen() throws Exception {
        Host.play(0);
        Host.set(Host.canvas, "brickTotal", 1);
        Host.set(Host.canvas, "brickCount", 1);
        Paddle brick = Host.brick(0);
        // With brickTotal and brickCount both 1, brick 0 is the last. The ball starts 3 pixels
        // under it, moving up.
        Host.aim(brick.x + 2, brick.y + Host.num("brickHeight") + 3, 0, 1, 1, 0);
        Host.update(1);
        assertEquals(1, Host.num("level"));
        // 2 for the brick, 25 for the level and 5 for the ball in play
        assertEquals(32, Host.num("score"));
        // Level index 1 loads 24 bricks, with a brickCount of 18.
        assertEquals(24, Host.num("brickTotal"));
        assertEquals(18, Host.num("brickCount"));
        assertTrue(Host.canvas.inMenu);
        assertEquals(0x146464, Host.pixel(Host.canvas.getWidth() / 2, Host.canvas.getHeight() / 2));
    }

    @Test
    public void clearingTheLastLevelShowsTheWinScreen() throws Exception {
        Host.play(24);
        // A brickCount of 0 is enough for one pass to end the level without breaking any brick.
        Host.set(Host.canvas, "brickCount", 0);
        Host.update(1);
        assertTrue(Host.canvas.gameOver);
        assertEquals(25, Host.num("level"));
        assertEquals(0xbe9614, Host.pixel(Host.canvas.getWidth() / 2, Host.canvas.getHeight() / 2));
        Host.key(-7);
        assertEquals(0, Host.num("level"));
        assertEquals(3, Host.num("lives"));
        assertEquals(0, Host.num("score"));
        assertTrue(!Host.canvas.gameOver);
    }
}
