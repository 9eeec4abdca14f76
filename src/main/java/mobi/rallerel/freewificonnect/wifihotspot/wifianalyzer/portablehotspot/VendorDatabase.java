/*
 * SQLite helper over a vendor table shipped as the asset vendors.db. createDatabase copies the
 * asset into the app's databases directory once. openDatabase then opens that file into a separate
 * handle, while queryByMac goes through the helper's own connection, and close shuts both.
 * onCreate adds no tables because the schema comes from the copied file.
 */
package mobi.rallerel.freewificonnect.wifihotspot.wifianalyzer.portablehotspot;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class VendorDatabase extends SQLiteOpenHelper {
    private static String databaseName = "vendors.db";
    /**
     * Static, and reset by every constructor to this app's databases directory.
     */
    private static String databasePath = "";
    private SQLiteDatabase database;

    private Context context;
    String tableName = "macvendor";

    public VendorDatabase(Context context) {
        super(context, databaseName, null, 1);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            databasePath = context.getApplicationInfo().dataDir + "/databases/";
        } else {
            databasePath = "/data/data/" + context.getPackageName() + "/databases/";
        }
        this.context = context;
    }

    /**
     * Decides whether createDatabase copies; a zero-length file still counts as existing.
     */
    private Boolean databaseExists() {
        File dbFile = new File(databasePath + databaseName);
        Log.e("AAA",dbFile.exists()?"exists":"Not exists");
        return dbFile.exists();
    }

    private void copyDatabaseFromAssets() throws IOException {
        try (InputStream inputStream = context.getAssets().open(databaseName);
             FileOutputStream outputStream = new FileOutputStream(databasePath + databaseName)) {
            // With a 10-byte buffer the copy works for any file size, just through many small
            // reads.
            byte[] buffer = new byte[10];
            int length;
            while ((length = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
            }
            outputStream.flush();
        }
    }

    /**
     * Copies only when no file exists yet. getReadableDatabase first creates the databases
     * directory and an empty file, and the asset copy then overwrites that file. A failed copy
     * deletes the file, so the next call copies again.
     */
    public void createDatabase() {
        if (!databaseExists()) {
            this.getReadableDatabase();
            try {
                copyDatabaseFromAssets();
            } catch (IOException e) {
                e.printStackTrace();
                new File(databasePath + databaseName).delete();
            }
        }
    }

    public void openDatabase() {
        database = SQLiteDatabase.openDatabase(databasePath + databaseName, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
    }

    @Override
    public synchronized void close() {
        if (database != null) {
            database.close();
        }
        super.close();
    }

    /**
     * Returns the columns id, mac and vendor, in that order, for rows whose mac equals the
     * argument exactly. It returns null when opening or querying throws; the caller closes the
     * cursor.
     */
    public Cursor queryByMac(String mac) {
        String[] cols={"id","mac","vendor"};
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            return db.query(tableName, cols, "mac=?", new String[]{mac}, null, null, null);
        } catch (Exception e) {
            Log.e("AAA", e.toString());
        }
        return null;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion > newVersion) {
            try {
                copyDatabaseFromAssets();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
