import java.lang.reflect.Field;
import java.util.Arrays;

import javax.microedition.lcdui.Image;

import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts BreakOut in MicroEmulator's Headless runner, as the host does, and reaches the canvas
 * that the MIDlet made. Each test class runs in a JVM of its own (see pom.xml).
 */
final class Host {

    static BreakOut midlet;
    static BreakOutCanvas canvas;

    //start the MIDlet and wait for the title screen
    static void start() throws Exception {
        // One MIDlet per JVM: later calls reuse it, so the tests of a class share its state.
        if (midlet != null) {
            return;
        }
        // The system class loader lets tests cast to the game classes; memory RMS keeps record
        // stores in memory only, so nothing carries over between JVMs.
        Headless.main(new String[] {"--appclassloader", "system", "--rms", "memory", "BreakOut"});
        midlet = (BreakOut) MIDletBridge.getCurrentMIDlet();
        canvas = (BreakOutCanvas) get(midlet, "canvas");
        // exitPrompt turns true once the title screen is up; waits at most 200 × 50 ms, ten
        // seconds.
        for (int i = 0; i < 200 && !Boolean.TRUE.equals(get(canvas, "exitPrompt")); i++) {
            Thread.sleep(50);
        }
    }

    static MIDletAccess access() {
        return MIDletBridge.getMIDletAccess(midlet);
    }

    //keep the render thread from running update passes, as pauseApp() does, so that a test runs
    //them itself; the ball jitter and the power up drops are switched off until a test sets them
    static void hold() throws Exception {
        canvas.hidden = true;
        // Gives a pass already under way time to finish before the tables are cleared.
        Thread.sleep(200);
        Arrays.fill((int[]) get(canvas, "randomTable"), 0);
        Arrays.fill((int[]) get(canvas, "dropTable"), 0);
    }

    //start a new game at a level index and leave its intro screen with -7
    static void play(int level) throws Exception {
        start();
        hold();
        canvas.restartLevel(level);
        key(-7);
    }

    static void key(int keyCode) {
        // Press and release together, so no key stays held for the tick thread.
        canvas.keyPressed(keyCode);
        canvas.keyReleased(keyCode);
    }

    //run the update pass
    static void update(int passes) {
        for (int i = 0; i < passes; i++) {
            canvas.update();
        }
    }

    static Ball ball(int i) throws Exception {
        return ((Ball[]) get(canvas, "balls"))[i];
    }

    static Paddle brick(int i) throws Exception {
        return ((Paddle[]) get(canvas, "bricks"))[i];
    }

    //put a free normal ball at x, y moving along dirX, dirY; slopeY and slopeX set its slope
    static Ball aim(int x, int y, int dirX, int dirY, int slopeY, int slopeX) throws Exception {
        Ball b = ball(0);
        b.sticky = false;
        b.x = x;
        b.y = y;
        // Fixed point with 8 fraction bits, so 10 pixels is 2560; set together with x and y so
        // both agree.
        b.fixedX = x << 8;
        b.fixedY = y << 8;
        b.dirX = dirX;
        b.dirY = dirY;
        b.slopeY = slopeY;
        b.slopeX = slopeX;
        // Clears state left by an earlier test that would change the bounce.
        b.superBall = 0;
        b.hitDelay = 0;
        return b;
    }

    //the colour that paint() gives a point of the screen
    static int pixel(int x, int y) {
        // Paints into an off screen image of the canvas size, not the device display.
        Image screen = Image.createImage(canvas.getWidth(), canvas.getHeight());
        canvas.paint(screen.getGraphics());
        int[] rgb = new int[1];
        screen.getRGB(rgb, 0, 1, x, y, 1, 1);
        // Drops the alpha byte so that tests compare plain RGB values.
        return rgb[0] & 0xffffff;
    }

    static int num(String name) throws Exception {
        return ((Number) get(canvas, name)).intValue();
    }

    static Object get(Object owner, String name) throws Exception {
        return field(owner, name).get(owner);
    }

    static void set(Object owner, String name, Object value) throws Exception {
        field(owner, name).set(owner, value);
    }

    private static Field field(Object owner, String name) throws Exception {
        // getDeclaredField finds only fields declared on the object's own class, not inherited
        // ones.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }
}
