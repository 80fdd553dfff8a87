/**
 * Plain holder. The constructor zeroes every field and leaves tiles null. The canvas argument is
 * not used.
 */
final class GameState
{
    GameState(GameCanvas canvas)
    {
        mode = 0;
        kills = 0;
        ammo = 0;
        combo = 0;
        score = 0;
        level = 0;
        hp = 0;
        pauseTime = 0L;
        totalTime = 0L;
        deltaTime = 0L;
        lastTime = 0L;
        startTime = 0L;
        seed = 0;
        tiles = null;
        won = false;
        active = false;
        dirty = false;
    }

    short hp;
    boolean dirty;
    boolean active;
    short level;
    short tiles[][];
    short score;
    int seed;
    short combo;
    long startTime;
    long lastTime;
    long deltaTime;
    short ammo;
    short kills;
    long totalTime;
    long pauseTime;
    boolean won;
    int mode;
}
