/*
 * Wraps the single SQLite file falgir.db in one shared SQLiteOpenHelper that builds its tables and
 * data from a bundled script the first time the file is created. Readers share the database and
 * cursor fields: open() sets database, the caller stores its query in cursor, and close() closes
 * that cursor and the connection, so each read must finish before the next one opens.
 */
package base.app.core.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The app's one database. On first creation it runs the script assets/falgir.sql, whose
 * statements are split by semicolons. Screens call open(), query into cursor, then close().
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static DatabaseHelper instance;

    public Context context;
    public SQLiteDatabase database;
    public Cursor cursor;

    private DatabaseHelper(Context context) {
        super(context, "falgir.db", null, 1);
        this.context = context;
    }

    /** One helper per application, so every screen shares the same connection. */
    public static synchronized DatabaseHelper getInstance(Context context) {
        Context application = context.getApplicationContext();
        // A different application context, such as a new Application object, replaces the helper,
        // so it never keeps a context from an earlier application.
        if (instance == null || instance.context != application) {
            instance = new DatabaseHelper(application);
        }
        return instance;
    }

    public void open() {
        database = getWritableDatabase();
    }

    @Override
    public synchronized void close() {
        // Only the last cursor stored in the field is closed here; a caller must store its query
        // there for it to be released.
        if (cursor != null) {
            cursor.close();
        }
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try (InputStream in = context.getAssets().open("falgir.sql")) {
            String script = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // Splitting leaves a blank piece after the final semicolon; the trim check skips such
            // pieces so execSQL never gets empty text.
            for (String statement : script.split(";")) {
                if (!statement.trim().isEmpty()) {
                    db.execSQL(statement);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("falgir.sql cannot be read", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
