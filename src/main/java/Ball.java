import java.util.Random;

//definition of a ball
/////////////////////////////////////////////////////////////
final class Ball {

    private Random random;
    public int x,  y,  speedX,  speedY,  speed;
    public boolean sticky;
    public int dirX,  dirY,  radius,  color;
    public int lastX,  lives,  lastY,  maxSpeed,  fixedX,  fixedY;

    public Ball(int setX, int setY, int setSpeed, boolean setSticky, int setSpeedX, int setSpeedY, int setLives, int setSeed, int setColor) {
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

        // The radius falls in 1..8.
        radius = randomBelow(8) + 1;
        // Positions are kept in fixed point with 8 fractional bits, so x = 10 is stored as 2560.
        fixedX = x << 8;
        color = setColor;
        speedX = setSpeedX;
        speedY = setSpeedY;
        fixedY = setY << 8;
        lastX = 0;
        lives = setLives;
        lastY = 0;
        maxSpeed = 100;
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
