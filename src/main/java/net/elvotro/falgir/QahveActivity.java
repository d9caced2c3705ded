/*
 * Runs a coffee-reading screen. On creation it loads every row of tbl_Coffee into coffees, draws
 * two random ids, and wires listeners that show the matching pair of icons, switch to a result
 * layout, share both readings as plain text, and change the result text size. The two ids are
 * drawn once in onCreate and copied into the coffee-image listener, so every later tap reads the
 * same two rows. Listeners pass data through fields: the coffee tap sets firstTitle and
 * secondTitle, which share reads. zoomSize is restored from preferences and applied to both result
 * texts.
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
import app.fortune.common.model.CoffeeItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class QahveActivity extends AppCompatActivity {
  /**
   * Preferences file holding one int under a key with the same name as the file: the result text
   * size. It is read once in onCreate and written on every zoom tap.
   */
  public SharedPreferences prefs;

  public ConstraintLayout resultButton, shareButton, qahveLayout, qahveResultLayout;

  public MediaPlayer clickSound;
  public TextView titleTextView, descTextView, resultTextView, resultTitleTextView,
      falOneResultTextView, falTwoResultTextView, shareTextView;
  public Typeface titleTypeface, descTypeface, resultTypeface, shareTypeface;

  /**
   * Set when the activity is constructed, so it is the activity itself. Inside the click listener,
   * locals named context shadow it, so that code reaches it as QahveActivity.this.context.
   */
  public Context context = this;

  public ImageView backgroundImageView, coffeeImageView, falOneImageView, falTwoImageView,
      falOneResultImageView, falTwoResultImageView, backButtonImageView, shareImageView,
      zoomInImageView, zoomOutImageView;

  /**
   * Null until the coffee image is tapped; the share text reads both values.
   */
  public String firstTitle, secondTitle;

  /**
   * Replaced in onCreate by the rows of tbl_Coffee, in the order the query returns them.
   */
  public List<CoffeeItem> coffees = new ArrayList<>();

  /**
   * Result text size in dip. It falls back to 19 when nothing is stored, zoom-out stops it at 12,
   * and zoom-in sets no upper limit.
   */
  public int zoomSize = 19;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_qahve);

    View decorView = getWindow().getDecorView();

    // Forces left-to-right layout for the whole window, whatever the device locale.
    decorView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

    prefs = getSharedPreferences("qahve_zoom", Context.MODE_PRIVATE);
    zoomSize = prefs.getInt("qahve_zoom", 19);

    // One player serves every button tap here and is released in onDestroy.
    clickSound = MediaPlayer.create(this, R.raw.button);

    titleTypeface = Typeface.createFromAsset(context.getAssets(), "beirut.ttf");
    shareTypeface = Typeface.createFromAsset(context.getAssets(), "irs.ttf");
    descTypeface = Typeface.createFromAsset(context.getAssets(), "irs_light.ttf");
    resultTypeface = Typeface.createFromAsset(context.getAssets(), "mj_tunisia.ttf");

    // The shared helper is opened before the query and closed once the rows are copied. The cursor
    // is kept on the helper's own field.
    DatabaseHelper dbHelper = DatabaseHelper.getInstance(context);
    dbHelper.open();

    String[] strings = { "id", "icon", "title", "description" };
    // No selection and no order clause, so all rows come back in whatever order the database
    // yields.
    dbHelper.cursor = dbHelper.database.query("tbl_Coffee", strings, null, null, null, null, null);

    List<CoffeeItem> coffeeItems = new ArrayList<>();
    // Column positions are looked up once, outside the loop, and reused for every row.
    int id_Index = dbHelper.cursor.getColumnIndex("id");
    int title_Index = dbHelper.cursor.getColumnIndex("title");
    int desc_Index = dbHelper.cursor.getColumnIndex("description");
    int icon_Index = dbHelper.cursor.getColumnIndex("icon");

    // The cursor starts before the first row, so moveToNext visits each row exactly once. An empty
    // table leaves coffeeItems empty.
    while (dbHelper.cursor.moveToNext()) {
      int id = dbHelper.cursor.getInt(id_Index);
      String icon = dbHelper.cursor.getString(icon_Index);
      String title = dbHelper.cursor.getString(title_Index);
      String desc = dbHelper.cursor.getString(desc_Index);

      CoffeeItem coffeeItem = new CoffeeItem();
      coffeeItem.id = id;
      coffeeItem.icon = icon;
      coffeeItem.title = title;
      coffeeItem.description = desc;

      coffeeItems.add(coffeeItem);
    }

    this.coffees = coffeeItems;

    dbHelper.close();

    Random random = new Random();
    // nextInt(84) yields 0 to 83, so each id falls in 1 to 84; a draw of 0 gives id 1 and 83 gives
    // id 84. The two draws are independent and may be equal.
    int firstCoffeeNumber = random.nextInt(84) + 1;
    int secondCoffeeNumber = random.nextInt(84) + 1;

    resultButton = findViewById(R.id.resultButton);
    // Hidden until the coffee image is tapped.
    resultButton.setVisibility(View.GONE);

    qahveLayout = findViewById(R.id.qahveLayout);

    qahveResultLayout = findViewById(R.id.qahveResultLayout);
    // Hidden until the result button is tapped; only the picking layout shows at first.
    qahveResultLayout.setVisibility(View.GONE);

    qahveLayout.setVisibility(View.VISIBLE);

    shareButton = findViewById(R.id.shareButton);

    titleTextView = findViewById(R.id.titleText);
    titleTextView.setTypeface(titleTypeface);

    descTextView = findViewById(R.id.descText);
    descTextView.setTypeface(descTypeface);

    resultTextView = findViewById(R.id.resultTextView);
    resultTextView.setTypeface(resultTypeface);

    resultTitleTextView = findViewById(R.id.resultTitleText);
    resultTitleTextView.setTypeface(titleTypeface);

    falOneResultTextView = findViewById(R.id.falOneResultTextView);
    falOneResultTextView.setTypeface(descTypeface);

    falTwoResultTextView = findViewById(R.id.falTwoResultTextView);
    falTwoResultTextView.setTypeface(descTypeface);

    shareTextView = findViewById(R.id.shareTextView);
    shareTextView.setTypeface(shareTypeface);

    backgroundImageView = findViewById(R.id.backGroundImageView);
    coffeeImageView = findViewById(R.id.qahveImageView);

    falOneImageView = findViewById(R.id.falOneImageView);
    // Both reading icons stay hidden until the coffee tap has loaded their images.
    falOneImageView.setVisibility(View.GONE);

    falTwoImageView = findViewById(R.id.falTwoImageView);
    falTwoImageView.setVisibility(View.GONE);

    falOneResultImageView = findViewById(R.id.falOneResultImageView);
    falTwoResultImageView = findViewById(R.id.falTwoResultImageView);

    backButtonImageView = findViewById(R.id.backButtonImageView);
    shareImageView = findViewById(R.id.shareImageView);

    zoomInImageView = findViewById(R.id.zoomInImageView);
    zoomOutImageView = findViewById(R.id.zoomOutImageView);

    Glide.with(context).load(R.drawable.background).into(backgroundImageView);
    Glide.with(context).load(R.drawable.coffee_full).into(coffeeImageView);
    Glide.with(context).load(R.drawable.back).into(backButtonImageView);
    Glide.with(context).load(R.drawable.sharewithfriends).into(shareImageView);
    Glide.with(context).load(R.drawable.zoominn).into(zoomInImageView);
    Glide.with(context).load(R.drawable.zoomoutt).into(zoomOutImageView);

    // Zoom controls are hidden until the result layout appears, since they change only the result
    // texts.
    zoomInImageView.setVisibility(View.GONE);
    zoomOutImageView.setVisibility(View.GONE);

    coffeeImageView.setOnClickListener(new View.OnClickListener() {

      // Anonymous-class fields copy the two draws, so every click compares against the same ids.
      int firstCoffee = firstCoffeeNumber;
      int secondCoffee = secondCoffeeNumber;

      @Override
      public void onClick(View view) {
        clickSound.start();

        // Scans every row. A drawn id that no row carries leaves that slot's image, title and text
        // unchanged.
        for (int i = 0; i < coffees.size(); i++) {
          // Each id is tested on its own, so when both draws are equal one row fills both slots.
          if (coffees.get(i).id == firstCoffee) {
            firstTitle = coffees.get(i).title;

            String newIcon = coffees.get(i).icon;

            // icon is stored as a file name; the drawable name is the part before the extension
            int n = newIcon.indexOf(".");
            // The icon name must contain a dot: otherwise indexOf returns -1 and substring(0, -1)
            // throws. For example, c7.png becomes c7.
            newIcon = newIcon.substring(0, n);

            Context context = falOneImageView.getContext();
            // getIdentifier looks the name up among this package's drawables and returns 0 when no
            // drawable has that name.
            int id = context.getResources().getIdentifier(newIcon, "drawable",
                context.getPackageName());

            Context context2 = falOneResultImageView.getContext();
            int id2 = context2.getResources().getIdentifier(newIcon, "drawable",
                context2.getPackageName());

            // The outer activity field is named explicitly because the local context above shadows
            // it. Glide then ties the load to the activity.
            Glide.with(QahveActivity.this.context).load(id).into(falOneImageView);
            Glide.with(QahveActivity.this.context).load(id2).into(falOneResultImageView);

            // The description is placed in the result text now, so the result layout is already
            // filled when it is shown.
            falOneResultTextView.setText(coffees.get(i).description);

          }
          if (coffees.get(i).id == secondCoffee) {
            secondTitle = coffees.get(i).title;

            String newIcon = coffees.get(i).icon;

            int n = newIcon.indexOf(".");
            newIcon = newIcon.substring(0, n);

            Context context = falTwoImageView.getContext();
            int id = context.getResources().getIdentifier(newIcon, "drawable",
                context.getPackageName());

            Context context2 = falTwoResultImageView.getContext();
            int id2 = context2.getResources().getIdentifier(newIcon, "drawable",
                context2.getPackageName());

            Glide.with(QahveActivity.this.context).load(id).into(falTwoImageView);
            Glide.with(QahveActivity.this.context).load(id).into(falTwoResultImageView);

            falTwoResultTextView.setText(coffees.get(i).description);
          }
        }

        // Swaps in the empty-cup image and reveals both icons and the result button. Tapping again
        // repeats the same lookups with the same ids.
        Glide.with(QahveActivity.this.context).load(R.drawable.coffee_empty).into(coffeeImageView);
        falOneImageView.setVisibility(View.VISIBLE);
        falTwoImageView.setVisibility(View.VISIBLE);
        resultButton.setVisibility(View.VISIBLE);
      }
    });

    resultButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        clickSound.start();

        // Switches from the picking layout to the result layout. Only from here can the zoom
        // controls be used.
        qahveLayout.setVisibility(View.GONE);
        qahveResultLayout.setVisibility(View.VISIBLE);

        zoomInImageView.setVisibility(View.VISIBLE);
        zoomOutImageView.setVisibility(View.VISIBLE);
      }
    });

    shareButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        clickSound.start();

        // Built from each title plus the description currently in its result TextView, followed by
        // a store link made from the package name. If the coffee tap has not happened, string
        // concatenation writes the titles as null.
        String textToSend = "فال قهوه\n\n"
            + firstTitle + " :\n\n"
            + falOneResultTextView.getText() + "\n\n"
            + secondTitle + " :\n\n"
            + falTwoResultTextView.getText() + "\n"
            + "https://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n";

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, textToSend + "\nfortune-studio.example");
        intent.setType("text/plain");
        // The chooser built below lets the user pick the target app on every share.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(intent, "Select App to Share"));
      }
    });

    backButtonImageView.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View view) {
        clickSound.start();
        // The back icon goes through the normal back handling, which closes this screen.
        onBackPressed();
      }
    });

    zoomInImageView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        clickSound.start();
        SharedPreferences.Editor editor = prefs.edit();
        // Pre-increment, so the stored value equals the new size; apply writes it asynchronously.
        // No maximum is checked.
        editor.putInt("qahve_zoom", ++zoomSize);
        editor.apply();

        falOneResultTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, zoomSize);
        falTwoResultTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, zoomSize);
      }
    });

    zoomOutImageView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        clickSound.start();
        // Shrinks only while the result stays above 11, so 12 is the smallest size. From 13 the
        // check is 12 > 11 and the size becomes 12; at 12 the check is 11 > 11, which fails, so
        // the toast shows instead.
        if (zoomSize - 1> 11) {
          SharedPreferences.Editor editor = prefs.edit();
          editor.putInt("qahve_zoom", --zoomSize);
          editor.apply();

          falOneResultTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, zoomSize);
          falTwoResultTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, zoomSize);
        } else {
          Toast.makeText(context, "سایز متن از این کوچکتر نمیتواند باشد.", Toast.LENGTH_LONG).show();
        }
      }
    });

    // Applies the restored size at start, before any zoom tap.
    falOneResultTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, zoomSize);
    falTwoResultTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, zoomSize);

    final AdView mAdView = new AdView(this);
    mAdView.setAdSize(AdSize.f);
    mAdView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

    // The banner declared in the layout is loaded with a default request.
    AdView mAdViewLayout = findViewById(R.id.adView);
    AdRequest adRequestBanner = new AdRequest.Builder().build();
    mAdViewLayout.loadAd(adRequestBanner);
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Frees the shared click player when the activity is destroyed.
    clickSound.release();
  }
}
