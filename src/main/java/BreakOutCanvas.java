import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

public final class BreakOutCanvas extends Canvas {

	private Ball[] balls;
	private int ballCount;

	private Paddle[] bricks;
	private int brickTotal;

	private Brick[] explosions;
	private int explosionCount;

	private int brickCount;
	private int ballToRemove;

	private Point[] lasers;
	private int laserCount;

	private Effect[] capsules;
	private int capsuleCount;

	private PowerUp[] powerUps;
	private int powerUpCount;
	
	public boolean ready = false; // true once paint() has initialised the
									// game variables
	private boolean laserSide; // if false = left gun, if true = right gun

	Display display;

	boolean assetsLoaded; // set true when all graphics are loaded
	private static int clipX, clipY;
	private static int clipWidth;
	private static int clipHeight;

	private BreakOut midlet;

	public int frameDelay; // milliseconds between frames, derived from the screen area

	private final int JITTER_RANGE = 250;
	private Random random = new Random (System.currentTimeMillis ());
	private int randomTable[]; // table of numbers for random ball jitter
	private int randomIndex; // index to random values from table
	private int dropTable[]; // decides whether a hit brick drops a power up
	private int dropTypeTable[]; // type of the dropped power up
	private int dropIndex; // index to values of dropTable
	private int dropTypeIndex; // index to values of dropTypeTable

	// screen text items
	private Font font;
	private static int canvasWidth; // actual width of canvas
	private static int canvasHeight; // actual height of canvas
	private int lives; // number of lives
	private int score; // player points
	private int level; // current level to be played
	public static int savedLevel = 0;

	// flags for keys
	private boolean moveLeft;
	private boolean moveRight;
	private boolean fireHeld;

	// images for paddle, background, ball, bricks
	private Image paddleSmallImages[];
	private Image paddleMediumImages[];
	private Image paddleLargeImages[];
	private Image centerArmedImage;
	private Image gameOverImage;
	private Image winImage;
	private Image loseImage;
	private Image powerUpImages[];
	private Image ballImage;
	private Image powBallImage;
	private Image backgroundImage;
	private Image brickImages[];
	private Image explosionImages[];

	private Image helpImage;
	private boolean needsBuffer;
	private Image backBuffer;

	private int paddleX, paddleY; // screen position of top left of paddle
	private int paddleSmallWidth; // width of small paddle in pixels
	private int paddleMediumWidth; // width of medium paddle in pixels
	private int paddleLargeWidth; // width of large paddle in pixels
	private int paddleWidth; // current width of paddle in pixels
	private int ballWidth; // width of ball in pixels
	private int ballHeight; // height of ball in pixels
	private int powUpWidth; // width of power up in pixels
	private int powUpHeight; // height of power up in pixels
	private int bigPowUpWidth; // width of power up 8 in pixels
	private int bigPowUpHeight; // height of power up 8 in pixels
	private int brickWidth; // width of brick in pixels
	private int brickHeight; // height of bricks in pixels
	private int explosionWidth; // width of explosion in pixels
	private int explosionHeight; // height of explosion in pixels
	private long lastShotTime;
	private int leftLaserOffset; // horizontal offset of left laser
	private int rightLaserOffset; // horizontal offset of right laser
	private boolean ballsStuck; // true if balls stick to the paddle when they land on it
	private int textY; // screen pos of top of text
	private int livesTextX; // screen pos of start of lives text

	private int smallLeftZone; // zones (part of paddle) for ball change of
								// direction
	private int smallRightZone;
	private int mediumLeftZone;
	private int mediumRightZone;
	private int largeLeftZone;
	private int largeRightZone;
	private int leftZoneStart;
	private int rightZoneStart;
	private int scaleFactor;

	private int paddleMode; // if set to 0 then paddle is small
	// if set to 1 then paddle is medium
	// if set to 2 then paddle is large
	private int nextBonusScore; // next score to reach for bonus life

	private int topMargin; // height of top margin
	private int bottomMargin; // height of bottom margin

	private boolean centerArmed; // true if center of paddle armed with laser gun

	boolean paused;
	public boolean gameOver;

	public BreakOutCanvas (BreakOut midlet) {

		setFullScreenMode (true);

		needsBuffer = false;

		display = Display.getDisplay (midlet);

		this.midlet = midlet;

		initialized = false;
		assetsLoaded = false;
		
		screenWidth = getWidth ();
		screenHeight = getHeight ();

		// just the splash and the logo of the game are loaded here.
		// other assets are loaded afterwards.
		try {
			logoImage = Image.createImage ("/lg.png");
			splashImage = Image.createImage ("/splash.png");

			splashImage = resizeImage (splashImage, screenWidth, screenHeight);

		} catch (IOException ex) {
			
		}
	}

	// scales srcSize by factor / baseSize using 8 bit fixed point.
	private static int scale(int srcSize, int baseSize, int factor) {
		// Fixed-point scaling with 8 fraction bits: srcSize * factor / baseSize. For example,
		// scale(240, 180, 53) gives 61440 / 180 = 341, then 341 * 53 = 18073, then 18073 >> 8 =
		// 70. baseSize must not be zero.
		return ((srcSize << 8) / baseSize * factor) >> 8;
	}

	/**
	 * Turns a screen distance back into units of a 180 pixel wide screen, because scaleFactor is
	 * (180 << 8) / clipWidth. On a 240 wide screen scaleFactor is 192, so 10 pixels become 1920 >>
	 * 8 = 7.
	 */
	private int scaleByFactor(int value) {
		return (scaleFactor * value) >> 8;
	}

	
	//pause the game
	public final void hideNotify () {
		// Only sets the pause bookkeeping. The update pass adds the time since pauseStart to the
		// brick and capsule timers once timeAdjust is seen.
		hidden = true;
		timeAdjust = true;
		pauseStart = System.currentTimeMillis ();
	}

	//resume the game.
	public final void showNotify () {
		hidden = false;
	}

	/**
	 * The first call sets up every size and table, because the clip rectangle is only known here.
	 * update() waits for initialized before it loads any graphics.
	 */
	public final void paint (Graphics g) {
		
		Graphics g2 = null; // used for double buffering, if needed
		
		if (!initialized) { // this part is executed exactly once.

			// Without platform double buffering, every frame is drawn into backBuffer and copied
			// to the screen at the end.
			if (!isDoubleBuffered ()) {
				needsBuffer = true;
			}

			gameOver = false;

			clipX = g.getClipX ();
			clipY = g.getClipY ();
			clipWidth = g.getClipWidth ();
			clipHeight = g.getClipHeight ();

			midlet.removeFiller ();

			paddleMode = 1;

			paused = false;
			score = 0;
			ballCount = 0;
			hidden = false;
			assetsLoaded = false;
			levelPending = false;
			ready = false;

			// now ready for drawing and updating data
			canvasWidth = clipWidth;
			canvasHeight = clipHeight;
			font = Font.getFont (Font.FACE_MONOSPACE, Font.STYLE_PLAIN,
					Font.SIZE_SMALL);

			if (needsBuffer) {
				backBuffer = Image.createImage (canvasWidth, canvasHeight);
			}
			
			// 46080 is 180 << 8, so sizes are relative to a 180 pixel wide
			// screen.
			scaleFactor = 46080;
			// This depends on clipWidth, so it must follow the clip read above. A zero-width clip
			// would divide by zero.
			scaleFactor /= clipWidth;
			
			randomTable = new int[500];
			dropTable = new int[400];
			dropTypeTable = new int[400];

			// tables for power up drops
			for (int i = 0; i < 400; i++) {
				// Both tables hold values 0..9. A 5 in dropTable makes a hit brick drop a power
				// up, and dropTypeTable then picks its type, which indexes the 10 entry
				// powerUpImages.
				dropTable[i] = nextRandom (10);
				dropTypeTable[i] = nextRandom (10);
			}
			for (int i = 0; i < 500; i++) {
				// Values are 0..JITTER_RANGE-1. Only an entry equal to 50 jitters the ball, so the
				// fixed entries below guarantee some jitter on every pass through the table.
				randomTable[i] = nextRandom (JITTER_RANGE);
			}
			// entries equal to 50 make the ball jitter
			randomTable[50] = 50;
			randomTable[200] = 50;
			randomTable[350] = 50;
			randomTable[400] = 50;
			randomTable[450] = 50;
			randomTable[100] = 50;
			randomTable[300] = 50;
			// Start indices stay at least 10 below the table size. The readers increment before
			// reading and wrap at the end.
			randomIndex = nextRandom (490);
			dropIndex = nextRandom (390);
			dropTypeIndex = nextRandom (390);

			lastShotTime = 0L;
			ballsStuck = false;

			// The delay shrinks as the screen area grows and is never below 18.
			frameDelay = 15 + scale (31860, canvasHeight * canvasWidth, 30);
			if (frameDelay < 18)
				frameDelay = 18;
			ready = true;

			// Passed to every new Ball as its horizontal slope. It is derived from the aspect ratio.
			ballSlopeX = scale (clipWidth, clipHeight, 5);

			paddleLargeWidth = scale (clipWidth, 180, 71);
			paddleMediumWidth = scale (clipWidth, 180, 53);
			paddleSmallWidth = scale (clipWidth, 180, 35);
			paddleWidth = paddleMediumWidth;
			bottomMargin = scale (clipHeight, 177, 7);

			// Capacity 29 leaves room for the multiball power up: 1 -> 3 -> 9 -> 27 balls.
			balls = new Ball[29];

			// Capacity 75 covers the largest level (64) plus capsule bricks that come back during
			// play.
			bricks = new Paddle[75];

			explosions = new Brick[50];
			powerUps = new PowerUp[25];

			capsules = new Effect[24];
			lasers = new Point[20];
			powerUpCount = 0;
			explosionCount = 0;
			explosionWidth = scale (clipWidth, 180, 20);
			powUpWidth = scale (clipWidth, 180, 19);
			powUpHeight = scale (clipHeight, 177, 9);
			bigPowUpWidth = scale (clipWidth, 180, 12);
			bigPowUpHeight = scale (clipHeight, 177, 14);
			explosionHeight = scale (clipHeight, 177, 21);

			centerArmed = false; // false if center of paddle not armed with
									// laser gun

			mediumLeftZone = scale (clipWidth, 180, 22);
			mediumRightZone = scale (clipWidth, 180, 33);
			smallLeftZone = scale (clipWidth, 180, 15);
			smallRightZone = scale (clipWidth, 180, 24);
			largeLeftZone = scale (clipWidth, 180, 29);
			largeRightZone = scale (clipWidth, 180, 46);
			leftZoneStart = mediumLeftZone;
			rightZoneStart = mediumRightZone;
			ballWidth = scale (clipWidth, 180, 6);
			ballHeight = scale (clipHeight, 177, 6);
			leftLaserOffset = scale (clipWidth, 180, 10);
			rightLaserOffset = scale (clipWidth, 180, 47);
			paddleX = 0;
			// The paddle top sits bottomMargin pixels above the bottom of the clip.
			paddleY = clipHeight - bottomMargin;
			topMargin = scale (clipHeight, 177, 20);
			
			// Vertically centres the score line inside the top margin.
			textY = topMargin / 2 - font.getHeight () / 2;
			// Reserves room for a two digit lives count at the right edge.
			livesTextX = canvasWidth - font.stringWidth ("Balls 55");
			// 22 marks "no ball to remove". Any real index is below it.
			ballToRemove = 22;
			initialized = true;
		}

		g.setFont (font);

		if (needsBuffer) {
			g2 = g;
			g = backBuffer.getGraphics (); // draw on back buffer
		}
		// logo is shown while the graphics are loading
		if (!assetsLoaded) {
			g.setColor (0);
			g.fillRect (0, 0, canvasWidth, canvasHeight);
			
			// Shows the logo for at most about 500 frames while the assets load.
			if (splashFrames <= 500) {
				splashFrames++;
				g.drawImage (logoImage, screenWidth / 2, screenHeight / 2,
						Graphics.HCENTER | Graphics.VCENTER);
			}
		}
		// game over or game won screen
		if (gameOver) {

			g.fillRect (0, 0, screenWidth, screenHeight);
		
			g.drawImage (gameOverImage, screenWidth / 2, screenHeight / 2,
					Graphics.HCENTER | Graphics.VCENTER);
			g.setColor (0xffffdd);
			// loadLevel sets level to 25 after the last level (24), so this means every level was
			// finished.
			if (level == 25) { // all levels were played
				g.drawImage (winImage, screenWidth / 2, screenHeight / 2,
						Graphics.HCENTER | Graphics.VCENTER);
					g.drawString ("You Won!", canvasWidth / 2 - font.stringWidth("You Won!") / 2,
							font.getHeight () << 1, clipX | clipY);
						g.drawString ("Quit", 0, screenHeight - font.getHeight (),
								clipX | clipY);
						g
								.drawString ("Restart", screenWidth
										- font.stringWidth ("Restart"), screenHeight
										- font.getHeight (), clipX | clipY);
			} else {
				g.drawString ("Quit", 0, screenHeight - font.getHeight (),
						clipX | clipY);
			}

			g.drawString ("Restart", screenWidth
							- font.stringWidth ("Restart"), screenHeight
							- font.getHeight (), clipX | clipY);
		}
		else if (!paused) {
		
			// level intro or splash screen
			if (inMenu) {
				if (level > 0) {
					g.setColor (0);
					g.fillRect (0, 0, canvasWidth, canvasHeight);
					g.setColor (0xffffdd);
					g
							.drawImage (loseImage, screenWidth / 2, screenHeight / 2,
									Graphics.HCENTER | Graphics.VCENTER);
					
					g.drawString ("Continue", screenWidth
									- font.stringWidth ("Continue"), screenHeight
									- font.getHeight (), clipX | clipY);
					g.drawString ("Exit", 0, screenHeight - font.getHeight (),
							clipX | clipY);
				} else {
					g.setColor (0);
					g.fillRect (0, 0, canvasWidth, canvasHeight);
					if (splashFrames <= 100) {
						splashFrames++;
						g.drawImage (splashImage, 0, 0, 0);
					} else {
						exitPrompt = true;
						g.drawImage (splashImage, 0, 0, 0);
						g.drawString ("Exit", 0, screenHeight - font.getHeight (),
								clipX | clipY);
						g.drawString ("Select", screenWidth
										- font.stringWidth ("Select"), screenHeight
										- font.getHeight (), clipX | clipY);
					}
				}
			} else if (assetsLoaded) {
				// the game itself
				g.drawImage (backgroundImage, 0, 0, 0);
				g.setColor (0xffffdd);
				g.drawString ("Score " + score, 5, textY, clipX | clipY);
				g
						.drawString ("Balls " + lives, livesTextX - 5, textY,
								clipX | clipY);
				g.drawString ("Pause", screenWidth - font.stringWidth ("Pause"),
						screenHeight - font.getHeight (), clipX | clipY);
				g.drawString ("Quit", 0, screenHeight - font.getHeight (), clipX
						| clipY);

				// draw the paddle, image depends on its mode and on the
				// third of the screen it is in
				if (!centerArmed) {
					if (paddleMode == 0) {
						if (paddleX + (paddleWidth / 2) < canvasWidth / 3)
							g.drawImage (paddleSmallImages[0], paddleX, paddleY, clipX
									| clipY);
						if (paddleX + (paddleWidth / 2) >= canvasWidth / 3
								&& paddleX + (paddleWidth / 2) < canvasWidth
										- (canvasWidth / 3))
							g.drawImage (paddleSmallImages[1], paddleX, paddleY, clipX
									| clipY);
						if (paddleX + (paddleWidth / 2) >= canvasWidth
								- (canvasWidth / 3))
							g.drawImage (paddleSmallImages[2], paddleX, paddleY, clipX
									| clipY);
					}
					if (paddleMode == 1) {
						if (paddleX + (paddleWidth / 2) < canvasWidth / 3)
							g.drawImage (paddleMediumImages[0], paddleX, paddleY,
									clipX | clipY);
						if (paddleX + (paddleWidth / 2) >= canvasWidth / 3
								&& paddleX + (paddleWidth / 2) < canvasWidth
										- (canvasWidth / 3))
							g.drawImage (paddleMediumImages[1], paddleX, paddleY,
									clipX | clipY);
						if (paddleX + (paddleWidth / 2) >= canvasWidth
								- (canvasWidth / 3))
							g.drawImage (paddleMediumImages[2], paddleX, paddleY,
									clipX | clipY);
					}
					if (paddleMode == 2) {
						if (paddleX + (paddleWidth / 2) < canvasWidth / 3)
							g.drawImage (paddleLargeImages[0], paddleX, paddleY, clipX
									| clipY);
						if (paddleX + (paddleWidth / 2) >= canvasWidth / 3
								&& paddleX + (paddleWidth / 2) < canvasWidth
										- (canvasWidth / 3))
							g.drawImage (paddleLargeImages[1], paddleX, paddleY, clipX
									| clipY);
						if (paddleX + (paddleWidth / 2) >= canvasWidth
								- (canvasWidth / 3))
							g.drawImage (paddleLargeImages[2], paddleX, paddleY, clipX
									| clipY);
					}
				} else {
					g.drawImage (centerArmedImage, paddleX, paddleY, clipX | clipY);
				}

				for (int i = 0; i < brickTotal; i++) {
					// The image index is type + hits, so switched-off type 11 and type 16 bricks
					// (hits 1) land on 12 and 17 and are not drawn.
					if (bricks[i].type + bricks[i].hits != 12
							&& bricks[i].type + bricks[i].hits != 17) {
						g
								.drawImage (brickImages[bricks[i].type + bricks[i].hits],
										bricks[i].x, bricks[i].y, clipX | clipY);
					}
				}

				for (int i = 0; i < explosionCount; i++) {
					g.drawImage (explosionImages[explosions[i].hits],
							explosions[i].x, explosions[i].y, clipX | clipY);
				}

				for (int i = 0; i < powerUpCount; i++) {
					g
							.drawImage (powerUpImages[powerUps[i].type], powerUps[i].x,
									powerUps[i].y, clipX | clipY);
				}

				// draw lasers
				for (int i = 0; i < laserCount; i++) {
					g.drawLine (lasers[i].x, lasers[i].y, lasers[i].x,
							lasers[i].y + 2);
				}

				for (int i = 0; i < ballCount; i++) {
					// A ball with superBall 0 is normal. Any other value is a super ball, drawn with
					// powBallImage.
					if (balls[i].superBall == 0)
						g.drawImage (ballImage, balls[i].x, balls[i].y, clipX
								| clipY);
					else
						g.drawImage (powBallImage, balls[i].x, balls[i].y,
								clipX | clipY);
				}
			}
		} else {
			// paused: help screen
			g.setColor (0, 0, 0);
			g.fillRect (0, 0, canvasWidth, canvasHeight);

			g.drawImage (helpImage, (canvasWidth - 128) / 2,
					(canvasHeight - 128) / 2, clipX | clipY);
			g.setColor (0xffffdd);
			g.drawString ("Quit", 0, screenHeight - font.getHeight (), clipX
					| clipY);
			g.drawString ("Resume", screenWidth - font.stringWidth ("Resume"),
					screenHeight - font.getHeight (), clipX | clipY);
		}

		// new buffered draw if buffering is on
		if (needsBuffer) {
			// Copies the finished back buffer to the real screen in one draw.
			g2.drawImage (backBuffer, 0, 0, clipX | clipY);
		}
	}
	
