//a power up dropped by a hit brick.  It falls down the screen until the paddle catches it
/////////////////////////////////////////////////////////////
final class PowerUp {

    /**
     * x and y are screen pixels; type picks what catching it does.
     */
    int x,  y,  type;

    public PowerUp(int setX, int setY, int setType) {
        x = setX;
        y = setY;
        type = setType;
    }
}
