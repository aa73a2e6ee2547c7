//definition of a brick
/////////////////////////////////////////////////////////////
final class Brick {

    int x,  y,  hits;

    /**
     * Stores the given position as is, and every new brick starts with zero hits.
     */
    public Brick(int setX, int setY, int setType) {
        x = setX;
        y = setY;
        hits = 0;
    }
}