	/**
	 * Restarts the on/off timers of switching bricks so the time spent on the level intro is not
	 * counted.
	 */
	public final void resetBrickTimers () {
		for (int i = 0; i < brickTotal; i++) {
			bricks[i].startTime = System.currentTimeMillis ();
		}
	}

	/**
	 * Starts a new game from the given level with a fresh score and 3 lives.
	 */
	public final void restartLevel (int restartLevel) {
		level = restartLevel;

		paddleMode = 1;
		paused = false;
		score = 0;
		ballCount = 0;
		lives = 3;

		gameOver = false;
		ballsStuck = false;
		lastShotTime = 0L;

		powerUpCount = 0;
		explosionCount = 0;
		centerArmed = false;
		ballToRemove = 22;
		nextBonusScore = 999;
		levelPending = false;
		loadLevel (restartLevel);
	}

	/**
	 * Called repeatedly. The first call after paint() has initialised loads all images once, and
	 * every call runs one game update.
	 */
	final void update () {
		repaint();

		// the graphics are loaded once, after paint() has set up the sizes
		if (!assetsLoaded && initialized) {
			brickImages = new Image[17];
			try {
				paddleSmallImages = new Image[3];
				paddleMediumImages = new Image[3];
				paddleLargeImages = new Image[3];

				// The small paddle images are loaded from file. The medium and large ones are
				// scaled from those small images.
				paddleSmallImages[0] = Image.createImage ("/left.png");
				paddleSmallImages[0] = resizeImage (paddleSmallImages[0],
						paddleSmallWidth, bottomMargin);
				paddleMediumImages[0] = resizeImage (paddleSmallImages[0],
						paddleMediumWidth, bottomMargin);
				paddleLargeImages[0] = resizeImage (paddleSmallImages[0],
						paddleLargeWidth, bottomMargin);
				paddleSmallImages[1] = Image.createImage ("/center.png");
				paddleSmallImages[1] = resizeImage (paddleSmallImages[1],
						paddleSmallWidth, bottomMargin);
				paddleMediumImages[1] = resizeImage (paddleSmallImages[1],
						paddleMediumWidth, bottomMargin);
				paddleLargeImages[1] = resizeImage (paddleSmallImages[1],
						paddleLargeWidth, bottomMargin);
				paddleSmallImages[2] = Image.createImage ("/right.png");
				paddleSmallImages[2] = resizeImage (paddleSmallImages[2],
						paddleSmallWidth, bottomMargin);
				paddleMediumImages[2] = resizeImage (paddleSmallImages[2],
						paddleMediumWidth, bottomMargin);
				paddleLargeImages[2] = resizeImage (paddleSmallImages[2],
						paddleLargeWidth, bottomMargin);
				centerArmedImage = Image.createImage ("/centerArmed.png");
				centerArmedImage = resizeImage (centerArmedImage,
						paddleMediumWidth, bottomMargin);
				loseImage = Image.createImage ("/lc.png");
				gameOverImage = Image.createImage ("/go.png");
				winImage = Image.createImage("/gf.png");

				// Only the listed screen widths resize the end screens. Other widths keep the file
				// sizes.
				if (screenWidth == 128) {
					//scale for 128 pixels screen width.
					gameOverImage = resizeImage (gameOverImage, 108, 80);
					winImage = resizeImage(winImage, 108, 80);

					loseImage = resizeImage (loseImage, 108, 80);
				} else if (screenWidth == 176 || screenWidth == 208) {
					gameOverImage = resizeImage (gameOverImage, 124, 97);
					winImage = resizeImage(winImage, 124, 97);

					loseImage = resizeImage (loseImage, 108, 80);
				}

				ballImage = Image.createImage ("/ball.png");
				ballImage = resizeImage (ballImage, ballWidth, ballHeight);
				powBallImage = Image.createImage ("/powBall.png");
				powBallImage = resizeImage (powBallImage, ballWidth, ballHeight);

				// Brick sizes are set here, not in paint(). placeBrick and loadLevel(0) below
				// depend on them.
				brickWidth = scale (clipWidth, 180, 19);
				brickHeight = scale (clipHeight, 177, 9);
				brickImages[0] = Image.createImage ("/block0.png");
				brickImages[0] = resizeImage (brickImages[0], brickWidth,
						brickHeight);
				brickImages[4] = Image.createImage ("/block4.png");
				brickImages[4] = resizeImage (brickImages[4], brickWidth,
						brickHeight);
				brickImages[5] = Image.createImage ("/block5.png");
				brickImages[5] = resizeImage (brickImages[5], brickWidth,
						brickHeight);
				brickImages[6] = Image.createImage ("/block6.png");
				brickImages[6] = resizeImage (brickImages[6], brickWidth,
						brickHeight);
				brickImages[7] = Image.createImage ("/block7.png");
				brickImages[7] = resizeImage (brickImages[7], brickWidth,
						brickHeight);
				brickImages[8] = Image.createImage ("/block8.png");
				brickImages[8] = resizeImage (brickImages[8], brickWidth,
						brickHeight);
				brickImages[9] = Image.createImage ("/block9.png");
				brickImages[9] = resizeImage (brickImages[9], brickWidth,
						brickHeight);
				// Types 10 and 16 reuse the type 4 image.
				brickImages[10] = Image.createImage (brickImages[4]);
				brickImages[11] = Image.createImage ("/block11.png");
				brickImages[11] = resizeImage (brickImages[11], brickWidth,
						brickHeight);
				brickImages[13] = Image.createImage ("/block12.png");
				brickImages[13] = resizeImage (brickImages[13], brickWidth,
						brickHeight);
				brickImages[14] = Image.createImage ("/block13.png");
				brickImages[14] = resizeImage (brickImages[14], brickWidth,
						brickHeight);
				brickImages[16] = Image.createImage (brickImages[4]);

				explosionImages = new Image[3];
				explosionImages[0] = Image.createImage ("/exp1.png");
				explosionImages[0] = resizeImage (explosionImages[0],
						explosionWidth, explosionHeight);
				explosionImages[1] = Image.createImage ("/exp2.png");
				explosionImages[1] = resizeImage (explosionImages[1],
						explosionWidth, explosionHeight);
				explosionImages[2] = Image.createImage ("/exp3.png");
				explosionImages[2] = resizeImage (explosionImages[2],
						explosionWidth, explosionHeight);

				powerUpImages = new Image[10];
				powerUpImages[0] = Image.createImage ("/powup0.png");
				powerUpImages[0] = resizeImage (powerUpImages[0], powUpWidth,
						powUpHeight);
				powerUpImages[1] = Image.createImage ("/powup1.png");
				powerUpImages[1] = resizeImage (powerUpImages[1], powUpWidth,
						powUpHeight);
				powerUpImages[2] = Image.createImage ("/powup2.png");
				powerUpImages[2] = resizeImage (powerUpImages[2], powUpWidth,
						powUpHeight);
				powerUpImages[3] = Image.createImage ("/powup3.png");
				powerUpImages[3] = resizeImage (powerUpImages[3], powUpWidth,
						powUpHeight);
				powerUpImages[4] = Image.createImage ("/powup4.png");
				powerUpImages[4] = resizeImage (powerUpImages[4], powUpWidth,
						powUpHeight);
				powerUpImages[5] = Image.createImage ("/powup5.png");
				powerUpImages[5] = resizeImage (powerUpImages[5], powUpWidth,
						powUpHeight);
				powerUpImages[6] = Image.createImage ("/powup6.png");
				powerUpImages[6] = resizeImage (powerUpImages[6], powUpWidth,
						powUpHeight);
				powerUpImages[7] = Image.createImage ("/powup7.png");
				powerUpImages[7] = resizeImage (powerUpImages[7], powUpWidth,
						powUpHeight);
				powerUpImages[8] = Image.createImage ("/powup8.png");
				powerUpImages[8] = resizeImage (powerUpImages[8], bigPowUpWidth,
						bigPowUpHeight);
				powerUpImages[9] = Image.createImage ("/powup9.png");
				powerUpImages[9] = resizeImage (powerUpImages[9], powUpWidth,
						powUpHeight);

				backgroundImage = Image.createImage ("/bg.png");
				backgroundImage = resizeImage (backgroundImage, screenWidth,
						screenHeight);
				helpImage = Image.createImage ("/helpabout.png");
			} catch (IOException e) {
				// images that could not be loaded stay null
			}
			// Set even if a load failed, so a missing file leaves a null image instead of retrying
			// every frame.
			assetsLoaded = true;

			// The first level needs the brick sizes computed above.
			loadLevel (0);
			System.gc();
		}

		// do updates
		if (!paused && assetsLoaded && !gameOver) {
			if (lives < 1) {
				gameOver = true;
				exitPrompt = true;
			}
			
			//Check if the score reached the bonus one.
			if (score > nextBonusScore) {
				lives++;
				nextBonusScore += 1000;
			}

			// move ball
			for (int k = 0; k < ballCount; k++) {
				if (balls[k].sticky == false) { // ball not stuck to paddle

					// speed is 1..3. Each unit runs 2 sub-steps (3 at speed 1), and each sub-step
					// moves the ball about one pixel along its major axis.
					for (int step = 0; step < balls[k].speed; step++) {
						// the slowest speed makes three steps per speed unit
						// instead of two
						int loop = 2;
						if (balls[k].speed == 1)
							loop = 3;
						
						for (int p = 0; p < loop; p++) {
							
							// Simple Movement logic
							// ---------------------
							if (balls[k].slopeY > balls[k].slopeX) {
								if (balls[k].dirY == 0)
									balls[k].y++;
								if (balls[k].dirY == 1)
									balls[k].y--;
								// Keeps the fixed-point copy in step with the whole-pixel axis so
								// the next fraction builds on the real position.
								balls[k].fixedY = balls[k].y << 8;
								if (balls[k].dirX == 0) {
									balls[k].fixedX += (balls[k].slopeX << 8)
											/ balls[k].slopeY;
									balls[k].x = balls[k].fixedX >> 8;
								}
								if (balls[k].dirX == 1) {
									balls[k].fixedX -= (balls[k].slopeX << 8)
											/ balls[k].slopeY;
									balls[k].x = balls[k].fixedX >> 8;

								}
							}
							if (balls[k].slopeY < balls[k].slopeX) {
								if (balls[k].dirX == 0)
									balls[k].x++;
								if (balls[k].dirX == 1)
									balls[k].x--;
								balls[k].fixedX = balls[k].x << 8;
								if (balls[k].dirY == 0) {
									balls[k].fixedY += (balls[k].slopeY << 8)
											/ balls[k].slopeX;
									balls[k].y = balls[k].fixedY >> 8;
								}
								if (balls[k].dirY == 1) {
									balls[k].fixedY -= (balls[k].slopeY << 8)
											/ balls[k].slopeX;
									balls[k].y = balls[k].fixedY >> 8;
								}
							}

							// 45 degree movement
							// ------------------
							if (balls[k].slopeY == balls[k].slopeX) {
								if (balls[k].dirX == 0)
									balls[k].x++;
								if (balls[k].dirX == 1)
									balls[k].x--;
								if (balls[k].dirY == 0)
									balls[k].y++;
								if (balls[k].dirY == 1)
									balls[k].y--;
								balls[k].fixedY = balls[k].y << 8;
								balls[k].fixedX = balls[k].x << 8;
							}
							
							// Conditions and Collisions
							// -------------------------
							if (balls[k].x > canvasWidth - ballWidth) {
								// change direction
								balls[k].dirX = 1;
							}
							if (balls[k].x < 1) {
								// change direction
								balls[k].dirX = 0;
							}

							if (balls[k].y < topMargin) {
								// change direction
								balls[k].dirY = 0;
							}

							// Centre zone of the paddle: steep rebound (slopeY 25), with the side
							// chosen by which half of the paddle the ball is on.
							if (balls[k].y + ballHeight > paddleY
									&& balls[k].x >= paddleX + leftZoneStart
									&& balls[k].x < paddleX + rightZoneStart) {
								// change direction
								balls[k].dirY = 1;
								balls[k].slopeY = 25;
								
								if (balls[k].x + (ballWidth / 2) > paddleX
										+ (paddleWidth / 2)) // right of
																// centre
								{
									// move to the right
									balls[k].dirX = 0;
								}
								if (balls[k].x + (ballWidth / 2) < paddleX
										+ (paddleWidth / 2)) // left of centre
								{
									// move to the left
									balls[k].dirX = 1;
								}

								// With the sticky power up, the ball's offset from the paddle
								// centre is kept in paddleOffset so movePaddle can carry it.
								if (ballsStuck == true) {
									balls[k].sticky = true;
									// record position on the paddle when stuck.
									balls[k].paddleOffset = balls[k].x
											- ((paddleX + (paddleWidth / 2)) - (balls[k].width / 2));
								}
							}

							// Left zone: the nearer the ball is to the paddle's left end, the
							// smaller slopeY gets, giving a flatter angle to the left.
							// scaleByFactor keeps the angle the same on every screen size.
							if (balls[k].y + ballHeight > paddleY // ball moved
																	// onto paddle
									&& balls[k].x + ballWidth >= paddleX
									&& balls[k].x < paddleX + leftZoneStart) {
								balls[k].dirY = 1; // change direction
								balls[k].dirX = 1;
								balls[k].slopeY = 11 - scaleByFactor(paddleX + leftZoneStart - (balls[k].x + (balls[k].width / 2))) / 2;
								if (ballsStuck == true) {
									balls[k].sticky = true;
									// record position on the paddle when stuck.
									balls[k].paddleOffset = balls[k].x
											- ((paddleX + (paddleWidth / 2)) - (balls[k].width / 2));
								}
							}

							// Right zone mirrors the left: the distance from the right end gives
							// the slope, plus 1, so slopeY is never 0 here.
							if (balls[k].y + ballHeight > paddleY
									&& balls[k].x >= paddleX + rightZoneStart
									&& balls[k].x < paddleX + paddleWidth) {
								// changedirection
								balls[k].dirY = 1;
								balls[k].dirX = 0;
								balls[k].slopeY = scaleByFactor((paddleX + paddleWidth - (balls[k].x + (balls[k].width / 2))) / 2)
										+ 1;
								if (ballsStuck == true) {
									balls[k].sticky = true;
									// record position on the paddle when stuck.
									balls[k].paddleOffset = balls[k].x
											- ((paddleX + (paddleWidth / 2)) - (balls[k].width / 2));
								}
							}

							// Clamp to 1..30. A slopeY of 0 would divide by zero in the
							// fixed-point steps.
							if (balls[k].slopeY < 1) {
								balls[k].slopeY = 1;
							}

							if (balls[k].slopeY > 30) {
								balls[k].slopeY = 30;
							}

							// randomly jitter the ball now and then
							randomIndex++;
							if (randomIndex > 499)
								randomIndex = 0;
							
							int r = randomTable[randomIndex];
							
							if (r == 50) {
								int offset = nextRandom (3) - 1;
								balls[k].x += offset;
								balls[k].fixedX = balls[k].x << 8;
								offset = nextRandom (3) - 1;
								balls[k].y += offset;
								balls[k].fixedY = balls[k].y << 8;
							}
							// hitDelay counts down the sub-steps left before the brick stored in
							// lastBrick can be hit again.
							if (balls[k].hitDelay > 0) {
								balls[k].hitDelay--;
							}

							// ********* COLLISIONS ****************
							boolean hit = false;
							boolean hitTop; // flags for bounds of ball
											// touching one side of brick
							boolean hitBottom;
							boolean hitLeft;
							boolean hitRight;
							int sb = k; // sb is the index of the current ball
							
							for (int i = 0; i < brickTotal; i++) {
								hitTop = false;
								hitBottom = false;
								hitLeft = false;
								hitRight = false;

								// Only one brick per sub-step. Switched-off type 11 and type 16
								// bricks (hits 1) are passed through.
								if (hit == false
										&& !((bricks[i].type == 16 && bricks[i].hits == 1))
										&& !((bricks[i].type == 11 && bricks[i].hits == 1))) {
									// if brick collides with ball
									if (balls[sb].x + balls[sb].width + 2 > bricks[i].x
											&& balls[sb].x - 2 < bricks[i].x
													+ bricks[i].width
											&& balls[sb].y + balls[sb].height
													+ 2 > bricks[i].y
											&& balls[sb].y - 2 < bricks[i].y
													+ bricks[i].height) {

										// Only normal balls bounce. A super ball (superBall != 0)
										// keeps its direction and ploughs through.
										if (balls[sb].superBall == 0) {
											int tempX = balls[sb].dirX;
											// The old directions are kept so a corner hit can undo
											// the flip on one axis.
											int tempY = balls[sb].dirY;
											// determine which side of brick the
											// ball has touched
											// set the flags appropriately
											if (balls[sb].y + balls[sb].height
													- 2 < bricks[i].y) {
												balls[sb].dirY = 1;
												hitTop = true; // ball has
																// touched the
																// top of brick
											}
											if (balls[sb].y + 2 > bricks[i].y
													+ bricks[i].height) {
												balls[sb].dirY = 0;
												hitBottom = true; // ball has
																	// touched
																	// bottom of
																	// brick
											}
											if (balls[sb].x + balls[sb].width
													- 2 < bricks[i].x) {
												balls[sb].dirX = 1;
												hitLeft = true; // ball has
																// touched left
																// side of brick
											}
											if (balls[sb].x + 2 > bricks[i].x
													+ bricks[i].width) {
												balls[sb].dirX = 0;
												hitRight = true; // ball has
																	// touched
																	// right side
																	// of brick
											}

											// special case - ball hits the
											// corner of a brick
											if (hitTop == true && hitLeft == true) // top left corner
											{
												// determine which side of
												// corner the ball touched
												if ((bricks[i].y - (balls[sb].y + balls[sb].height - 2)) > (bricks[i].x - (balls[sb].x + balls[sb].width - 2))) {
													balls[sb].dirX = tempX; // don't
																			// change
																			// direction
																			// horizontally
												}
												if ((bricks[i].y - (balls[sb].y + balls[sb].height - 2)) < (bricks[i].x - (balls[sb].x + balls[sb].width - 2))) {
													balls[sb].dirY = tempY; // don't
																			// change
																			// direction
																			// vertically
												}
												// both sides changed if
												// corners are equidistant
											}

											if (hitTop == true && hitRight == true) // top right corner
											{
												// determine which side of
												// corner the ball touched
												if ((bricks[i].y - (balls[sb].y + balls[sb].height - 2)) > (balls[sb].x + 2 - (bricks[i].x + bricks[i].width))) {
													balls[sb].dirX = tempX; // don't
																			// change
																			// direction
																			// horizontally
												}
												if ((bricks[i].y - (balls[sb].y + balls[sb].height - 2)) < (balls[sb].x + 2 - (bricks[i].x + bricks[i].width))) {
													balls[sb].dirY = tempY; // don't
																			// change
																			// direction
																			// vertically
												}
											}
											
											if (hitBottom == true
													&& hitLeft == true) // bottom left corner
											{
												// determine which side of
												// corner the ball touched
												if ((balls[sb].y + 2 - (bricks[i].y + bricks[i].height)) > (bricks[i].x - (balls[sb].x + balls[sb].width - 2))) {
													balls[sb].dirX = tempX; // don't
																			// change
																			// direction
																			// horizontally
												}
												if ((balls[sb].y + 2 - (bricks[i].y + bricks[i].height)) < (bricks[i].x - (balls[sb].x + balls[sb].width - 2))) {
													balls[sb].dirY = tempY; // don't
																			// change
																			// direction
																			// vertically
												}
											}

											if (hitBottom == true
													&& hitRight == true) // bottom right corner
											{
												// determine which side of
												// corner the ball touched
												if ((balls[sb].y + 2 - (bricks[i].y + bricks[i].height)) > (balls[sb].x + 2 - (bricks[i].x + bricks[i].width))) {
													balls[sb].dirX = tempX; // don't
																			// change
																			// direction
																			// horizontally
												}
												if ((balls[sb].y + 2 - (bricks[i].y + bricks[i].height)) < (balls[sb].x + 2 - (bricks[i].x + bricks[i].width))) {
													balls[sb].dirY = tempY; // don't
																			// change
																			// direction
																			// vertically
												}
											}
										}

										// Ignores a repeat hit on the same brick while the
										// cooldown runs.
										if (balls[sb].hitDelay > 0
												&& balls[sb].lastBrick == i
												&& balls[sb].superBall == 0) {
											// don't hit the same brick again
											// while the cooldown runs
										} else {
											// Ordinary bricks break on any hit. Types 4, 5, 7, 10
											// and 16 are handled by the rules below.
											if (!hit
													&& bricks[i].type != 16
													&& bricks[i].type != 4
													&& bricks[i].type != 5
													&& bricks[i].type != 7
													&& bricks[i].type != 10) {
												hit = true;
												hitBrick (i, sb);
											}
											// Type 5 is only damaged from below, or by a super
											// ball.
											if (!hit
													&& bricks[i].type == 5
													&& (balls[sb].y + 2 > bricks[i].y
															+ bricks[i].height || balls[sb].superBall != 0)) {
												hitBrick (i, k);
												hit = true;
											}
											// Type 7 explodes. Its position is read before
											// hitBrick, because hitBrick shifts the array.
											if (!hit && bricks[i].type == 7) {
												explosionCount++;
												explosions[explosionCount - 1] = new Brick(
														bricks[i].x,
														bricks[i].y, 0);
												int x = bricks[i].x;
												int y = bricks[i].y;
												hitBrick (i, sb);
												explodeAt (x, y);
												hit = true;
											}
											// Types 4, 10 and switched-on 16 only react to a super
											// ball.
											if (!hit
													&& (bricks[i].type == 4
															|| bricks[i].type == 10 || (bricks[i].type == 16 && bricks[i].hits == 0))
													&& balls[sb].superBall != 0) {
												hitBrick (i, sb);
												hit = true;
												
											}
										}
										if (balls[sb].superBall == 0) {
											// cooldown before the same brick
											// can be hit again
											balls[sb].hitDelay = 5;
										}
									}
								}
							}
						}

						// A ball whose centre passes below the paddle area is marked for removal.
						// Only the last one marked in a frame is removed.
						if (balls[k].y + (ballHeight / 2) > paddleY
								+ ((bottomMargin / 2) + 2)) {
							ballToRemove = k;
						}

					}
				} // end of stuck-to-paddle==false
			} // end for (k=0;k<ballCount;k++)

			// update explosions
			for (int i = 0; i < explosionCount; i++) {
				// Each explosion shows 3 frames, one per update, and is then taken out of the
				// array.
				explosions[i].hits++;
				if (explosions[i].hits >= 3) {
					// remove explosion
					for (int j = i; j < explosionCount - 1; j++) {
						explosions[j] = explosions[j + 1];
					}
					explosions[explosionCount - 1] = null;
					explosionCount--;
				}
			}

			// start next level if all bricks have been hit
			if (brickCount < 1 && explosionCount < 1) {
				loadLevel (level + 1);
			}

			// move swinging bricks to and fro
			for (int i = 0; i < brickTotal; i++) {
				// Type 10 bricks swing one brick width either side of startX.
				if (bricks[i].type == 10) {
					if (bricks[i].movingRight == true) {
						bricks[i].x++;
					} else {
						bricks[i].x--;
					}

					if (bricks[i].x > bricks[i].startX + brickWidth) {
						bricks[i].movingRight = false;
					}

					if (bricks[i].x < bricks[i].startX - brickWidth) {
						bricks[i].movingRight = true;
					}
				}
			}

			// adjust times after paused
			if (timeAdjust) {
				timeAdjust = false;
				for (int i = 0; i < brickTotal; i++) {
					// Shifts the switch timers by the pause length so bricks do not toggle just
					// because time passed while paused.
					if (bricks[i].type == 11 || bricks[i].type == 16) {
						bricks[i].startTime += System.currentTimeMillis ()
								- pauseStart;
					}
				}
				for (int i = 0; i < capsuleCount; i++) {
					capsules[i].time += System.currentTimeMillis () - pauseStart;
				}
			}

			// toggle on/off bricks that switch every 7 secs (16) (11)
			for (int i = 0; i < brickTotal; i++) {
				// Type 11 and 16 bricks flip between on (hits 0) and off (hits 1) every 7 seconds.
				if (((bricks[i].type == 16) || (bricks[i].type == 11))
						&& System.currentTimeMillis () - bricks[i].startTime > 7000) {
					bricks[i].startTime = System.currentTimeMillis ();
					if (bricks[i].hits == 0) {
						bricks[i].hits = 1;
					} else {
						bricks[i].hits = 0;
					}
				}
			}
			// end of bricks switch toggling

			// move power ups
			boolean hitPaddle = false;
			for (int i = 0; i < powerUpCount; i++) {
				powerUps[i].y++; // power up that has been dropped moves down the
									// screen slowly

				if (hitPaddle == false && powerUps[i].y > clipHeight) {
					// remove power up from screen
					removePowerUp (i);
					hitPaddle = true;
				}

				// power up caught by the paddle
				if (hitPaddle == false) {
					// Type 8 uses its larger size and a 2 pixel inset for the catch test.
					if (powerUps[i].type != 8) {
						if (hitPaddle == false
								&& // power up dropping on paddle
								powerUps[i].y + powUpHeight > paddleY
								&& powerUps[i].x + powUpWidth > paddleX
								&& powerUps[i].x < paddleX + paddleWidth) {
							applyPowerUp (powerUps[i].type);
							removePowerUp (i);

							hitPaddle = true;
						}
					} else {
						// special collision test for power up 8
						if (hitPaddle == false
								&& // power up dropping on paddle
								powerUps[i].y + (bigPowUpHeight - 2) > paddleY
								&& powerUps[i].x + (bigPowUpWidth - 2) > paddleX
								&& powerUps[i].x < paddleX + (paddleWidth - 2)) {
							applyPowerUp (powerUps[i].type);
							removePowerUp (i);

							hitPaddle = true;
						}
					}
				}
			}
			// end of "move power ups"

			// remove ball that hit bottom of screen
			if (ballToRemove != 22) {
				int k = ballToRemove; // ball to be removed

				for (int i = k; i < ballCount - 1; i++) {
					balls[i] = balls[i + 1];
				}
				balls[ballCount - 1] = null;
				ballCount--;

				// Losing the last ball costs a life and drops the paddle back to medium without
				// any power ups.
				if (assetsLoaded == true && ballCount <= 0) {
					lives--;
					paddleWidth = paddleMediumWidth;
					leftZoneStart = mediumLeftZone;
					rightZoneStart = mediumRightZone;
					paddleMode = 1;
					ballsStuck = false;
					centerArmed = false;
				}

				ballToRemove = 22; // initialise back
			}
			// end of "remove ball that hit bottom of screen"

			// if all balls are lost start a new ball
			if (ballCount < 1) {
				// The new ball starts stuck to the paddle centre (the true argument) until fire is
				// pressed.
				balls[0] = new Ball (paddleX + (paddleWidth / 2)
						- (ballWidth / 2), paddleY - ballHeight, 2, true,
						ballWidth, ballHeight, 0, nextRandom (50),
						ballSlopeX);
				ballCount++;
			}

			// release encapsulated bricks after 24 seconds
			for (int i = 0; i < capsuleCount; i++) {
				// A captured type 14 brick returns after 24 seconds as a new type 14 brick at its
				// old place, and it counts toward the level end again.
				if (System.currentTimeMillis () - capsules[i].time > 24000) {
					bricks[brickTotal] = new Paddle (
							14,
							brickWidth,
							brickHeight,
							capsules[i].x,
							capsules[i].y, 0);
					brickTotal++;
					brickCount++;
					for (int j = i; j < capsuleCount - 1; j++) {
						capsules[j] = capsules[j + 1];
					}
					capsules[capsuleCount - 1] = null;
					capsuleCount--;
				}
			}
			// end of "release encapsulated bricks"

			// move lasers
			if (laserCount > 0) {
				// Five passes of 2 pixels move each laser 10 pixels per update.
				for (int k = 0; k < 5; k++) {
					for (int j = 0; j < laserCount; j++) {
						lasers[j].y = lasers[j].y - 2; // move laser up screen

						if (lasers[j].y < 1) {
							removeLaser (j);
						} else { // check each brick for collision with laser
							for (int i = 0; i < brickTotal; i++) {
								if (lasers[j].x >= bricks[i].x
										&& lasers[j].x < bricks[i].x
												+ brickWidth
										&& lasers[j].y < bricks[i].y
												+ brickHeight) {
									if (bricks[i].type == 7) { // explode brick
										explosionCount++;
										explosions[explosionCount - 1] = new Brick (
												bricks[i].x,
												bricks[i].y, 0);
										int x = bricks[i].x;
										int y = bricks[i].y;
										hitBrick (i, 100);
										explodeAt (x, y);
										// hitBrick shifted the brick array, so the scan stops
										// instead of reading moved entries.
										i = brickTotal; // exit loop
									} else if (!((bricks[i].type == 11 && bricks[i].hits == 1))
											&& !((bricks[i].type == 16 && bricks[i].hits != 0))) // switched-off
																								// blocks
																								// are
																								// not
																								// hit
									{
										hitBrick (i, 100); // simulate collision
															// of laser with
															// brick
										removeLaser (j);
										i = brickTotal; // exit loop
									}
								}
							}
						}
					} // j loop
				} // k loop

			} // laserCount
		} // end of if !paused
		// end of do updates
	}

