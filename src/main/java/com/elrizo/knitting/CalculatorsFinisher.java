/*
 * Lets the view transition finish the calculators menu activity once it has run.
 */
package com.elrizo.knitting;

final class CalculatorsFinisher implements FinishCallback {
	final calculators owner;

	CalculatorsFinisher(calculators calculatorsOwner) {
		owner = calculatorsOwner;
	}

	@Override
	public final void onFinish() {
		owner.finish();
	}
}
