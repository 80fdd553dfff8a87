/**
 * The constructor zeroes the numbers and clears the flags. Each item owns its own ActorState in
 * stats, built with the same canvas.
 */
final class ItemState
{
    ItemState(GameCanvas canvas)
    {
        level = 0;
        ammo = 0;
        reload = 0;
        cooldown = 0;
        range = 0;
        armor = 0;
        damage = 0;
        maxSpeed = 0;
        speed = 0;
        expiresAt = 0L;
        updatedAt = 0L;
        createdAt = 0L;
        ready = false;
        paused = false;
        hidden = false;
        locked = false;
        visible = false;
        dead = false;
        active = false;
        stats = new ActorState(canvas);
    }

    boolean active;
    boolean dead;
    boolean visible;
    boolean locked;
    boolean hidden;
    boolean paused;
    boolean ready;
    ActorState stats;
    short speed;
    short maxSpeed;
    short damage;
    short armor;
    short range;
    short cooldown;
    short reload;
    short ammo;
    short level;
    short tag = 0;
    long createdAt;
    long updatedAt;
    long expiresAt;
}
