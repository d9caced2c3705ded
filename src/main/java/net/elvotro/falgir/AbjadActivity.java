/*
 * Shows a random abjad fortune. onCreate reads every row of tbl_Abjad into abjadList, binds fonts,
 * images and views, and wires the click handlers. Tapping resultLayout picks a random id, shows
 * that row's description and three letters, and swaps the start view for the result view with its
 * zoom buttons. resultShown tracks which view is up, so the back button and system back first
 * return from the result and otherwise call AppExitHelper.exit(). The zoom buttons resize only the
 * description text and persist the size, and the share button sends the shown letters and
 * description as plain text.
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
import app.data.storage.model.AbjadItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AbjadActivity extends AppCompatActivity {

    /**
     * Bound in onCreate after setContentView; they are null before that, so no handler may run
     * earlier.
     */
    public ImageView backgroundImage , backButtonImage , zoomInImage , zoomOutImage , qOneImage ,qTwoImage
            , qThreeImage , shareImage ;

    public TextView titleText , titleTwoText , descText , resultText, aOneText, aTwoText, aThreeText
            , falDescText, shareText;

    public Typeface beirutTypeface, irsTypeface, irsLightTypeface;

    public ConstraintLayout abjadLayout , resultLayout , abjadResultLayout , shareLayout ;

    /**
     * Holds every tbl_Abjad row read in onCreate; the result handler searches it linearly by id on
     * each tap.
     */
    public List<AbjadItem> abjadList = new ArrayList<>();

    /**
     * The activity itself, used as the Context for Glide, asset fonts, the database helper and
     * toasts.
     */
    public Context context = AbjadActivity.this;

    public MediaPlayer buttonSound;

    public SharedPreferences prefs;
    /**
     * Description text size in dip; each zoom tap changes it by one and saves it under the same
     * key onCreate reads.
     */
    public int zoomSize = 23;

    /**
     * True while the result view is visible; both back paths read it to choose between restoring
     * the start view and exiting.
     */
    public boolean resultShown=false;

    @Override
    public void onBackPressed()
    {
        // Does not call super, so the default finish never happens here; from the result view it
        // restores the start view and hides the zoom buttons, which act only on the result.
        if (resultShown) {

            abjadLayout.setVisibility(View.VISIBLE);
            zoomInImage.setVisibility(View.GONE);
            zoomOutImage.setVisibility(View.GONE);
            abjadResultLayout.setVisibility(View.GONE);
            resultShown = false;

        } else {

            AppExitHelper.exit();

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abjad);

        // force left to right layout
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

        // A stored size overrides the field default of 23.
        prefs = getSharedPreferences("abjad_zoom", Context.MODE_PRIVATE);
        zoomSize = prefs.getInt("abjad_zoom", 23);

        // The table is read once: the cursor is kept on the helper's field and each row is copied
        // into an AbjadItem before close, so later lookups need no database.
        DatabaseHelper databaseHelper = DatabaseHelper.getInstance(context);
        databaseHelper.open();

        buttonSound = MediaPlayer.create(this , R.raw.button);

        ArrayList<AbjadItem> list = new ArrayList<>();
        String[] columns = {"id", "description", "letters"};
        // No selection, grouping or ordering, so every row comes back in the table's own order.
        databaseHelper.cursor = databaseHelper.database.query("tbl_Abjad", columns, null, null, null, null, null);
        int idIndex = databaseHelper.cursor.getColumnIndex("id");
        int descriptionIndex = databaseHelper.cursor.getColumnIndex("description");
        int lettersIndex = databaseHelper.cursor.getColumnIndex("letters");
        while (databaseHelper.cursor.moveToNext()) {
            int id = databaseHelper.cursor.getInt(idIndex);
            String description = databaseHelper.cursor.getString(descriptionIndex);
            String letters = databaseHelper.cursor.getString(lettersIndex);
            AbjadItem item = new AbjadItem();
            item.id = id;
            item.description = description;
            item.letters = letters;
            list.add(item);
        }
        abjadList = list;

        databaseHelper.close();

        // Fonts load from the app's assets folder; createFromAsset throws if a file is missing.
        beirutTypeface = Typeface.createFromAsset(context.getAssets(), "beirut.ttf");
        irsTypeface = Typeface.createFromAsset(context.getAssets(), "irs.ttf");
        irsLightTypeface = Typeface.createFromAsset(context.getAssets(), "irs_light.ttf");

        titleText = findViewById(R.id.titleText);
        titleText.setTypeface(beirutTypeface);

        titleTwoText = findViewById(R.id.titleTwoText);
        titleTwoText.setTypeface(beirutTypeface);

        descText = findViewById(R.id.descText);
        descText.setTypeface(irsLightTypeface);

        resultText = findViewById(R.id.resultTextView);
        resultText.setTypeface(beirutTypeface);

        aOneText = findViewById(R.id.aOneTextView);
        aOneText.setTypeface(beirutTypeface);

        aTwoText = findViewById(R.id.aTwoTextView);
        aTwoText.setTypeface(beirutTypeface);

        aThreeText = findViewById(R.id.aThreeTextView);
        aThreeText.setTypeface(beirutTypeface);

        falDescText = findViewById(R.id.falDescText);
        falDescText.setTypeface(irsLightTypeface);

        shareText = findViewById(R.id.shareTextView);
        shareText.setTypeface(irsTypeface);

        backgroundImage = findViewById(R.id.backGroundImageView);
        backButtonImage = findViewById(R.id.backButtonImageView);
        zoomInImage = findViewById(R.id.zoomInImageView);
        zoomOutImage = findViewById(R.id.zoomOutImageView);
        qOneImage = findViewById(R.id.qOneImageView);
        qTwoImage = findViewById(R.id.qTwoImageView);
        qThreeImage = findViewById(R.id.qThreeImageView);
        shareImage = findViewById(R.id.shareImageView);

        // load images with Glide
        Glide.with(context).load(R.drawable.background).into(backgroundImage);
        Glide.with(context).load(R.drawable.back).into(backButtonImage);
        Glide.with(context).load(R.drawable.zoominn).into(zoomInImage);
        Glide.with(context).load(R.drawable.zoomoutt).into(zoomOutImage);
        Glide.with(context).load(R.drawable.questionmark).into(qOneImage);
        Glide.with(context).load(R.drawable.questionmark).into(qTwoImage);
        Glide.with(context).load(R.drawable.questionmark).into(qThreeImage);
        Glide.with(context).load(R.drawable.sharewithfriends).into(shareImage);

        abjadLayout = findViewById(R.id.abjadLayout);
        resultLayout = findViewById(R.id.resultLayout);
        abjadResultLayout = findViewById(R.id.abjadResultLayout);
        shareLayout = findViewById(R.id.shareLayout);

        // Start state: only the question layout shows, and the zoom buttons stay hidden until a
        // result appears.
        zoomInImage.setVisibility(View.GONE);
        zoomOutImage.setVisibility(View.GONE);
        abjadResultLayout.setVisibility(View.GONE);
        abjadLayout.setVisibility(View.VISIBLE);

        // Applies the stored size before any result exists, so the first result already uses it.
        falDescText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, zoomSize);

        // Each tap draws a fresh fortune, even while a result is already showing.
        resultLayout.setOnClickListener(view -> {

            buttonSound.start();

            abjadLayout.setVisibility(View.GONE);
            zoomInImage.setVisibility(View.VISIBLE);
            zoomOutImage.setVisibility(View.VISIBLE);
            abjadResultLayout.setVisibility(View.VISIBLE);
            resultShown = true;

            // nextInt(63) returns 0 to 62, so randomId ranges 1 to 63; if no row has that id, the
            // texts keep their earlier values but the result view is still shown.
            Random r = new Random();

            // for produce random number
            int randomId = r.nextInt(63) + 1 ;

            for (int i = 0; i < abjadList.size(); i++) {

                if (abjadList.get(i).id == randomId) {

                    String description, letters;
                    description = abjadList.get(i).description;
                    falDescText.setText(description);
                    // letters is read at fixed offsets: character 0, character 2, then everything
                    // from 4 on. So the value needs at least four characters; "a b c" yields "a",
                    // "b" and "c", and a shorter value throws StringIndexOutOfBoundsException.
                    letters = abjadList.get(i).letters;

                    // get 1st letter
                    String stringLetterOne = letters.substring(0,1);
                    // get 2nd letter
                    String stringLetterTwo = letters.substring(2,3);
                    // get 3rd letter
                    String stringLetterThree = letters.substring(4);

                    // The first letter goes to aThreeText and the third to aOneText; the share
                    // text reads them back as aThree, aTwo, aOne, which restores the stored order.
                    aThreeText.setText(stringLetterOne);
                    aTwoText.setText(stringLetterTwo);
                    aOneText.setText(stringLetterThree);

                }
            }

        });

        // No upper bound: each tap adds 1 dip, saves it with apply() so the write finishes
        // asynchronously, then resizes the text.
        zoomInImage.setOnClickListener(view -> {

            buttonSound.start();

            SharedPreferences.Editor editor = prefs.edit();

            ++zoomSize;
            editor.putInt("abjad_zoom", zoomSize);
            editor.apply();

            falDescText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, zoomSize);

        });

        zoomOutImage.setOnClickListener(view -> {

            buttonSound.start();

            // Shrinks only while the new size stays above 11, so the smallest size is 12: at 13 it
            // drops to 12, while at 12 a toast shows and nothing is saved.
            if(zoomSize-1 > 11){

                SharedPreferences.Editor editor = prefs.edit();

                --zoomSize;
                editor.putInt("abjad_zoom", zoomSize);
                editor.apply();

                falDescText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, zoomSize);
            }
            else {

                Toast.makeText(context,"سایز متن از این کوچکتر نمیتواند باشد.", Toast.LENGTH_LONG).show();
            }
        });

        // Builds the message from what is on screen now, so a share before any result sends the
        // views' initial texts.
        shareLayout.setOnClickListener(view -> {

            buttonSound.start();

            String shareAbjadStringText = "فال ابجد"+"\n\n"+
                    aThreeText.getText()+" "+aTwoText.getText()+" "+aOneText.getText()+"\n\n"
                    +falDescText.getText()+"\n"+"https://play.google.com/store/apps/details?id="
                    +this.getPackageName()+"\n\n";

            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            // One more line follows the store link, which is built from this package's name.
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareAbjadStringText+"\n"+"fortune-app.example");

            shareIntent.setType("text/plain");
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AbjadActivity.this.startActivity(Intent.createChooser(shareIntent, "Select App to Share"));

        });

        // Uses the same two-way logic as onBackPressed, plus the click sound; the else branch
        // delegates so that exiting has a single path.
        backButtonImage.setOnClickListener(view -> {

            buttonSound.start();

            if (resultShown) {

                abjadLayout.setVisibility(View.VISIBLE);
                zoomInImage.setVisibility(View.GONE);
                zoomOutImage.setVisibility(View.GONE);
                abjadResultLayout.setVisibility(View.GONE);
                resultShown = false;

            } else {

                onBackPressed();

            }
        });

        // Banner
        AdView mainAdView = new AdView(this);
        mainAdView.setAdSize(AdSize.f);
        mainAdView.setAdUnitId("YOUR_AD_UNIT_ID");

        // The banner declared in the layout is loaded with a default ad request.
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Releases the click player created in onCreate; no handler may play it after this.
        buttonSound.release();
    }
}
