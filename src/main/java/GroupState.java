/**
 * Coordinates, gap and count start at zero. cells starts null and active false.
 */
final class GroupState
{
    GroupState(GameCanvas canvas)
    {
        count = 0;
        y2 = 0;
        x2 = 0;
        y1 = 0;
        x1 = 0;
        gap = 0;
        active = false;
        cells = null;
    }

    short x1;
    short y1;
    short x2;
    short y2;
    short count;
    boolean active;
    short gap;
    CellState cells[];
}
