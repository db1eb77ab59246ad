package com.elrizo.knitting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Collections;

/**
 * Defines the behaviour for the new KPD folder selector
 * 
 * */
final class FolderLocationCallback implements StringCallback {
	final ChooseFolderListener chooseListener;
	private final DialogInterface dialog;

	/**
	 * Constructor for the folder location callback.
	 * 
	 * @param chooseListener the listener that created this callback
	 * @param dialog the dialog to dismiss once a folder is picked
	 * */
	FolderLocationCallback(final ChooseFolderListener chooseListener,
			final DialogInterface dialog) {
		this.chooseListener = chooseListener;
		this.dialog = dialog;
	}

	/**
	 * Sets a new pattern folder. On API 19+ an unusable pick falls back to writable app-specific
	 * storage. The current folder and its subfolders are rejected, writing is tested with a temp
	 * file, and the user is asked whether to move pattern files.
	 */
	@Override
	public final void accept(final String pickedFolderName) {
		dialog.dismiss();

		// save the folder name in case selection is valid
		final String folderName = pickedFolderName.replaceAll("(?i)/knitting", "");
		chooseListener.activity.firstRun = true;
		chooseListener.activity.working = false;

		// Internal and other storage for KitKat or later
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			chooseListener.activity.chosenFolder = folderName + "/knitting";
			boolean selectOther = false;
			try {
				final File newFolder = new File(chooseListener.activity.chosenFolder);
				if (!newFolder.exists() || !newFolder.isDirectory()) {
					newFolder.mkdirs();
				}
				// Test that this mount can be written by this app
				selectOther = (main.isWritableDirectory(chooseListener.activity.chosenFolder));
			} catch (Exception ec) {
				// Just select another mount point
			}
			if (selectOther) {
				chooseListener.activity.firstRun = true;
			} else {
				String msg;
				if (Environment.getExternalStorageState().
						equals(Environment.MEDIA_MOUNTED)) {
					// We have external media I can use
					try {
						// Retrieve a list of application specific external storage directories
						final File[] externalStorages = chooseListener.activity.getExternalFilesDirs(null);
						// Entries can be null for volumes that are not available, hence the null
						// check on each entry.
						if (externalStorages != null && externalStorages.length > 0) {
							// Only use the writable mounts
							try {
								for (int count = 0; count < externalStorages.length; count++) {
									if (externalStorages[count] != null &&
											main.isWritableDirectory(externalStorages[count].toString())) {
										// Each writable volume is paired with its available bytes
										// and its path.
										main.storageVolumes.add(new IdNamePair(main.getAvailableBytes(externalStorages[
										        count].toString()), externalStorages[count].toString()));
									}
								}
								// Sort into mount points with most space first
								Collections.sort(main.storageVolumes, new MountSpaceComparator(this));

								if (main.storageVolumes.size() > 0) {
									// We have a best choice of mount, select that
									chooseListener.activity.chosenFolder =
											((IdNamePair) main.storageVolumes.get(0)).name + "/knitting";
									Log.d("test", "selected kitkat mount " + chooseListener.activity.chosenFolder);
								}
							} catch (Exception e) {
								// Just drop through to the incompatible handler
							}
						}
						if (chooseListener.activity.chosenFolder.equals("")) {
							// No options but one of the mount points I can use
							// Lets see if the application specific folder can be used
							try {
								chooseListener.activity.getExternalFilesDir(null);
								chooseListener.activity.chosenFolder = chooseListener.activity.getExternalFilesDir(null).getAbsolutePath();
								chooseListener.activity.chosenFolder = chooseListener.activity.chosenFolder + "/knitting";
								Log.d("test", "array of application specfic folders has failed so selected kitkat mount is " + chooseListener.activity.chosenFolder);
							} catch (Exception e) {
								// Keep the location unchanged
							}
						}
						try {
							final File newFolder = new File(chooseListener.activity.chosenFolder);
							if (!newFolder.exists() || !newFolder.isDirectory()) {
								newFolder.mkdirs();
							}
						} catch (Exception ec) {
						}

						// Test that this mount can be written by this app
						final File newFolder = new File(chooseListener.activity.chosenFolder);
						final Boolean exists = newFolder.exists();
						// The fallback is offered only if it exists as a directory and also passes
						// the write test.
						selectOther = exists && newFolder.isDirectory();
						if (selectOther) {
							selectOther = main.isWritableDirectory(chooseListener.activity.chosenFolder);
							if (selectOther) {
								// Ask the user whether to use the application specific folder
								msg = "Unable to use the location you have selected."
										+ "\n\n"
										+ "However we can use the 'application specific folder:'"
										+ "\n"
										+ chooseListener.activity.chosenFolder
										+ "\n\n"
										+ "Answer Yes to use this or No to select a different location.";
								// Yes runs the pick again with this folder; No clears firstRun and
								// sets working. Nothing more is done until the user answers.
								final AlertDialog.Builder builder = new AlertDialog.Builder(
										chooseListener.activity);
								builder.setTitle("Set Knitting Folder Location");
								builder.setMessage(msg);

								builder.setPositiveButton("Yes",
										new ConfirmYesListener(this));

								builder.setNegativeButton("No",
										new ConfirmNoListener(this));
								final AlertDialog alert2 = builder.create();
								alert2.show();
								return;
							}
							else
							{
								chooseListener.activity.firstRun = false;
								msg = "Unable to use the location you have "
										+ "selected.\n\n"
										+ "Select a different storage location "
										+ "(mount point) instead.";
							}
						}
						else
						{
							msg = "Unable to use the location you have "
									+ "selected.\n\n"
									+ "Select a different storage location "
									+ "(mount point) instead.";
						}
					} catch (Exception e) {
						chooseListener.activity.firstRun = false;
						msg = "Unable to use the location you have selected."
								+ "\n\n"
								+ "Select a different storage location "
								+ "(mount point) instead.";
					}
				} else {
					chooseListener.activity.firstRun = false;
					msg = "Unable to use the location you have selected.\n\n"
							+ "Select a different storage location (mount "
							+ "point) instead.";
				}
				// firstRun is false only when no usable fallback was found; an error is then shown
				// and nothing more is done.
				if (!chooseListener.activity.firstRun) {
					final AlertDialog.Builder builder2
					= new AlertDialog.Builder(
							chooseListener.activity);
					builder2.setTitle("Set Knitting Folder Location");
					builder2.setMessage(msg);

					builder2.setPositiveButton("OK",
							new OkDismissListener(this));
					final AlertDialog alert = builder2.create();
					alert.show();
					return;
				}
			}
		} else {
			// Below API 19 the picked path is used without the fallback search; the write test
			// below still applies.
			chooseListener.activity.chosenFolder = folderName + "/knitting";
		}
		if (!chooseListener.activity.working) {
			// Before anything else make sure they haven't just chosen the
			// current folder
			if (chooseListener.activity.chosenFolder.toLowerCase().equals(
					main.patternFolder.toLowerCase())) {
				final Toast foldererror = Toast.makeText(
						chooseListener.activity.appContext,
						"Oops! The new knitting folder location must not be the "
								+ "same as the current folder!",
						Toast.LENGTH_LONG);
				foldererror.show();
				chooseListener.activity.firstRun = false;
			} else {
				Boolean folderFault = false;

				// not same as current folder so need to also ensure that its
				// not a subfolder of current folder else create a loop in the
				// copy operation
				try {
					// A new folder inside the current one would make the copy recurse into its own
					// output. An IOException here counts as not nested.
					folderFault = (main.isSameOrAncestor(
							new File(main.patternFolder), new File(
									chooseListener.activity.chosenFolder)));
				} catch (IOException parentIOEx) {
					// failure implies false anyway
					folderFault = false;
				}
				if (folderFault) {
					final Toast foldererror = Toast.makeText(
							chooseListener.activity.appContext,
							"Oops! The new knitting folder location must not "
									+ "be a subfolder of the current folder!",
									Toast.LENGTH_LONG);
					foldererror.show();
					chooseListener.activity.firstRun = false;
				} else {
					// Make sure the new folder exists
					try {
						final File newFolder = new File(
								chooseListener.activity.chosenFolder);
						if (!newFolder.exists() || !newFolder.isDirectory()) {
							newFolder.mkdirs();
						}
					} catch (Exception ec) {
						final Toast ecerror = Toast
								.makeText(
										chooseListener.activity.appContext,
										"Oops! Unable to create the 'knitting' folder in the "
												+ "selected location!",
												Toast.LENGTH_LONG);
						ecerror.show();
						chooseListener.activity.firstRun = false;
						return;
					}

					// Test for 'write' ability using a 'temp' file that we will
					// try to create in this folder
					File tempWrite = null;
					try {
						// Write test: createTempFile throws IOException if the folder cannot take
						// a new file.
						tempWrite = File.createTempFile("writetest", ".tmp",
								new File(chooseListener.activity.chosenFolder));
					} catch (IOException e2) {
						e2.printStackTrace();

						final Toast notwritable = Toast
								.makeText(
										chooseListener.activity.appContext,
										"Oops! The location selected cannot be "
												+ "written to by Android apps!",
												Toast.LENGTH_LONG);
						notwritable.show();

						// delete the folder just created
						final File garbageFolder =
								new File(chooseListener.activity.chosenFolder);
						// File.delete removes the folder only if it is empty, so existing content
						// is left.
						garbageFolder.delete();

						chooseListener.activity.firstRun = false;
						return;
					}

					if (tempWrite.exists()) {
						try {
							tempWrite.delete();
						} catch (Exception ex) {
							final Toast toast = Toast
									.makeText(
											chooseListener.activity.appContext,
											"Oops! The location selected will "
													+ "not allow file deletion by "
													+ "Android apps!",
													Toast.LENGTH_LONG);
							toast.show();

							chooseListener.activity.firstRun = false;
							// delete the folder just created
							final File garbageFolder =
									new File(chooseListener.activity.chosenFolder);
							garbageFolder.delete();

							return;
						}

						// Are we copying pdf's as well or just updating
						// location?
						// Ask about copying pdf's also
						chooseListener.activity.importing = false;

						// importing true means no pattern files will be moved. It starts false and
						// becomes true when there is nothing readable to move or both paths are
						// the same storage.
						try {
							// See if there is at least one pdf in the current
							// pattern folder
							final File currentfolder = new File(
									main.patternFolder);
							// listFiles returns null for a missing or unreadable folder; the loop
							// then throws, and the Throwable catch counts that as nothing to move.
							final File[] files = currentfolder.listFiles();
							Boolean foundpdffile = false;
							String firstpdffile = "";
							for (File f : files) {
								if (f.isFile()
										&& f.getPath().toLowerCase()
										.endsWith(".pdf")) {
									foundpdffile = true;
									firstpdffile = main.patternFolder + "/"
											+ f.getName();
									break;
								}
							}
							if (foundpdffile) {
								// read the first pdf to check it can be read
								final FileReader fr = new FileReader(
										firstpdffile);
								// Reading one line of the first PDF checks that the pattern files
								// can actually be read.
								final BufferedReader br = new BufferedReader(fr);
								br.readLine();
								fr.close();
							} else {
								chooseListener.activity.importing = true;
							}
						} catch (Throwable t) {
							// IOException or file not found error reading any
							// pdf
							// so it's safer to just assume no pattern files to
							// import
							chooseListener.activity.importing = true;
						}
						if (!chooseListener.activity.importing) {

							// Strips "/mnt" and then "/mount" from both paths.
							// "/mnt/sdcard/knitting" and "/sdcard/knitting" then match, so no
							// files are moved.
							final String folder1 = main.patternFolder
									.toLowerCase().replace("/mnt", "");
							final String folder2 = chooseListener.activity.chosenFolder
									.toLowerCase().replace("/mnt", "");
							if (folder1.replace("/mount", "").equals(
									folder2.replace("/mount", ""))) {
								chooseListener.activity.importing = true;
							}
						}
						// firstRun is still true here unless the API 19 fallback cleared it.
						if (chooseListener.activity.firstRun) {
							final AlertDialog.Builder builder
							= new AlertDialog.Builder(
									chooseListener.activity);
							builder.setTitle("Confirm New KPD Folder Location");
							// When files can be moved, both Update & Move and Update Only are
							// offered; otherwise only Update Location.
							if (!chooseListener.activity.importing) {
								builder.setMessage("If you have moved or wish "
										+ "to move your pattern files to the new "
										+ "location yourself choose 'Update Only', "
										+ "otherwise select 'Update & Move' to have "
										+ "the app move them for you.\n\n"
										+ "Change the patterns folder from:\n\n"
										+ main.patternFolder
										+ "\n\n"
										+ "To:\n\n"
										+ chooseListener.activity.chosenFolder);
								// Copy pdf button
								builder.setPositiveButton(
										"Update & Move",
										new UpdateAndMoveListener(this));

								// don't copy just update button
								builder.setNeutralButton(
										"Update Only",
										new UpdateOnlyListener(this));
							} else {
								builder.setMessage("Update KPD folder location. "
										+ "(No pattern files will be moved)"
										+ "\n\n"
										+ "Change the patterns folder from:\n\n"
										+ main.patternFolder
										+ "\n\n"
										+ "To:\n\n"
										+ chooseListener.activity.chosenFolder);

								builder.setNeutralButton(
										"Update Location",
										new UpdateLocationListener(this));
							}

							// Cancel Update removes the new folder, but only if it is empty.
							builder.setNegativeButton(
									"Cancel Update",
									new CancelUpdateListener(this));
							final AlertDialog alert = builder.create();
							alert.show();
						}
					} else {
						// createTempFile returned, but no file is present, so the folder is
						// treated as not writable.
						final Toast notwritable = Toast
								.makeText(
										chooseListener.activity.appContext,
										"Oops! The location selected cannot be written "
												+ "to by Android apps!",
												Toast.LENGTH_LONG);
						notwritable.show();
						chooseListener.activity.firstRun = false;
					}
				}
			}
		}
	}
}
