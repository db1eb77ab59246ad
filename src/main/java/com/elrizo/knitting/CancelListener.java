/*
 * Button handler that cancels its dialog; cancel, unlike dismiss, also fires any cancel listener
 * set on that dialog.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

final class CancelListener implements android.content.DialogInterface.OnClickListener {
	final BookmarkOptionsListener dialog;

	CancelListener(BookmarkOptionsListener dialog) {
		this.dialog = dialog;
	}

	public final void onClick(DialogInterface dialogInterface, int which) {
		dialogInterface.cancel();
	}
}