	/**
	 * Moves the paddle one pixel per call, releases stuck balls while fire is held, and fires the
	 * laser.
	 */
	public final void movePaddle () {
		if (!paused && assetsLoaded && !gameOver) {

			if (fireHeld) {
				// release any stuck balls
				for (int i = 0; i < ballCount; i++) {
					if (balls[i].sticky == true) {
						balls[i].sticky = false;
					}
				}
			}

			// An armed paddle shoots every 500 ms, alternating the left and right gun.
			if (centerArmed && System.currentTimeMillis () - lastShotTime > 500) {
				// new laser shot from centre-armed paddle
				lastShotTime = System.currentTimeMillis ();
				if (!laserSide) { // if side==false then shoot from left
					lasers[laserCount] = new Point (paddleX + leftLaserOffset,
							paddleY);
				} else { // shoot from right
					lasers[laserCount] = new Point (paddleX + rightLaserOffset,
							paddleY);
				}
				laserCount++;
				laserSide = !laserSide;
			}

			if (moveLeft) {
				paddleX--;
				// The paddle may go half off screen, less one ball width, so balls near the wall
				// can still be reached.
				if (paddleX < 0 - (paddleWidth / 2) + ballWidth)
					paddleX = 0 - (paddleWidth / 2) + ballWidth;

				for (int i = 0; i < ballCount; i++) {
					if (balls[i].sticky == true) {
						// Stuck balls follow the paddle, using the offset saved in paddleOffset at
						// contact.
						balls[i].x = paddleX + (paddleWidth / 2)
								- (balls[i].width / 2) + balls[i].paddleOffset;
						balls[i].fixedX = balls[i].x << 8;
					}
				}
			}

			if (moveRight) {
				paddleX++;
				if (paddleX > clipWidth - (paddleWidth / 2) - ballWidth)
					paddleX = clipWidth - (paddleWidth / 2) - ballWidth;

				for (int i = 0; i < ballCount; i++) {
					if (balls[i].sticky == true) {
						balls[i].x = paddleX + (paddleWidth / 2)
								- (balls[i].width / 2) + balls[i].paddleOffset;
						balls[i].fixedX = balls[i].x << 8;
					}
				}
			}

		}
	}

