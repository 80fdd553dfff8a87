/**
 * All fields start at zero and enabled starts false.
 */
final class TimerState
{
    TimerState(GameCanvas canvas)
    {
        count = 0;
        delay = 0;
        y = 0;
        x = 0;
        enabled = false;
    }

    short x;
    short y;
    boolean enabled;
    short delay;
    short count;

    long ticks = 0;
}
