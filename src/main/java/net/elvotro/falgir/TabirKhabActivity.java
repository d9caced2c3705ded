/*
 * Shows a one-column searchable list of entries read from TabirDatabase and switches to a detail
 * screen that renders the chosen entry's HTML in a WebView, with zoom and share controls. The
 * detailShown flag records which screen is visible. Item clicks set it, and the back button and
 * back press clear it by reversing the same visibility changes. Each query change or submit
 * rebuilds filteredItems and the adapter, then rebinds the click listener so list positions index
 * the filtered list. The zoom buttons change the WebView default font size and save it to
 * preferences, and onCreate reapplies the saved size at the end of setup.
 */
package net.elvotro.falgir;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import base.app.core.adapter.TaleGridAdapter;
import falgir.app.base.database.TabirDatabase;
import base.app.core.model.MonthItem;

import java.util.ArrayList;

public class TabirKhabActivity extends AppCompatActivity{

    public Context context = this;

    /**
     * Working value for the WebView default font size. It starts as the txtSize dimension, then
     * takes each zoom result, and it is the value written to preferences.
     */
    public float fontSize;
    /**
     * Preferences file holding the saved zoom. The file and the key inside it are both named
     * tabir_zoom.
     */
    public SharedPreferences prefs;
    /**
     * Played on each tap and released in onDestroy.
     */
    public MediaPlayer clickSound;

    public Typeface irsTypeface;
    public Typeface irsBoldTypeface;

    public GridView gridView;

    public TaleGridAdapter gridAdapter;

    public SearchView searchView;

    public TextView itemTitle;
    public TextView shareText;

    public WebView contentWebView;

    /**
     * HTML of the entry opened most recently. The share text is built from it, and it stays null
     * until an item is clicked.
     */
    public String contentHtml;

    /**
     * False while the list screen shows and true while an entry's detail shows. Both back paths
     * read it to decide between returning to the list and exiting.
     */
    public boolean detailShown = false;

    public ImageView backgroundImage;
    public ImageView backButtonImage;
    public ImageView zoomInImage;
    public ImageView zoomOutImage;
    public ImageView shareImage;

    /**
     * Full list from the database, replaced in onCreate. Every search filters this list, so a new
     * query never narrows an earlier result.
     */
    public ArrayList<MonthItem> items = new ArrayList<>();
    /**
     * Replaced by a new list on every query. The rebound click listeners index into it, so its
     * order must match the adapter's.
     */
    public ArrayList<MonthItem> filteredItems = new ArrayList<>();

    public ConstraintLayout searchLayout;
    public ConstraintLayout showLayout;
    public ConstraintLayout shareLayout;

    /**
     * Wraps the fragment in a page that declares the IRS font from the app assets, justified text
     * with 150% line height and a right-to-left body, then loads it with no base URL. The method
     * is static and takes the activity explicitly, so any listener can call it, but contentWebView
     * must already be bound.
     */
    public static void loadHtml(TabirKhabActivity activity, String html) {
        String head = "" +
                "<html>\n" +
                "<head>\n" +
                "<style type=\"text/css\">\n" +
                "@font-face {\n" +
                "    font-family: IRS;\n" +
                "    src: url(\"file:///android_asset/irs.ttf\")\n" +
                "}\n" +
                "body {\n" +
                "    font-family: IRS;\n" +
                "    font-size: medium;\n" +
                "    text-align: justify;\n" +
                "    line-height: 150%;\n" +
                "}\n" +
                "</style>\n" +
                "</head>\n" +
                "<body dir=\"rtl\">\n" +
                "";
        String tail = "" +
                "</body>" +
                "</html>";
        String linkHtml = head + html + tail;
        activity.contentWebView.loadDataWithBaseURL(null, linkHtml, "text/html", "UTF-8", null);
    }

    @Override
    public void onBackPressed() {
        // Reverses the item-click visibility changes so the list and search box return. The
        // WebView keeps its last page here.
        if (detailShown) {
            showLayout.setVisibility(View.GONE);
            zoomInImage.setVisibility(View.GONE);
            zoomOutImage.setVisibility(View.GONE);
            searchLayout.setVisibility(View.VISIBLE);
            searchView.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.VISIBLE);
            detailShown = false;
        } else {
            // Reached only from the list screen, also through the back button below, which
            // forwards here when no detail is open.
            AppExitHelper.exit();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabir_khab);

        // The window is forced left-to-right, while only the search box is set right-to-left
        // below.
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

        prefs = getSharedPreferences("tabir_zoom", Context.MODE_PRIVATE);
        clickSound = MediaPlayer.create(TabirKhabActivity.this, R.raw.button);

        irsTypeface = Typeface.createFromAsset(context.getAssets(), "irs.ttf");
        irsBoldTypeface = Typeface.createFromAsset(context.getAssets(), "irs_bold.ttf");


        backgroundImage = findViewById(R.id.backGroundImageView);
        backButtonImage = findViewById(R.id.backButtonImageView);
        zoomInImage = findViewById(R.id.zoomInImageView);
        zoomOutImage = findViewById(R.id.zoomOutImageView);
        shareImage = findViewById(R.id.shareImageView);