	/**
	 * -6 and -7 are the soft key codes. -7 starts, continues or pauses, and -6 exits. Movement
	 * keys only work in play.
	 */
	public final void keyPressed (int keyCode) {

		if (!paused) {
			// game over or splash screen waiting for a choice
			if (exitPrompt) {
				if (keyCode == -7) {
					System.out.println ("inside keyPressed keyCode == -7");
					inMenu = false;
					paused = false;
					// After game over, -7 restarts from level 0. After a new level, it starts the
					// brick timers.
					if (gameOver) {
						restartLevel (0);
						inMenu = false;
						paused = false;
					}
					else if (levelPending) {
						resetBrickTimers ();
						levelPending = false;
					}

					exitPrompt = false;
				} else if (keyCode == -6) {
					midlet.exit ();
				}
			
			} else if (assetsLoaded && !inMenu) {
				// Pressing one direction cancels the other, so the paddle only ever moves one way.
				if (keyCode == -3 || keyCode == Canvas.KEY_NUM4
						|| keyCode == Canvas.LEFT) {
					moveLeft = true;
					moveRight = false;
				}
				if (keyCode == -4 || keyCode == Canvas.KEY_NUM6
						|| keyCode == Canvas.RIGHT) {
					moveRight = true;
					moveLeft = false;
				}
				if (keyCode == -5 || keyCode == Canvas.KEY_NUM5
						|| keyCode == Canvas.FIRE) {
					fireHeld = true;
				}
				
				if (!exitPrompt && keyCode == -7) {
					System.out.println ("inside keyPressed pause keyCode == -7");

					paused = true;
					timeAdjust = true;
					pauseStart = System.currentTimeMillis ();
				} else if (keyCode == -6) {
					midlet.exit ();
				}
			} else if (inMenu) {
				if (keyCode == -7) {
					System.out.println ("inside keyPressed le keyCode == -7");

					inMenu = false;
					paused = false;
					if (gameOver) {
						restartLevel (0);
						inMenu = false;
						paused = false;
					}
					else if (levelPending) {
						resetBrickTimers ();
						levelPending = false;
					}
					exitPrompt = false;
				} else if (keyCode == -6) {
					midlet.exit ();
				}
			}
		} else if (paused) {
			// while paused only resume, exit and level select are handled

			if (keyCode == -7) {
				System.out.println ("inside keyPressed keyCode == -7");

				inMenu = false;
				paused = false;
				if (gameOver) {
					restartLevel (0);
					inMenu = false;
					paused = false;
				}
				else if (levelPending) {
					resetBrickTimers ();
					levelPending = false;
				}
				exitPrompt = false;
			} else if (keyCode == -6) {
				midlet.exit ();
			} else if (keyCode == -5 || keyCode == Canvas.KEY_NUM5
					|| keyCode == Canvas.FIRE) {
				midlet.selectLevel ();
			}
		}
	}

