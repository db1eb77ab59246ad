/*
 * woolsubcalc.onBackPressed passes this to ViewTransition.animateOut; its onFinish finishes that
 * activity.
 */
package com.elrizo.knitting;

final class WoolCalcFinishListener implements FinishCallback
{
	final woolsubcalc owner;
	
	WoolCalcFinishListener(woolsubcalc owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onFinish()
	{
		owner.finish();
	}

}
