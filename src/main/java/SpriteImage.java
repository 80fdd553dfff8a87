import java.io.DataInputStream;
import java.io.InputStream;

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
     * Draws the image at source offset (srcX,srcY) into a width by height box at (x,y). The box is
     * first trimmed to a 128x60 window. For example, if x is 4 left of the window, x and srcX move
     * right 4 and width shrinks by 4.
     */
    final void drawClipped(Graphics g, int x, int y, int width, int height, int srcX, int srcY)
    {
        // Drawing is limited to a 128x60 area inside the screen
        int left = (owner.screenWidth - 128) / 2;
        int top = (owner.screenHeight - 6 * (owner.lineHeight + 2)) / 2;
        if (x < left)
        {
            int shift = left - x;
            x += shift;
            srcX += shift;
            width -= shift;
        }
        if (y < top)
        {
            int shift = top - y;
            y += shift;
            srcY += shift;
            height -= shift;
        }
        if (x + width > left + 128)
        {
            width -= x + width - (left + 128);
        }
        if (y + height > top + 60)
        {
            height -= y + height - (top + 60);
        }
        // An empty trimmed box draws nothing. Otherwise the clip is reset to the full canvas
        // afterwards.
        if (width > 0 && height > 0)
        {
            try
            {
                g.setClip(x, y, width, height);
                // Subtracting the source offset puts that source pixel at the clip corner.
                g.drawImage(image, x - srcX, y - srcY, Graphics.TOP | Graphics.LEFT);
            }
            catch (Exception exception) { }
            g.setClip(0, 0, owner.screenWidth, owner.screenHeight);
        }
    }

    final void drawImageFull(Graphics g, int x, int y, int width, int height, int srcX, int srcY)
    {
        try
        {
            g.setClip(x, y, width, height);
            g.drawImage(image, x - srcX, y - srcY, Graphics.TOP | Graphics.LEFT);
        }
        catch (Exception exception) { }
        // The restored clip is 48 pixels wider than the canvas.
        g.setClip(0, 0, owner.getWidth() + 48, owner.getHeight());
    }

    Image image;
    private GameCanvas owner;
}
