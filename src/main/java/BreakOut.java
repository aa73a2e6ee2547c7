import java.util.Random;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

//Implements the CommandListener class to listen for events generated
//by the user (CommandActions)
/////////////////////////////////////////////////////////////
public class BreakOut extends MIDlet implements CommandListener {

    //vars used by display and graphics
    private Display display;
    //random int genrator
    private Random random;
    //commands used by the program
    private static final Command doneCommand = new Command("DONE", Command.BACK, 1);
    private Command exitCommand = new Command("Exit", Command.EXIT, 1);
    public Command myPauseCommand = new Command("Pause", Command.SCREEN, 2);
    private Command continueCommand = new Command("CONTINUE", Command.SCREEN, 3);
    //the level select screen and the text field that holds the level
    private Form levelForm = new Form("Level select");
    private TextField levelField = new TextField("Level", "", 2, TextField.ANY);
    //a filler command
    private Command fillerCommand = new Command(" ", Command.SCREEN, 4);
    //the single canvas on which the entire game occurs
    private BreakOutCanvas canvas;
    //thread that takes care of rendering the graphics
    private RenderThread renderThread;
    //thread that deals with moving the pieces around on the screen
    private TickThread tickThread;

    //constructor sets up the display,screen and random number generator
    public BreakOut() {
        display = Display.getDisplay(this);
        canvas = new BreakOutCanvas(this);
        canvas.setCommandListener(this);
        random = new Random();
        levelForm.append(levelField);
        levelForm.addCommand(doneCommand);
        levelForm.setCommandListener(this);
    }

    //called when the application is paused
    //needs to pause the game and record the pause start time
    public void pauseApp() {
        // While hidden is set, the render thread stops calling update. The pause start is
        // recorded so game time can skip the paused interval.
        canvas.hidden = true;
        canvas.timeAdjust = true;
        canvas.pauseStart = System.currentTimeMillis();
    }

    //removes the filler command from the canvas
    public void removeFiller() {
        canvas.removeCommand(fillerCommand);
    }

    //called when the game is (re)started
    public void startApp() {
        // The threads are made on the first start only, so a start after pauseApp() finds them
        // running and the game goes on with the same pair.
        if (renderThread == null) {
            renderThread = new RenderThread(canvas);
            tickThread = new TickThread(canvas);
        }

        //reset canvas to force screen update. A host that keeps the canvas current over
        //pauseApp() calls no showNotify(), and setting it current again would hide it
        canvas.hidden = false;
        if (display.getCurrent() != canvas) {
            canvas.display.setCurrent(canvas);
        }
        canvas.repaint();

        //start the render thread
        if (!renderThread.running) {
            renderThread.running = true;
            renderThread.start();
        }

        //start the game tick thread
        if (!tickThread.running) {
            tickThread.running = true;
            tickThread.start();
        }
    }

    //Called when the game is exited
    public void destroyApp(boolean unconditional) throws MIDletStateChangeException {
        //drop the references to the threads and the canvas
        renderThread = null;
        // Dropping these references before gc lets the canvas and its threads be collected once
        // nothing else holds them.
        tickThread = null;
        canvas = null;
        System.gc();
    }

    //take care of commands issued through the command listener
    public void commandAction(Command com, Displayable displayable) {
        //PAUSE is pressed mid-game
        if (canvas.assetsLoaded && com == myPauseCommand) {
            // Pause only works once assets are loaded. Swapping the commands keeps just one of
            // Pause or Continue on screen.
            canvas.removeCommand(myPauseCommand);
            canvas.addCommand(continueCommand);
            canvas.paused = true;
            // timeAdjust and pauseStart let the canvas shift its timers by the length of the
            // pause.
            canvas.timeAdjust = true;
            canvas.pauseStart = System.currentTimeMillis();
        }
        //CONTINUE from a pause
        if (com == continueCommand) {
            //pause or end of level/game
            canvas.removeCommand(continueCommand);
            canvas.addCommand(myPauseCommand);
            canvas.inMenu = false;
            canvas.paused = false;
            //if this is the game over command then start the level over
            if (canvas.gameOver == true) {
                // After game over, play restarts at level index 0 and the Pause and Exit commands
                // are restored.
                canvas.restartLevel(0);
                canvas.removeCommand(continueCommand);
                canvas.addCommand(exitCommand);
                canvas.addCommand(myPauseCommand);
                canvas.inMenu = false;
                canvas.paused = false;
            } else //level won
            if (canvas.levelPending == true) {
                // A won level resumes only after the brick timers are reset and the pending flag
                // is cleared.
                canvas.resetBrickTimers();
                canvas.levelPending = false;
            }
        }

        //EXIT
        if (com == exitCommand) {
            try {
                destroyApp(false);
                notifyDestroyed();
            } catch (MIDletStateChangeException ex) {
            }
        }

        //DONE level select
        if (com == doneCommand) {
            //Convert the textfield to the string
            String input = levelField.getString();
            if (input.equals("") || input == null) {
                input = "20000";
            }
            for (int s = 0; s < input.length(); s++) {
                // Any character that is not a digit replaces the whole input with "20000". That
                // value always fails the range check below, so the level stays as it is.
                if (!input.substring(s, s + 1).equals("1") && !input.substring(s, s + 1).equals("2") && !input.substring(s, s + 1).equals("3") && !input.substring(s, s + 1).equals("4") && !input.substring(s, s + 1).equals("5") && !input.substring(s, s + 1).equals("6") && !input.substring(s, s + 1).equals("7") && !input.substring(s, s + 1).equals("8") && !input.substring(s, s + 1).equals("9") && !input.substring(s, s + 1).equals("0")) {
                    input = "20000";
                    // Pushing s past the length of "20000" ends the loop once the input has been
                    // replaced.
                    s = "20000".length() + 1;
                }
            }
            int newLevel = Integer.parseInt(input);
            // The listener is reattached before the canvas is shown again, so later commands still
            // reach this class.
            canvas.setCommandListener(this);
            display.setCurrent(canvas);

            // Only levels 1 to 25 are accepted, and never more than one past savedLevel.
            // restartLevel takes a zero-based index, so typing 3 calls restartLevel(2).
            // Out-of-range input just returns to the canvas unchanged.
            if ((newLevel <= BreakOutCanvas.savedLevel + 1) && (newLevel > 0) && (newLevel < 26)) {
                canvas.restartLevel(newLevel - 1);
                canvas.removeCommand(continueCommand);
                canvas.addCommand(exitCommand);
                canvas.addCommand(myPauseCommand);
                canvas.inMenu = false;
                canvas.paused = false;
            }
        }

    }

    //get a random int less than max.  Delegates to the Java random function
    public int getRandomInt(int max) {
        // nextInt() % max lies between -(max-1) and max-1, so adding max to a negative result maps
        // it into 0..max-1. For example, -7 % 5 = -2, and -2 + 5 = 3. A max of zero throws
        // ArithmeticException.
        int result = random.nextInt() % max;
        //since the any algorithm has equal chances of giving you positive or negative random int
        if (result < 0) {
            result += max;
        }
        return result;
    }

    //show the level select screen from the pause screen
    public void selectLevel() {
        display.setCurrent(levelForm);
    }

    //exit app through canvas

    public void exit() {
        try {
            destroyApp(false);
            notifyDestroyed();
        } catch (MIDletStateChangeException ex) {
            System.out.println("exception in exiting the App");
        }
    }
}
