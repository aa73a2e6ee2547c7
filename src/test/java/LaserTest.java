/*
 * Checks that an armed paddle fires lasers with no update pass run by the test, one shot more than
 * 400 ms after the other, from the left gun and then the right. It also checks that the shots
 * remove bricks. waitForLasers polls laserCount for up to about 1.5 seconds (300 × 5 ms) and
 * returns the time at which the count was reached.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LaserTest {

    private static int lasers() throws Exception {
        return Host.num("laserCount");
    }

    private static long waitForLasers(int count) throws Exception {
        for (int i = 0; i < 300 && lasers() < count; i++) {
            Thread.sleep(5);
        }
        assertEquals(count, lasers());
        return System.currentTimeMillis();
    }

    @Test
    public void armedPaddleFiresEveryHalfSecondFromAlternateGunsAndALaserBreaksABrick() throws Exception {
        Host.play(0);
        // the left gun under the first brick of the bottom row, the right one under the third
        int paddleX = Host.brick(18).x + 5 - Host.num("leftLaserOffset");
        Host.set(Host.canvas, "paddleX", paddleX);
        Host.set(Host.canvas, "centerArmed", true);

        long first = waitForLasers(1);
        long second = waitForLasers(2);
        Host.set(Host.canvas, "centerArmed", false);
        assertTrue(second - first > 400);
        Point[] shots = (Point[]) Host.get(Host.canvas, "lasers");
        assertEquals(paddleX + Host.num("leftLaserOffset"), shots[0].x);
        assertEquals(paddleX + Host.num("rightLaserOffset"), shots[1].x);

        // Ten passes carry both shots into bricks: two of the 24 go, for 2 points each.
        Host.update(10);
        assertEquals(0, lasers());
        assertEquals(22, Host.num("brickTotal"));
        assertEquals(4, Host.num("score"));
    }
}
