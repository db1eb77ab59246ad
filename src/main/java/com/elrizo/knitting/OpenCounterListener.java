/*
 * Dialog button handler that cancels the dialog, then builds a no-animation Intent for the counter
 * activity and passes it to ViewTransition on the container view. OpenCounterCallback starts the
 * Intent in onFinish.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;
import android.content.Intent;

final class OpenCounterListener implements DialogInterface.OnClickListener {
	final CounterOpenListener owner;
	
	OpenCounterListener(CounterOpenListener owner) {
		this.owner=owner;
	}
			
	@Override
	public final void onClick(DialogInterface dialog, int id) {
		dialog.cancel();

		Intent intent = new Intent(owner.owner.getApplicationContext(), counter.class);
	    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		
		ViewTransition.run(owner.owner.findViewById(R.id.container), owner.owner.getWindowManager(), new OpenCounterCallback(this,intent));
	}
	
}
