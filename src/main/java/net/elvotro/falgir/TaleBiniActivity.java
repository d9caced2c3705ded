/*
 * Shows a month-of-birth fortune screen: onCreate loads every month and every astrology text from
 * two SQLite tables into memory, then builds a three-column month grid. It wires gender toggles, a
 * month tap that swaps the grid for the matching text, persisted text zoom, back navigation and a
 * share intent. The fields inTaleResult, selectedGender, selectedName, selectedMonthName and
 * textZoom are state shared by the click handlers: a month tap reads selectedGender at that
 * moment, and the share handler reads the rest. onCreate finally posts a banner request through a
 * fresh Volley queue.
 */
package net.elvotro.falgir;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.bumptech.glide.Glide;

import base.app.core.BannerErrorListener;
import base.app.core.BannerRequest;
import base.app.core.BannerResponseListener;
import base.app.core.adapter.TaleGridAdapter;
import base.app.core.database.DatabaseHelper;
import base.app.core.model.AstrologyItem;
import base.app.core.model.MonthItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

public class TaleBiniActivity extends AppCompatActivity {

    public Typeface beirutTypeface;
    public Typeface irsLightTypeface;
    public Typeface mjTunisiaTypeface;

    public TextView titleTextView;
    public TextView boyTitleTextView;
    public TextView girlTitleTextView;
    public TextView taleTextView;
    public TextView shareTextView;

    public ImageView backGroundImageView;
    public ImageView backButtonImageView;
    public ImageView zoomInImageView;
    public ImageView zoomOutImageView;

    public boolean isPaused=false;
    /**
     * Filled once in onCreate from tbl_Month; the grid adapter and the month-tap handler both work
     * from this same list.
     */
    public ArrayList<MonthItem> months=new ArrayList<>();
    /**
     * All rows of tbl_IndianAstrology, searched linearly on each month tap by month id and gender.
     */
    public ArrayList<AstrologyItem> astrologyItems=new ArrayList<>();
    public Context context=this;
    public ConstraintLayout boyLayout,girlLayout;
    public ConstraintLayout taleLayout,taleResultLayout,shareLayout;
    public ImageView boyImageView,girlImageView,monthImageView,genderImageView,shareImageView;
    public ImageView bannerImageView;
    public GridView taleGridView;
    public TaleGridAdapter adapter;
    /**
     * Holds the exact string compared against the gender column; set to the boy value in onCreate
     * and changed only by the two gender layouts.
     */
    public String selectedGender;
    public String selectedMonthName;
    /**
     * Label used only in the share text; the gender handlers keep it in step with selectedGender,
     * and its initial value matches the default boy selection.
     */
    public String selectedName="پسر";
    /**
     * Tale text size in sp; starts at 20 unless a saved value exists, and zoom-out never takes it
     * below 12.
     */
    public int textZoom=20;
    /**
     * True while the result layout replaces the grid; it decides whether back returns to the grid
     * or leaves.
     */
    public boolean inTaleResult=false;
    public MediaPlayer clickSound;
    public SharedPreferences prefs;


    @Override
    public void onBackPressed() {
        // From the result view, back restores the grid and hides the zoom buttons instead of
        // leaving; clearing the flag makes the next back take the exit branch.
        if(inTaleResult){
            taleResultLayout.setVisibility(View.GONE);
            zoomInImageView.setVisibility(View.GONE);
            zoomOutImageView.setVisibility(View.GONE);
            taleLayout.setVisibility(View.VISIBLE);
            inTaleResult=false;


        }else{
            AppExitHelper.exit();
        }


    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tale_bini);

        // Forces left-to-right layout on the whole window, so views keep their positions whatever
        // the locale's text direction is.
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

        // The preference file and the key share one name; the stored value is written by the zoom
        // handlers below.
        prefs = getSharedPreferences("tale_zoom", MODE_PRIVATE);
        textZoom=prefs.getInt("tale_zoom",20);

        // One player is reused by every click handler and released in onDestroy.
        clickSound=MediaPlayer.create(this,R.raw.button);

        // The helper is a shared instance whose cursor field both queries reuse, so the first
        // cursor is closed before the second query replaces it.
        DatabaseHelper dbHelper=DatabaseHelper.getInstance(context);
        dbHelper.open();

