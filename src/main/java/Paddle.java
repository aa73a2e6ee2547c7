final class Paddle {

    public int x,  y,  width,  height,  dx,  hits;
    public boolean alive;
    public int baseWidth;

    public long startTime;

    //define the paddle object
    // Bricks pass (type, brickWidth, brickHeight, screen x, screen y, 0), so width and y are the
    // brick's horizontal and vertical size in the ball-brick test.
    public Paddle(int setX, int setWidth, int setY, int setHeight, int setDX, int setHits) {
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
