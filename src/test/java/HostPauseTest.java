/*
 * Checks that a host pause followed by a resume keeps the game going. The ball moves again after
 * startApp. The switching brick's startTime is pushed on by at least the 500 ms spent paused.
 * Exactly one RenderThread and one TickThread are alive afterwards. running() counts the live
 * threads of a class across the whole JVM.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HostPauseTest {

    private static int running(Class<?> kind) {
        int n = 0;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (kind.isInstance(thread) && thread.isAlive()) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void afterTheHostPausesAndResumesTheGameGoesOnWithOneThreadOfEachKind() throws Exception {
        Host.play(0);
        Paddle brick = Host.brick(0);
        brick.type = 11;
        brick.startTime = System.currentTimeMillis();
        long switchAt = brick.startTime;
        Ball ball = Host.aim(80, 150, 0, 1, 1, 0);

        Host.access().pauseApp();
        Thread.sleep(500);
        int y = ball.y;
        Host.access().startApp();
        Thread.sleep(300);
        assertNotEquals(y, ball.y);
        assertTrue(brick.startTime - switchAt >= 500);
        assertEquals(1, running(RenderThread.class));
        assertEquals(1, running(TickThread.class));
    }
}
