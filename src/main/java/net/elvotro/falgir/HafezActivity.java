/*
 * Shows a random Hafez fortune. onCreate loads every tbl_Hafez row into hafezList, binds fonts,
 * images and views, applies the saved text sizes and wires the click handlers. Tapping
 * falButtonLayout picks a random id and, when a row matches, shows its poet and description in the
 * result view with the zoom buttons. Three text sizes move together through the zoom buttons and
 * are stored in SharedPreferences, and applyTextSize maps them onto the three result text views.
 * resultShown decides whether back returns to the start view or calls AppExitHelper.exit(), and
 * the share button sends the shown fortune as plain text.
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
import app.data.storage.model.HafezItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class HafezActivity extends AppCompatActivity {

    public ImageView backgroundImage , backButtonImage , hafezTitleImage , zoomInImage , zoomOutImage
            , topBorderImage , bottomBorderImage , hafezBookImage , topBorderImage2 , bottomBorderImage2
            , shareImage;

    public TextView falHafezText , falButtonText , poetText , falText , poetFalText , shareText;

    public Typeface irsTypeface, irsLightTypeface, irsBoldTypeface;

    public ConstraintLayout falButtonLayout , hafezLayout , hafezResultLayout , shareLayout ;

    /**
     * Every tbl_Hafez row, filled once in onCreate and searched linearly by id on each tap.
     */
    public List<HafezItem> hafezList = new ArrayList<>();

    /**
     * Set once a fortune is drawn; both back paths read it to choose between restoring the start
     * view and exiting.
     */
    public boolean resultShown=false;

    public Context context = HafezActivity.this;

    public MediaPlayer buttonSound;

    public SharedPreferences prefs;
    /**
     * Sizes in dip for poetText, falText and poetFalText, in that order; onCreate replaces all
     * three with the stored values.
     */
    public int zoomSize = 18;
    public int zoomSize2 = 20;
    public int zoomSize3 = 18;

    @Override
    public void onBackPressed()
    {
        // Overrides the default without calling super: from the result it hides the result view
        // and the zoom buttons and shows the start view again.
        if (resultShown) {

            hafezResultLayout.setVisibility(View.GONE);
            zoomInImage.setVisibility(View.GONE);
            zoomOutImage.setVisibility(View.GONE);
            hafezLayout.setVisibility(View.VISIBLE);
            resultShown = false;

        } else {

            AppExitHelper.exit();

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hafez);

        // force left to right layout
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

        // All three sizes are read from and written to the "hafez_zoom3" file, under the keys
        // hafez_zoom, hafez_zoom2 and hafez_zoom3.
        prefs = getSharedPreferences("hafez_zoom3", Context.MODE_PRIVATE);

        // Created once; every click handler plays it and onDestroy releases it.
        buttonSound = MediaPlayer.create(this , R.raw.button);

        zoomSize = prefs.getInt("hafez_zoom", 18);
        // zoomSize2 falls back to 19 here, not the field's 20, so with nothing stored the three
        // sizes start at 18, 19 and 18.
        zoomSize2 = prefs.getInt("hafez_zoom2", 19);
        zoomSize3 = prefs.getInt("hafez_zoom3", 18);

        irsTypeface = Typeface.createFromAsset(context.getAssets(), "irs.ttf");
        irsBoldTypeface = Typeface.createFromAsset(context.getAssets(), "irs_bold.ttf");
        irsLightTypeface = Typeface.createFromAsset(context.getAssets(), "irs_light.ttf");

        falHafezText = findViewById(R.id.falHafezTextView);
        falHafezText.setTypeface(irsBoldTypeface);

        falButtonText = findViewById(R.id.falButtonTextView);
        falButtonText.setTypeface(irsBoldTypeface);

        poetText = findViewById(R.id.poetTextView);
        poetText.setTypeface(irsTypeface);

        falText = findViewById(R.id.falTextView);
        falText.setTypeface(irsBoldTypeface);

        poetFalText = findViewById(R.id.poetFalTextView);
        poetFalText.setTypeface(irsLightTypeface);

        shareText = findViewById(R.id.shareTextView);
        shareText.setTypeface(irsLightTypeface);

        backgroundImage = findViewById(R.id.backGroundImageView);
        backButtonImage = findViewById(R.id.backButtonImageView);
        hafezTitleImage = findViewById(R.id.hafezTitle);
        zoomInImage = findViewById(R.id.zoomInImageView);
        zoomOutImage = findViewById(R.id.zoomOutImageView);
        topBorderImage = findViewById(R.id.topBorderImageView);
        bottomBorderImage = findViewById(R.id.bottomBorderImageView);
        hafezBookImage = findViewById(R.id.hafezBookImageView);
        topBorderImage2 = findViewById(R.id.topBorderImageView2);
        bottomBorderImage2 = findViewById(R.id.bottomBorderImageView2);
        shareImage = findViewById(R.id.shareImageView);

        // load images with Glide
        Glide.with(context).load(R.drawable.background).into(backgroundImage);
        Glide.with(context).load(R.drawable.back).into(backButtonImage);
        Glide.with(context).load(R.drawable.falhafeznastaligh).into(hafezTitleImage);
        Glide.with(context).load(R.drawable.zoominn).into(zoomInImage);
        Glide.with(context).load(R.drawable.zoomoutt).into(zoomOutImage);
        Glide.with(context).load(R.drawable.topborder).into(topBorderImage);
        Glide.with(context).load(R.drawable.bottomborder).into(bottomBorderImage);
        Glide.with(context).load(R.drawable.hafezbook).into(hafezBookImage);
        Glide.with(context).load(R.drawable.topborder).into(topBorderImage2);
        Glide.with(context).load(R.drawable.bottomborder).into(bottomBorderImage2);
        Glide.with(context).load(R.drawable.sharewithfriends).into(shareImage);

        // The zoom buttons stay hidden until a fortune is shown, because they act only on the
        // result texts.
        zoomInImage.setVisibility(View.GONE);
        zoomOutImage.setVisibility(View.GONE);

        // The cursor is kept on the helper's field; rows are copied into HafezItem objects before
        // close, so the list stays usable without the database.
        DatabaseHelper databaseHelper = DatabaseHelper.getInstance(context);
        databaseHelper.open();

        ArrayList<HafezItem> list = new ArrayList<>();
        String[] columns = {"id", "description", "poet"};
        databaseHelper.cursor = databaseHelper.database.query("tbl_Hafez", columns, null, null, null, null, null);
        int idIndex = databaseHelper.cursor.getColumnIndex("id");
        int descriptionIndex = databaseHelper.cursor.getColumnIndex("description");
        int poetIndex = databaseHelper.cursor.getColumnIndex("poet");
        while (databaseHelper.cursor.moveToNext()) {
            int id = databaseHelper.cursor.getInt(idIndex);
            String description = databaseHelper.cursor.getString(descriptionIndex);
            String poet = databaseHelper.cursor.getString(poetIndex);
            HafezItem item = new HafezItem();
            item.id = id;
            item.description = description;
            item.poet = poet;
            list.add(item);
        }
        hafezList = list;

        databaseHelper.close();

        // Must run after the three text views are found above; it only sets sizes, so the layouts
        // bound below are not needed yet.
        applyTextSize();

        falButtonLayout = findViewById(R.id.falButtonLayout);
        hafezLayout = findViewById(R.id.hafezLayout);
        hafezResultLayout = findViewById(R.id.hafezResultLayout);
        shareLayout = findViewById(R.id.shareLayout);

        hafezResultLayout.setVisibility(View.GONE);
        hafezLayout.setVisibility(View.VISIBLE);

        // resultShown is set before the search, so it becomes true even if no row matches and the
        // start view stays visible.
        falButtonLayout.setOnClickListener(view -> {

            buttonSound.start();

            resultShown = true;

            Random r = new Random();

            // nextInt(400) returns 0 to 399, so ids 1 to 400 are tried; an id missing from the
            // table changes nothing on screen.
            int randomId = r.nextInt(400) + 1 ;

            for (int i = 0; i < hafezList.size(); i++) {

                if (randomId == hafezList.get(i).id) {

                    poetText.setText(hafezList.get(i).poet);

                    poetFalText.setText(hafezList.get(i).description);
                    hafezLayout.setVisibility(View.GONE);
                    hafezResultLayout.setVisibility(View.VISIBLE);
                    zoomInImage.setVisibility(View.VISIBLE);
                    zoomOutImage.setVisibility(View.VISIBLE);

                }
            }

        });

        // All three sizes grow together with no upper bound, so their gaps stay the same; apply()
        // saves asynchronously and applyTextSize shows the change.
        zoomInImage.setOnClickListener(view -> {

            buttonSound.start();

            SharedPreferences.Editor editor = prefs.edit();

            ++zoomSize;
            ++zoomSize2;
            ++zoomSize3;

            editor.putInt("hafez_zoom", zoomSize);
            editor.putInt("hafez_zoom2", zoomSize2);
            editor.putInt("hafez_zoom3", zoomSize3);

            editor.apply();

            applyTextSize();

        });

        zoomOutImage.setOnClickListener(view -> {

            buttonSound.start();

            // Only zoomSize is checked, so it stops at 12 while the others keep their offsets:
            // starting from 18, 19 and 18, the smallest reachable sizes are 12, 13 and 12.
            if(zoomSize-1 > 11){

                SharedPreferences.Editor editor = prefs.edit();

                --zoomSize;
                --zoomSize2;
                --zoomSize3;

                editor.putInt("hafez_zoom", zoomSize);
                editor.putInt("hafez_zoom2", zoomSize2);
                editor.putInt("hafez_zoom3", zoomSize3);

                editor.apply();

                applyTextSize();

            }
            else {

                Toast.makeText(context,"سایز متن از این کوچکتر نمیتواند باشد.", Toast.LENGTH_LONG).show();
            }
        });

        // Reads the texts currently on screen, so a share before any fortune sends the views'
        // initial poet and description text.
        shareLayout.setOnClickListener(view -> {

            buttonSound.start();

            String shareHafezStringText = "فال حافظ"+"\n\n"+poetText.getText()+"\n\n"+"فال : "+"\n\n"+
                    poetFalText.getText()+"\n\n"+"https://play.google.com/store/apps/details?id="+this.getPackageName()+"\n\n";

            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareHafezStringText+"\n"+"fortune-app.example");

            shareIntent.setType("text/plain");
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            HafezActivity.this.startActivity(Intent.createChooser(shareIntent, "Select App to Share"));

        });

        // Mirrors onBackPressed with a click sound; the else branch calls it so that exiting goes
        // through one path.
        backButtonImage.setOnClickListener(view -> {

            buttonSound.start();

            if (resultShown) {

                hafezResultLayout.setVisibility(View.GONE);
                zoomInImage.setVisibility(View.GONE);
                zoomOutImage.setVisibility(View.GONE);
                hafezLayout.setVisibility(View.VISIBLE);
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

    /**
     * Pushes the three stored sizes onto the result views. It is called from onCreate and after
     * each zoom change, and the text views must already be bound.
     */
    public final void applyTextSize() {

        poetText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, zoomSize);
        falText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, zoomSize2);
        poetFalText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, zoomSize3);

    }
}
