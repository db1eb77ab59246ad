/*
 * Two-layer drawable that crossfades from layer 0 to layer 1 when its view is pressed or selected,
 * and back again when released. A press schedules run 500 ms later, which starts fading layer 0
 * out; a release cancels that pending start and fades layer 0 back in if it had moved. fade only
 * records the start and end times and the alphas; draw interpolates alpha from the clock and keeps
 * invalidating until endTime passes.
 */
package com.elrizo.knitting;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.SystemClock;
import android.util.StateSet;

final class PressFadeDrawable extends LayerDrawable implements Runnable{
	private static final int[] pressedState=new int[] {android.R.attr.state_pressed};
	private static final int[] selectedState=new int[] {android.R.attr.state_selected};
	/**
	 * Opacity of layer 0; layer 1 is drawn at 255 minus this value, so the two always add up to
	 * full opacity.
	 */
	private int alpha=255;
    private boolean pressed;
    private long endTime;
    private int fromAlpha;
    /**
     * Zero means no fade is running, and draw then uses alpha as it is.
     */
    private long startTime;
    private int toAlpha;

    public PressFadeDrawable(Drawable[] drawables) {
            super(drawables);
    }

    @Override
    public final boolean isStateful() {
            // Must return true, or the view never passes state changes to onStateChange.
            return true;
    }

    @Override
    protected final boolean onStateChange(int[] stateSet) {
            boolean changed = false;
            boolean stateSelected = StateSet.stateSetMatches(selectedState, stateSet);
            boolean statePressed = StateSet.stateSetMatches(pressedState, stateSet);
			boolean stateOn = (stateSelected | statePressed);
            if(stateOn != pressed){
            	pressed = stateOn;
            	if(!stateOn){
            		unscheduleSelf(this);
            		// Fades back only if a fade-out had begun; a tap shorter than 500 ms leaves
            		// alpha at 255 and shows nothing.
            		if(alpha != 255) fade(false);
                        }else scheduleSelf(this, SystemClock.uptimeMillis() + 500);
            		changed=true;
            	}
            return changed;
    }

    @Override
    public final void run(){
    	fade(true);
    }

    private void fade(boolean out){
    	startTime=SystemClock.uptimeMillis();
    	fromAlpha=alpha;
    	endTime=startTime;
    	if(out){
    		toAlpha=0;
    		// Duration scales with the distance to go: a fade-out from 255 takes 400 ms, while a
    		// fade back in from 128 takes 127*400/255 = 199 ms.
    		endTime+=(long)(alpha*400/255);
    	}else{
    		toAlpha=255;
    		endTime+=(long)((255-alpha)*400/255);
    	}
    	invalidateSelf();
    }

    @Override
    public final void draw(Canvas canvas){
    	boolean done=true;
    	if(startTime != 0){
    		long time=SystemClock.uptimeMillis();
    		if(time > endTime) done=true;
    		else done=false;
    		if(done){
    			startTime=0;
    			alpha=toAlpha;
    		}else{
    			// Linear interpolation: 200 ms into a 400 ms fade-out from 255 gives 255 +
    			// 0.5*(0-255), which truncates to alpha 127.
    			float progress=(float)(time-startTime)/(float)(endTime-startTime);
    			alpha=(int)(fromAlpha+(progress*(toAlpha-fromAlpha)));
    		}
    	}
    	
    	Drawable d = getDrawable(0);
    	d.setAlpha(alpha);
    	d.draw(canvas);
    	
    	d = getDrawable(1);
    	d.setAlpha(255 - alpha);
    	d.draw(canvas);
    	
    	// Asks for another frame until the fade ends; the last frame snaps alpha to its target.
    	if(!done) invalidateSelf();
    }
}
