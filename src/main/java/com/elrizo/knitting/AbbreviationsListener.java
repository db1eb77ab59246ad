/*
 * Shows a read-only reference dialog of knitting and crochet abbreviations when the attached view
 * is clicked. Each click builds a new AlertDialog from the owning main activity's appContext,
 * fills it with one fixed message and shows it. Nothing else on the activity is read or changed.
 * No buttons are added, so the dialog closes only by being cancelled.
 */
package com.elrizo.knitting;

import android.app.AlertDialog;
import android.view.View;

final class AbbreviationsListener implements View.OnClickListener {
	final main activity;
	
	AbbreviationsListener(main activity) {
		this.activity=activity;
	}

	@Override
	public final void onClick(View v) {
		// The builder takes activity.appContext as its context, so that field must already be set
		// on the main activity before any click reaches this listener.
		AlertDialog.Builder build = new AlertDialog.Builder(activity.appContext);
		
		build.setTitle("Abbreviations");
		// The message is one literal laid out as a capital letter, a blank line, then tab-indented
		// 'abbreviation = meaning' lines, with each group ending in a blank line; keep that
		// pattern when editing entries. setCancelable(true) lets the back key close the dialog,
		// which matters because it has no button.
		build.setMessage("A\n\n\talt = alternate\n\tapprox = approximately\n\nB\n\n\tbeg = begin(ning)\n\tbet = between\n\tBO = bind off\n\nC\n\n\tCA = color A\n\tCB = color B\n\tCC = contrasting color\n\tch = chain\n\tch sp = chain space\n\tCl = cluster\n\tcm = centimeter\n\tcn = cable needle\n\tCO = cast on\n\tcont = continue\n\nD\n\n\tdc = double crochet\n\tdec = decrease\n\tdpn = double pointed needles\n\tdtr = double treble\n\nE\n\n\tea = each\n\teor = every other row\n\test = established\n\nF\n\n\tFL = front loops\n\tfoll = follow\n\nG\n\n\tg = gram\n\tg st = garter stitch\n\tgr = group\n\tgrp(s) = groups\n\nH\n\n\thtr = half treble\n\nI\n\n\tin(s) = inch, inches\n\tinc = increase\n\nK\n\n\tk or K = knit\n\tk1b = knit 1 in back loop of stitch\n\tk2tog = knit 2 stitches together\n\tkfb = knit into front and back of stitch\n\tkwise = knitwise\n\nL\n\n\tLH = left hand\n\tlp(s) = loop(s)\n\nM\n\n\tMC = main color\n\tm = meters\n\tM1 = make one stitch\n\tM1 p-st = make one purl stitch\n\tmm = millimeters\n\tmeas = measures\n\nN\n\n\tndl = needle\n\nO\n\n\toz = ounce(s)\n\nP\n\n\tpat(s) = pattern(s)\n\tp or P = purl\n\tp1b = purl 1 in back loop of stitch\n\tp2tog = purl 2 stitches together\n\tpfb = purl into front and back of stitch\n\tpm = placemaker\n\tpop = popcorn\n\tprev = previous\n\tpsso = pass slipped stitch over\n\tpwise = purlwise\n\nQ\n\n\tquad tr = quadruple treble\n\tquin tr = quintuple treble\n\nR\n\n\trem = remain\n\trep = repeat(s)\n\trev St st = reverse stockinette stitch\n\trib = ribbing\n\tRH = right hand\n\trnd(s) = round(s)\n\tRS = right side\n\nS\n\n\tsext tr = sextuple treble\n\tsk = skip(ped)\n\tskp = slip, knit, pass stitch over - one stitch decreased\n\tsk2p = slip 1, knit 2 together, pass slip stitch over the knit 2 together; 2 stitches have been decreased\n\tsl = slip\n\tsl1k = slip 1 knitwise\n\tsl1p = slip 1 purlwise\n\tsl st = slip stitch(es)\n\tsp = space\n\tss = slip stitch\n\tssk = slip, slip, knit these 2 stitches together\n\tsssk = slip, slip, slip, knit 3 stitches together\n\tstch = starting chain\n\tst(s) = stitch(es)\n\tSt st = stockinette stitch / stocking stitch\n\nT\n\n\ttbl = through back loop\n\ttch = turning chain\n\ttog = together\n\ttr = treble\n\tttr = triple treble\n\nW\n\n\tWS = wrong side\n\twyib = with yarn in back\n\twyif = with yarn in front\n\nY\n\n\tyd = yard(s)\n\tyfwd = yard forward\n\tyb = yarn to the back\n\tyf = yarn to the front\n\tyo = yarn over\n\tyo2 = yarn over twice\n\tyrn = yarn around needle\n\tyon = yarn over needle\n")
		.setCancelable(
			true);
			// A new dialog is created and shown on every click, and no reference to it is kept
			// here.
			final AlertDialog alert = build.create();
			
			alert.show();
	}
}