        // read all months
        ArrayList<MonthItem> monthList=new ArrayList<>();
        // No selection or ordering is passed, so rows arrive in whatever order the database
        // returns, and that order becomes the order of months.
        dbHelper.cursor=dbHelper.database.query("tbl_Month",new String[]{"id","name","icon"},null,null,null,null,null);
        // Column indexes are looked up once, outside the loop; a missing column would give -1.
        int monthIdIndex=dbHelper.cursor.getColumnIndex("id");
        int monthNameIndex=dbHelper.cursor.getColumnIndex("name");
        int monthIconIndex=dbHelper.cursor.getColumnIndex("icon");
        while(dbHelper.cursor.moveToNext()){
            int id=dbHelper.cursor.getInt(monthIdIndex);
            String name=dbHelper.cursor.getString(monthNameIndex);
            String icon=dbHelper.cursor.getString(monthIconIndex);
            MonthItem monthItem=new MonthItem();
            monthItem.id=id;
            monthItem.name=name;
            monthItem.icon=icon;
            monthList.add(monthItem);
        }
        months=monthList;

        // read all astrology texts
        dbHelper.cursor.close();
        ArrayList<AstrologyItem> astrologyList=new ArrayList<>();
        // The whole table is loaded at once; the id column is fetched but not stored in the items.
        dbHelper.cursor=dbHelper.database.query("tbl_IndianAstrology",new String[]{"id","month_id","gender","description"},null,null,null,null,null);
        int astrologyMonthIdIndex=dbHelper.cursor.getColumnIndex("month_id");
        int astrologyGenderIndex=dbHelper.cursor.getColumnIndex("gender");
        int astrologyDescriptionIndex=dbHelper.cursor.getColumnIndex("description");
        while(dbHelper.cursor.moveToNext()){
            int monthId=dbHelper.cursor.getInt(astrologyMonthIdIndex);
            String gender=dbHelper.cursor.getString(astrologyGenderIndex);
            String description=dbHelper.cursor.getString(astrologyDescriptionIndex);
            AstrologyItem astrologyItem=new AstrologyItem();
            astrologyItem.monthId=monthId;
            astrologyItem.gender=gender;
            astrologyItem.description=description;
            astrologyList.add(astrologyItem);
        }
        astrologyItems=astrologyList;

        // Both lists are in memory before the helper is closed, so no later handler touches the
        // database.
        dbHelper.close();

        beirutTypeface= Typeface.createFromAsset(this.getAssets(), "beirut.ttf");
        irsLightTypeface= Typeface.createFromAsset(this.getAssets(), "irs_light.ttf");
        mjTunisiaTypeface= Typeface.createFromAsset(this.getAssets(), "mj_tunisia.ttf");

