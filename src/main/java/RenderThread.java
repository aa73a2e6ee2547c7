////////////////////////////////////////////////////////////////////////
// Thread for rendering the graphics
////////////////////////////////////////////////////////////////////////
public final class RenderThread extends Thread {

    private BreakOutCanvas canvas;
    private long lastTime;
    boolean running;
    private long elapsed;

    //attach the thread to the canvas
    RenderThread(BreakOutCanvas canvas) {
        super();
        this.canvas = canvas;
    }

    public final void run() {
        lastTime = System.currentTimeMillis();

        //loop forever
        while (true) {
            //let the canvas do its work while it is not hidden
            if (!canvas.hidden) {
                // update is called on every pass while the canvas is visible, even before
                // ready is set.
                canvas.update();
            }

            if (canvas.ready) {
                //has it been at least the proper delay since last tick?
                do {
                    //sleep
                    synchronized (this) {
                        try {
                            // The thread yields in a loop until frameDelay milliseconds have passed
                            // since the last frame.
                            this.yield();
                        } catch (Exception ex) {
                        }
                    }
                } while (System.currentTimeMillis() - lastTime < canvas.frameDelay);

                //adjust for a forced sleep
                elapsed = (System.currentTimeMillis() - lastTime) - canvas.frameDelay;
                // Lateness over 50 ms is dropped so a long stall does not cause a burst of fast
                // frames. For example, with frameDelay 20 and 30 ms elapsed, elapsed is 10 and
                // lastTime becomes now - 10.
                if (elapsed > 50) {
                    elapsed = 0;
                }
                lastTime = System.currentTimeMillis() - elapsed;
            }
        }
    }
}
