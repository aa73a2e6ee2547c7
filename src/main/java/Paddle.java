final class Paddle {

    public int x,  y,  width,  height,  dx,  hits;
    public boolean alive;
    public int baseWidth;

    public long startTime;

    //define the paddle object
    public Paddle(int setX, int setY, int setWidth, int setHeight, int setDX, int setHits) {
        x = setX;
        y = setY;
        width = setWidth;
        height = setHeight;
        dx = setDX;
        hits = 0;
        // A new paddle always starts alive with zero hits.
        alive = true;
        baseWidth = height;
    }
}
