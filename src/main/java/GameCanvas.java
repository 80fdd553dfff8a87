import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.rms.RecordStore;

/**
 * The game's screen: its own thread makes a frame every 100 ms, handles the stored key and
 * repaints. Level 0 is the title and level 1 the menu.
 */
final class GameCanvas extends Canvas implements Runnable, PlayerListener
{
    /**
     * Sizes the full screen, loads the font and the pictures, reads the saved settings and starts
     * the frame thread.
     */
    GameCanvas(DeadRising deadrising)
    {
        midlet = deadrising;
        setFullScreenMode(true);
        screenWidth = getWidth();
        screenHeight = getHeight();
        lineHeight = 8;
        font = new BitmapFont();
        titleImage = new SpriteImage(this, "/title.png");
        menuImage = new SpriteImage(this, 128, 60);
        soundOn = true;
        musicState = -1;
        try
        {
            RecordStore store = RecordStore.openRecordStore(SAVE_NAME, false);
            soundOn = store.getRecord(1)[0] != 0;
            store.closeRecordStore();
        }
        catch (Exception exception) { }
        currentTime = System.currentTimeMillis();
        new Thread(this).start();
    }

    /**
     * Makes a frame 100 ms after the last one, then repaints.
     */
    public void run()
    {
        while (true)
        {
            long wait = currentTime + 100 - System.currentTimeMillis();
            if (wait > 0)
            {
                try
                {
                    Thread.sleep(wait);
                }
                catch (InterruptedException exception) { }
                continue;
            }
            currentTime = System.currentTimeMillis();
            synchronized (this)
            {
                nextFrame();
            }
            repaint();
        }
    }

    /**
     * Handles the stored key, counts the title down, asks for the level's music and saves the
     * settings while they are dirty.
     */
    private void nextFrame()
    {
        int key = storedKey;
        storedKey = 0;
        if (paused)
        {
            // The next key only clears paused.
            if (key != 0)
            {
                paused = false;
            }
        }
        else if (exitPrompt)
        {
            if (key == KEY_NUM5 || key != 0 && getGameAction(key) == FIRE)
            {
                midlet.exitGame();
            }
            else if (key != 0)
            {
                exitPrompt = false;
            }
        }
        else if (level == 0)
        {
            if (--titleFrames <= 0)
            {
                setGameState((short)1);
            }
        }
        else if (key != 0)
        {
            int action = getGameAction(key);
            if (action == UP && menuItem > 0)
            {
                menuItem--;
            }
            else if (action == DOWN && menuItem < 1)
            {
                menuItem++;
            }
            else if (action == FIRE && menuItem == 0)
            {
                soundOn = !soundOn;
                if (!soundOn && soundPlayer != null)
                {
                    musicState = -1;
                    soundPlayer.stop();
                }
                dirty = true;
            }
            else if (action == FIRE)
            {
                midlet.exitGame();
            }
        }
        if (musicState != level && soundOn && soundPlayer != null)
        {
            musicState = level;
            soundPlayer.playTrack(level, 1, 100);
        }
        if (dirty)
        {
            writeSaveFile(false);
        }
    }

    /**
     * Draws the title picture or the menu window on black, and PRESS ANY KEY while paused.
     */
    protected void paint(Graphics g)
    {
        g.setColor(0);
        g.fillRect(0, 0, screenWidth, screenHeight);
        if (level == 0)
        {
            if (titleImage.image != null)
            {
                int w = titleImage.image.getWidth();
                int h = titleImage.image.getHeight();
                titleImage.drawImageFull(g, (screenWidth - w) / 2, (screenHeight - h) / 2, w, h, 0, 0);
            }
        }
        else
        {
            Graphics menu = menuImage.getGraphics();
            menu.setColor(0);
            menu.fillRect(0, 0, 128, 60);
            menu.setColor(0xffffff);
            if (exitPrompt)
            {
                font.drawString(menu, "EXIT?", 64, 2 * (lineHeight + 2), 0, 0x20);
            }
            else
            {
                String items[] = { soundOn ? "SOUND ON" : "SOUND OFF", "EXIT" };
                for (int n = 0; n < items.length; n++)
                {
                    String item = n == menuItem ? "- " + items[n] + " -" : items[n];
                    font.drawString(menu, item, 64, (2 + n) * (lineHeight + 2), 0, 0x20);
                }
            }
            menuImage.drawClipped(g, (screenWidth - 128) / 2, (screenHeight - 60) / 2, 128, 60, 0, 0);
        }
        if (paused)
        {
            g.setColor(0xffffff);
            font.drawString(g, "PRESS ANY KEY", screenWidth / 2, screenHeight - 2 * (lineHeight + 2), 0, 0x20);
        }
    }

    /**
     * Stores the key for the next frame.
     */
    protected void keyPressed(int keyCode)
    {
        storedKey = keyCode;
    }

    /**
     * Drops a stored key.
     */
    void clearKeys()
    {
        storedKey = 0;
    }

    /**
     * Drops stored keys and pauses until the next key.
     */
    void pauseGame()
    {
        clearKeys();
        paused = true;
    }

    /**
     * Sets the screen: 0 is the title, 1 the menu.
     */
    void setGameState(short state)
    {
        level = state;
    }

    /**
     * The first call creates the music player with the title track (0) and the menu track (1).
     */
    void loadSounds()
    {
        if (soundPlayer == null)
        {
            soundPlayer = new MusicPlayer(this, 2);
            soundPlayer.setOwner(this);
            soundPlayer.addTrack("/title.mid");
            soundPlayer.addTrack("/menu.mid");
        }
    }

    /**
     * Writes soundOn into the record store and clears dirty. The flag argument is not read.
     */
    void writeSaveFile(boolean flag)
    {
        try
        {
            RecordStore store = RecordStore.openRecordStore(SAVE_NAME, true);
            byte data[] = { (byte)(soundOn ? 1 : 0) };
            if (store.getNumRecords() == 0)
            {
                store.addRecord(data, 0, 1);
            }
            else
            {
                store.setRecord(1, data, 0, 1);
            }
            store.closeRecordStore();
        }
        catch (Exception exception) { }
        dirty = false;
    }

    /**
     * Player events need no action in this game.
     */
    public void playerUpdate(Player player, String event, Object data) { }

    private static final String SAVE_NAME = "settings";
    private DeadRising midlet;
    private BitmapFont font;
    private SpriteImage titleImage;
    private SpriteImage menuImage;
    private int storedKey;
    private int menuItem;
    short level;
    boolean paused;
    boolean exitPrompt;
    boolean dirty;
    boolean soundOn;
    int titleFrames;
    int musicState;
    long currentTime;
    MusicPlayer soundPlayer;
    int screenWidth;
    int screenHeight;
    int lineHeight;
}
