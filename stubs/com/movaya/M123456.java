/*
 * Stand-in for the try-and-buy wrapper, outside code that can't be had. It always answers unpaid:
 * tryNBuy_123456 then shows a plain screen saying that the game is not purchased, with an Exit
 * command, and neither constructs nor starts the game. Only a test's own call to setPaid marks it
 * paid; then the first tryNBuy_123456 constructs the game once and every call starts it.
 */
package com.movaya;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;

public abstract class M123456 extends MIDlet
{

    /**
     * Marks the game paid or unpaid. Only tests call this.
     */
    public static void setPaid(boolean flag)
    {
        paid = flag;
    }

    /**
     * Unpaid: shows the purchase screen. Paid: constructs the game on the first call, then starts it.
     */
    protected final void tryNBuy_123456()
    {
        if (!paid)
        {
            Form form = new Form("Purchase");
            form.append("The game is not purchased.");
            form.addCommand(new Command("Exit", Command.EXIT, 1));
            form.setCommandListener(new CommandListener()
            {
                public void commandAction(Command command, Displayable displayable)
                {
                    notifyDestroyed();
                }
            });
            Display.getDisplay(this).setCurrent(form);
            return;
        }
        if (!constructed)
        {
            constructed = true;
            constructor_123456();
        }
        startApp_123456();
    }

    public abstract void constructor_123456();

    public abstract void startApp_123456();

    private static boolean paid;
    private boolean constructed;
}
