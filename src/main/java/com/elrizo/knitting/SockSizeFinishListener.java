/*
 * Finishes the socksize activity when this FinishCallback's onFinish is called.
 */
package com.elrizo.knitting;

final class SockSizeFinishListener implements FinishCallback
{
	final socksize owner;
	
	SockSizeFinishListener(socksize owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onFinish()
	{
		owner.finish();		
	}

}
