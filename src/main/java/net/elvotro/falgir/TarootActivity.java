/*
 * Runs a tarot reading screen. In onCreate it reads every row of the tbl_Tarot table into the
 * cards list, sets fonts and images on the views, and shows a main layout with three spread
 * buttons. Tapping a button draws one, three or four random ids from 1 to 78, finds the rows with
 * those ids, loads each row's drawable and description into its slot, then swaps the main layout
 * for that spread's result layout and shows the zoom controls. The resultShown flag is shared by
 * the on-screen back button and the system back press, so either one returns from a result to the
 * main layout before the activity can close. The text size is saved in SharedPreferences and
 * applied to the result texts. The share buttons build a plain-text message from the stored card
 * titles and the texts on screen.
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
import core.app.data.model.TarotCard;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TarootActivity extends AppCompatActivity {

    /**
     * The main layout holds the three spread buttons, and each spread has its own result layout.
     * At most one result layout is visible at a time, and only while mainLayout is hidden.
     */
    public ConstraintLayout mainLayout, oneButtonLayout, threeButtonLayout, fourButtonLayout,
            oneResultLayout, threeResultLayout, fourResultLayout, shareOneLayout, shareThreeLayout, shareFourLayout;
    /**
     * Text views for the main screen, the spread buttons, each result slot's title and body, and
     * the share labels. The numeric suffix is the slot position within a spread.
     */
    public TextView titleView, descView, oneButtonText, threeButtonText, fourButtonText,
            oneResultTitle, threeResultTitle1, threeResultTitle2, threeResultTitle3,
            fourResultTitle1, fourResultTitle2, fourResultTitle3, fourResultTitle4, oneResultText,
            threeResultText1, threeResultText2, threeResultText3, fourResultText1, fourResultText2,fourResultText3,
            fourResultText4, shareOneText, shareThreeText, shareFourText;
    /**
     * Image views for the result slots get a drawable looked up by name when a spread is drawn.
     * The rest get fixed drawables once in onCreate.
     */
    public ImageView oneButtonImage, threeButtonImage, fourButtonImage, oneResultImage,
            threeResultImage1, threeResultImage2, threeResultImage3, fourResultImage1,
            fourResultImage2, fourResultImage3, fourResultImage4, backgroundImage, backButtonImage,
            zoomInImage, zoomOutImage, shareOneImage, shareThreeImage, shareFourImage;
    /**
     * textSize is the body text size in dip for every result text. It starts at 18, is replaced by
     * the saved value in onCreate, and is changed only by the zoom handlers.
     */
    public int spreadType, textSize = 18;
    /**
     * True while a result layout is shown. The spread buttons set it, and returning to the main
     * layout clears it.
     */
    public boolean resultShown = false;
    public MediaPlayer clickSound;
    /**
     * Points at this activity. It is used for Glide, asset loading, the database helper and
     * toasts.
     */
    public Context context = this;
    public Typeface irsFont, irsLightFont, beirutFont, mjTunisiaFont;
    /**
     * Replaced in onCreate by the rows read from the database. The spread handlers look up drawn
     * ids by scanning it in order.
     */
    public List<TarotCard> cards = new ArrayList<>();
    public SharedPreferences preferences;
    /**
     * Titles of the cards last placed in each slot. The share handlers read them, and each stays
     * null until its slot has been filled by a draw.
     */
    public String oneCardTitle,threeCard1Title,threeCard2Title,threeCard3Title,
            fourCard1Title,fourCard2Title,fourCard3Title,fourCard4Title;


    @Override
    public void onBackPressed() {
        // While a result is shown, back returns to the main layout and hides the zoom controls
        // instead of leaving. This mirrors the back button handler.
        if (resultShown) {
            zoomInImage.setVisibility(View.GONE);
            zoomOutImage.setVisibility(View.GONE);
            oneResultLayout.setVisibility(View.GONE);
            threeResultLayout.setVisibility(View.GONE);
            fourResultLayout.setVisibility(View.GONE);
            mainLayout.setVisibility(View.VISIBLE);
            resultShown = false;
        } else {
            // With no result shown, the default handling runs, which finishes the activity.
            super.onBackPressed();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taroot);
        // Forces left-to-right layout on the whole window, whatever the device locale's direction
        // is.
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

        // The helper is opened before the query and closed once all cards have been copied out, so
        // the activity holds no open database afterwards.
        DatabaseHelper model_db = DatabaseHelper.getInstance(context);

        model_db.open();

        clickSound = MediaPlayer.create(this, R.raw.button);

        ArrayList<TarotCard> cursorCards = new ArrayList<>();
        String arrColumns_Cards[] = new String[]{"id", "icon", "title", "description"};
        // All selection, grouping and ordering arguments are null, so every row comes back in the
        // order the database returns them.
        model_db.cursor = model_db.database.query("tbl_Tarot", arrColumns_Cards, null, null, null, null, null);
        // Column indexes are looked up once, before the loop, instead of once per row.
        int columnIndex_Id = model_db.cursor.getColumnIndex("id");
        int columnIndex_ICON_NAME = model_db.cursor.getColumnIndex("icon");
        int columnIndex_TITLE = model_db.cursor.getColumnIndex("title");
        int columnIndex_DESC = model_db.cursor.getColumnIndex("description");

        // The cursor starts before the first row, so the first moveToNext lands on it. An empty
        // table leaves cursorCards empty, and later draws then match nothing.
        while (model_db.cursor.moveToNext()) {

            int id = model_db.cursor.getInt(columnIndex_Id);
            String icon = model_db.cursor.getString(columnIndex_ICON_NAME);
            String title = model_db.cursor.getString(columnIndex_TITLE);
            String desc = model_db.cursor.getString(columnIndex_DESC);
            TarotCard card = new TarotCard();
            card.id = id;
            card.icon = icon;
            card.title = title;
            card.description = desc;
            cursorCards.add(card);
        }
        // The whole list is swapped in at once, replacing the empty list the field started with.
        cards = cursorCards;
        model_db.close();


        preferences = getSharedPreferences("tarot_zoom", Context.MODE_PRIVATE);
        // The same key names both the preferences file and the stored int. Without a saved value
        // the size is 18.
        textSize = preferences.getInt("tarot_zoom", 18);

        // Each font is loaded from the app's assets folder by file name and shared across several
        // views below.
        beirutFont = Typeface.createFromAsset(context.getAssets(), "beirut.ttf");
        irsFont = Typeface.createFromAsset(context.getAssets(), "irs.ttf");
        irsLightFont = Typeface.createFromAsset(context.getAssets(), "irs_light.ttf");
        mjTunisiaFont = Typeface.createFromAsset(context.getAssets(), "mj_tunisia.ttf");


        // Beirut is used for the screen title, irs for the button and share labels, mj_tunisia for
        // the result card titles, and irs_light for the description and every result body text.
        titleView = findViewById(R.id.titleText);
        titleView.setTypeface(beirutFont);
        descView = findViewById(R.id.descText);
        descView.setTypeface(irsLightFont);
        oneButtonText = findViewById(R.id.tarootOneButtonTextView);
        oneButtonText.setTypeface(irsFont);
        threeButtonText = findViewById(R.id.tarootThreeButtonTextView);
        threeButtonText.setTypeface(irsFont);
        fourButtonText = findViewById(R.id.tarootFourButtonTextView);
        fourButtonText.setTypeface(irsFont);
        oneResultTitle = findViewById(R.id.oneResultTextview);
        oneResultTitle.setTypeface(mjTunisiaFont);
        oneResultText = findViewById(R.id.oneResultFalTextView);
        oneResultText.setTypeface(irsLightFont);
        threeResultTitle1 = findViewById(R.id.threeResultTextview1);
        threeResultTitle1.setTypeface(mjTunisiaFont);
        threeResultText1 = findViewById(R.id.threeResultFalTextView1);
        threeResultText1.setTypeface(irsLightFont);
        threeResultTitle2 = findViewById(R.id.threeResultTextview2);
        threeResultTitle2.setTypeface(mjTunisiaFont);
        threeResultText2 = findViewById(R.id.threeResultFalTextView2);
        threeResultText2.setTypeface(irsLightFont);
        threeResultTitle3 = findViewById(R.id.threeResultTextview3);
        threeResultTitle3.setTypeface(mjTunisiaFont);
        threeResultText3 = findViewById(R.id.threeResultFalTextView3);
        threeResultText3.setTypeface(irsLightFont);
        fourResultTitle1 = findViewById(R.id.fourResultTextview1);
        fourResultTitle1.setTypeface(mjTunisiaFont);
        fourResultText1 = findViewById(R.id.fourResultFalTextView1);
        fourResultText1.setTypeface(irsLightFont);
        fourResultTitle2 = findViewById(R.id.fourResultTextview2);
        fourResultTitle2.setTypeface(mjTunisiaFont);
        fourResultText2 = findViewById(R.id.fourResultFalTextView2);
        fourResultText2.setTypeface(irsLightFont);
        fourResultTitle3 = findViewById(R.id.fourResultTextview3);
        fourResultTitle3.setTypeface(mjTunisiaFont);
        fourResultText3 = findViewById(R.id.fourResultFalTextView3);
        fourResultText3.setTypeface(irsLightFont);
        fourResultTitle4 = findViewById(R.id.fourResultTextview4);
        fourResultTitle4.setTypeface(mjTunisiaFont);
        fourResultText4 = findViewById(R.id.fourResultFalTextView4);
        fourResultText4.setTypeface(irsLightFont);
        shareOneText = findViewById(R.id.shareOneTextView);
        shareOneText.setTypeface(irsFont);
        shareThreeText = findViewById(R.id.shareThreeTextView);
        shareThreeText.setTypeface(irsFont);
        shareFourText = findViewById(R.id.shareFourTextView);
        shareFourText.setTypeface(irsFont);


        backgroundImage = findViewById(R.id.backGroundImageView);
        backButtonImage = findViewById(R.id.backButtonImageView);
        zoomInImage = findViewById(R.id.zoomInImageView);
        zoomOutImage = findViewById(R.id.zoomOutImageView);
        oneButtonImage = findViewById(R.id.tarootOneButtonImageView);
        threeButtonImage = findViewById(R.id.tarootThreeButtonImageView);
        fourButtonImage = findViewById(R.id.tarootFourButtonImageView);
        oneResultImage = findViewById(R.id.oneResultFalImageView);
        threeResultImage1 = findViewById(R.id.threeResultFalImageView1);
        threeResultImage2 = findViewById(R.id.threeResultFalImageView2);
        threeResultImage3 = findViewById(R.id.threeResultFalImageView3);
        fourResultImage1 = findViewById(R.id.fourResultFalImageView1);
        fourResultImage2 = findViewById(R.id.fourResultFalImageView2);
        fourResultImage3 = findViewById(R.id.fourResultFalImageView3);
        fourResultImage4 = findViewById(R.id.fourResultFalImageView4);
        shareOneImage = findViewById(R.id.shareOneImageView);
        shareThreeImage = findViewById(R.id.shareThreeImageView);
        shareFourImage = findViewById(R.id.shareFourImageView);

        // Glide loads each fixed drawable into its image view. The three spread buttons share one
        // card image, and the three share buttons share another.
        Glide.with(context)
                .load(R.drawable.background)
                .into(backgroundImage);

        Glide.with(context)
                .load(R.drawable.back)
                .into(backButtonImage);

        Glide.with(context)
                .load(R.drawable.zoominn)
                .into(zoomInImage);

        Glide.with(context)
                .load(R.drawable.zoomoutt)
                .into(zoomOutImage);

        Glide.with(context)
                .load(R.drawable.card)
                .into(oneButtonImage);

        Glide.with(context)
                .load(R.drawable.card)
                .into(threeButtonImage);

        Glide.with(context)
                .load(R.drawable.card)
                .into(fourButtonImage);

        Glide.with(context)
                .load(R.drawable.sharewithfriends)
                .into(shareOneImage);

        Glide.with(context)
                .load(R.drawable.sharewithfriends)
                .into(shareThreeImage);

        Glide.with(context)
                .load(R.drawable.sharewithfriends)
                .into(shareFourImage);

        // The zoom controls stay hidden on the main screen. Each spread handler shows them, and
        // both back paths hide them again.
        zoomInImage.setVisibility(View.GONE);
        zoomOutImage.setVisibility(View.GONE);

        mainLayout = findViewById(R.id.tarootMainLayout);
        oneButtonLayout = findViewById(R.id.tarootOneButton);
        threeButtonLayout = findViewById(R.id.tarootThreeButton);
        fourButtonLayout = findViewById(R.id.tarootFourButton);
        oneResultLayout = findViewById(R.id.tarootOneResultLayout);
        threeResultLayout = findViewById(R.id.tarootThreeResultLayout);
        fourResultLayout = findViewById(R.id.tarootFourResultLayout);
        shareOneLayout = findViewById(R.id.shareOneLayout);
        shareThreeLayout = findViewById(R.id.shareThreeLayout);
        shareFourLayout = findViewById(R.id.shareFourLayout);


        // Start state: only the main layout is visible, which matches resultShown being false.
        oneResultLayout.setVisibility(View.GONE);
        threeResultLayout.setVisibility(View.GONE);
        fourResultLayout.setVisibility(View.GONE);
        mainLayout.setVisibility(View.VISIBLE);

        // Zoom in has no upper limit. For example, 18 becomes 19, which is saved and then applied
        // to all result texts.
        zoomInImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The editor's apply() writes asynchronously, so the in-memory textSize is what
                // the views use right away.
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt("tarot_zoom", ++textSize);
                editor.apply();
                applyTextSize();
                clickSound.start();
            }
        });

        zoomOutImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the text size never goes below 12
                if (textSize - 1 > 11) {
                    // Worked case: at 13 the check 12 > 11 passes and the size becomes 12. At 12
                    // the check 11 > 11 fails, so the toast shows and nothing is saved.
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putInt("tarot_zoom", --textSize);
                    editor.apply();
                    applyTextSize();
                } else
                    Toast.makeText(context, "سایز متن از این کوچکتر نمیتواند باشد.", Toast.LENGTH_LONG).show();

                // The click sound plays whether or not the size changed.
                clickSound.start();


            }
        });
        // Applies the saved size once at startup, so result texts already use it before any spread
        // is drawn.
        applyTextSize();

        oneButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                clickSound.start();

                resultShown = true;
                spreadType = 1;
                // nextInt(78) returns 0 to 77, and adding 1 gives 1 to 78, which is compared with
                // each card's id. For example, a draw of 0 selects the row with id 1.
                int one_random = new Random().nextInt(78) + 1;
                // The loop does not stop at the first match. If several rows shared an id, the
                // last one would fill the slot. If no row has the drawn id, the slot keeps its
                // earlier image and text.
                for (int x = 0; x < cards.size(); x++) {

                    TarotCard cardInfo = cards.get(x);

                    if (one_random == cardInfo.id) {

                        oneCardTitle=cardInfo.title;

                        // the icon file name without its extension is the drawable name
                        String input = cardInfo.icon;
                        // The name is cut at the first dot, so "a.b.png" gives "a". An icon name
                        // with no dot makes indexOf return -1, and substring then throws.
                        String iconname = input.substring(0, input.indexOf("."));
                        Context resourcecontext = oneResultImage.getContext();
                        // The drawable is looked up by name in this app's package. getIdentifier
                        // returns 0 when no drawable has that name.
                        int id = resourcecontext.getResources().getIdentifier(iconname, "drawable", resourcecontext.getPackageName());

                        Glide.with(context)
                                .load(id)
                                .into(oneResultImage);
                        // The description shown here is what the one-card share message later
                        // reads back from the view.
                        oneResultText.setText(cardInfo.description);
                    }
                }

                // The view switch runs after the scan whether or not a row matched the drawn id.
                mainLayout.setVisibility(View.GONE);
                zoomInImage.setVisibility(View.VISIBLE);
                zoomOutImage.setVisibility(View.VISIBLE);
                oneResultLayout.setVisibility(View.VISIBLE);
            }
        });

        threeButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                clickSound.start();

                resultShown = true;
                spreadType = 3;
                // The three ids are drawn independently, each from a new Random, so the same id
                // can come up in more than one slot.
                int three_random_one = new Random().nextInt(78) + 1;
                int three_random_two = new Random().nextInt(78) + 1;
                int three_random_three = new Random().nextInt(78) + 1;
                for (int x = 0; x < cards.size(); x++) {

                    TarotCard cardInfo = cards.get(x);

                    // Each slot is checked on its own, so a row drawn for two slots fills both.
                    if (three_random_one == cardInfo.id) {

                        threeCard1Title=cardInfo.title;

                        String input = cardInfo.icon;
                        String iconname = input.substring(0, input.indexOf("."));
                        Context resourcecontext = threeResultImage1.getContext();
                        int id = resourcecontext.getResources().getIdentifier(iconname, "drawable", resourcecontext.getPackageName());

                        Glide.with(context)
                                .load(id)
                                .into(threeResultImage1);
                        threeResultText1.setText(cardInfo.description);
                    }
                    if (three_random_two == cardInfo.id) {

                        threeCard2Title=cardInfo.title;

                        String input = cardInfo.icon;
                        String iconname = input.substring(0, input.indexOf("."));
                        Context resourcecontext = threeResultImage2.getContext();
                        int id = resourcecontext.getResources().getIdentifier(iconname, "drawable", resourcecontext.getPackageName());

                        Glide.with(context)
                                .load(id)
                                .into(threeResultImage2);
                        threeResultText2.setText(cardInfo.description);

                    }
                    if (three_random_three == cardInfo.id) {

                        threeCard3Title=cardInfo.title;

                        String input = cardInfo.icon;
                        String iconname = input.substring(0, input.indexOf("."));
                        Context resourcecontext = threeResultImage3.getContext();
                        int id = resourcecontext.getResources().getIdentifier(iconname, "drawable", resourcecontext.getPackageName());

                        Glide.with(context)
                                .load(id)
                                .into(threeResultImage3);
                        threeResultText3.setText(cardInfo.description);
                    }


                    // These run on every pass of the loop, so the final visibility is the same as
                    // running them once. The switch happens only when cards holds at least one
                    // row.
                    mainLayout.setVisibility(View.GONE);
                    zoomInImage.setVisibility(View.VISIBLE);
                    zoomOutImage.setVisibility(View.VISIBLE);
                    threeResultLayout.setVisibility(View.VISIBLE);
                }

            }
        });

        fourButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                clickSound.start();

                resultShown = true;
                spreadType = 4;
                // Four independent draws in 1 to 78, so as in the three-card spread two slots can
                // receive the same card.
                int four_random_one = new Random().nextInt(78) + 1;
                int four_random_two = new Random().nextInt(78) + 1;
                int four_random_three = new Random().nextInt(78) + 1;
                int four_random_four = new Random().nextInt(78) + 1;
                for (int x = 0; x < cards.size(); x++) {

                    TarotCard cardInfo = cards.get(x);

                    // As in the three-card spread, a row fills every slot that drew its id.
                    if (four_random_one == cardInfo.id) {

                        fourCard1Title=cardInfo.title;

                        String input = cardInfo.icon;
                        String iconname = input.substring(0, input.indexOf("."));
                        Context resourcecontext = fourResultImage1.getContext();
                        int id = resourcecontext.getResources().getIdentifier(iconname, "drawable", resourcecontext.getPackageName());

                        Glide.with(context)
                                .load(id)
                                .into(fourResultImage1);
                        fourResultText1.setText(cardInfo.description);
                    }
                    if (four_random_two == cardInfo.id) {

                        fourCard2Title=cardInfo.title;

                        String input = cardInfo.icon;
                        String iconname = input.substring(0, input.indexOf("."));
                        Context resourcecontext = fourResultImage2.getContext();
                        int id = resourcecontext.getResources().getIdentifier(iconname, "drawable", resourcecontext.getPackageName());

                        Glide.with(context)
                                .load(id)
                                .into(fourResultImage2);
                        fourResultText2.setText(cardInfo.description);

                    }
                    if (four_random_three == cardInfo.id) {

                        fourCard3Title=cardInfo.title;

                        String input = cardInfo.icon;
                        String iconname = input.substring(0, input.indexOf("."));
                        Context resourcecontext = fourResultImage3.getContext();
                        int id = resourcecontext.getResources().getIdentifier(iconname, "drawable", resourcecontext.getPackageName());

                        Glide.with(context)
                                .load(id)
                                .into(fourResultImage3);
                        fourResultText3.setText(cardInfo.description);
                    }
                    if (four_random_four == cardInfo.id) {

                        fourCard4Title=cardInfo.title;

                        String input = cardInfo.icon;
                        String iconname = input.substring(0, input.indexOf("."));
                        Context resourcecontext = fourResultImage4.getContext();
                        int id = resourcecontext.getResources().getIdentifier(iconname, "drawable", resourcecontext.getPackageName());

                        Glide.with(context)
                                .load(id)
                                .into(fourResultImage4);
                        fourResultText4.setText(cardInfo.description);
                    }


                    // As in the three-card handler, the layouts switch on each pass, and only when
                    // cards is not empty.
                    mainLayout.setVisibility(View.GONE);
                    zoomInImage.setVisibility(View.VISIBLE);
                    zoomOutImage.setVisibility(View.VISIBLE);
                    fourResultLayout.setVisibility(View.VISIBLE);
                }

            }
        });

        // Plays the click sound, then either returns from a result to the main layout or falls
        // through to onBackPressed. With resultShown false, onBackPressed takes the default path.
        backButtonImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickSound.start();
                if (resultShown) {
                    zoomInImage.setVisibility(View.GONE);
                    zoomOutImage.setVisibility(View.GONE);
                    oneResultLayout.setVisibility(View.GONE);
                    threeResultLayout.setVisibility(View.GONE);
                    fourResultLayout.setVisibility(View.GONE);
                    mainLayout.setVisibility(View.VISIBLE);
                    resultShown = false;
                } else
                    onBackPressed();
            }
        });

        // The message is a spread heading, the card title followed by " :", the description text
        // on screen, and the store listing address built from this app's package name. Paragraphs
        // are separated by blank lines.
        shareOneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                clickSound.start();

                StringBuilder oneCardResultText = new StringBuilder();
                oneCardResultText.append("فال تاروت یک کارتی").append("\n\n");
                oneCardResultText.append(oneCardTitle).append(" :").append("\n\n");
                // Reads the text from the view rather than from the card list, so it shares
                // whatever the one-card slot currently shows.
                oneCardResultText.append(oneResultText.getText()).append("\n");
                oneCardResultText.append("https://play.google.com/store/apps/details?id=").append(getPackageName()).append("\n\n");

                // An ACTION_SEND intent with type text/plain lets any app that accepts shared text
                // receive the message.
                Intent it = new Intent();
                it.setAction(Intent.ACTION_SEND);
                // The whole message goes in EXTRA_TEXT as plain text, with an extra line added at
                // the end.
                it.putExtra(Intent.EXTRA_TEXT, oneCardResultText.toString() + "\ntarotapp.example");
                it.setType("text/plain");
                // FLAG_ACTIVITY_NEW_TASK is set on the inner intent. The chooser wraps that intent
                // and is what startActivity launches.
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // createChooser shows the app picker on every share, even if the user has a
                // default app for this action.
                startActivity(Intent.createChooser(it, "Select App to Share"));

            }
        });

        // Same format as the one-card share, with three title-and-text pairs in slot order. A
        // blank line separates each pair, and a single newline comes before the store address.
        shareThreeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                clickSound.start();

                // If a slot was never filled, its title field is null, and StringBuilder.append
                // writes it as the text "null".
                StringBuilder threeCardResultText = new StringBuilder();
                threeCardResultText.append("فال تاروت سه کارتی").append("\n\n");
                threeCardResultText.append(threeCard1Title).append(" :").append("\n\n");
                threeCardResultText.append(threeResultText1.getText()).append("\n\n");
                threeCardResultText.append(threeCard2Title).append(" :").append("\n\n");
                threeCardResultText.append(threeResultText2.getText()).append("\n\n");
                threeCardResultText.append(threeCard3Title).append(" :").append("\n\n");
                threeCardResultText.append(threeResultText3.getText()).append("\n");
                threeCardResultText.append("https://play.google.com/store/apps/details?id=").append(getPackageName()).append("\n\n");

                Intent it = new Intent();
                it.setAction(Intent.ACTION_SEND);
                it.putExtra(Intent.EXTRA_TEXT, threeCardResultText.toString() + "\ntarotapp.example");
                it.setType("text/plain");
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                startActivity(Intent.createChooser(it, "Select App to Share"));

            }
        });

        // Same format again, with four title-and-text pairs in slot order 1 to 4, filled from the
        // fields and views of the four-card spread.
        shareFourLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                clickSound.start();

                StringBuilder fourCardResultText = new StringBuilder();
                fourCardResultText.append("فال تاروت چهار کارتی").append("\n\n");
                fourCardResultText.append(fourCard1Title).append(" :").append("\n\n");
                fourCardResultText.append(fourResultText1.getText()).append("\n\n");
                fourCardResultText.append(fourCard2Title).append(" :").append("\n\n");
                fourCardResultText.append(fourResultText2.getText()).append("\n\n");
                fourCardResultText.append(fourCard3Title).append(" :").append("\n\n");
                fourCardResultText.append(fourResultText3.getText()).append("\n\n");
                fourCardResultText.append(fourCard4Title).append(" :").append("\n\n");
                fourCardResultText.append(fourResultText4.getText()).append("\n");
                fourCardResultText.append("https://play.google.com/store/apps/details?id=").append(getPackageName()).append("\n\n");

                Intent it = new Intent();
                it.setAction(Intent.ACTION_SEND);
                it.putExtra(Intent.EXTRA_TEXT, fourCardResultText.toString() + "\ntarotapp.example");
                it.setType("text/plain");
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                startActivity(Intent.createChooser(it, "Select App to Share"));

            }
        });

        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.f);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000001");
        // The ad is loaded into the view declared in the layout under adView, using a new default
        // AdRequest. The same pattern repeats below for adView2 and adView3.
        AdView oneAdViewLayout = findViewById(R.id.adView);
        AdRequest oneAdRequest = new AdRequest.Builder().build();
        oneAdViewLayout.loadAd(oneAdRequest);

        AdView twoAdView = new AdView(this);
        twoAdView.setAdSize(AdSize.f);
        twoAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000002");
        AdView twoAdViewLayout = findViewById(R.id.adView2);
        AdRequest twoAdRequest = new AdRequest.Builder().build();
        // Second ad slot, taken from the layout by id and given its own request.
        twoAdViewLayout.loadAd(twoAdRequest);

        AdView threeAdView = new AdView(this);
        threeAdView.setAdSize(AdSize.f);
        threeAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000003");
        AdView threeAdViewLayout = findViewById(R.id.adView3);
        AdRequest threeAdRequest = new AdRequest.Builder().build();
        // Third ad slot, loaded the same way as the first two.
        threeAdViewLayout.loadAd(threeAdRequest);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The MediaPlayer created in onCreate is released here, so no click handler may use
        // clickSound after this call.
        clickSound.release();
    }

    /**
     * Sets the current textSize, in density-independent pixels, on the eight result body texts
     * across all three spreads. Titles and button labels keep their layout sizes. This is called
     * at startup and after every successful zoom change.
     */
    public final void applyTextSize() {
        oneResultText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        threeResultText1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        threeResultText2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        threeResultText3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        fourResultText1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        fourResultText2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        fourResultText3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        fourResultText4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
    }
}
