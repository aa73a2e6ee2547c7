/*
 * Checks the launch. Host.start leaves the canvas on the title screen with its assets and help
 * image loaded and exitPrompt set. -7 then starts level index 0 with 24 bricks, all counted, 3
 * lives, no score and the ball stuck to the paddle.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {

    @Test
    public void hostStartsTheTitleScreenAndRightSoftKeyStartsLevelOne() throws Exception {
        Host.start();
        BreakOutCanvas canvas = Host.canvas;
        assertTrue(canvas.assetsLoaded);
        assertNotNull(Host.get(canvas, "helpImage"));
        assertTrue(canvas.inMenu);
        assertEquals(Boolean.TRUE, Host.get(canvas, "exitPrompt"));

        // the title screen is the splash image
        assertEquals(0x0f1946, Host.pixel(10, 10));

        Host.key(-7);
        assertFalse(canvas.inMenu);
        assertEquals(0, Host.num("level"));
        assertEquals(24, Host.num("brickTotal"));
        assertEquals(24, Host.num("brickCount"));
        assertEquals(3, Host.num("lives"));
        assertEquals(0, Host.num("score"));
        assertTrue(Host.ball(0).sticky);
    }
}
