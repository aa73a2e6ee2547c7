//Effect class which displays an explosion or breakage image at coordinates.  Lasts for a specified time
/////////////////////////////////////////////////////////////
final class Effect {

    int x,  y;
    long time;

    public Effect(int newX, int newY, int frames, long startTime) {
        x = newX;
        y = newY;
        // time holds the start timestamp passed in, in the same milliseconds as
        // System.currentTimeMillis().
        time = startTime;
    }
}
