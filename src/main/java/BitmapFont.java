import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;

/**
 * Draws text as filled rectangles from an 872-byte glyph table. Only font 0 exists, since offsets,
 * charWidth and charHeight each hold one entry.
 */
public final class BitmapFont
{
    public BitmapFont()
    {
        glyphData = new byte[872];
        DataInputStream datainputstream = null;
        try
        {
            datainputstream = new DataInputStream(getClass().getResourceAsStream("data/fontlib.bin"));
            // If the resource is missing, this throws and is printed, leaving the table all zero.
            datainputstream.readFully(glyphData, 0, 872);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
        finally
        {
            try
            {
                datainputstream.close();
            }
            catch (Exception exception) { }
        }
    }

    /**
     * Returns the width in pixels, including a 1-pixel gap per glyph. With flag 4 each glyph uses
     * its own advance. Otherwise every char counts charWidth+1; for example, 3 chars at font 0 give
     * 3*6=18.
     */
    private int measureChars(char chars[], int font, int flags)
    {
        int width = 0;
        if ((flags & 4) != 0)
        {
            for (int n = 0; n < chars.length; n++)
            {
                int ch;
                if ((ch = chars[n]) < ' ')
                {
                    continue;
                }
                ch -= 32;
                int pos;
                // The index has 2 bytes per char, starting at space. An empty entry after '`'
                // falls back 32 chars, for example 'a' to 'A'.
                if (glyphData[pos = offsets[font] + ch * 2] == 0 && ch > 64)
                {
                    pos -= 64;
                }
                if (glyphData[pos] == 0)
                {
                    continue;
                }
                // The entry is a pointer, high byte times 128 plus low byte, relative to the
                // font's offset.
                pos = offsets[font] + (glyphData[pos] << 7) + glyphData[pos + 1];
                if (ch != 0)
                {
                    width += (glyphData[pos + 1] & 0xf) + 1;
                } else
                {
                    width += charWidth[font] + 1;
                }
            }

            return width;
        } else
        {
            width = chars.length * (charWidth[font] + 1);
            return width;
        }
    }

    public final int measure(String s, int font, int flags)
    {
        return measureChars(s.toCharArray(), font, flags);
    }

    /**
     * Returns the advance without the 1-pixel gap that callers add. Control chars draw nothing and
     * return 0.
     */
    private int drawGlyph(Graphics g, char ch, int x, int y, int font, int flags)
    {
        if (ch < ' ')
        {
            return 0;
        }
        ch -= ' ';
        int shiftX = 0;
        int advance = 0;
        int pos;
        if (glyphData[pos = offsets[font] + ch * 2] == 0 && ch > '@')
        {
            pos -= 64;
        }
        if (glyphData[pos] == 0)
        {
            return 0;
        }
        pos = offsets[font] + (glyphData[pos] << 7) + glyphData[pos + 1];
        // Proportional mode: the high nibble shifts the glyph left and the low nibble is its
        // advance.
        if ((flags & 4) != 0)
        {
            shiftX = glyphData[pos + 1] >> 4 & 0xf;
            advance = glyphData[pos + 1] & 0xf;
        } else
        {
            advance = charWidth[font];
        }
        // Each glyph is a list of rectangles: packed x/width and y/height nibbles
        for (int n = 0; n < glyphData[pos]; n++)
        {
            int rect = pos + 2 + n * 2;
            int w = glyphData[rect] & 0xf;
            int h = glyphData[rect + 1] & 0xf;
            int rx;
            // Flag 1 mirrors horizontally within charWidth, and flag 2 mirrors vertically within
            // charHeight. drawChars and drawBytes pass only bit 4.
            if ((flags & 1) != 0)
            {
                rx = (charWidth[font] - (glyphData[rect] >> 4 & 0xf) - w) + x;
            } else
            {
                rx = (glyphData[rect] >> 4 & 0xf) + x;
            }
            int ry;
            if ((flags & 2) != 0)
            {
                ry = (charHeight[font] - (glyphData[rect + 1] >> 4 & 0xf) - h) + y;
            } else
            {
                ry = (glyphData[rect + 1] >> 4 & 0xf) + y;
            }
            g.fillRect(rx - shiftX, ry, w, h);
        }

        // Space always advances by the fixed width.
        return ch == 0 ? charWidth[font] : advance;
    }

    public final int drawChars(Graphics g, char chars[], int x, int y, int font, int flags)
    {
        int length = chars.length;
        int glyphFlags = (flags & 4) != 0 ? 4 : 0;
        // 0x20 centres the text on x and 0x40 right-aligns it to x. Returns the x just past the
        // last glyph.
        if ((flags & 0x20) != 0)
        {
            x -= measureChars(chars, font, flags) / 2;
        }
        if ((flags & 0x40) != 0)
        {
            x -= measureChars(chars, font, flags);
        }
        for (int n = 0; n < length; n++)
        {
            x += drawGlyph(g, chars[n], x, y, font, glyphFlags) + 1;
        }

        return x;
    }

    public final int drawString(Graphics g, String s, int x, int y, int font, int flags)
    {
        return drawChars(g, s.toCharArray(), x, y, font, flags);
    }

    public final int measureBytes(byte bytes[], int offset, int length, int font, int flags)
    {
        int width = 0;
        if ((flags & 4) != 0)
        {
            for (int n = offset; n < offset + length; n++)
            {
                int ch;
                if ((ch = (char)bytes[n]) < ' ')
                {
                    continue;
                }
                ch -= 32;
                int pos;
                if (glyphData[pos = offsets[font] + ch * 2] == 0 && ch > 64)
                {
                    pos -= 64;
                }
                if (glyphData[pos] == 0)
                {
                    continue;
                }
                pos = offsets[font] + (glyphData[pos] << 7) + glyphData[pos + 1];
                if (ch != 0)
                {
                    width += (glyphData[pos + 1] & 0xf) + 1;
                } else
                {
                    width += charWidth[font] + 1;
                }
            }

            return width;
        } else
        {
            width = length * (charWidth[font] + 1);
            return width;
        }
    }

    /**
     * Byte-array form of drawChars without alignment flags. Returns the x just past the last
     * glyph.
     */
    public final int drawBytes(Graphics g, byte bytes[], int offset, int length, int x, int y, int font, int flags)
    {
        int glyphFlags = (flags & 4) != 0 ? 4 : 0;
        for (int n = offset; n < offset + length; n++)
        {
            x += drawGlyph(g, (char)bytes[n], x, y, font, glyphFlags) + 1;
        }

        return x;
    }

    private static short[] offsets;
    private byte glyphData[];
    public static final byte charWidth[] = {
        5
    };
    public static final byte charHeight[] = {
        7
    };

    /**
     * offsets holds one entry, 0, so font 0's index starts at the table's beginning.
     */
    static
    {
        offsets = new short[1];
    }
}