	public final void keyReleased (int keyCode) {
		if (keyCode == -3 || keyCode == Canvas.KEY_NUM4 || keyCode == Canvas.LEFT)
			moveLeft = false;
		if (keyCode == -4 || keyCode == Canvas.KEY_NUM6 || keyCode == Canvas.RIGHT)
			moveRight = false;
		if (keyCode == -5 || keyCode == Canvas.KEY_NUM5 || keyCode == Canvas.FIRE)
			fireHeld = false;
	}

	/**
	 * Returns 0..max-1. The remainder of a negative int is negative, so it is shifted up by max.
	 * max must be positive.
	 */
	private int nextRandom (int max) {
		int result = random.nextInt () % max;
		if (result < 0)
			result += max;
		return result;
	}

	// stretches the image to nw x nh by copying single pixels through a 1x1
	// clip, working inwards from the four corners
	private static Image resizeImage (Image image, int nw, int nh) {
		if (image == null) {
			return Image.createImage (nw, nh);
		}
		int h = image.getHeight ();
		int w = image.getWidth ();
		if (h == nh && w == nw) {
			return image;
		}
		Image imageOutput = Image.createImage (nw, nh);
		Graphics g = imageOutput.getGraphics ();
		// Scale ratios with 4 decimal places. For example, w 36 and nw 72 give xf 5000, so output
		// x 10 draws the image at 10 - 5 = 5 and shows source pixel 5.
		int xf = w * 10000 / nw;
		int yf = h * 10000 / nh;
		for (int y = 0; y < nh / 2; ++y) {
			for (int x = 0; x < nw / 2; ++x) {
				// upper left corner
				g.setClip (x, y, 1, 1);
				g.drawImage (image, x - (x * xf) / 10000, y - (y * yf) / 10000,
						0);
			}
			for (int x = 0; x < nw - nw / 2; ++x) {
				// upper right
				g.setClip (nw - x - 1, y, 1, 1);
				g.drawImage (image, (nw - x - 1) - (w - 1) + (x * xf) / 10000,
						y - (y * yf) / 10000, 0);
			}
		}
		for (int y = 0; y < nh - nh / 2; ++y) {
			for (int x = 0; x < nw / 2; ++x) {
				// lower left
				g.setClip (x, nh - y - 1, 1, 1);
				g.drawImage (image, x - (x * xf) / 10000, (nh - y - 1)
						- (h - 1) + (y * yf) / 10000, 0);
			}
			for (int x = 0; x < nw - nw / 2; ++x) {
				// lower right
				g.setClip (nw - x - 1, nh - y - 1, 1, 1);
				g.drawImage (image, (nw - x - 1) - (w - 1) + (x * xf) / 10000,
						(nh - y - 1) - (h - 1) + (y * yf) / 10000,
						0);
			}
		}
		System.gc();
		return imageOutput;
	}
	
