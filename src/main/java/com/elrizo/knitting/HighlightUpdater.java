/*
 * Applies the editor's wrap setting while pendingScroll is false: a max width of -1 with a magenta
 * wrap button when wrapping, 9999 with black otherwise. It then sets the flag, so later runs only
 * remove handler callbacks and messages whose token is scrollRunnable.
 */
package com.elrizo.knitting;

import android.graphics.Color;

final class HighlightUpdater
        implements Runnable
{

    @Override
	public final void run()
    {
        if(!editor.pendingScroll)
        {
        	if (editor.wrapText)
        	{
        		editor.patternEditor.setMaxWidth(-1);
        		editor.wrapButton.setTextColor(Color.MAGENTA);
        	}
        	else
        	{
        		editor.patternEditor.setMaxWidth(9999);
        		editor.wrapButton.setTextColor(Color.BLACK);
        	}
            editor.pendingScroll = true;
            editor.handler.removeCallbacksAndMessages(editor.scrollRunnable);
        }
        if(editor.pendingScroll)
                editor.handler.removeCallbacksAndMessages(editor.scrollRunnable);
    }

    HighlightUpdater(Edithtmlpattern edithtmlpattern)
    {
        editor = edithtmlpattern;
    }

    final Edithtmlpattern editor;
}