        Glide.with(context).load(R.drawable.background).into(backgroundImage);
        Glide.with(context).load(R.drawable.back).into(backButtonImage);
        Glide.with(context).load(R.drawable.zoominn).into(zoomInImage);
        Glide.with(context).load(R.drawable.zoomoutt).into(zoomOutImage);
        Glide.with(context).load(R.drawable.sharewithfriends).into(shareImage);

        itemTitle = findViewById(R.id.itemTitleTextView);
        itemTitle.setTypeface(irsBoldTypeface);

        shareText = findViewById(R.id.shareTextView);
        shareText.setTypeface(irsTypeface);

        contentWebView = findViewById(R.id.itemContentWebView);
        contentWebView.setBackgroundColor(Color.parseColor("#44ccff"));
        WebSettings webSettings = contentWebView.getSettings();
        // getDimension returns pixels for the device density, and the cast truncates. This size is
        // later the fallback when no zoom has been saved.
        fontSize = getResources().getDimension(R.dimen.txtSize);
        webSettings.setDefaultFontSize( (int) fontSize);

        searchLayout = findViewById(R.id.searchLayout);
        showLayout = findViewById(R.id.showLayout);
        shareLayout = findViewById(R.id.shareLayout);

        // Starts on the list screen, matching detailShown false. The detail panel and zoom buttons
        // stay hidden until an item is clicked.
        showLayout.setVisibility(View.GONE);
        zoomInImage.setVisibility(View.GONE);
        zoomOutImage.setVisibility(View.GONE);

        searchView = findViewById(R.id.searchView);
        searchView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        searchView.setTextDirection(View.TEXT_DIRECTION_RTL);

        TabirDatabase database = TabirDatabase.getInstance(context);
        items = database.getAllItems();

        gridView = findViewById(R.id.tabirGridView);
        gridView.setNumColumns(1);
        // The adapter shows the full items list, so the listener below indexes items.
        gridAdapter = new TaleGridAdapter(context, items, 1);
        gridView.setAdapter(gridAdapter);
        gridAdapter.notifyDataSetChanged();
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                clickSound.start();

                detailShown = true;

                searchLayout.setVisibility(View.GONE);
                searchView.setVisibility(View.GONE);
                gridView.setVisibility(View.GONE);

                showLayout.setVisibility(View.VISIBLE);
                zoomInImage.setVisibility(View.VISIBLE);
                zoomOutImage.setVisibility(View.VISIBLE);

