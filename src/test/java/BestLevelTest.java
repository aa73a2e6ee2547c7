/*
 * Checks that the best level reached is written as text to the "level" record store and that the
 * level select form accepts a level up to one past it. The tests drive the canvas and the MIDlet
 * through Host, which runs the update passes itself after hold(). shown() polls the Display until
 * a screen of the wanted class is current, so no test assumes that a switch of screens has
 * finished by the time a call returns.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class BestLevelTest {

    @Test
    public void reachingALevelStoresItAndANewGameReadsItBack() throws Exception {
        // Reaching level index 3 leaves "3" as the first record.
        Host.play(3);
        RecordStore store = RecordStore.openRecordStore("level", false);
        assertEquals("3", new String(store.getRecord(1)));
        store.closeRecordStore();

        // Zeroing savedLevel first means that the 3 asserted afterwards can only have come from
        // restartLevel reading the store.
        BreakOutCanvas.savedLevel = 0;
        Host.canvas.restartLevel(0);
        assertEquals(3, BreakOutCanvas.savedLevel);
    }

    //the screen that the host shows once it has done what was asked of it
    private static Displayable shown(Class<?> kind) throws Exception {
        Display display = Display.getDisplay(Host.midlet);
        // Polls at most 100 times, 20 ms apart, which is about two seconds, then returns whatever
        // is current so that the caller's assertion fails if the switch never came.
        for (int i = 0; i < 100 && !kind.isInstance(display.getCurrent()); i++) {
            Thread.sleep(20);
        }
        return display.getCurrent();
    }

    //from the pause screen, fire opens the level select form; DONE takes the typed level
    private static void select(String level) throws Exception {
        Host.key(-7);
        Host.key(-5);
        Displayable form = shown(Form.class);
        assertTrue(form instanceof Form);
        ((TextField) Host.get(Host.midlet, "levelField")).setString(level);
        // Calls commandAction directly, with the same form as the displayable, as the host does
        // when DONE is pressed.
        Host.midlet.commandAction((Command) Host.get(Host.midlet, "doneCommand"), form);
        assertSame(Host.canvas, shown(BreakOutCanvas.class));
    }

    @Test
    public void levelSelectStartsALevelUpToOnePastTheBest() throws Exception {
        Host.play(3);
        Host.play(0);
        // The typed level is one-based: "4" starts index 3, which is the best reached, unpaused
        // and with brick 23 of type 5.
        select("4");
        assertEquals(3, Host.num("level"));
        assertFalse(Host.canvas.paused);
        assertEquals(5, Host.brick(23).type);

        Host.hold();
        // A score of 8 shows below that a refused entry leaves the running game untouched.
        Host.set(Host.canvas, "score", 8);
        // An empty entry and "5", which is index 4 and past the best of 3, are both refused, so
        // the game stays paused at index 3 with its score; -7 resumes it before the next try.
        for (String level : new String[] {"", "5"}) {
            select(level);
            assertTrue(Host.canvas.paused);
            assertEquals(3, Host.num("level"));
            assertEquals(8, Host.num("score"));
            Host.key(-7);
        }
    }
}
