/**
 * Offsets, sizes and tag all start at zero.
 */
final class CellState
{
    CellState(GameCanvas canvas)
    {
        nz = 0;
        ny = 0;
        nx = 0;
        ch = 0;
        cw = 0;
        oy = 0;
        ox = 0;
    }

    short ox;
    short oy;
    short cw;
    short ch;
    short nx;
    short ny;
    short nz;
    short tag = 0;
}