	/**
	 * Resets the per-level state and builds the brick layout of the given level. brickTotal counts
	 * all bricks, and brickCount counts only the bricks that must be destroyed.
	 */
	private void loadLevel (int loadLevel) {
		level = loadLevel;
		loadBestLevel ();
		// Only new bests below 25 are stored.
		if (savedLevel < level) {
			savedLevel = level;
			if (savedLevel < 25)
				saveBestLevel ();
		}
		// Past the last level the game ends. Level 25 is shown as a win, where -7 restarts.
		if (level > 24) {
			gameOver = true;
			exitPrompt = true;
			return; // reached the end
		}
		inMenu = true;
		ballsStuck = false;
		capsuleCount = 0;
		moveLeft = false;
		moveRight = false;
		fireHeld = false;
		for (int i = 0; i < 20; i++) {
			lasers[i] = null;
		}
		laserCount = 0;
		for (int i = 0; i < 24; i++) {
			capsules[i] = null;
		}
		for (int i = 0; i < 20; i++) {
			powerUps[i] = null;
		}
		powerUpCount = 0;
		paddleWidth = paddleMediumWidth;
		leftZoneStart = mediumLeftZone;
		rightZoneStart = mediumRightZone;
		paddleMode = 1;
		ballsStuck = false;
		centerArmed = false;
		// Bonus of 5 points per ball still in play, taken before ballCount is reset.
		score += (ballCount * 5);
		ballCount = 1;
		levelPending = true;
		for (int i = 0; i < 29; i++) {
			balls[i] = null;
		}
		balls[0] = new Ball (paddleX + (paddleWidth / 2) - (ballWidth / 2),
				paddleY - ballHeight, 2, true, ballWidth, ballHeight, 0,
				nextRandom (50), ballSlopeX);
		centerArmed = false;
		score += 25;
		if (level == 0) {
			nextBonusScore = 999;
			// Level 0 is a new game, so the level bonus above is taken back.
			score -= 25;
			lives = 3;

			brickTotal = 24;
			brickCount = 24;
			for (int h = 0; h < 4; h++) {
				for (int w = 0; w < 6; w++) {
					placeBrick (h * 6 + w, 0, w + 1, h + 3);
				}
			}
		}

		if (level == 1) {
			brickTotal = 24;
			brickCount = 18;

			for (int h = 0; h < 3; h++) {
				for (int w = 0; w < 6; w++) {
					placeBrick (h * 6 + w, 0, w + 1, h + 3);
				}
			}

			for (int w = 0; w < 6; w++) {
				placeBrick (18 + w, 4, w + 1, 6);
			}

		}

		if (level == 3) {
			brickTotal = 24;
			brickCount = 24;
			int i = 0;
			for (int h = 1; h < 4; h++) {
				for (int w = 0; w < 6; w++) {
					placeBrick (i++, 0, w + 1, h + 3);
				}
			}
			for (int w = 0; w < 6; w++) {
				placeBrick (i++, 5, w + 1, 3);
			}
		}

		if (level == 4) {
			int i = 0;
			brickTotal = 24;
			brickCount = 24;
			for (int h = 0; h < 4; h++) {
				for (int w = 0; w < 3; w += 2) {
					placeBrick (i++, 0, w + 1, h + 3);
				}
			}
			for (int h = 0; h < 4; h++) {
				for (int w = 3; w < 6; w += 2) {
					placeBrick (i++, 0, w + 1, h + 3);
				}
			}
			for (int h = 0; h < 4; h++) {
				placeBrick (i++, 7, 2, h + 3);
			}
			for (int h = 0; h < 4; h++) {
				placeBrick (i++, 7, 5, h + 3);
			}
		}

		if (level == 5) {

			int i = 0;
			brickTotal = 44;
			brickCount = 36;
			for (int h = 0; h < 4; h++) {
				for (int w = 0; w < 8; w++) {
					placeBrick (i++, 0, w, h);
				}
			}
			for (int h = 0; h < 8; h++) {
				placeBrick (i++, 4, h, 4);
			}
			placeBrick (i++, 7, 0, 5);
			placeBrick (i++, 7, 3, 5);
			placeBrick (i++, 7, 4, 5);
			placeBrick (i++, 7, 7, 5);
		}

		if (level == 2) {
			int i = 0;
			brickTotal = 32;
			brickCount = 32;
			int k = 0;

			placeBrick (0, 8, 2, 0);
			placeBrick (1, 8, 3, 0);
			placeBrick (2, 8, 6, 0);
			placeBrick (3, 8, 7, 0);

			placeBrick (4, 8, 2, 1);
			placeBrick (5, 8, 3, 1);
			placeBrick (6, 8, 6, 1);
			placeBrick (7, 8, 7, 1);

			placeBrick (8, 8, 2, 2);
			placeBrick (9, 8, 3, 2);
			placeBrick (10, 8, 6, 2);
			placeBrick (11, 8, 7, 2);

			placeBrick (12, 8, 0, 3);
			placeBrick (13, 8, 1, 3);
			placeBrick (14, 8, 6, 3);
			placeBrick (15, 8, 7, 3);

			placeBrick (16, 8, 0, 4);
			placeBrick (17, 8, 1, 4);
			placeBrick (18, 8, 6, 4);
			placeBrick (19, 8, 7, 4);

			placeBrick (20, 8, 0, 5);
			placeBrick (21, 8, 1, 5);
			placeBrick (22, 8, 4, 5);
			placeBrick (23, 8, 5, 5);

			placeBrick (24, 8, 0, 6);
			placeBrick (25, 8, 1, 6);
			placeBrick (26, 8, 4, 6);
			placeBrick (27, 8, 5, 6);

			placeBrick (28, 8, 0, 7);
			placeBrick (29, 8, 1, 7);
			placeBrick (30, 8, 4, 7);
			placeBrick (31, 8, 5, 7);
		}

		if (level == 6) {
			int i = 0;
			brickTotal = 29;
			brickCount = 12;
			int k = 0;

			placeBrick (0, 4, 4, 0);
			placeBrick (1, 4, 5, 0);
			placeBrick (2, 4, 6, 0);
			placeBrick (3, 4, 7, 0);

			placeBrick (4, 4, 4, 1);
			placeBrick (5, 8, 5, 1);
			placeBrick (6, 7, 6, 1);
			placeBrick (7, 8, 7, 1);

			placeBrick (8, 4, 4, 2);
			placeBrick (9, 8, 5, 2);
			placeBrick (10, 7, 6, 2);
			placeBrick (11, 8, 7, 2);

			placeBrick (12, 4, 4, 3);
			placeBrick (13, 4, 0, 4);

			placeBrick (14, 4, 4, 4);
			placeBrick (15, 4, 0, 5);
			placeBrick (16, 8, 1, 5);
			placeBrick (17, 7, 2, 5);
			placeBrick (18, 8, 3, 5);
			placeBrick (19, 4, 4, 5);

			placeBrick (20, 4, 0, 6);
			placeBrick (21, 8, 1, 6);
			placeBrick (22, 7, 2, 6);
			placeBrick (23, 8, 3, 6);
			placeBrick (24, 4, 4, 6);

			placeBrick (25, 4, 0, 7);
			placeBrick (26, 4, 4, 7);

			placeBrick (27, 10, 6, 4);
			placeBrick (28, 10, 2, 8);
		}

		if (level == 7) {
			int i = 0;
			brickTotal = 50;
			brickCount = 42;
			int k = 0;

			placeBrick (0, 0, 0, 0);
			placeBrick (1, 0, 1, 0);
			placeBrick (2, 0, 2, 0);
			placeBrick (3, 7, 3, 0);
			placeBrick (4, 7, 4, 0);
			placeBrick (5, 0, 5, 0);
			placeBrick (6, 0, 6, 0);
			placeBrick (7, 0, 7, 0);

			placeBrick (8, 0, 1, 1);
			placeBrick (9, 0, 2, 1);
			placeBrick (10, 7, 3, 1);
			placeBrick (11, 7, 4, 1);
			placeBrick (12, 0, 5, 1);
			placeBrick (13, 0, 6, 1);

			placeBrick (14, 0, 2, 2);
			placeBrick (15, 7, 3, 2);
			placeBrick (16, 7, 4, 2);
			placeBrick (17, 0, 5, 2);

			placeBrick (18, 0, 1, 3);
			placeBrick (19, 0, 2, 3);
			placeBrick (20, 7, 3, 3);
			placeBrick (21, 7, 4, 3);
			placeBrick (22, 0, 5, 3);
			placeBrick (23, 0, 6, 3);

			placeBrick (24, 0, 0, 4);
			placeBrick (25, 0, 1, 4);
			placeBrick (26, 0, 2, 4);
			placeBrick (27, 7, 3, 4);
			placeBrick (28, 7, 4, 4);
			placeBrick (29, 0, 5, 4);
			placeBrick (30, 0, 6, 4);
			placeBrick (31, 0, 7, 4);

			placeBrick (32, 8, 0, 5);
			placeBrick (33, 8, 1, 5);
			placeBrick (34, 8, 2, 5);
			placeBrick (35, 7, 3, 5);
			placeBrick (36, 7, 4, 5);
			placeBrick (37, 8, 5, 5);
			placeBrick (38, 8, 6, 5);
			placeBrick (39, 8, 7, 5);

			placeBrick (40, 4, 0, 6);
			placeBrick (41, 4, 1, 6);
			placeBrick (42, 4, 2, 6);
			placeBrick (43, 7, 3, 6);
			placeBrick (44, 7, 4, 6);
			placeBrick (45, 4, 5, 6);
			placeBrick (46, 4, 6, 6);
			placeBrick (47, 4, 7, 6);

			placeBrick (48, 10, 2, 7);
			placeBrick (49, 10, 5, 7);
		}

		if (level == 8) {
			int i = 0;
			brickTotal = 41;
			brickCount = 16;
			int k = 0;

			placeBrick (0, 4, 0, 0);
			placeBrick (1, 4, 1, 0);
			placeBrick (2, 4, 2, 0);
			placeBrick (3, 4, 3, 0);
			placeBrick (4, 4, 4, 0);
			placeBrick (5, 4, 5, 0);
			placeBrick (6, 4, 6, 0);
			placeBrick (7, 4, 7, 0);

			placeBrick (8, 4, 0, 1);
			placeBrick (9, 0, 1, 1);
			placeBrick (10, 0, 2, 1);
			placeBrick (11, 0, 3, 1);
			placeBrick (12, 0, 4, 1);
			placeBrick (13, 0, 5, 1);
			placeBrick (14, 0, 6, 1);
			placeBrick (15, 4, 7, 1);

			placeBrick (16, 4, 0, 2);
			placeBrick (17, 0, 1, 2);
			placeBrick (18, 10, 3, 2);
			placeBrick (19, 0, 6, 2);
			placeBrick (20, 4, 7, 2);

			placeBrick (21, 4, 0, 3);
			placeBrick (22, 0, 1, 3);
			placeBrick (23, 0, 2, 3);
			placeBrick (24, 0, 5, 3);
			placeBrick (25, 0, 6, 3);
			placeBrick (26, 4, 7, 3);

			placeBrick (27, 4, 0, 4);
			placeBrick (28, 0, 1, 4);
			placeBrick (29, 0, 2, 4);
			placeBrick (30, 0, 5, 4);
			placeBrick (31, 0, 6, 4);
			placeBrick (32, 4, 7, 4);

			placeBrick (33, 4, 0, 5);
			placeBrick (34, 4, 7, 5);

			placeBrick (35, 4, 0, 6);
			placeBrick (36, 4, 1, 6);
			placeBrick (37, 4, 2, 6);
			placeBrick (38, 4, 5, 6);
			placeBrick (39, 4, 6, 6);
			placeBrick (40, 4, 7, 6);
		}

		if (level == 9) {
			int i = 0;
			brickTotal = 57;
			brickCount = 41;
			int k = 0;

			placeBrick (0, 0, 0, 0);
			placeBrick (1, 0, 1, 0);
			placeBrick (2, 0, 2, 0);
			placeBrick (3, 0, 3, 0);
			placeBrick (4, 8, 4, 0);
			placeBrick (5, 7, 5, 0);
			placeBrick (6, 8, 6, 0);
			placeBrick (7, 0, 7, 0);

			placeBrick (8, 0, 0, 1);
			placeBrick (9, 0, 1, 1);
			placeBrick (10, 0, 2, 1);
			placeBrick (11, 8, 3, 1);
			placeBrick (12, 7, 4, 1);
			placeBrick (13, 8, 5, 1);
			placeBrick (14, 0, 6, 1);
			placeBrick (15, 0, 7, 1);

			placeBrick (16, 0, 0, 2);
			placeBrick (17, 0, 1, 2);
			placeBrick (18, 8, 2, 2);
			placeBrick (19, 7, 3, 2);
			placeBrick (20, 8, 4, 2);
			placeBrick (21, 0, 5, 2);
			placeBrick (22, 0, 6, 2);
			placeBrick (23, 0, 7, 2);

			placeBrick (24, 0, 0, 3);
			placeBrick (25, 8, 1, 3);
			placeBrick (26, 7, 2, 3);
			placeBrick (27, 8, 3, 3);
			placeBrick (28, 0, 4, 3);
			placeBrick (29, 0, 5, 3);
			placeBrick (30, 0, 6, 3);
			placeBrick (31, 0, 7, 3);

			placeBrick (32, 4, 0, 4);
			placeBrick (33, 4, 1, 4);
			placeBrick (34, 4, 2, 4);
			placeBrick (35, 4, 3, 4);
			placeBrick (36, 4, 4, 4);
			placeBrick (37, 4, 5, 4);
			placeBrick (38, 4, 6, 4);
			placeBrick (39, 4, 7, 4);

			placeBrick (40, 7, 0, 5);
			placeBrick (41, 7, 1, 5);
			placeBrick (42, 7, 2, 5);
			placeBrick (43, 7, 3, 5);
			placeBrick (44, 7, 4, 5);
			placeBrick (45, 7, 5, 5);
			placeBrick (46, 7, 6, 5);
			placeBrick (47, 7, 7, 5);

			placeBrick (48, 4, 0, 6);
			placeBrick (49, 4, 1, 6);
			placeBrick (50, 4, 2, 6);
			placeBrick (51, 7, 3, 6);
			placeBrick (52, 4, 4, 6);
			placeBrick (53, 4, 5, 6);
			placeBrick (54, 4, 6, 6);
			placeBrick (55, 4, 7, 6);

			placeBrick (56, 10, 3, 7);
		}

		if (level == 10) {
			brickTotal = 32;
			brickCount = 32;

			int k = 0;
			for (int h = 0; h < 4; h++) {
				for (int w = 0; w < 8; w += 2) {
					placeBrick (k++, 0, w, h + 3);
				}
			}
			for (int h = 0; h < 4; h++) {
				for (int w = 1; w < 8; w += 2) {
					placeBrick (k, 11, w, h + 3);
					bricks[k].startTime = System.currentTimeMillis ();
					k++;
				}
			}
		}

		if (level == 11) {
			brickTotal = 24;
			brickCount = 24;

			for (int h = 0; h < 4; h++) {
				for (int w = 0; w < 6; w++) {
					placeBrick (h * 6 + w, 13, w + 1, h + 3);
				}

			}
		}

		if (level == 15) {
			brickTotal = 48;
			brickCount = 44;
			int i = 0;
			int j = 0;

			for (int w = 0; w < 8; w++) {
				placeBrick (i++, 5, w, j);
			}
			j++;
			for (int w = 0; w < 8; w++) {
				placeBrick (i++, 13, w, j);
			}

			j++;
			for (int w = 0; w < 8; w++) {
				placeBrick (i, 11, w, j);
				bricks[i].startTime = System.currentTimeMillis ();
				i++;
			}

			j++;
			for (int w = 0; w < 8; w++) {
				placeBrick (i++, 8, w, j);
			}

			j++;
			for (int w = 0; w < 8; w++) {
				placeBrick (i, 11, w, j);
				bricks[i].startTime = System.currentTimeMillis ();
				i++;
			}

			j++;
			placeBrick (i++, 4, 0, j);
			placeBrick (i++, 4, 1, j);
			placeBrick (i++, 4, 6, j);
			placeBrick (i++, 4, 7, j);

			j++;
			for (int w = 2; w < 6; w++) {
				placeBrick (i++, 13, w, j);
			}

		}

		if (level == 16) {
			brickTotal = 29;
			brickCount = 18;
			int i = 0;

			for (int j = 0; j < 2; j++) {
				for (int w = 1; w < 7; w++) {
					placeBrick (i++, 0, w, j);
				}
			}

			placeBrick (i++, 10, 1, 3);
			placeBrick (i++, 10, 4, 3);
			placeBrick (i++, 10, 6, 3);

			placeBrick (i++, 11, 1, 4);
			placeBrick (i++, 11, 4, 4);
			placeBrick (i++, 11, 6, 4);
			placeBrick (i++, 7, 2, 5);
			placeBrick (i++, 7, 5, 5);

			for (int w = 0; w < 8; w++) {
				placeBrick (i++, 4, w, 6);
			}
			placeBrick (i, 7, 3, 7);
		}

		if (level == 21) {
			brickTotal = 33;
			brickCount = 29;
			int i = 0;

			placeBrick (i++, 11, 0, 0);
			placeBrick (i++, 0, 1, 0);
			placeBrick (i++, 0, 2, 0);
			placeBrick (i++, 7, 3, 0);
			placeBrick (i++, 7, 4, 0);
			placeBrick (i++, 0, 5, 0);
			placeBrick (i++, 0, 6, 0);
			placeBrick (i++, 11, 7, 0);

			placeBrick (i++, 11, 0, 1);
			placeBrick (i++, 0, 1, 1);
			placeBrick (i++, 0, 2, 1);
			placeBrick (i++, 0, 3, 1);
			placeBrick (i++, 0, 4, 1);
			placeBrick (i++, 0, 5, 1);
			placeBrick (i++, 0, 6, 1);
			placeBrick (i++, 11, 7, 1);

			placeBrick (i++, 11, 0, 2);
			placeBrick (i++, 0, 1, 2);
			placeBrick (i++, 0, 2, 2);
			placeBrick (i++, 0, 3, 2);
			placeBrick (i++, 0, 4, 2);
			placeBrick (i++, 0, 5, 2);
			placeBrick (i++, 0, 6, 2);
			placeBrick (i++, 11, 7, 2);

			placeBrick (i++, 0, 0, 4);
			placeBrick (i++, 0, 1, 4);
			placeBrick (i++, 11, 2, 4);
			placeBrick (i++, 10, 4, 4);
			placeBrick (i++, 11, 6, 4);
			placeBrick (i++, 0, 7, 4);

			placeBrick (i++, 10, 1, 5);
			placeBrick (i++, 10, 3, 5);
			placeBrick (i, 10, 6, 5);

		}

		if (level == 22) {
			brickTotal = 34;
			brickCount = 28;
			int i = 0;

			placeBrick (i++, 7, 0, 0);
			placeBrick (i++, 7, 7, 0);

			for (int w = 0; w < 8; w++) {
				placeBrick (i++, 0, w, 1);
			}

			placeBrick (i++, 10, 1, 2);
			placeBrick (i++, 0, 3, 2);
			placeBrick (i++, 0, 4, 2);
			placeBrick (i++, 10, 6, 2);

			for (int w = 1; w < 8; w += 2) {
				placeBrick (i++, 4, w, 3);
			}

			for (int w = 0; w < 8; w++) {
				placeBrick (i++, 11, w, 4);
			}

			for (int w = 0; w < 8; w++) {
				placeBrick (i++, 14, w, 5);
			}

		}

		if (level == 23) {
			brickTotal = 42;
			brickCount = 28;
			int i = 0;

			placeBrick (i++, 7, 3, 0);
			placeBrick (i++, 7, 4, 0);

			for (int w = 0; w < 3; w++) {
				placeBrick (i++, 4, w, 0);
			}
			for (int w = 5; w < 8; w++) {
				placeBrick (i++, 4, w, 0);
			}

			placeBrick (i++, 4, 0, 1);
			placeBrick (i++, 4, 7, 1);

			for (int w = 1; w < 7; w++) {
				placeBrick (i++, 0, w, 1);
			}

			for (int w = 0; w < 8; w++) {
				placeBrick (i++, 0, w, 2);
			}

			for (int w = 2; w < 6; w++) {
				placeBrick (i++, 14, w, 3);
			}

			placeBrick (i++, 4, 0, 4);
			placeBrick (i++, 10, 2, 4);
			placeBrick (i++, 10, 5, 4);
			placeBrick (i++, 4, 7, 4);

			placeBrick (i++, 14, 3, 5);
			placeBrick (i++, 14, 4, 5);

			for (int w = 0; w < 3; w++) {
				placeBrick (i++, 11, w, 5);
			}
			for (int w = 5; w < 8; w++) {
				placeBrick (i++, 11, w, 5);
			}

			placeBrick (i++, 10, 2, 6);
			placeBrick (i, 10, 5, 6);

		}

		if (level == 24) {
			brickTotal = 33;
			brickCount = 12;
			int i = 0;

			for (int w = 0; w < 8; w += 2) {
				placeBrick (i++, 4, w, 0);
			}
			placeBrick (i++, 4, 7, 0);

			for (int w = 1; w < 6; w += 2) {
				placeBrick (i++, 14, w, 0);
			}

			placeBrick (i++, 10, 1, 1);
			placeBrick (i++, 11, 3, 1);
			placeBrick (i++, 10, 5, 1);
			placeBrick (i++, 4, 7, 1);

			placeBrick (i++, 4, 7, 2);
			placeBrick (i++, 4, 1, 2);

			placeBrick (i++, 4, 7, 3);
			placeBrick (i++, 4, 2, 3);
			placeBrick (i++, 4, 3, 3);
			placeBrick (i++, 7, 1, 3);

			placeBrick (i++, 4, 7, 4);
			placeBrick (i++, 4, 2, 4);
			placeBrick (i++, 7, 3, 4);
			placeBrick (i++, 4, 6, 4);

			placeBrick (i++, 4, 7, 5);
			placeBrick (i++, 4, 6, 5);
			placeBrick (i++, 4, 5, 5);
			placeBrick (i++, 4, 7, 6);

			for (int w = 1; w < 4; w++) {
				placeBrick (i++, 0, w, 7);
			}
			for (int w = 4; w < 7; w++) {
				placeBrick (i++, 0, w, 7);
			}
			placeBrick (i, 4, 7, 7);
		}

		if (level == 12) {
			int i = 0;
			brickTotal = 54;
			brickCount = 52;
			for (int w = 0; w < 8; w++) {
				placeBrick (i++, 11, w, 0);
			}
			for (int w = 0; w < 8; w++) {
				placeBrick (i++, 0, w, 1);
			}

			placeBrick (i++, 0, 0, 2);
			placeBrick (i++, 0, 1, 2);
			placeBrick (i++, 11, 2, 2);
			placeBrick (i++, 0, 3, 2);
			placeBrick (i++, 0, 4, 2);
			placeBrick (i++, 11, 5, 2);
			placeBrick (i++, 0, 6, 2);
			placeBrick (i++, 0, 7, 2);

			placeBrick (i++, 0, 0, 3);
			placeBrick (i++, 11, 1, 3);
			placeBrick (i++, 0, 2, 3);
			placeBrick (i++, 0, 3, 3);
			placeBrick (i++, 0, 4, 3);
			placeBrick (i++, 0, 5, 3);
			placeBrick (i++, 11, 6, 3);
			placeBrick (i++, 0, 7, 3);

			placeBrick (i++, 0, 0, 4);
			placeBrick (i++, 11, 1, 4);
			placeBrick (i++, 11, 2, 4);
			placeBrick (i++, 0, 3, 4);
			placeBrick (i++, 0, 4, 4);
			placeBrick (i++, 11, 5, 4);
			placeBrick (i++, 11, 6, 4);
			placeBrick (i++, 0, 7, 4);

			placeBrick (i++, 0, 0, 5);
			placeBrick (i++, 11, 1, 5);
			placeBrick (i++, 11, 2, 5);
			placeBrick (i++, 0, 3, 5);
			placeBrick (i++, 0, 4, 5);
			placeBrick (i++, 11, 5, 5);
			placeBrick (i++, 11, 6, 5);
			placeBrick (i++, 0, 7, 5);

			placeBrick (i++, 10, 0, 6);
			placeBrick (i++, 14, 2, 6);
			placeBrick (i++, 14, 3, 6);
			placeBrick (i++, 14, 4, 6);
			placeBrick (i++, 14, 5, 6);
			placeBrick (i, 10, 7, 6);
		}

		if (level == 13) {
			int i = 0;
			brickTotal = 40;
			brickCount = 40;

			placeBrick (i++, 11, 1, 0);
			placeBrick (i++, 11, 3, 0);
			placeBrick (i++, 11, 5, 0);
			placeBrick (i++, 11, 7, 0);

			placeBrick (i++, 11, 0, 1);
			placeBrick (i++, 7, 1, 1);
			placeBrick (i++, 11, 2, 1);
			placeBrick (i++, 7, 3, 1);
			placeBrick (i++, 11, 4, 1);
			placeBrick (i++, 7, 5, 1);
			placeBrick (i++, 11, 6, 1);
			placeBrick (i++, 7, 7, 1);

			placeBrick (i++, 11, 1, 2);
			placeBrick (i++, 11, 3, 2);
			placeBrick (i++, 11, 5, 2);
			placeBrick (i++, 11, 7, 2);

			placeBrick (i++, 11, 0, 3);
			placeBrick (i++, 7, 1, 3);
			placeBrick (i++, 11, 2, 3);
			placeBrick (i++, 7, 3, 3);
			placeBrick (i++, 11, 4, 3);
			placeBrick (i++, 7, 5, 3);
			placeBrick (i++, 11, 6, 3);
			placeBrick (i++, 7, 7, 3);

			placeBrick (i++, 11, 1, 4);
			placeBrick (i++, 11, 3, 4);
			placeBrick (i++, 11, 5, 4);
			placeBrick (i++, 11, 7, 4);

			placeBrick (i++, 11, 0, 5);
			placeBrick (i++, 7, 1, 5);
			placeBrick (i++, 11, 2, 5);
			placeBrick (i++, 7, 3, 5);
			placeBrick (i++, 11, 4, 5);
			placeBrick (i++, 7, 5, 5);
			placeBrick (i++, 11, 6, 5);
			placeBrick (i++, 7, 7, 5);

			placeBrick (i++, 11, 1, 6);
			placeBrick (i++, 11, 3, 6);
			placeBrick (i++, 11, 5, 6);
			placeBrick (i++, 11, 7, 6);

		}

		if (level == 14) {
			int i = 0;
			brickTotal = 48;
			brickCount = 30;

			placeBrick (i++, 4, 0, 0);
			placeBrick (i++, 0, 1, 0);
			placeBrick (i++, 0, 2, 0);
			placeBrick (i++, 0, 3, 0);
			placeBrick (i++, 0, 4, 0);
			placeBrick (i++, 0, 5, 0);
			placeBrick (i++, 0, 6, 0);
			placeBrick (i++, 4, 7, 0);

			placeBrick (i++, 4, 0, 1);
			placeBrick (i++, 0, 1, 1);
			placeBrick (i++, 11, 2, 1);
			placeBrick (i++, 11, 3, 1);
			placeBrick (i++, 11, 4, 1);
			placeBrick (i++, 11, 5, 1);
			placeBrick (i++, 0, 6, 1);
			placeBrick (i++, 4, 7, 1);

			placeBrick (i++, 4, 0, 2);
			placeBrick (i++, 0, 1, 2);
			placeBrick (i++, 11, 2, 2);
			placeBrick (i++, 11, 3, 2);
			placeBrick (i++, 11, 4, 2);
			placeBrick (i++, 11, 5, 2);
			placeBrick (i++, 0, 6, 2);
			placeBrick (i++, 4, 7, 2);

			placeBrick (i++, 4, 0, 3);
			placeBrick (i++, 0, 1, 3);
			placeBrick (i++, 0, 2, 3);
			placeBrick (i++, 11, 3, 3);
			placeBrick (i++, 11, 4, 3);
			placeBrick (i++, 0, 5, 3);
			placeBrick (i++, 0, 6, 3);
			placeBrick (i++, 4, 7, 3);

			placeBrick (i++, 4, 0, 4);
			placeBrick (i++, 0, 1, 4);
			placeBrick (i++, 0, 2, 4);
			placeBrick (i++, 11, 3, 4);
			placeBrick (i++, 11, 4, 4);
			placeBrick (i++, 0, 5, 4);
			placeBrick (i++, 0, 6, 4);
			placeBrick (i++, 4, 7, 4);

			for (int w = 0; w < 8; w++) {
				placeBrick (i, 16, w, 5);
				bricks[i].startTime = System.currentTimeMillis ();
				i++;
			}
		}

		if (level == 17) {
			int i = 0;
			brickTotal = 64;
			brickCount = 24;

			placeBrick (i++, 16, 0, 0);
			placeBrick (i++, 16, 1, 0);
			placeBrick (i++, 16, 2, 0);
			placeBrick (i++, 16, 3, 0);
			placeBrick (i++, 16, 4, 0);
			placeBrick (i++, 16, 5, 0);
			placeBrick (i++, 16, 6, 0);
			placeBrick (i++, 16, 7, 0);

			placeBrick (i++, 16, 0, 1);
			placeBrick (i++, 7, 1, 1);
			placeBrick (i++, 0, 2, 1);
			placeBrick (i++, 7, 3, 1);
			placeBrick (i++, 0, 4, 1);
			placeBrick (i++, 7, 5, 1);
			placeBrick (i++, 0, 6, 1);
			placeBrick (i++, 16, 7, 1);

			placeBrick (i++, 16, 0, 2);
			placeBrick (i++, 7, 1, 2);
			placeBrick (i++, 16, 2, 2);
			placeBrick (i++, 16, 3, 2);
			placeBrick (i++, 16, 4, 2);
			placeBrick (i++, 16, 5, 2);
			placeBrick (i++, 7, 6, 2);
			placeBrick (i++, 16, 7, 2);

			placeBrick (i++, 16, 0, 3);
			placeBrick (i++, 0, 1, 3);
			placeBrick (i++, 16, 2, 3);
			placeBrick (i++, 0, 3, 3);
			placeBrick (i++, 0, 4, 3);
			placeBrick (i++, 16, 5, 3);
			placeBrick (i++, 0, 6, 3);
			placeBrick (i++, 16, 7, 3);

			placeBrick (i++, 16, 0, 4);
			placeBrick (i++, 7, 1, 4);
			placeBrick (i++, 16, 2, 4);
			placeBrick (i++, 0, 3, 4);
			placeBrick (i++, 0, 4, 4);
			placeBrick (i++, 16, 5, 4);
			placeBrick (i++, 7, 6, 4);
			placeBrick (i++, 16, 7, 4);

			placeBrick (i++, 16, 0, 5);
			placeBrick (i++, 0, 1, 5);
			placeBrick (i++, 16, 2, 5);
			placeBrick (i++, 16, 3, 5);
			placeBrick (i++, 16, 4, 5);
			placeBrick (i++, 16, 5, 5);
			placeBrick (i++, 0, 6, 5);
			placeBrick (i++, 16, 7, 5);

			placeBrick (i++, 16, 0, 6);
			placeBrick (i++, 7, 1, 6);
			placeBrick (i++, 0, 2, 6);
			placeBrick (i++, 7, 3, 6);
			placeBrick (i++, 0, 4, 6);
			placeBrick (i++, 7, 5, 6);
			placeBrick (i++, 0, 6, 6);
			placeBrick (i++, 16, 7, 6);

			placeBrick (i++, 16, 0, 7);
			placeBrick (i++, 16, 1, 7);
			placeBrick (i++, 16, 2, 7);
			placeBrick (i++, 16, 3, 7);
			placeBrick (i++, 16, 4, 7);
			placeBrick (i++, 16, 5, 7);
			placeBrick (i++, 16, 6, 7);
			placeBrick (i++, 16, 7, 7);
		}

		if (level == 18) {
			int i = 0;
			brickTotal = 40;
			brickCount = 14;

			placeBrick (i++, 16, 0, 0);
			for (int w = 1; w < 7; w++) {
				placeBrick (i++, 4, w, 0);
			}
			placeBrick (i++, 16, 7, 0);

			placeBrick (i++, 16, 0, 1);
			placeBrick (i++, 10, 1, 1);
			placeBrick (i++, 14, 3, 1);
			placeBrick (i++, 14, 4, 1);
			placeBrick (i++, 10, 6, 1);
			placeBrick (i++, 16, 7, 1);

			placeBrick (i++, 4, 0, 2);
			placeBrick (i++, 10, 2, 2);
			placeBrick (i++, 10, 5, 2);
			placeBrick (i++, 4, 7, 2);

			placeBrick (i++, 16, 0, 3);
			placeBrick (i++, 13, 1, 3);
			placeBrick (i++, 5, 2, 3);
			placeBrick (i++, 13, 3, 3);
			placeBrick (i++, 5, 4, 3);
			placeBrick (i++, 13, 5, 3);
			placeBrick (i++, 5, 6, 3);
			placeBrick (i++, 16, 7, 3);

			placeBrick (i++, 16, 0, 4);
			placeBrick (i++, 4, 1, 4);
			placeBrick (i++, 7, 2, 4);
			placeBrick (i++, 4, 3, 4);
			placeBrick (i++, 4, 4, 4);
			placeBrick (i++, 7, 5, 4);
			placeBrick (i++, 4, 6, 4);
			placeBrick (i++, 16, 7, 4);

			placeBrick (i++, 16, 0, 5);
			placeBrick (i++, 8, 1, 5);
			placeBrick (i++, 8, 3, 5);
			placeBrick (i++, 8, 4, 5);
			placeBrick (i++, 8, 6, 5);
			placeBrick (i++, 16, 7, 5);

		}

		if (level == 19) {
			int i = 0;
			brickTotal = 32;
			brickCount = 24;

			placeBrick (i++, 0, 0, 0);
			placeBrick (i++, 14, 1, 0);
			placeBrick (i++, 0, 2, 0);
			placeBrick (i++, 14, 3, 0);
			placeBrick (i++, 0, 4, 0);
			placeBrick (i++, 14, 5, 0);
			placeBrick (i++, 0, 6, 0);
			placeBrick (i++, 14, 7, 0);

			placeBrick (i++, 14, 0, 1);
			placeBrick (i++, 0, 1, 1);
			placeBrick (i++, 14, 2, 1);
			placeBrick (i++, 0, 3, 1);
			placeBrick (i++, 14, 4, 1);
			placeBrick (i++, 0, 5, 1);
			placeBrick (i++, 14, 6, 1);
			placeBrick (i++, 0, 7, 1);

			placeBrick (i++, 16, 0, 4);
			placeBrick (i++, 16, 2, 4);
			placeBrick (i++, 16, 4, 4);
			placeBrick (i++, 16, 6, 4);

			placeBrick (i++, 11, 0, 3);
			placeBrick (i++, 11, 2, 3);
			placeBrick (i++, 11, 4, 3);
			placeBrick (i++, 11, 6, 3);

			placeBrick (i++, 11, 0, 5);
			placeBrick (i++, 11, 2, 5);
			placeBrick (i++, 11, 4, 5);
			placeBrick (i++, 11, 6, 5);

			placeBrick (i++, 16, 0, 6);
			placeBrick (i++, 16, 2, 6);
			placeBrick (i++, 16, 4, 6);
			placeBrick (i++, 16, 6, 6);

		}

		if (level == 20) {
			int i = 0;
			brickTotal = 30;
			brickCount = 17;

			placeBrick (i++, 4, 3, 1);
			placeBrick (i++, 4, 4, 1);
			placeBrick (i++, 4, 5, 1);
			placeBrick (i++, 4, 6, 1);
			placeBrick (i++, 4, 7, 1);

			placeBrick (i++, 4, 3, 2);
			placeBrick (i++, 7, 4, 2);
			placeBrick (i++, 7, 5, 2);
			placeBrick (i++, 7, 6, 2);
			placeBrick (i++, 7, 7, 2);

			placeBrick (i++, 8, 1, 3);
			placeBrick (i++, 4, 3, 3);
			placeBrick (i++, 0, 4, 3);
			placeBrick (i++, 0, 5, 3);
			placeBrick (i++, 0, 6, 3);
			placeBrick (i++, 0, 7, 3);

			placeBrick (i++, 13, 1, 4);
			placeBrick (i++, 4, 3, 4);
			placeBrick (i++, 5, 4, 4);
			placeBrick (i++, 5, 5, 4);
			placeBrick (i++, 5, 6, 4);
			placeBrick (i++, 5, 7, 4);

			placeBrick (i++, 14, 0, 5);
			placeBrick (i++, 0, 1, 5);
			placeBrick (i++, 14, 2, 5);
			placeBrick (i++, 4, 3, 5);

			placeBrick (i++, 4, 0, 6);
			placeBrick (i++, 4, 1, 6);
			placeBrick (i++, 4, 2, 6);
			placeBrick (i, 4, 3, 6);

		}

	}

