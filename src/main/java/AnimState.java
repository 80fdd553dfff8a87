/**
 * The constructor zeroes the fields. Each AnimState owns its own ActorState in sprite.
 */
final class AnimState
{
    AnimState(GameCanvas canvas)
    {
        z = 0;
        y = 0;
        x = 0;
        frame_idx = 0;
        step = 0;
        sprite = new ActorState(canvas);
        ready = false;
        loaded = false;
        flagged = false;
    }

    ActorState sprite;
    boolean ready;
    int frame_idx;
    boolean loaded;
    boolean flagged;
    short step;
    short x;
    short y;
    short z;
}
