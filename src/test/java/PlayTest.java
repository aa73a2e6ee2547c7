/*
 * Checks paddle control and ball bounces. slide() holds a key while the tick thread moves the
 * paddle, even though update passes are held, and returns where it stops. The bounce test empties
 * the bricks with brickTotal 0 and runs single passes on a ball set up by Host.aim.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class PlayTest {

    //hold a key until the tick thread has moved the paddle to where it stops
    private static int slide(int keyCode) throws Exception {
        Host.canvas.keyPressed(keyCode);
        int x;
        // Two readings of paddleX 200 ms apart that agree mean the paddle has reached its limit.
        do {
            x = Host.num("paddleX");
            Thread.sleep(200);
        } while (x != Host.num("paddleX"));
        Host.canvas.keyReleased(keyCode);
        return x;
    }

    @Test
    public void keysMoveThePaddleToHalfOffScreenCarryingTheStuckBallAndFireReleasesIt() throws Exception {
        Host.play(0);
        // The paddle may go half off screen but stops a ball width short. Its left limit is -half
        // + ballWidth and its right limit is the screen width - half - ballWidth. The stuck ball
        // keeps its offset from paddleX throughout.
        int half = Host.num("paddleWidth") / 2;
        int ballWidth = Host.num("ballWidth");
        Ball ball = Host.ball(0);
        int offset = ball.x - Host.num("paddleX");

        assertEquals(-half + ballWidth, slide(-3));
        assertEquals(-half + ballWidth + offset, ball.x);
        assertEquals(Host.canvas.getWidth() - half - ballWidth, slide(Canvas.KEY_NUM6));
        assertEquals(Host.canvas.getWidth() - half - ballWidth + offset, ball.x);

        // Fire is held until the ball comes free or about a second has passed. One pass then moves
        // the ball up.
        Host.canvas.keyPressed(-5);
        for (int i = 0; i < 100 && ball.sticky; i++) {
            Thread.sleep(10);
        }
        Host.canvas.keyReleased(-5);
        assertFalse(ball.sticky);
        int y = ball.y;
        Host.update(1);
        assertTrue(ball.y < y);
    }

    @Test
    public void ballBouncesOffTheWallsTheTopMarginAndThePaddlesThreeZones() throws Exception {
        Host.play(0);
        Host.set(Host.canvas, "brickTotal", 0);
        int ballWidth = Host.num("ballWidth");

        // At the right wall moving right (dirX 0) the ball turns left, and at the left wall it
        // does the reverse. Just under topMargin while moving up, it turns down.
        Ball ball = Host.aim(Host.canvas.getWidth() - ballWidth - 1, 100, 0, 0, 1, 1);
        Host.update(1);
        assertEquals(1, ball.dirX);
        ball = Host.aim(2, 100, 1, 0, 1, 1);
        Host.update(1);
        assertEquals(0, ball.dirX);
        ball = Host.aim(80, Host.num("topMargin") + 1, 0, 1, 1, 0);
        Host.update(1);
        assertEquals(0, ball.dirY);

        // a ball falling straight onto the paddle goes back up: to the left off the left zone,
        // to the right off the right zone and steeply off the centre
        Host.set(Host.canvas, "paddleX", 60);
        // This y puts the ball's bottom one pixel above the paddle's top.
        int y = Host.num("paddleY") - Host.num("ballHeight") - 1;
        // With paddleX at 60, x 61 is one pixel into the left zone, so the ball goes back up and
        // to the left (dirX 1). Just past rightZoneStart it goes right, and just past
        // leftZoneStart it leaves with slopeY 25.
        ball = Host.aim(61, y, 0, 0, 1, 0);
        Host.update(1);
        assertEquals(1, ball.dirY);
        assertEquals(1, ball.dirX);
        ball = Host.aim(60 + Host.num("rightZoneStart") + 1, y, 0, 0, 1, 0);
        Host.update(1);
        assertEquals(1, ball.dirY);
        assertEquals(0, ball.dirX);
        ball = Host.aim(60 + Host.num("leftZoneStart") + 1, y, 0, 0, 1, 0);
        Host.update(1);
        assertEquals(1, ball.dirY);
        assertEquals(25, ball.slopeY);
    }
}
