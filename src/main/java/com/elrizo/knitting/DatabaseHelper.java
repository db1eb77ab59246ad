package com.elrizo.knitting;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

// Our class is called DatabaseHelper. It extends the SQLiteOpenHelper module we imported above.
//
public final class DatabaseHelper extends SQLiteOpenHelper {
	
    // Actual name of the SQLite database we want.
    //
    private static final String DATABASE_NAME = "knitdb";

    // Actual version number of the SQLite database we want.
    //
    private static final int DATABASE_VERSION = 21;
    
    // Tell Android where to find the database file on the device
    //
    public static String DB_PATH = "/data/data/com.elrizo.knitting/databases/knitdb";

    // Replaces the database file with a copy of the given file
    //
    @SuppressWarnings("resource")
    public final boolean importDatabase(final File sd) throws IOException {

	FileChannel src = null;
	FileChannel dst = null;
	
	boolean imported = false;
	
	// The last path segment must match DATABASE_NAME, since the import overwrites this exact file.
	final File dd = new File(DB_PATH);
	
	// Closed first so that no open connection keeps using the file while it is overwritten.
	this.close();

	// Only import if the source file exists
	//
	if (sd.exists()) {
	    final FileInputStream in = new FileInputStream(sd);
	    final FileOutputStream out = new FileOutputStream(dd);
	    
	    try {
		src = in.getChannel();
		dst = out.getChannel();
		src.transferTo(0, src.size(), dst);
	    } finally {
		// If closing src throws, dst is still closed before the error is rethrown.
		if (src != null) {
		    try {
			src.close();
		    } catch (Throwable t) {
			if (dst != null) {
			    dst.close();
			}
			throw t;
		    }
		}
		if (dst != null) {
		    dst.close();
		}		
	    }

	    // throws exceptions if bad import
	    final SQLiteDatabase db = this.getWritableDatabase();
	    // Reopening runs onCreate or onUpgrade against the imported file, which brings an older
	    // copy up to DATABASE_VERSION.
	    db.close();
	    
	    imported = true;
	}
	// false only when the source file does not exist.
	return imported;
    }
	
	
    // ..and we provide a constructor to make sure the database gets 
    // created if it's needed.
    //
    public DatabaseHelper(final Context context) {
	// Adding a column means adding it here in onCreate, raising DATABASE_VERSION and adding a
	// matching "oldv <= previous version" step in onUpgrade.
	super(context, DATABASE_NAME, null, DATABASE_VERSION);
	DB_PATH = context.getDatabasePath(DATABASE_NAME).getPath();
    }




    /**
     * Every statement uses IF NOT EXISTS, so onUpgrade can rerun this to add missing tables
     * without touching existing ones.
     */
    @Override
    public final void onCreate(final SQLiteDatabase db) {

	// If there's no patterns table in the database, we need to create the patterns table
	//
	db.execSQL("CREATE TABLE IF NOT EXISTS patterns (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ " name VARCHAR,"
			+ " thefile VARCHAR,"
			+ " garment VARCHAR,"
			+ " wooltype VARCHAR,"
			+ " qty INTEGER,"
			+ " needles VARCHAR,"
			+ " notes VARCHAR,"
			+ " gender VARCHAR,"
			+ " datecreated DATETIME,"
			+ " rate INTEGER DEFAULT 0,"
			+ " patterntypeknit INTEGER DEFAULT 1,"
			+ " gaugestitch INTEGER,"
			+ " gaugerow INTEGER,"
			+ " patterninuse INTEGER DEFAULT 0,"
			+ " misc VARCHAR,"
			+ " yarnlength INTEGER DEFAULT 0,"
			+ " patternstitchtype VARCHAR,"
			+ " cloned_from_id INTEGER DEFAULT -1,"
			+ " cloned_to_ids VARCHAR DEFAULT ''"
			+ ")");

	// If there's no needle_table in the database, we create the table of needles
	//
	db.execSQL("CREATE TABLE IF NOT EXISTS needle_table (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ " type VARCHAR,"
			+ " material VARCHAR,"
			+ " size VARCHAR,"
			+ " length VARCHAR,"
			+ " notes VARCHAR,"
			+ " inuse VARCHAR,"
			+ " brand VARCHAR DEFAULT ''"
			+ ")");

	// If there's no myyarns_table in the database, we create the table of yarns
	//
	db.execSQL("CREATE TABLE IF NOT EXISTS myyarns_table (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ " manufacturer VARCHAR,"
			+ " line VARCHAR,"
			+ " yarntype VARCHAR,"
			+ " color VARCHAR,"
			+ " qtyowned INTEGER DEFAULT 0,"
			+ " qtyreq INTEGER DEFAULT 0,"
			+ " yarnweight VARCHAR,"
			+ " shade VARCHAR,"
			+ " dyelot VARCHAR,"
			+ " fibre VARCHAR,"
			+ " needlesize VARCHAR,"
			+ " location VARCHAR,"
			+ " notes VARCHAR,"
			+ " picture_path VARCHAR,"
			+ " total_weight INTEGER,"
			+ " scancode VARCHAR,"
			+ " yarnlength VARCHAR,"
			+ " total_length INTEGER"
			+ ")");

	// If there's no mynotes_table in the database, we create the table of notes
	//
	db.execSQL("CREATE TABLE IF NOT EXISTS mynotes_table (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ " datecreated DATETIME,"
			+ " title VARCHAR,"
			+ " notes VARCHAR)");

    }




