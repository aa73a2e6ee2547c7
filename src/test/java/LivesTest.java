/*
 * Checks lives. Losing the only ball costs one life and brings back a medium, unarmed paddle with
 * a single ball stuck to it. Each thousand points passed gives a bonus life. Losing the last life
 * ends the game until -7 starts level index 0 afresh.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LivesTest {

    //let the only ball fall past the paddle
    private static void loseBall() throws Exception {
        // Four pixels below paddleY and moving down (dirY 0), the ball is already past the paddle,
        // so one pass loses it.
        Host.aim(10, Host.num("paddleY") + 4, 0, 0, 1, 0);
        Host.update(1);
    }

    @Test
    public void losingTheLastBallCostsALifeAndResetsThePaddle() throws Exception {
        Host.play(0);
        // Mode 2 with the large width, and armed, so the reset to mode 1 and the medium width can
        // be seen.
        Host.set(Host.canvas, "paddleMode", 2);
        Host.set(Host.canvas, "paddleWidth", Host.num("paddleLargeWidth"));
        Host.set(Host.canvas, "centerArmed", true);
        loseBall();
        assertEquals(2, Host.num("lives"));
        assertEquals(1, Host.num("paddleMode"));
        assertEquals(Host.num("paddleMediumWidth"), Host.num("paddleWidth"));
        assertEquals(Boolean.FALSE, Host.get(Host.canvas, "centerArmed"));
        assertEquals(1, Host.num("ballCount"));
        assertTrue(Host.ball(0).sticky);
    }

    @Test
    public void aBonusLifeComesPastEachThousandPoints() throws Exception {
        Host.play(0);
        // Each thousand-point mark passed adds one life: 1000 gives a fourth, 2000 a fifth.
        Host.set(Host.canvas, "score", 1000);
        Host.update(2);
        assertEquals(4, Host.num("lives"));
        Host.set(Host.canvas, "score", 2000);
        Host.update(1);
        assertEquals(5, Host.num("lives"));
    }

    @Test
    public void noLivesLeftIsGameOverAndRightSoftKeyRestartsLevelOne() throws Exception {
        Host.play(2);
        // One life and 40 points, so losing the ball ends the game; -7 must then clear the score
        // and lives and load level index 0's 24 bricks.
        Host.set(Host.canvas, "lives", 1);
        Host.set(Host.canvas, "score", 40);
        loseBall();
        Host.update(1);
        assertTrue(Host.canvas.gameOver);
        assertEquals(0x821414, Host.pixel(Host.canvas.getWidth() / 2, Host.canvas.getHeight() / 2));

        Host.key(-7);
        assertFalse(Host.canvas.gameOver);
        assertFalse(Host.canvas.inMenu);
        assertEquals(0, Host.num("level"));
        assertEquals(3, Host.num("lives"));
        assertEquals(0, Host.num("score"));
        assertEquals(24, Host.num("brickTotal"));
    }
}
