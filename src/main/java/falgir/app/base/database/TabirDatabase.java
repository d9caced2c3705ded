/*
 * Thin reader over the shared helper: each instance only carries it, and getAllItems runs one full
 * query, copying every row into a new list before closing the connection.
 */
package falgir.app.base.database;

import android.content.Context;

import base.app.core.database.DatabaseHelper;
import base.app.core.model.MonthItem;

import java.util.ArrayList;

/** Reads the dream book, tbl_Tabir, through the app's DatabaseHelper. */
public class TabirDatabase {

    public DatabaseHelper dbHelper;

    private TabirDatabase(DatabaseHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    /**
     * Cheap to call: a new wrapper every time, but always around the same shared helper.
     */
    public static TabirDatabase getInstance(Context context) {
        return new TabirDatabase(DatabaseHelper.getInstance(context));
    }

    /** Every entry in stored order, each with its title and HTML content. */
    public ArrayList<MonthItem> getAllItems() {
        ArrayList<MonthItem> items = new ArrayList<>();
        dbHelper.open();
        // Ordering by id keeps the grid stable; the column indexes 0 to 2 below follow this
        // projection.
        dbHelper.cursor = dbHelper.database.query("tbl_Tabir", new String[]{"id", "title", "content"},
                null, null, null, null, "id");
        while (dbHelper.cursor.moveToNext()) {
            MonthItem item = new MonthItem();
            item.id = dbHelper.cursor.getInt(0);
            item.title = dbHelper.cursor.getString(1);
            item.content = dbHelper.cursor.getString(2);
            items.add(item);
        }
        dbHelper.close();
        return items;
    }
}
