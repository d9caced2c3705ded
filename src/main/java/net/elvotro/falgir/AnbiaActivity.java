/*
 * Screen that, on creation, reads one row of tbl_Anbia picked at random by the database and shows
 * its title and text; the back image leaves like the system back key.
 */
package net.elvotro.falgir;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import base.app.core.database.DatabaseHelper;

/** Prophets' fortune screen: one random row of tbl_Anbia, its title and its text. */
public class AnbiaActivity extends AppCompatActivity {

  public TextView titleTextView, descTextView;
  public ImageView backButtonImageView;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_anbia);

    titleTextView = findViewById(R.id.titleText);
    descTextView = findViewById(R.id.descText);

    DatabaseHelper dbHelper = DatabaseHelper.getInstance(this);
    dbHelper.open();
    // Ordering by RANDOM() with a limit of 1 makes SQLite pick a single row; an empty table leaves
    // the layout's own texts in place.
    dbHelper.cursor = dbHelper.database.query("tbl_Anbia", new String[] {"title", "description"},
        null, null, null, null, "RANDOM()", "1");
    if (dbHelper.cursor.moveToFirst()) {
      titleTextView.setText(dbHelper.cursor.getString(0));
      descTextView.setText(dbHelper.cursor.getString(1));
    }
    // Closes both the stored cursor and the shared connection once the texts are set.
    dbHelper.close();

    backButtonImageView = findViewById(R.id.backButtonImageView);
    backButtonImageView.setOnClickListener(view -> onBackPressed());
  }
}
