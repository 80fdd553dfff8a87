/**
 * Per-actor fields. The constructor zeroes them and leaves the arrays null. timers always has 20
 * slots.
 */
final class ActorState
{
    ActorState(GameCanvas canvas)
    {
        index = 0;
        count = 0;
        state = 0;
        height = 0;
        width = 0;
        y = 0;
        x = 0;
        counter = 0;
        stamp = 0L;
        alive = false;
        frames = null;
        xs = null;
        ys = null;
        zs = null;
    }

    short x;
    short y;
    short width;
    short height;
    short state;
    short frames[][];
    short xs[];
    short ys[];
    short zs[];
    short count;
    short index;
    short counter;
    long stamp;
    boolean alive;
    short timers[] = new short[20];
}