    @Override
    public final void onUpgrade(final SQLiteDatabase db, final int oldv, final int newv) {

	// Steps run in ascending order, so an old database receives every later change. Each ALTER is
	// wrapped because the column may already exist.
	if (newv > oldv) {
	    if (oldv <= 6) {
		try {
		    db.execSQL("ALTER TABLE patterns ADD COLUMN rate INTEGER DEFAULT 0");
		} catch (Exception e) {
		}
	    }

	    if (oldv <= 7) {
		try {
		    db.execSQL("ALTER TABLE patterns ADD COLUMN patterntypeknit INTEGER DEFAULT 1");
		} catch (Exception e) {
		}
	    }

	    if (oldv <= 8) {
		try {
		    db.execSQL("ALTER TABLE patterns ADD COLUMN gaugestitch INTEGER");
		} catch (Exception e) {
		}

		try {
		    db.execSQL("ALTER TABLE patterns ADD COLUMN gaugerow INTEGER");
		} catch (Exception e) {
		}

	    }

	    // For example, from version 9 this creates needle_table with brand included, and the later
	    // brand ALTER then fails and is ignored.
	    if (oldv <= 9) {
		onCreate(db);
	    }

	    if (oldv <= 11) {
		onCreate(db);
	    }
	    
	    if (oldv <= 12) {
		try {
		    db.execSQL("ALTER TABLE patterns ADD COLUMN patterninuse INTEGER DEFAULT 0");
		} catch (Exception e) {
		}
	    }

	    if (oldv <= 13) {
	        onCreate(db);
	    }
	    
	    if (oldv <= 13) {
		try {
		    db.execSQL("ALTER TABLE patterns ADD COLUMN misc VARCHAR");
		} catch (Exception e) {
		}
	    }
	    
	    if (oldv <= 16) {
		try {
		    db.execSQL("ALTER TABLE myyarns_table ADD COLUMN scancode VARCHAR");
		} catch (Exception e) {
		}
		try {
		    db.execSQL("ALTER TABLE patterns ADD COLUMN yarnlength INTEGER DEFAULT 0");
		} catch (Exception e) {
		}		
		try {
		    db.execSQL("ALTER TABLE myyarns_table ADD COLUMN yarnlength VARCHAR");
		} catch (Exception e) {
		}
		try {
		    db.execSQL("ALTER TABLE myyarns_table ADD COLUMN total_length INTEGER");
		} catch (Exception e) {
		}
	    }

	    if (oldv <= 19) {
		try {
		    db.execSQL("ALTER TABLE needle_table ADD COLUMN brand VARCHAR DEFAULT ''");
		} catch (Exception e) {
		}
	    }

	    if (oldv <= 20) {
		try {
		    db.execSQL("ALTER TABLE patterns ADD COLUMN patternstitchtype VARCHAR");
		} catch (Exception e) {
		}
		try {
		    db.execSQL("ALTER TABLE patterns ADD COLUMN cloned_from_id INTEGER DEFAULT -1");
		} catch (Exception e) {
		}
		try {
		    db.execSQL("ALTER TABLE patterns ADD COLUMN cloned_to_ids VARCHAR DEFAULT ''");
		} catch (Exception e) {
		}
	    }
	}
    }
}
