/*
 * Keeps the access token in a local SQLite database with one table of an integer id and a text
 * token. saveToken inserts a new row on each call, and getUser reads the first row the query
 * returns into a map under "token_access". Both open and close the database themselves. The
 * fragments read the token through getUser when their views are created.
 */
package app.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.HashMap;

public class UserDatabase extends SQLiteOpenHelper {

    public static final String TAG = UserDatabase.class.getSimpleName();

    // Database Name
    private static final String DATABASE_NAME = "ralsavia_db";


    // User table name
    private static final String TABLE_USER = "tbl_user";

    // User table column names
    private static final String KEY_ID = "id";
    private static final String TOKEN = "token_access";

    public UserDatabase(Context context) {
        // Schema version 1; raising it runs onUpgrade, which drops the table and so discards any
        // saved token.
        super(context, DATABASE_NAME, null, 1);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // INTEGER PRIMARY KEY makes id an alias of the row id, so inserts without an id get one
        // assigned. The token is column 1, which getUser relies on.
        String CREATE_LOGIN_TABLE = "CREATE TABLE " + TABLE_USER + "("
                + KEY_ID + " INTEGER PRIMARY KEY,"
                + TOKEN + " TEXT" + ")";
        db.execSQL(CREATE_LOGIN_TABLE);

        Log.d(TAG, "Database tables created");
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_USER);
        // Create tables again
        onCreate(db);
    }

    /**
     * Storing user details in database
     * */
    public void saveToken(String token) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(TOKEN, token);

        // Inserting Row
        long id = db.insert(TABLE_USER, null, values);
        db.close(); // Closing database connection

        // insert returns -1 when the row could not be written, and that value is what gets logged.
        Log.d(TAG, "New user inserted into sqlite: " + id);
    }

    /**
     * Getting user data from database
     * */
    public HashMap<String, String> getUser() {
        HashMap<String, String> user = new HashMap<>();
        String selectQuery = "SELECT  * FROM " + TABLE_USER;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // Move to first row
        cursor.moveToFirst();
        // With an empty table the map stays empty, and callers' get("token_access") returns null.
        if (cursor.getCount() > 0) {
            user.put("token_access", cursor.getString(1));
        }
        cursor.close();
        db.close();
        Log.d(TAG, "Fetching user from Sqlite: " + user.keySet());

        return user;
    }
}
