/**
 * Per-level data. The constructor creates one TimerState and six ActorState sprites. state, anim
 * and the path arrays start null. loaded, won, lost, busy and the other unassigned flags keep
 * Java's default false.
 */
final class LevelState
{
    LevelState(GameCanvas canvas)
    {
        timing = new TimerState(canvas);
        state = null;
        score = 0;
        stage = 0;
        subMode = 0;
        mode = 0;
        scrollY = 0;
        scrollX = 0;
        spawnCount = 0;
        rows = 0;
        cols = 0;
        tileH = 0;
        tileW = 0;
        mapHeight = 0;
        mapWidth = 0;
        clock = 0L;
        endTime = 0L;
        startTime = 0L;
        timer = 0L;
        total = 0;
        steps = 0;
        frame = 0;
        wPath = null;
        zPath = null;
        yPath = null;
        xPath = null;
        sprites = new ActorState[6];
        sprites[0] = new ActorState(canvas);
        sprites[1] = new ActorState(canvas);
        sprites[2] = new ActorState(canvas);
        sprites[3] = new ActorState(canvas);
        sprites[4] = new ActorState(canvas);
        sprites[5] = new ActorState(canvas);
    }

    boolean loaded;
    boolean dirtyFlag;
    boolean visibleFlag;
    boolean inGame;
    long startTime;
    long endTime;
    short mapWidth;
    short mapHeight;
    short tileW;
    short tileH;
    short cols;
    short rows;
    short scrollX;
    short scrollY;
    short mode;
    short subMode;
    short stage;
    int total;
    short spawnCount;
    long timer;
    short xPath[];
    short yPath[];
    short zPath[];
    short wPath[];
    int frame;
    int steps;
    boolean busy;
    boolean won;
    boolean lost;
    long clock;
    short score;
    GameState state;
    AnimState anim;
    TimerState timing;
    ActorState sprites[];
}
