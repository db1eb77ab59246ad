/*
 * Lets the view transition finish the button calculator activity once it has run.
 */
package com.elrizo.knitting;

final class ButtonCalcFinisher implements FinishCallback {
	final buttoncalc owner;

	ButtonCalcFinisher(buttoncalc buttoncalc2) {
		owner = buttoncalc2;
	}

	@Override
	public final void onFinish() {
		owner.finish();
	}
}
