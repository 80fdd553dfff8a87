import static org.junit.Assert.*;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.PlayerListener;
import org.junit.BeforeClass;
import org.junit.Test;

/** The font, the music player and the images, inside a started game. */
public class PartsTest
{
    static GameCanvas canvas;

    @BeforeClass
    public static void startGame() throws Exception
    {
        canvas = (GameCanvas) GameTest.start(true);
    }

    /** Draws s in white on a black 100x10 image at x=50 and returns its pixels. */
    static int[] draw(String s, int flags)
    {
        Image image = Image.createImage(100, 10);
        Graphics g = image.getGraphics();
        g.setColor(0);
        g.fillRect(0, 0, 100, 10);
        g.setColor(0xffffff);
        new BitmapFont().drawString(g, s, 50, 1, 0, flags);
        int[] rgb = new int[1000];
        image.getRGB(rgb, 0, 100, 0, 0, 100, 10);
        return rgb;
    }

    /** Returns the leftmost column holding a lit pixel, or -1. */
    static int left(int[] rgb)
    {
        for (int x = 0; x < 100; x++)
        {
            for (int y = 0; y < 10; y++)
            {
                if ((rgb[y * 100 + x] & 0xffffff) != 0)
                {
                    return x;
                }
            }
        }
        return -1;
    }

    @Test
    public void fontDrawsCapitalsForBothCasesAndNothingForControlChars()
    {
        assertEquals(50, left(draw("WIN?", 0)));
        assertArrayEquals(draw("WIN?", 0), draw("win?", 0));
        assertEquals(-1, left(draw("\t\n", 0)));
    }

    @Test
    public void fontAlignsAndMeasuresWithTheGlyphAdvances()
    {
        BitmapFont font = new BitmapFont();
        assertEquals(50 - 18 / 2, left(draw("HI-", 0x20)));
        assertEquals(50 - 18, left(draw("HI-", 0x40)));
        int width = font.measure("I1", 0, 4);
        assertEquals(8, width);
        assertEquals(width, font.measureBytes("I1".getBytes(), 0, 2, 0, 4));
        Graphics g = Image.createImage(10, 10).getGraphics();
        assertEquals(width, font.drawString(g, "I1", 0, 0, 0, 4));
        assertEquals(12, font.measure("I1", 0, 0));
    }

    @Test
    public void musicPlaysSwitchesAndStopsTracks() throws Exception
    {
        Semaphore ended = new Semaphore(0);
        PlayerListener listener = (player, event, data) ->
        {
            if (PlayerListener.END_OF_MEDIA.equals(event))
            {
                ended.release();
            }
        };
        MusicPlayer music = new MusicPlayer(listener, 2);
        music.setOwner(canvas);
        canvas.soundOn = true;
        assertTrue(music.addTrack("/title.mid"));
        assertTrue(music.addTrack("/menu.mid"));
        assertTrue(music.playTrack(0, 1, 0));
        assertEquals(0, music.currentTrack);
        // The emulator's volume control reports level 0, so 0 is the level that the device has.
        assertFalse(music.playTrack(0, 1, 0));

        canvas.soundOn = false;
        music.playTrack(1, 1, 100);
        assertEquals(-1, music.currentTrack);
        canvas.soundOn = true;

        for (int track = 1; track >= 0; track--)
        {
            assertTrue(music.playTrack(track, 1, 100));
            assertEquals(track, music.currentTrack);
            assertTrue("played to its end", ended.tryAcquire(5, TimeUnit.SECONDS));
        }
        assertTrue(music.playTrack(1, 1, 100));
        assertTrue(music.stop());
        assertEquals(-1, music.currentTrack);

        for (int n = 2; n < 6; n++)
        {
            assertTrue(music.addTrack("/menu.mid"));
        }
        assertFalse(music.addTrack("/menu.mid"));
    }

    @Test
    public void spriteImagesLoadDrawIntoAndClipToTheTextWindow()
    {
        assertEquals(128, new SpriteImage(canvas, "/title.png").image.getWidth());

        SpriteImage blank = new SpriteImage(canvas, 128, 60);
        Graphics g = blank.getGraphics();
        g.setColor(0xff0000);
        g.fillRect(0, 0, 128, 60);
        Image screen = Image.createImage(176, 220);
        blank.drawClipped(screen.getGraphics(), 14, 70, 148, 80, -10, -10);
        int[] rgb = new int[176 * 220];
        screen.getRGB(rgb, 0, 176, 0, 0, 176, 220);
        for (int y = 0; y < 220; y++)
        {
            for (int x = 0; x < 176; x++)
            {
                boolean inside = x >= 24 && x < 152 && y >= 80 && y < 140;
                assertEquals(x + "," + y, inside ? 0xff0000 : 0xffffff, rgb[y * 176 + x] & 0xffffff);
            }
        }
    }
}
