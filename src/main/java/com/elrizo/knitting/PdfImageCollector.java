/*
 * Collects images from the PDF as it is read. Each non-null result of operator.a() becomes a
 * RowEntry in the static pickfrompdf.pageImages list.
 */
package com.elrizo.knitting;

import java.io.IOException;

final class PdfImageCollector implements com.a.b.e.h.at {

	final pickfrompdf activity;
	protected String fileName;

	public PdfImageCollector(final pickfrompdf activity, final String fileName) {
		this.activity = activity;
		this.fileName = "";
		this.fileName = fileName;
	}

	@Override
	public final void a(com.a.b.e.h.d operator) {
		com.a.b.e.h.ap rawImage;

		try {
			rawImage = operator.a();	
			if (rawImage != null) {
				pickfrompdf.pageImages.add(new RowEntry(rawImage.b().length, operator.b().b(), rawImage.a(), rawImage));
			}
		} catch (IOException e) {
			// An IOException is printed and only that item is skipped.
			System.out.println(e.getMessage());
		}
	}

	@Override
	public final void a(com.a.b.e.h.aw state) {
		// Not needed here
	}
}
