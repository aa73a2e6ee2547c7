/*
 * Checks how a ball acts on the bricks of level 1, one brick type at a time. lone() cuts the game
 * down to its first brick by setting brickTotal to 1 and giving that brick a type. shoot() puts
 * ball 0 three pixels from it and runs a single update pass. The assertions then read the ball's
 * direction, the brick's hits, brickTotal, brickCount and score. brickCount starts at 24 and falls
 * to 23 when a plain brick goes, but it stays at 24 when a hard one is broken.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class BrickTest {

    //a new game whose only brick is the first one of level 1, turned into the given type
    private static Paddle lone(int type) throws Exception {
        Host.play(0);
        Host.set(Host.canvas, "brickTotal", 1);
        Paddle brick = Host.brick(0);
        brick.type = type;
        return brick;
    }

    //one update pass of a ball moving straight up from 3 pixels below the brick, or straight
    //down from 3 pixels above it (the ball is ballHeight pixels tall)
    private static Ball shoot(Paddle brick, boolean fromBelow, boolean superBall) throws Exception {
        // Centres the ball on the brick: the brick's middle less half the ball's width.
        int x = brick.x + Host.num("brickWidth") / 2 - Host.num("ballWidth") / 2;
        // dirY 1 is moving up, as the bounces below turn it to 0, so a ball from below rises into
        // the brick and one from above falls onto it.
        Ball ball = fromBelow
                ? Host.aim(x, brick.y + Host.num("brickHeight") + 3, 0, 1, 1, 0)
                : Host.aim(x, brick.y - Host.num("ballHeight") - 3, 0, 0, 1, 0);
        // superBall is an int flag, 1 or 0.
        ball.superBall = superBall ? 1 : 0;
        Host.update(1);
        return ball;
    }

    private static int count() throws Exception {
        return Host.num("brickTotal");
    }

    @Test
    public void ballBouncesOnlyWhereItTouchesTheBricksDrawnRectangle() throws Exception {
        Paddle brick = lone(0);
        int right = brick.x + Host.num("brickWidth");
        int bottom = brick.y + Host.num("brickHeight");
        // Four pixels in from the brick's left edge keeps the ball within its span across.
        int x = brick.x + 4;

        // Six pixels below the bottom edge the ball does not touch the brick in one pass and keeps
        // rising. At three pixels it bounces, the brick goes and 2 points are scored.
        Ball ball = Host.aim(x, bottom + 6, 0, 1, 1, 0);
        Host.update(1);
        assertEquals(1, ball.dirY);
        assertEquals(1, count());
        ball = Host.aim(x, bottom + 3, 0, 1, 1, 0);
        Host.update(1);
        assertEquals(0, ball.dirY);
        assertEquals(0, count());
        assertEquals(2, Host.num("score"));

        brick = lone(0);
        // dirX 1 is moving left. The same six and three pixel gaps are tried against the right
        // edge.
        ball = Host.aim(right + 6, brick.y + 2, 1, 0, 1, 100);
        Host.update(1);
        assertEquals(1, ball.dirX);
        assertEquals(1, count());
        ball = Host.aim(right + 3, brick.y + 2, 1, 0, 1, 100);
        Host.update(1);
        assertEquals(0, ball.dirX);
        assertEquals(0, count());
        assertEquals(2, Host.num("score"));
    }

    @Test
    public void plainBricksBreakAndHardOnesGiveWayOnlyToASuperBall() throws Exception {
        // A plain brick breaks on the first hit from a normal ball for 2 points.
        assertEquals(0, shoot(lone(0), true, false).dirY);
        assertEquals(0, count());
        assertEquals(23, Host.num("brickCount"));
        assertEquals(2, Host.num("score"));

        // Types 4, 10 and 16 bounce a normal ball with no loss and no score. A super ball breaks
        // them and carries on upwards (dirY stays 1), while brickCount stays 24.
        for (int type : new int[] {4, 10, 16}) {
            Paddle brick = lone(type);
            assertEquals(0, shoot(brick, true, false).dirY);
            assertEquals(1, count());
            assertEquals(0, Host.num("score"));
            assertEquals(1, shoot(brick, true, true).dirY);
            assertEquals(0, count());
            assertEquals(24, Host.num("brickCount"));
            assertEquals(2, Host.num("score"));
        }
    }

    @Test
    public void typeFiveBreaksOnlyFromBelowAndTypesFiveAndEightTakeTwoHits() throws Exception {
        Paddle brick = lone(5);
        // Hit from above, type 5 bounces the ball and takes no hit.
        assertEquals(1, shoot(brick, false, false).dirY);
        assertEquals(0, brick.hits);
        assertEquals(0, Host.num("score"));

        // From below, types 5 and 8 take one hit for 2 points and stay. A second hit breaks them
        // for 2 more.
        for (int type : new int[] {5, 8}) {
            brick = lone(type);
            shoot(brick, true, false);
            assertEquals(1, brick.hits);
            assertEquals(1, count());
            assertEquals(2, Host.num("score"));
            shoot(brick, true, false);
            assertEquals(0, count());
            assertEquals(23, Host.num("brickCount"));
            assertEquals(4, Host.num("score"));
        }
    }

    @Test
    public void typeSevenExplodesItsNeighbours() throws Exception {
        Host.play(0);
        // the second brick of the bottom row: its left and right neighbours and the one above go too
        Paddle brick = Host.brick(19);
        brick.type = 7;
        shoot(brick, true, false);
        // 24 less the hit brick and its three neighbours leaves 20, and those four bricks at 2
        // points each give 8.
        assertEquals(20, count());
        assertEquals(8, Host.num("score"));
        assertTrue(Host.num("explosionCount") > 0);
    }

    @Test
    public void typeTenSwingsAndTypesElevenAndSixteenSwitchEverySevenSeconds() throws Exception {
        Paddle brick = lone(10);
        int start = brick.x;
        int width = Host.num("brickWidth");
        // After brickWidth + 2 passes a type 10 brick stands exactly one brick width to the right
        // of its start.
        Host.update(width + 2);
        assertEquals(start + width, brick.x);

        // For types 11 and 16, hits acts as an on/off flag that flips every 7000 ms from
        // startTime. Moving startTime back by 7001 ms makes the next pass see the period as over
        // without waiting.
        for (int type : new int[] {11, 16}) {
            brick = lone(type);
            Host.update(1);
            assertEquals(0, brick.hits);
            brick.startTime -= 7001;
            Host.update(1);
            assertEquals(1, brick.hits);
            // switched off, it lets a ball through
            assertEquals(1, shoot(brick, true, false).dirY);
            assertEquals(1, count());
            assertEquals(0, Host.num("score"));
            brick.startTime -= 7001;
            Host.update(1);
            assertEquals(0, brick.hits);
        }
    }

    @Test
    public void typeThirteenTurnsIntoAnotherTypeAndFourteenComesBackAfter24Seconds() throws Exception {
        // When hit, type 13 is replaced in slot 0 by a brick of type 0, 5, 7, 8 or 11 at the same
        // place, for 2 points, and the brick total is unchanged.
        Paddle brick = lone(13);
        shoot(brick, true, false);
        Paddle changed = Host.brick(0);
        assertTrue(Arrays.asList(0, 5, 7, 8, 11).contains(changed.type));
        assertEquals(brick.x, changed.x);
        assertEquals(brick.y, changed.y);
        assertEquals(1, count());
        assertEquals(2, Host.num("score"));

        // Type 14 breaks and leaves a capsule in capsules[0]. Backing the capsule's time by 24001
        // ms makes the next pass put a type 14 brick back at the same spot, and brickTotal and
        // brickCount each rise by one.
        brick = lone(14);
        shoot(brick, true, false);
        assertEquals(0, count());
        assertEquals(23, Host.num("brickCount"));
        assertEquals(2, Host.num("score"));
        Effect capsule = ((Effect[]) Host.get(Host.canvas, "capsules"))[0];
        Host.update(1);
        assertEquals(0, count());
        capsule.time -= 24001;
        Host.update(1);
        assertEquals(1, count());
        assertEquals(24, Host.num("brickCount"));
        assertEquals(14, Host.brick(0).type);
        assertEquals(brick.x, Host.brick(0).x);
        assertEquals(brick.y, Host.brick(0).y);
    }
}
