/*
 * Finishes the calculators host of the creating CalculatorsFinishClickListener when onFinish is
 * called.
 */
package com.elrizo.knitting;

final class FinishCallback2 implements FinishCallback
{
	final CalculatorsFinishClickListener caller;

	FinishCallback2(final CalculatorsFinishClickListener tcaller)
	{
		caller = tcaller;
	}

	@Override
	public final void onFinish()
	{
		caller.host.finish();
	}
}
