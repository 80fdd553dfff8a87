import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;

/**
 * Plays MIDI resource tracks through a single Player at a time.
 */
public final class MusicPlayer
{
    public MusicPlayer(PlayerListener playerlistener, int maxTracks)
    {
        // Holds up to 6 track paths. The maxTracks argument is ignored.
        tracks = new String[6];
        count = 0;
        playing = false;
        listener = playerlistener;
        capacity = 6;
        currentTrack = -1;
    }

    public final void setOwner(GameCanvas canvas)
    {
        owner = canvas;
    }

    /**
     * Returns false once all 6 slots are used. Tracks are indexed in the order they were added.
     */
    public final boolean addTrack(String s)
    {
        if (count >= capacity)
        {
            return false;
        }
        tracks[count] = s;
        count++;
        return true;
    }

    public final boolean play()
    {
        try
        {
            player.start();
            return true;
        }
        catch (Exception exception)
        {
            return false;
        }
    }

    public final boolean stop()
    {
        try
        {
            if (player == null)
            {
                return false;
            }
            player.stop();
            release();
            playing = false;
            currentTrack = -1;
            return true;
        }
        catch (Exception exception)
        {
            release();
            currentTrack = -1;
            return true;
        }
    }

    /**
     * Sends "stopped" to the listener, then stops, deallocates, closes and drops the player. Each
     * step is guarded separately, so one failure does not skip the rest.
     */
    public final boolean release()
    {
        if (player == null)
        {
            return false;
        }
        try
        {
            if (player != null)
            {
                listener.playerUpdate(player, "stopped", null);
                player.stop();
            }
        }
        catch (Exception exception) { }
        try
        {
            if (player != null)
            {
                player.deallocate();
            }
        }
        catch (Exception exception) { }
        try
        {
            if (player != null)
            {
                player.close();
            }
        }
        catch (Exception exception) { }
        player = null;
        currentTrack = -1;
        playing = false;
        return true;
    }

    /**
     * The loops argument is ignored. Tracks always play once from the start.
     */
    public final boolean playTrack(int track, int loops, int level)
    {
        return playTrackInternal(track, 1, level, 0L);
    }

    private boolean playTrackInternal(int track, int loops, int level, long startAt)
    {
        if (track == -1 && player != null)
        {
            try
            {
                stop();
            }
            catch (Exception exception) { }
        }
        if (player != null)
        {
            if (owner != null && !owner.soundOn)
            {
                try
                {
                    stop();
                }
                catch (Exception exception) { }
                return true;
            }
            // A device volume within 0..100 that differs from the stored one is adopted. If they
            // match, the requested level is applied.
            if (player.getState() == Player.STARTED)
            {
                int current = ((VolumeControl)player.getControl("VolumeControl")).getLevel();
                if (current != volume)
                {
                    if (current >= 0 && current <= 100)
                    {
                        volume = current;
                    }
                } else
                {
                    volume = level;
                    setVolume(volume);
                }
            }
            // The same track is already playing at the requested level, so nothing changes and the
            // method returns false.
            if (playing && track == currentTrack && level == volume)
            {
                return false;
            }
        }
        if (player != null)
        {
            // Same track already started: only adjust the volume
            if (player.getState() == Player.STARTED && track == currentTrack)
            {
                playing = true;
                try
                {
                    setVolume(level);
                    return true;
                }
                catch (Exception exception)
                {
                    if (level != volume)
                    {
                        stop();
                        currentTrack = -1;
                    }
                    return true;
                }
            }
            // A different track is playing. It is stopped before the new one loads.
            if (player.getState() == Player.STARTED)
            {
                stop();
                currentTrack = -1;
            }
        }
        try
        {
            release();
            // A track of -1 throws here and is caught, returning false.
            player = Manager.createPlayer(getClass().getResourceAsStream(tracks[track]), "audio/midi");
            player.realize();
            // setVolume skips unrealized players, so it is only called after realize.
            setVolume(level);
            player.prefetch();
            setVolume(level);
            player.addPlayerListener(listener);
            player.setLoopCount(1);
            player.start();
            playing = true;
            currentTrack = track;
            volume = level;
            return true;
        }
        catch (Exception exception)
        {
            System.out.println("Exception generated" + exception.getMessage());
        }
        return false;
    }

    private int setVolume(int level)
    {
        if (player == null)
        {
            return 0;
        }
        // Controls are unavailable while the player is unrealized or closed.
        if (player.getState() == Player.UNREALIZED || player.getState() == Player.CLOSED)
        {
            return 0;
        } else
        {
            VolumeControl volumecontrol = (VolumeControl)player.getControl("VolumeControl");
            volume = level;
            // Returns the level the device actually applied.
            return volumecontrol.setLevel(level);
        }
    }

    private Player player;
    private int count;
    private int capacity;
    public int currentTrack;
    private String tracks[];
    private PlayerListener listener;
    private boolean playing;
    private int volume;
    private GameCanvas owner;
}
