/*
 * Checks the pause key. -7 during play pauses the game on the help screen, and update passes then
 * leave the ball where it is. A second -7 resumes play. -7 followed by -6 ends the MIDlet and
 * drops its canvas.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class PauseTest {

    @Test
    public void rightSoftKeyPausesOnTheHelpScreenAndResumesAndLeftSoftKeyQuits() throws Exception {
        Host.play(0);
        Ball ball = Host.aim(80, 150, 0, 1, 1, 0);
        Host.key(-7);
        assertTrue(Host.canvas.paused);
        Host.update(3);
        assertEquals(150, ball.y);
        assertEquals(0x323246, Host.pixel(Host.canvas.getWidth() / 2, Host.canvas.getHeight() / 2));

        Host.key(-7);
        assertFalse(Host.canvas.paused);
        Host.update(1);
        // Once resumed, one pass moves the ball, which is rising straight up, from 150 to 146.
        assertEquals(146, ball.y);

        Host.key(-7);
        Host.key(-6);
        assertNull(Host.get(Host.midlet, "canvas"));
        assertTrue(MIDletBridge.getCurrentMIDlet() != Host.midlet);
    }
}
