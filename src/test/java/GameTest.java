import static org.junit.Assert.*;

import com.movaya.M123456;
import java.util.function.BooleanSupplier;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** The MIDlet's jobs, started by MicroEmulator's Headless host and driven by its calls and keys. */
public class GameTest
{
    static final int UP = -1, DOWN = -2, FIRE = -5;

    /** Starts a new DeadRising in the host, paid or not, and returns the screen it shows. */
    static Displayable start(boolean paid) throws Exception
    {
        M123456.setPaid(paid);
        Headless.main(new String[] {"--appclassloader", "system", "DeadRising"});
        waitFor(() -> current() != null);
        return current();
    }

    static Displayable current()
    {
        return Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException
    {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean())
        {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Presses a key and waits until a frame begun after it has ended. */
    static void press(GameCanvas canvas, int key) throws InterruptedException
    {
        canvas.keyPressed(key);
        long pressed = System.currentTimeMillis();
        waitFor(() -> canvas.currentTime > pressed);
        long frame = canvas.currentTime;
        waitFor(() -> canvas.currentTime > frame);
    }

    /** Counts the white pixels that the canvas paints in a band of rows. */
    static int whitePixels(GameCanvas canvas, int top, int height)
    {
        Image image = Image.createImage(canvas.screenWidth, canvas.screenHeight);
        canvas.paint(image.getGraphics());
        int[] rgb = new int[canvas.screenWidth * height];
        image.getRGB(rgb, 0, canvas.screenWidth, 0, top, canvas.screenWidth, height);
        int white = 0;
        for (int pixel : rgb)
        {
            white += (pixel & 0xffffff) == 0xffffff ? 1 : 0;
        }
        return white;
    }

    @Test
    public void startShowsThePurchaseScreenUnlessPaid() throws Exception
    {
        assertFalse(start(false) instanceof Canvas);

        GameCanvas canvas = (GameCanvas) start(true);
        assertEquals(0, canvas.level);
        assertTrue(canvas.paused);
        assertNotNull(canvas.soundPlayer);
        assertTrue("PRESS ANY KEY", whitePixels(canvas, canvas.screenHeight - 20, 10) > 0);
    }

    @Test
    public void hostPauseOnTheTitleLandsOnTheMenuAndResumeShowsTheCanvas() throws Exception
    {
        GameCanvas canvas = (GameCanvas) start(true);
        canvas.soundOn = true;
        waitFor(() -> canvas.soundPlayer.currentTrack == 0);
        MIDletAccess host = MIDletBridge.getMIDletAccess();
        synchronized (canvas)
        {
            host.pauseApp();
            assertEquals(1, canvas.level);
            assertEquals(-1, canvas.musicState);
            assertEquals(-1, canvas.soundPlayer.currentTrack);
        }
        Display.getDisplay(host.midlet).setCurrent(new Form("other"));
        host.startApp();
        waitFor(() -> current() == canvas);
        waitFor(() -> canvas.soundPlayer.currentTrack == 1);
    }

    @Test
    public void menuTogglesSoundAndExitsAfterThePrompt() throws Exception
    {
        GameCanvas canvas = (GameCanvas) start(true);
        DeadRising midlet = (DeadRising) MIDletBridge.getCurrentMIDlet();
        boolean sound = canvas.soundOn;
        press(canvas, '7');
        assertFalse(canvas.paused);
        waitFor(() -> canvas.level == 1);
        assertTrue("menu text", whitePixels(canvas, 80, 60) > 0);

        press(canvas, DOWN);
        press(canvas, FIRE);
        assertTrue(canvas.exitPrompt);
        press(canvas, UP);
        assertFalse(canvas.exitPrompt);

        press(canvas, UP);
        press(canvas, FIRE);
        assertEquals(!sound, canvas.soundOn);
        assertFalse(canvas.dirty);
        assertEquals(!sound, new GameCanvas(midlet).soundOn);

        press(canvas, DOWN);
        press(canvas, FIRE);
        press(canvas, Canvas.KEY_NUM5);
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
    }
}
