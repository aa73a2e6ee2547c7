import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

    @Test
    public void leftSoftKeyOnTheTitleScreenDestroysTheMidlet() throws Exception {
        Host.start();
        // -6 on the title screen, where exitPrompt is set, quits rather than starting a game.
        Host.key(-6);
        // destroyApp() drops the canvas and notifyDestroyed() hands the host back to its launcher
        assertNull(Host.get(Host.midlet, "canvas"));
        assertNotSame(Host.midlet, MIDletBridge.getCurrentMIDlet());
    }
}
