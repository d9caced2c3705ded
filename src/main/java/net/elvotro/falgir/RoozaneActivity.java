/*
 * Shows one daily reading picked at random. onCreate reads every row of tbl_DayAstrology into
 * days, draws a number from 1 to 31, and writes the description of the row with that id into
 * descTextView. Zoom taps change that text's size and store it in preferences. The share layout
 * sends the text currently shown through a chooser. The pick is made once per creation, so the
 * reading changes only when the screen is created again.
 */
package net.elvotro.falgir;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import base.app.core.database.DatabaseHelper;
import app.fortune.common.model.DayItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RoozaneActivity extends AppCompatActivity {

  /**
   * Preferences file whose key has the same name as the file; it holds the reading's text size.
   */
  public SharedPreferences prefs;
  public List<DayItem> days = new ArrayList<>();

  public Context context = this;
  public MediaPlayer clickSound;
  public TextView descTextView, titleTextView, shareTextView;
  public Typeface titleTypeface, shareTypeface, descTypeface;
  public ConstraintLayout shareLayout;

  /**
   * Text size in dip for descTextView. It falls back to 19 when nothing is stored, zoom-out stops
   * at 12, and zoom-in has no upper limit.
   */
  public int zoomSize = 19;

  public ImageView backGroundImageView, backButtonImageView, zoomInImageView, zoomOutImageView,
      shareImageView;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_roozane);

    View decorView = getWindow().getDecorView();

    decorView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

    prefs = getSharedPreferences("roozane_zoom", Context.MODE_PRIVATE);
    zoomSize = prefs.getInt("roozane_zoom", 19);

    // The shared helper is opened for the query and closed after the rows are copied; the cursor
    // lives on the helper's field.
    DatabaseHelper dbHelper = DatabaseHelper.getInstance(context);
    dbHelper.open();

    clickSound = MediaPlayer.create(this, R.raw.button);

    String[] strings = { "id", "description", "day_number" };
    dbHelper.cursor = dbHelper.database.query("tbl_DayAstrology", strings, null, null, null, null, null);

    List<DayItem> dayItems = new ArrayList<>();
    int id_Index = dbHelper.cursor.getColumnIndex("id");
    int desc_Index = dbHelper.cursor.getColumnIndex("description");
    // Each row is visited once. An empty table leaves days empty, and the text view then keeps its
    // layout text.
    while (dbHelper.cursor.moveToNext()) {
      int id = dbHelper.cursor.getInt(id_Index);
      String desc = dbHelper.cursor.getString(desc_Index);

      DayItem dayItem = new DayItem();
      dayItem.id = id;
      dayItem.description = desc;

      dayItems.add(dayItem);
    }

    this.days = dayItems;

    dbHelper.close();

    titleTypeface = Typeface.createFromAsset(context.getAssets(), "beirut.ttf");
    shareTypeface = Typeface.createFromAsset(context.getAssets(), "irs.ttf");
    descTypeface = Typeface.createFromAsset(context.getAssets(), "irs_light.ttf");

    titleTextView = findViewById(R.id.titleText);
    titleTextView.setTypeface(titleTypeface);

    descTextView = findViewById(R.id.descText);
    descTextView.setTypeface(descTypeface);

    shareTextView = findViewById(R.id.shareTextView);
    shareTextView.setTypeface(shareTypeface);

    // The restored size is applied before the text is set, so the reading appears at the saved
    // size.
    descTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, zoomSize);

    backGroundImageView = findViewById(R.id.backGroundImageView);

    backButtonImageView = findViewById(R.id.backButtonImageView);

    zoomInImageView = findViewById(R.id.zoomInImageView);
    zoomOutImageView = findViewById(R.id.zoomOutImageView);

    shareImageView = findViewById(R.id.shareImageView);

    Glide.with(context).load(R.drawable.background).into(backGroundImageView);
    Glide.with(context).load(R.drawable.back).into(backButtonImageView);
    Glide.with(context).load(R.drawable.zoominn).into(zoomInImageView);
    Glide.with(context).load(R.drawable.zoomoutt).into(zoomOutImageView);
    Glide.with(context).load(R.drawable.sharewithfriends).into(shareImageView);

    Random random = new Random();
    // nextInt(31) yields 0 to 30, so the number is 1 to 31; a draw of 30 gives 31. It is compared
    // with each row's id.
    int dayNumber = random.nextInt(31) + 1;

    // Every matching row overwrites the text, so if several rows share the id the last one wins.
    // No match leaves the layout's own text.
    for (int i = 0; i < days.size(); i++) {
      if (dayNumber == days.get(i).id) {
        // A heading line is prefixed to the description. Sharing later reads this whole text,
        // heading included.
        String text = "فال امروز شما : \n" + days.get(i).description;
        descTextView.setText(text);
      }
    }

    zoomInImageView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        clickSound.start();
        SharedPreferences.Editor editor = prefs.edit();
        // Pre-increment stores the new size; apply writes it in the background. No maximum is
        // checked.
        editor.putInt("roozane_zoom", ++zoomSize);
        editor.apply();

        descTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, zoomSize);
      }
    });

    zoomOutImageView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        clickSound.start();
        // Same lower bound as the coffee screen: 13 becomes 12, and at 12 the check 11 > 11 fails
        // and the toast shows.
        if (zoomSize - 1 > 11) {
          SharedPreferences.Editor editor = prefs.edit();
          editor.putInt("roozane_zoom", --zoomSize);
          editor.apply();

          descTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, zoomSize);
        } else {
          Toast.makeText(context, "سایز متن از این کوچکتر نمیتواند باشد.", Toast.LENGTH_LONG).show();
        }
      }
    });

    backButtonImageView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Uses the normal back handling; unlike the other buttons, it plays no click sound.
        onBackPressed();
      }
    });

    shareLayout = findViewById(R.id.shareLayout);
    shareLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        clickSound.start();

        // A heading, then the text currently shown (including its prefix), then a store link built
        // from the package name.
        String textToSend = "فال روزانه" + "\n\n\n"
            + descTextView.getText() + "\n"
            + "https://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n";

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, textToSend + "\nfortune-studio.example");
        intent.setType("text/plain");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Wrapped in a chooser so the user picks the app on every share.
        startActivity(Intent.createChooser(intent, "Select App to Share"));
      }
    });

    final AdView mAdView = new AdView(this);
    mAdView.setAdSize(AdSize.f);
    mAdView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

    AdView mAdViewLayout = findViewById(R.id.adView);
    AdRequest adRequestBanner = new AdRequest.Builder().build();
    // The banner from the layout is loaded with a default request.
    mAdViewLayout.loadAd(adRequestBanner);
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Frees the click player once the activity is destroyed.
    clickSound.release();
  }
}
