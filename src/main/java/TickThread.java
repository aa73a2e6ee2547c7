////////////////////////////////////////////////////////////////////////
// Thread for moving the sprites around on the screen
////////////////////////////////////////////////////////////////////////
public final class TickThread extends Thread {

    private BreakOutCanvas canvas;
    private long lastTick;
    boolean running;
    private long interval;

    //attach the thread to the canvas
    TickThread(BreakOutCanvas canvas) {
        super();
        this.canvas = canvas;
    }

    /**
     * Each tick records how late it ran. With an interval of 5 and 8 ms since the last tick,
     * lastTick becomes now - 3, so the next tick comes about 2 ms later.
     */
    public final void run() {
        interval = 5;
        // Back-dating lastTick by one interval makes the first tick due almost at once.
        lastTick = System.currentTimeMillis() - interval;

        //loop forever
        while (true) {
            //has it been at least the proper delay since last tick?
            if (System.currentTimeMillis() - lastTick > interval) {
                //move paddle
                canvas.movePaddle();
                //timestamp the last tick, adjusted if the tick is running late
                lastTick = System.currentTimeMillis() - (System.currentTimeMillis() - lastTick - interval);
            } else {
                //sleep
                synchronized (this) {
                    try {
                        // The thread yields instead of sleeping, so it keeps polling the clock and
                        // never blocks.
                        this.yield();
                    } catch (Exception ex) {
                    }
                }
            }
        }
    }
}
