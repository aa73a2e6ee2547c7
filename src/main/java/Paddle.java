final class Paddle {

    public int type,  width,  height,  x,  y,  hits;
    public boolean movingRight;
    public int startX;

    public long startTime;

    //define the paddle object
    // Bricks pass (type, brickWidth, brickHeight, screen x, screen y, 0).
    public Paddle(int setType, int setWidth, int setHeight, int setX, int setY, int setHits) {
        type = setType;
        height = setHeight;
        width = setWidth;
        x = setX;
        y = setY;
        hits = 0;
        // A new paddle always starts moving right with zero hits.
        movingRight = true;
        startX = x;
    }
}
