/**
 * The constructor zeroes the map and timing fields. items stays null and marker stays 0 by Java
 * defaults.
 */
final class MapState
{
    MapState(GameCanvas canvas)
    {
        depth = 0;
        high = 0;
        low = 0;
        mid = 0;
        bottom = 0;
        top = 0;
        right = 0;
        left = 0;
        colCount = 0;
        rowCount = 0;
        hits = 0;
        phase = 0;
        cursor = 0;
        size = 0;
        offset = 0;
        endMs = 0L;
        startMs = 0L;
        duration = 0L;
        elapsed = 0L;
    }

    ActorState items[];
    short cursor;
    int offset;
    int size;
    short marker;
    long startMs;
    long endMs;
    long elapsed;
    short phase;
    long duration;
    short hits;
    short rowCount;
    short colCount;
    short left;
    short right;
    short top;
    short bottom;
    short mid;
    short low;
    short high;
    short depth;
}