	/**
	 * The best level is stored as a decimal string in record 1 of the "level" store. If there are
	 * no records, it is 0. If any read fails, it stays 0.
	 */
	private static void loadBestLevel () {
		savedLevel = 0;
		try {
			RecordStore rs = RecordStore.openRecordStore ("level", true);
			if (rs.getNumRecords () == 0) {
				savedLevel = 0;
			} else {
				// The buffer grows to the record size so a longer number still fits.
				byte[] rsVal = new byte[5];
				if (rs.getRecordSize (1) > rsVal.length) {
					rsVal = new byte[rs.getRecordSize (1)];
				}
				int strLength = rs.getRecord (1, rsVal, 0);
				String str = new String (rsVal, 0, strLength);
				savedLevel = Integer.parseInt (str);
			}

			rs.closeRecordStore ();
		} catch (Exception e) {
			System.out.println ("" + e);
		}
	}

	private static void saveBestLevel () {
		try {
			RecordStore rs = RecordStore.openRecordStore ("level", true);
			String str = "" + savedLevel;
			byte[] rsVal = str.getBytes ();
			int nextID = rs.getNextRecordID ();
			// A next ID above 1 means record 1 already exists and is overwritten, so only one
			// record is kept.
			if (nextID > 1) {
				rs.setRecord (1, rsVal, 0, rsVal.length);
			} else {
				rs.addRecord (rsVal, 0, rsVal.length);
			}
			rs.closeRecordStore ();
		} catch (Exception e) {
			System.out.println ("" + e);
		}
	}