                // Position i is looked up in items. That is correct only while the unfiltered
                // adapter is set, which is why each search handler replaces this listener.
                contentHtml = items.get(i).content;
                String title = items.get(i).title;
                itemTitle.setText(title);
                loadHtml(TabirKhabActivity.this, contentHtml);

            }
        });

        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping anywhere on the search view expands it into an editable field instead of
                // leaving it as an icon.
                searchView.setFocusable(true);
                searchView.setIconified(false);
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Case-sensitive substring match on titles. An empty query matches every title,
                // because contains of an empty string is true, so clearing the box restores the
                // full list.
                filteredItems = new ArrayList<>();
                for (int i = 0; i < items.size(); i++) {
                    MonthItem item = items.get(i);
                    if (item.title.contains(query)) {
                        filteredItems.add(item);
                    }
                }
                // A new adapter is built over the new list rather than changing the old one,
                // because filteredItems is a fresh object each time.
                gridAdapter = new TaleGridAdapter(context, filteredItems, 1);
                gridView.setAdapter(gridAdapter);
                gridAdapter.notifyDataSetChanged();

                // Rebound on each query so the position it receives is looked up in the list the
                // adapter now shows.
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                        clickSound.start();

                        detailShown = true;

                        searchLayout.setVisibility(View.GONE);
                        searchView.setVisibility(View.GONE);
                        gridView.setVisibility(View.GONE);

                        showLayout.setVisibility(View.VISIBLE);
                        zoomInImage.setVisibility(View.VISIBLE);
                        zoomOutImage.setVisibility(View.VISIBLE);

                        // Indexes filteredItems, the same list that backs the adapter set just
                        // above.
                        contentHtml = filteredItems.get(i).content;
                        String title = filteredItems.get(i).title;
                        itemTitle.setText(title);
                        loadHtml(TabirKhabActivity.this, contentHtml);

                    }
                });
                // Returning false leaves the SearchView's default submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Same filter as on submit, run on every keystroke, so the list narrows while
                // typing.
                filteredItems = new ArrayList<>();
                for (int i = 0; i < items.size(); i++) {
                    MonthItem item = items.get(i);
                    if (item.title.contains(newText)) {
                        filteredItems.add(item);
                    }
                }
                // Rebuilds the adapter from the new filtered list, as on submit.
                gridAdapter = new TaleGridAdapter(context, filteredItems, 1);
                gridView.setAdapter(gridAdapter);
                gridAdapter.notifyDataSetChanged();

                // Rebound after the adapter swap for the same reason as on submit.
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                        clickSound.start();

                        detailShown = true;

                        searchLayout.setVisibility(View.GONE);
                        searchView.setVisibility(View.GONE);
                        gridView.setVisibility(View.GONE);

                        showLayout.setVisibility(View.VISIBLE);
                        zoomInImage.setVisibility(View.VISIBLE);
                        zoomOutImage.setVisibility(View.VISIBLE);

                        contentHtml = filteredItems.get(i).content;
                        String title = filteredItems.get(i).title;
                        itemTitle.setText(title);
                        loadHtml(TabirKhabActivity.this, contentHtml);

                    }
                });
                // Returning false leaves the SearchView's default suggestion behavior in place.
                return false;
            }
        });

        zoomInImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickSound.start();
                WebSettings webSettings = contentWebView.getSettings();
                Resources resources = TabirKhabActivity.this.getResources();
                // Adds one textOne dimension, in pixels, to the current default size. For example,
                // with a default of 16 and textOne of 4 the size becomes 20.
                fontSize = webSettings.getDefaultFontSize() + resources.getDimension(R.dimen.textOne);
                webSettings.setDefaultFontSize( (int) fontSize);
                SharedPreferences.Editor editor = prefs.edit();
                // The float is stored before the cast, so it can differ from the size the WebView
                // actually uses.
                editor.putFloat("tabir_zoom", fontSize);
                editor.apply();
            }
        });

        zoomOutImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickSound.start();
                WebSettings webSettings = contentWebView.getSettings();
                Resources resources = TabirKhabActivity.this.getResources();
                // Subtracts half of textOne, so each zoom-out step is half a zoom-in step. With a
                // size of 20 and textOne of 3, the result is 18.5, which is applied as 18 but
                // saved as 18.5.
                fontSize = webSettings.getDefaultFontSize() - ( resources.getDimension(R.dimen.textOne) /2 );
                webSettings.setDefaultFontSize( (int) fontSize);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putFloat("tabir_zoom", fontSize);
                editor.apply();
            }
        });

        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds a plain-text message from a heading, the displayed title, the entry HTML
                // with its tags and two entities replaced by spaces, and a store link for this
                // package.
                clickSound.start();
                // strip HTML tags and entities so the shared text is plain
                String text =
                        "تعبیر خواب\n" + "\n" +
                                itemTitle.getText() + " :" +
                                "\n" + "\n" +
                                contentHtml.replaceAll("<(.*?)\\>"," ").replaceAll("<(.*?)\\\n"," ").replaceFirst("(.*?)\\>", " ").replaceAll("&nbsp;", " ").replaceAll("&amp;", " ") +
                                "\n" +
                                "https://play.google.com/store/apps/details?id=" + getPackageName() +
                                "\n" + "\n";
                Intent msg = new Intent();
                msg.setAction(Intent.ACTION_SEND);
                // The text sent is the built message followed by one more line.
                msg.putExtra(Intent.EXTRA_TEXT, text + "\n" + "appmaker.example");
                msg.setType("text/plain");
                msg.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Shows the system chooser, so the user picks the receiving app every time.
                startActivity(Intent.createChooser(msg, "Select App to Share"));

            }

        });

        backButtonImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                clickSound.start();

                // Same return to the list as onBackPressed. This path also clears the WebView by
                // loading an empty page.
                if (detailShown) {
                    showLayout.setVisibility(View.GONE);
                    zoomInImage.setVisibility(View.GONE);
                    zoomOutImage.setVisibility(View.GONE);
                    searchLayout.setVisibility(View.VISIBLE);
                    searchView.setVisibility(View.VISIBLE);
                    gridView.setVisibility(View.VISIBLE);
                    contentWebView.loadData("", "text/html", "UTF-8");
                    detailShown = false;
                } else {
                    // With no detail open this defers to onBackPressed, which then calls
                    // AppExitHelper.exit().
                    onBackPressed();
                }
            }
        });

        // Runs after setup. It reads back the size set from txtSize and uses it as the fallback,
        // so a saved zoom, if one exists, overrides it. The stored float is truncated to int.
        webSettings = contentWebView.getSettings();
        fontSize = webSettings.getDefaultFontSize();
        webSettings.setDefaultFontSize((int)prefs.getFloat("tabir_zoom", fontSize));

        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.f);
        mAdView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY");
        mAdView = findViewById(R.id.adView);
        // Sends a default request to the banner found under layout id adView.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        AdView mAdView1 = new AdView(this);
        mAdView1.setAdSize(AdSize.f);
        mAdView1.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/ZZZZZZZZZZ");
        mAdView1 = findViewById(R.id.adView2);
        // Sends a default request to the second banner, found under layout id adView2.
        AdRequest adRequest1 = new AdRequest.Builder().build();
        mAdView1.loadAd(adRequest1);

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the media player's native resources. It is released here, once, when the activity
        // is destroyed.
        clickSound.release();
    }

}
