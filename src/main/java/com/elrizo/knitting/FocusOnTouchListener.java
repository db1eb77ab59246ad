/*
 * Touch handler that gives the touched view focus on press or release when it lacks it, then
 * returns false so the view still processes the touch itself.
 */
package com.elrizo.knitting;

import android.view.MotionEvent;
import android.view.View;

final class FocusOnTouchListener implements View.OnTouchListener {
	final Knitweb activity;
	
	FocusOnTouchListener(Knitweb activity) {
		super();
		this.activity = activity;
	}
	@Override
	public final boolean onTouch(View textView, MotionEvent event) {
		switch(event.getAction()){
        case (MotionEvent.ACTION_DOWN) :
        case (MotionEvent.ACTION_UP) :
        	if(!textView.hasFocus())textView.requestFocus();
        	break;
    	default:
    		break;
        }
		return false;
	}
}
