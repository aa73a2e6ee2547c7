//simple class to keep track of two numbers, an x and y coordinate
final class Point {

    int x,  y;

    /**
     * This holds a plain coordinate pair with no bounds checking.
     */
    public Point(int x2, int y2) {
        x = x2;
        y = y2;
    }
}
