/*
 * Checks power ups. A hit brick drops one at its x once dropTable and dropTypeTable allow it. The
 * paddle catching a power up applies its type, and one that falls past the paddle is removed.
 * fall() writes a PowerUp straight into slot 0 of powerUps with powerUpCount 1 and runs one pass.
 * caught() does this just above the paddle of a new game, so each check starts from a fresh state.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class PowerUpTest {

    private static int powerUps() throws Exception {
        return Host.num("powerUpCount");
    }

    //drop a power up just above the paddle and let it fall once or more
    private static void fall(int type, int x, int y, int times) throws Exception {
        // Each repeat overwrites slot 0, so the same type is caught once per repeat.
        for (int i = 0; i < times; i++) {
            ((PowerUp[]) Host.get(Host.canvas, "powerUps"))[0] = new PowerUp(x, y, type);
            Host.set(Host.canvas, "powerUpCount", 1);
            Host.update(1);
        }
    }

    //a new game in which the paddle catches a power up of this type, once or more
    private static void caught(int type, int times) throws Exception {
        Host.play(0);
        fall(type, Host.num("paddleX") + 5, Host.num("paddleY") - 5, times);
        assertEquals(0, powerUps());
    }

    @Test
    public void aHitBrickDropsAPowerUpThatThePaddleCatches() throws Exception {
        Host.play(0);
        // Filling both tables with 5 turns drops on and makes the dropped type 5.
        Arrays.fill((int[]) Host.get(Host.canvas, "dropTable"), 5);
        Arrays.fill((int[]) Host.get(Host.canvas, "dropTypeTable"), 5);
        Paddle brick = Host.brick(18);
        Host.aim(brick.x + 2, brick.y + Host.num("brickHeight") + 3, 0, 1, 1, 0);
        Host.update(1);
        assertEquals(1, powerUps());
        PowerUp powerUp = ((PowerUp[]) Host.get(Host.canvas, "powerUps"))[0];
        assertEquals(brick.x, powerUp.x);
        assertEquals(5, powerUp.type);

        // The ball is stuck to the paddle so it stays out of play while up to 200 passes let the
        // power up fall onto the paddle, which has been moved under it. Catching type 5 adds a
        // life.
        Host.ball(0).sticky = true;
        Host.set(Host.canvas, "paddleX", brick.x);
        for (int i = 0; i < 200 && powerUps() > 0; i++) {
            Host.update(1);
        }
        assertEquals(0, powerUps());
        assertEquals(4, Host.num("lives"));
    }

    @Test
    public void eachCaughtPowerUpDoesWhatItsTypeSays() throws Exception {
        // Type 0 triples the balls: from 1 to 3 to 9 after two catches.
        caught(0, 2);
        assertEquals(9, Host.num("ballCount"));
        // past 27 balls no more are made than the 29 slots hold
        caught(0, 4);
        assertEquals(29, Host.num("ballCount"));
        // Two catches of type 1 leave ball 0's speed at 3 and two of type 2 leave it at 1. Two of
        // type 3 give mode 2 with the large width, and two of type 4 give mode 0 with the small
        // width.
        caught(1, 2);
        assertEquals(3, Host.ball(0).speed);
        caught(2, 2);
        assertEquals(1, Host.ball(0).speed);
        caught(3, 2);
        assertEquals(2, Host.num("paddleMode"));
        assertEquals(Host.num("paddleLargeWidth"), Host.num("paddleWidth"));
        caught(4, 2);
        assertEquals(0, Host.num("paddleMode"));
        assertEquals(Host.num("paddleSmallWidth"), Host.num("paddleWidth"));
        // Single catches: type 5 adds a life, 6 sets ballsStuck, 7 makes ball 0 a super ball and 9
        // arms the paddle.
        caught(5, 1);
        assertEquals(4, Host.num("lives"));
        caught(6, 1);
        assertEquals(Boolean.TRUE, Host.get(Host.canvas, "ballsStuck"));
        caught(7, 1);
        assertEquals(1, Host.ball(0).superBall);
        caught(9, 1);
        assertEquals(Boolean.TRUE, Host.get(Host.canvas, "centerArmed"));

        // the explosion costs a life and leaves one new ball on a plain paddle
        caught(3, 1);
        // The ball is freed and the paddle enlarged first, so the test can show type 8 resetting
        // both. Lives go from 3 to 2.
        Host.ball(0).sticky = false;
        fall(8, Host.num("paddleX") + 5, Host.num("paddleY") - 5, 1);
        assertEquals(2, Host.num("lives"));
        assertEquals(1, Host.num("ballCount"));
        assertTrue(Host.ball(0).sticky);
        assertEquals(Host.num("paddleMediumWidth"), Host.num("paddleWidth"));
        assertTrue(Host.num("explosionCount") > 0);
    }

    @Test
    public void aPowerUpThatPassesThePaddleIsRemoved() throws Exception {
        Host.play(0);
        // Starting at the bottom of the screen and well to the right of the paddle, the power up
        // is removed without a catch, and lives stay at 3.
        fall(5, Host.num("paddleX") + Host.num("paddleWidth") + 20, Host.canvas.getHeight(), 1);
        assertEquals(0, powerUps());
        assertEquals(3, Host.num("lives"));
    }
}