        titleTextView=findViewById(R.id.titleText);
        titleTextView.setTypeface(beirutTypeface);
        boyTitleTextView=findViewById(R.id.boyTitle);
        boyTitleTextView.setTypeface(mjTunisiaTypeface);
        girlTitleTextView=findViewById(R.id.girlTitle);
        girlTitleTextView.setTypeface(mjTunisiaTypeface);
        taleTextView=findViewById(R.id.taleTextView);
        taleTextView.setTypeface(irsLightTypeface);
        // Applies the saved zoom before any tale is shown.
        taleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,textZoom);
        shareTextView=findViewById(R.id.shareTextView);
        shareTextView.setTypeface(irsLightTypeface);

        backGroundImageView=findViewById(R.id.backGroundImageView);
        backButtonImageView=findViewById(R.id.backButtonImageView);
        zoomInImageView=findViewById(R.id.zoomInImageView);
        zoomOutImageView=findViewById(R.id.zoomOutImageView);
        boyImageView=findViewById(R.id.boyImageview);
        girlImageView=findViewById(R.id.girlImageview);
        monthImageView=findViewById(R.id.monthImageview);
        genderImageView=findViewById(R.id.genderImageview);
        shareImageView=findViewById(R.id.shareImageView);

        bannerImageView=findViewById(R.id.bannerImageView);

        // Stays hidden at start; the banner request at the end of onCreate passes this activity to
        // its listeners.
        bannerImageView.setVisibility(View.GONE);

        Glide.with(context)
                .load(R.drawable.background)
                .into(backGroundImageView);

        Glide.with(context)
                .load(R.drawable.back)
                .into(backButtonImageView);
        Glide.with(context)
                .load(R.drawable.zoominn)
                .into(zoomInImageView);
        Glide.with(context)
                .load(R.drawable.zoomoutt)
                .into(zoomOutImageView);
        Glide.with(context)
                .load(R.drawable.boychoosed)
                .into(boyImageView);
        Glide.with(context)
                .load(R.drawable.girlchoosed)
                .into(girlImageView);
        Glide.with(context)
                .load(R.drawable.boychoosed)
                .into(genderImageView);
        Glide.with(context)
                .load(R.drawable.sharewithfriends)
                .into(shareImageView);

        // The zoom buttons apply only to the result text, so they start hidden and appear together
        // with it.
        zoomInImageView.setVisibility(View.GONE);
        zoomOutImageView.setVisibility(View.GONE);

        boyLayout=findViewById(R.id.boyLayout);
        girlLayout=findViewById(R.id.girlLayout);

        taleLayout=findViewById(R.id.taleLayout);
        taleResultLayout=findViewById(R.id.taleResultLayout);
        shareLayout=findViewById(R.id.shareLayout);
        taleResultLayout.setVisibility(View.GONE);
        taleLayout.setVisibility(View.VISIBLE);

        // These loads replace the earlier ones into boyImageView and girlImageView, leaving the
        // girl option drawn as not chosen to match the default boy selection below.
        Glide.with(context)
                .load(R.drawable.boychoosed)
                .into(boyImageView);
        Glide.with(context)
                .load(R.drawable.girlnotchoosed)
                .into(girlImageView);

        girlLayout.setAlpha(0.5f);
        boyLayout.setAlpha(1.0f);
        selectedGender="مرد";

        // A gender tap only changes state and images; the shown tale keeps its text until the next
        // month tap reads selectedGender.
        boyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickSound.start();
                Glide.with(context)
                        .load(R.drawable.boychoosed)
                        .into(boyImageView);
                Glide.with(context)
                        .load(R.drawable.girlnotchoosed)
                        .into(girlImageView);

                girlLayout.setAlpha(0.5f);
                boyLayout.setAlpha(1.0f);
                selectedGender="مرد";
                selectedName="پسر";

                Glide.with(context)
                        .load(R.drawable.boychoosed)
                        .into(genderImageView);


            }
        });
        girlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickSound.start();
                Glide.with(context)
                        .load(R.drawable.girlchoosed)
                        .into(girlImageView);
                Glide.with(context)
                        .load(R.drawable.boynotchoosed)
                        .into(boyImageView);

                girlLayout.setAlpha(1.0f);
                boyLayout.setAlpha(0.5f);
                selectedGender="زن";
                selectedName="دختر";

                Glide.with(context)
                        .load(R.drawable.girlchoosed)
                        .into(genderImageView);
            }
        });


        taleGridView=findViewById(R.id.taleGridView);
        taleGridView.setNumColumns(3);
        // The adapter receives the same months list that the tap handler indexes by grid position.
        adapter=new TaleGridAdapter(context,months,2);
        taleGridView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        taleGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                clickSound.start();
                // Entering the result view: the grid is hidden, the result and zoom controls are
                // shown, and the flag is set for back handling.
                inTaleResult=true;
                taleLayout.setVisibility(View.GONE);
                taleResultLayout.setVisibility(View.VISIBLE);
                zoomInImageView.setVisibility(View.VISIBLE);
                zoomOutImageView.setVisibility(View.VISIBLE);

                MonthItem monthItem = months.get(i);

                int monthId = monthItem.id;
                selectedMonthName = monthItem.name;

                String icon = monthItem.icon;

                // Strips everything from the first dot to get a drawable name, so an icon stored
                // as x.png becomes x; the icon must contain a dot, or substring throws.
                String image_name=icon.substring(0,icon.indexOf("."));


                // Resolved by name at runtime; an unknown name yields 0.
                int id = monthImageView.getContext().getResources().
                        getIdentifier(image_name, "drawable", monthImageView.getContext().getPackageName());

                Glide.with(monthImageView.getContext())
                        .load(id)
                        .into(monthImageView);


                // Scans every row without breaking, so if several rows match both month and gender
                // the last one wins, and if none match the text view keeps whatever it showed
                // before.
                for (int j=0;j<astrologyItems.size();j++) {

                    if(astrologyItems.get(j).monthId ==monthId && astrologyItems.get(j).gender.equals(selectedGender) ){

                        taleTextView.setText(astrologyItems.get(j).description);

                    }


                }



            }
        });


        // Each tap adds 1 sp and saves the size with apply, which writes in the background, so the
        // size is restored on the next onCreate.
        zoomInImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickSound.start();
                SharedPreferences.Editor editor = prefs.edit();
                textZoom++;
                editor.putInt("tale_zoom", textZoom);
                editor.apply();
                taleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,textZoom);
            }
        });

        zoomOutImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickSound.start();
                // Decrements only while the result stays above 11: from 13 it goes to 12, but at
                // 12 the check 11>11 fails and a toast is shown instead, so 12 is the floor.
                if(textZoom-1>11) {
                    SharedPreferences.Editor editor = prefs.edit();
                    textZoom--;
                    editor.putInt("tale_zoom", textZoom);
                    editor.apply();
                    taleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textZoom);
                }else{
                    Toast.makeText(context,"سایز متن از این کوچکتر نمیتواند باشد.",Toast.LENGTH_LONG).show();
                }
            }
        });


        backButtonImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickSound.start();
                // Same reset as onBackPressed; when already on the grid it calls onBackPressed,
                // which then takes its exit branch.
                if(inTaleResult){
                    taleResultLayout.setVisibility(View.GONE);
                    zoomInImageView.setVisibility(View.GONE);
                    zoomOutImageView.setVisibility(View.GONE);
                    taleLayout.setVisibility(View.VISIBLE);
                    inTaleResult=false;


                }else{
                    onBackPressed();
                }

            }
        });

        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickSound.start();
                // Builds the message from a heading, the gender label with the month name, the
                // current tale text and a store link for this package; selectedMonthName comes
                // from the last month tap.
                String str="طالع ماه تولد";
                str+="\n\n";
                str+=(selectedName+" متولد "+selectedMonthName);
                str+="\n\n";
                str+=taleTextView.getText();
                str+=("\nhttps://play.google.com/store/apps/details?id="+getPackageName());
                str+="\n\n";
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, str+"\nfortuneapps.example");
                sendIntent.setType("text/plain");
                sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // createChooser wraps the send intent, so the system asks for a target app each
                // time.
                startActivity(Intent.createChooser(sendIntent, "Select App to Share"));
            }
        });

        String url="https://fortuneapps.example/appsads.php?rnd=";
        Random random=new Random();
        // Appends five random non-negative ints below 999999999, so successive launches request
        // different URL strings.
        url+=random.nextInt(999999999);
        url+=random.nextInt(999999999);
        url+=random.nextInt(999999999);
        url+=random.nextInt(999999999);
        url+=random.nextInt(999999999);
        Log.d("devlog","banner url is :"+url);
        BannerRequest jsonObjReq = new BannerRequest(this,Request.Method.POST,
                url,
                new BannerResponseListener(this),
                new BannerErrorListener(this));
        // Initial timeout of 25000 ms with up to 4 retries; with the default backoff multiplier,
        // each retry lengthens the timeout by that multiple of the current one.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(25000, 4, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));



        // A new queue with its own disk cache under the app cache directory is created on every
        // onCreate.
        RequestQueue queue=new RequestQueue(new DiskBasedCache(new File(getCacheDir(), "volley")),
                new BasicNetwork(new HurlStack()));

        // start the cache dispatcher and the network dispatchers, then queue the request
        queue.start();
        queue.add(jsonObjReq);

    }

    @Override
    public void onPause() {
        // The flag is set before the superclass call.
        isPaused=true;
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released after super.onDestroy; the player must not be used after this point.
        clickSound.release();
    }


}
