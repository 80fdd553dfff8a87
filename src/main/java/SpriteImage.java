import java.io.DataInputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class SpriteImage
{
    public SpriteImage(GameCanvas canvas, int width, int height)
    {
        owner = canvas;
        image = Image.createImage(width, height);
    }

    /**
     * Tries a resource stream first and falls back to Image.createImage(path). If both throw,
     * image stays null.
     */
    public SpriteImage(GameCanvas canvas, String path)
    {
        owner = canvas;
        InputStream inputstream = null;
        try
        {
            byte data[] = new byte[(inputstream = getClass().getResourceAsStream(path)).available()];
            new DataInputStream(inputstream).readFully(data, 0, data.length);
            image = Image.createImage(data, 0, data.length);
            inputstream.close();
            return;
        }
        catch (Exception exception)
        {
            image = null;
            try
            {
                inputstream.close();
            }
            catch (Exception closeException) { }
        }
        try
        {
            image = Image.createImage(path);
        }
        catch (Exception exception) { }
    }

    public final Graphics getGraphics()
    {
        if (image != null)
        {
            try
            {
                return image.getGraphics();
            }
            catch (Exception exception) { }
        }
        return null;
    }

    /**
     * Draws the image at source offset (x3,y3) into an x2 by y2 box at (x1,y1). The box is first
     * trimmed to a 128x60 window. For example, if x1 is 4 left of the window, x1 and x3 move right
     * 4 and x2 shrinks by 4.
     */
    final void drawClipped(Graphics g, int x1, int y1, int x2, int y2, int x3, int y3)
    {
        // Drawing is limited to a 128x60 area inside the screen
        int left = (owner.initEnemies - 128) / 2;
        int top = (owner.screenHeight - 6 * (owner.lineHeight + 2)) / 2;
        if (x1 < left)
        {
            int shift = left - x1;
            x1 += shift;
            x3 += shift;
            x2 -= shift;
        }
        if (y1 < top)
        {
            int shift = top - y1;
            y1 += shift;
            y3 += shift;
            y2 -= shift;
        }
        if (x1 + x2 > left + 128)
        {
            x2 -= x1 + x2 - (left + 128);
        }
        if (y1 + y2 > top + 60)
        {
            y2 -= y1 + y2 - (top + 60);
        }
        // An empty trimmed box draws nothing. Otherwise the clip is reset to the full canvas
        // afterwards.
        if (x2 > 0 && y2 > 0)
        {
            try
            {
                g.setClip(x1, y1, x2, y2);
                // 20 is Graphics.TOP | Graphics.LEFT. Subtracting the source offset puts that
                // source pixel at the clip corner.
                g.drawImage(image, x1 - x3, y1 - y3, 20);
            }
            catch (Exception exception) { }
            g.setClip(0, 0, owner.initEnemies, owner.screenHeight);
        }
    }

    final void drawImageFull(Graphics g, int x1, int y1, int x2, int y2, int x3, int y3)
    {
        try
        {
            g.setClip(x1, y1, x2, y2);
            g.drawImage(image, x1 - x3, y1 - y3, 20);
        }
        catch (Exception exception) { }
        // The restored clip is 48 pixels wider than the canvas.
        g.setClip(0, 0, ((Displayable)owner).getWidth() + 48, ((Displayable)owner).getHeight());
    }

    Image image;
    private GameCanvas owner;
}
