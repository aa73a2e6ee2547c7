import java.util.Random;

//definition of a ball
/////////////////////////////////////////////////////////////
final class Ball {

    private Random random;
    public int x,  y,  width,  height,  speed;
    public boolean sticky;
    public int dirX,  dirY,  slopeY,  slopeX;
    public int hitDelay,  superBall,  paddleOffset,  lastBrick,  fixedX,  fixedY;

    public Ball(int setX, int setY, int setSpeed, boolean setSticky, int setWidth, int setHeight, int setSuperBall, int setSeed, int setSlopeX) {
        // Adding setSeed to the clock gives balls created in the same millisecond different random
        // sequences.
        random = new Random(System.currentTimeMillis() + setSeed);

        x = setX;
        y = setY;
        speed = setSpeed;
        sticky = setSticky;

        // Each direction is 0 or 1.
        dirX = randomBelow(2);
        dirY = randomBelow(2);
        //makes sure it only go up

        if (setSticky) {
            // A sticky ball always starts with dirY = 1.
            dirY = 1;
        }

        // slopeY falls in 1..8.
        slopeY = randomBelow(8) + 1;
        // Positions are kept in fixed point with 8 fractional bits, so x = 10 is stored as 2560.
        fixedX = x << 8;
        slopeX = setSlopeX;
        width = setWidth;
        height = setHeight;
        fixedY = setY << 8;
        hitDelay = 0;
        superBall = setSuperBall;
        paddleOffset = 0;
        lastBrick = 100;
    }

    //get a random int less than max.  Delegates to the Java random function
    private int randomBelow(int max) {
        int result = random.nextInt() % max;
        //since the any algorithm has equal chances of giving you positive or negative random int
        if (result < 0) {
            result += max;
        }
        return result;
    }
}