	// places a brick of the given type on an 8 column grid centred on the
	// screen
	private void placeBrick (int i, int type, int w, int h) {
		int width = brickWidth;
		int height = brickHeight;
		bricks[i] = new Paddle (type, width, height,
				(clipWidth / 2) - ((((width + 2) << 3) / 2)) + w * (width + 2),
				(clipHeight / 2) - ((((height + 2) << 2) / 2))
						+ h * (height + 2) - (height + 2) * 3,
				0);
	}

	//explosion of blocks
	private void explodeAt (int x, int y) {
		int[] stackX = new int[30];
		int[] stackY = new int[30];
		int stackTop = 0;
		do {
			boolean rescan = true;
			// The scan restarts after each hit because hitBrick shifts the brick indices.
			while (rescan == true) {
				rescan = false;
				for (int k = 0; k < brickTotal; k++) {
					if (!rescan
							&& !((bricks[k].type == 16 && bricks[k].hits != 0))
							&& !((bricks[k].type == 11 && bricks[k].hits != 0))
							&& bricks[k].x > x - brickWidth - 5
							&& bricks[k].x < x + brickWidth + 5
							&& bricks[k].y == y) {
						// hit brick horizontally
						explosionCount++;
						explosions[explosionCount - 1] = new Brick (
								bricks[k].x, bricks[k].y, 0);

						if (bricks[k].type == 7) {
							stackX[stackTop] = bricks[k].x;
							stackY[stackTop] = bricks[k].y;
							stackTop++;
						}
						hitBrick (k, 100);
						rescan = true;
					}
					if (!rescan
							&& !((bricks[k].type == 16 && bricks[k].hits != 0))
							&& !((bricks[k].type == 11 && bricks[k].hits != 0))
							&& bricks[k].y > y - brickHeight - 5
							&& bricks[k].y < y + brickHeight + 5
							&& bricks[k].x == x) {
						// hit brick vertically
						explosionCount++;
						explosions[explosionCount - 1] = new Brick (
								bricks[k].x, bricks[k].y, 0);

						if (bricks[k].type == 7) {
							stackX[stackTop] = bricks[k].x;
							stackY[stackTop] = bricks[k].y;
							stackTop++;
						}
						hitBrick (k, 100);
						rescan = true;
					}
				}
			}
			stackTop--;
			if (stackTop >= 0) {
				x = stackX[stackTop];
				y = stackY[stackTop];
			}
		} while (stackTop >= 0);
	}

	private void removeLaser (int laser) {
		for (int i = laser; i < laserCount - 1; i++) {
			lasers[i] = lasers[i + 1];
		}
		lasers[laserCount - 1] = null;
		laserCount--;
	}

	//remove the power up.
	private void removePowerUp (int i) {
		for (int j = i; j < powerUpCount - 1; j++) {
			powerUps[j] = powerUps[j + 1];
		}
		powerUps[powerUpCount - 1] = null;
		powerUpCount--;
	}

	//when brick was hit. ball is 100 if no ball hit the brick.
	private void hitBrick (int brickNo, int ball) {
		boolean removed = false;
		score += 2;

		// makes sure the ball that hit this brick does not hit other bricks in
		// the same frame
		if (ball != 100) {
			balls[ball].lastBrick = 100;
		}

		// Types 5, 8 and 13 are not removed by this first branch.
		if (bricks[brickNo].type != 5 && bricks[brickNo].type != 8
				&& bricks[brickNo].type != 13) {
			// indestructible bricks do not count for the level end
			if (bricks[brickNo].type != 4 && bricks[brickNo].type != 10
					&& bricks[brickNo].type != 16) {
				brickCount--;
			}
			// Type 14 goes into a capsule and comes back after 24 seconds.
			if (bricks[brickNo].type == 14) {
				// brick comes back after some time
				capsules[capsuleCount] = new Effect (bricks[brickNo].x,
						bricks[brickNo].y, bricks[brickNo].type,
						System.currentTimeMillis ());
				capsuleCount++;
			}
			int c = nextDrop ();

			if (c == 5) { // drop a power-up
				c = nextDropType ();
				powerUps[powerUpCount] = new PowerUp (bricks[brickNo].x,
						bricks[brickNo].y, c);
				powerUpCount++;
			}
			for (int i = brickNo; i < brickTotal - 1; i++) {
				bricks[i] = bricks[i + 1];
			}
			bricks[brickTotal - 1] = null;
			brickTotal--;
			removed = true;

			if (ball != 100) {
				balls[ball].lastBrick = 100;
			}
		} else if (bricks[brickNo].type == 5 || bricks[brickNo].type == 8) {
			// these bricks need two hits
			if (bricks[brickNo].hits == 1) {
				if (!(bricks[brickNo].type == 4 || bricks[brickNo].type == 10)) {
					brickCount--;
				}
				int c = nextDrop ();

				if (c == 5) { // drop a power-up
					c = nextDropType ();
					powerUps[powerUpCount] = new PowerUp (bricks[brickNo].x,
							bricks[brickNo].y, c);
					powerUpCount++;
				}
				for (int i = brickNo; i < brickTotal - 1; i++) {
					bricks[i] = bricks[i + 1];
				}
				bricks[brickTotal - 1] = null;
				removed = true;
				brickTotal--;

				if (ball != 100) {
					balls[ball].lastBrick = 100;
				}
			} else {
				// set hits to 1 so will be knocked down with next hit
				bricks[brickNo].hits = 1;
			}

			if (ball != 100) {
				balls[ball].lastBrick = brickNo; // prevent same brick
												// hitting twice in a
												// row
			}
		}

		// Type 13 is replaced in place by a random type. Values 0..11 are mapped so that the
		// results are 0, 5, 7, 8, 11 and 13.
		if (!removed && bricks[brickNo].type == 13) {
			// block changes to a random type when hit
			int newType = nextRandom (12);

			// some types are replaced by others
			if (newType == 1)
				newType = 0;
			if (newType == 2)
				newType = 0;
			if (newType == 3)
				newType = 0;
			if (newType == 4)
				newType = 0;

			if (newType == 10)
				newType = 8;
			if (newType == 12)
				newType = 10;
			if (newType == 6)
				newType = 5;
			if (newType == 9)
				newType = 7;
			bricks[brickNo] = new Paddle (newType, brickWidth, brickHeight,
					bricks[brickNo].x, bricks[brickNo].y, 0);
			bricks[brickNo].startTime = System.currentTimeMillis ();
			if (ball != 100) {
				balls[ball].lastBrick = brickNo; // prevent same brick
												// hitting twice in a row
			}
		}
	}

	//applies the power up
	private void applyPowerUp (int type) {
		if (type == 0) {
			// two extra balls for every ball, while two more fit in the 29 slots
			int n = ballCount;
			for (int i = 0; i < n && ballCount < 28; i++) {
				balls[ballCount] = new Ball (balls[i].x, balls[i].y, 2, false,
						ballWidth, ballHeight, balls[i].superBall,
						nextRandom (50), ballSlopeX);
				ballCount++;
				balls[ballCount] = new Ball (balls[i].x, balls[i].y, 2, false,
						ballWidth, ballHeight, balls[i].superBall,
						nextRandom (50), ballSlopeX);
				ballCount++;
			}
			score += 4;
		}

		if (type == 1) {
			// speed up balls
			for (int i = 0; i < ballCount; i++) {
				balls[i].speed++;
				if (balls[i].speed > 3) {
					balls[i].speed = 3;
				}
			}
		}

		if (type == 2) {
			// slow down balls
			for (int i = 0; i < ballCount; i++) {
				balls[i].speed--;
				if (balls[i].speed < 1) {
					balls[i].speed = 1;
				}
				score += 4;
			}
		}

		if (type == 3) {
			// paddle size increase paddleMode goes from 0 to 2
			score += 4;
			paddleMode++;
			if (paddleMode > 2) {
				paddleMode = 2;
			}

			if (paddleMode == 1) { // set to medium
				paddleWidth = paddleMediumWidth;
				leftZoneStart = mediumLeftZone;
				rightZoneStart = mediumRightZone;
			}

			if (paddleMode == 2) { // set to large
				paddleWidth = paddleLargeWidth;
				leftZoneStart = largeLeftZone;
				rightZoneStart = largeRightZone;
			}
			centerArmed = false;
		}

		if (type == 4) { // paddle size decrease paddleMode goes from 2 to 0
			paddleMode--;
			if (paddleMode < 0) {
				paddleMode = 0;
			}

			if (paddleMode == 0) { // set to small
				paddleWidth = paddleSmallWidth;
				leftZoneStart = smallLeftZone;
				rightZoneStart = smallRightZone;
			}

			if (paddleMode == 1) { // set to medium
				paddleWidth = paddleMediumWidth;
				leftZoneStart = mediumLeftZone;
				rightZoneStart = mediumRightZone;
			}
			centerArmed = false;
		}

		if (type == 5) {
			lives++; // give one extra life
			score += 5;
		}

		if (type == 6) {
			ballsStuck = true;
			score += 4;
		}

		if (type == 7) {
			// super ball
			for (int i = 0; i < ballCount; i++) {
				balls[i].superBall = 1;
				score += 4;
			}
		}

		if (type == 8) {
			// paddle and balls explode, one life is lost
			explosionCount++;
			explosions[explosionCount - 1] = new Brick (paddleX + (paddleWidth / 2) - (brickWidth / 2), clipHeight - powUpHeight, 0);

			for (int k = 0; k < ballCount; k++) {
				explosionCount++;
				explosions[explosionCount - 1] = new Brick (balls[k].x + (ballWidth / 2) - (explosionWidth / 2), balls[k].y + (ballHeight / 2) - (explosionHeight / 2), 0);
			}

			lives--;
			paddleWidth = paddleMediumWidth;
			leftZoneStart = mediumLeftZone;
			rightZoneStart = mediumRightZone;
			paddleMode = 1;
			ballsStuck = false;
			centerArmed = false;

			// only the new starting ball is left
			ballCount = 1;
			// reset balls array
			for (int i = 0; i < 20; i++) {
				balls[i] = null;
			}

			// create a new starting ball
			balls[0] = new Ball (paddleX + (paddleWidth / 2) - (ballWidth / 2), paddleY - ballHeight, 2, true, ballWidth, ballHeight, 0, nextRandom (50), ballSlopeX);
		}
		if (type == 9) {
			// center paddle with laser gun
			paddleMode = 1;
			paddleWidth = paddleMediumWidth;
			leftZoneStart = mediumLeftZone;
			rightZoneStart = mediumRightZone;
			centerArmed = true;
			score += 4;
		}
	}

	/**
	 * Cycles through dropTable. The result is 0..9.
	 */
	private int nextDrop () {
		dropIndex++;
		if (dropIndex > 399) {
			dropIndex = 0;
		}
		return dropTable[dropIndex];
	}

	private int nextDropType () {
		dropTypeIndex++;
		if (dropTypeIndex > 399) {
			dropTypeIndex = 0;
		}
		return dropTypeTable[dropTypeIndex];
	}
	
	// main game variables
	private int ballSlopeX;
	public long pauseStart;
	public boolean hidden;
	private boolean initialized;
	public boolean timeAdjust; // set when paused or hidden so that the
								// "absolute time" variables are adjusted on resume
	public boolean levelPending; // set when a new level is loaded, cleared
									// when the player starts it
	private Image logoImage;
	private int screenWidth;
	private int screenHeight;
	
	// frame counter for the logo and splash screens
	private int splashFrames = 1;
	private boolean exitPrompt = false;
	boolean inMenu = false;
	private Image splashImage;
	
}
