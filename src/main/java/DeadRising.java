import com.movaya.M123456;

import javax.microedition.lcdui.Display;

/**
 * Application class: start-up goes through the superclass's tryNBuy_123456, and the game logic
 * lives in a GameCanvas it creates.
 */
public class DeadRising extends M123456
{

    /**
     * Only marks the game dirty. The flag argument is not read.
     */
    public void destroyApp(boolean flag)
    {
        if (game != null)
        {
            game.dirty = true;
        }
    }

    /**
     * Drops held keys and stops sound. At level 0 the state is set to 1 first, and level 1 is
     * never marked paused. If stopping throws, it returns before paused is set.
     */
    public void pauseApp()
    {
        if (game != null)
        {
            if (game.level == 0)
            {
                game.setGameState((short)1);
            }
            game.clearKeys();
            game.musicState = -1;
            if (game.soundPlayer != null)
            {
                try
                {
                    game.soundPlayer.stop();
                }
                catch (Exception exception)
                {
                    return;
                }
                if (game.level != 1)
                {
                    game.paused = true;
                }
            }
        }
    }

    protected final void startApp()
    {
        super.tryNBuy_123456();
    }

    /**
     * The first call seeds the game timer and pauses. Later calls only drop held keys. Either way
     * the canvas is shown again and music is reset.
     */
    public void startApp_123456()
    {
        if (!started)
        {
            started = true;
            game.titleFrames = 10;
            game.currentTime = System.currentTimeMillis();
            game.pauseGame();
        }
        else
        {
            game.clearKeys();
        }
        if (game != null)
        {
            Display.getDisplay(this).setCurrent(game);
            game.loadSounds();
            game.musicState = -1;
        }
    }

    public final void exitGame()
    {
        if (game != null)
        {
            // First request only pauses and shows the exit prompt
            if (!game.exitPrompt)
            {
                pauseApp();
                game.exitPrompt = true;
                // Cleared after pauseApp, which may have set it.
                game.paused = false;
                return;
            }
            // Second request: save, then end. Save and destroy failures are ignored, so exit
            // always proceeds.
            game.dirty = true;
            try
            {
                game.writeSaveFile(false);
            }
            catch (Exception exception) { }
        }
        try
        {
            destroyApp(true);
        }
        catch (Exception exception) { }
        notifyDestroyed();
    }

    public void constructor_123456()
    {
        game = new GameCanvas(this);
        started = false;
    }

    private GameCanvas game;
    private boolean started;
}
