/*
 * Main menu screen: it styles and fills the menu tiles, sends each tile tap to its own activity
 * with a click sound, and handles sharing and rating. Two ints in the SharedPreferences file
 * "ratenum", ratenum and ratemode, are read once in onCreate and decide in onBackPressed whether
 * back shows the Rating_dialog or leaves. The dialog's three callbacks write these keys back,
 * dismiss the dialog and finish the activity when the back press set finishOnDismiss. onFileAction
 * shares the installed package file and onLinkAction shares a Play Store link as text.
 */
package net.elvotro.falgir;

import android.app.FragmentManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

import net.elvotro.falgir.objects.MyDialog;

/**
 * Acts as the listener for both MyDialog.ShareListener and Rating_dialog.RatingListener;
 * onFileAction, onLinkAction and the three rating callbacks below are those interface methods.
 */
public class MainActivity extends AppCompatActivity implements MyDialog.ShareListener,Rating_dialog.RatingListener{

    /**
     * The activity itself as a Context, used for Glide, intents and the typeface asset lookup.
     */
    public Context context = this;
    public TextView tabirTextView, hafezTextView, tarootTextView,qahveTextView,abjadTextView
            ,roozanehTextView,anbiaTextView,labelTextView
            ,talebiniTextView,appShareTextView;
    public ImageView gypsyImageView,abjadImageView,qahveImageView,hafezImageView,tabirImageView
                ,tarootImageView,roozanehImageView,talebiniImageView,appShareImageView
                ,anbiaImageView,backGroundImageView,navigationDrawerImageView;
    /**
     * Loaded once in onCreate from assets and applied to every menu label.
     */
    public Typeface boldTypeface;
    public ConstraintLayout tabirButton,hafezButton,tarootButton,qahveButton,abjadButton,roozanehButton
            ,talebiniButton,anbiaButton,appShareButton;
    /**
     * The editor is obtained again through edit() before each write instead of being reused.
     */
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    /**
     * Created anew on each back press that shows the rating prompt; the rating callbacks dismiss
     * this instance, so they rely on it having been set.
     */
    public Rating_dialog ratingDialog;
    /**
     * One player shared by the click sound of every menu tile, released in onDestroy.
     */
    public MediaPlayer myClickMediaPlayer;
    /**
     * Set true only when a back press opens the rating dialog, so the dialog callbacks then also
     * close the activity.
     */
    public boolean finishOnDismiss=false;
    /**
     * rateCount mirrors the ratenum key and rateMode mirrors the ratemode key; onCreate reads
     * both.
     */
    public int rateCount,rateMode=0; //ratemode: 0:rate not done
    //ratemode: 1: rate done

    @Override
    public void onBackPressed(){

        // With ratemode still 0 the stored count decides. For example, a first run reads the
        // default count 1, passes rateCount>=0, stores ratenum 0 and shows the dialog.
        if(rateMode==0){
            editor=preferences.edit();
            if(rateMode==0&&rateCount>=0){//we don't show the dialog if rated
                editor.putInt("ratenum",0);
                editor.apply();
                finishOnDismiss=true;
                FragmentManager fm=getFragmentManager();
                ratingDialog=new Rating_dialog();
                ratingDialog.show(fm,"rating_dialog");
            }else{
                // Reached only with a negative stored count: the count is raised by one, saved,
                // and the activity closes without a prompt.
                rateCount++;
                Log.d("appdebug","ratenumber is:"+ rateCount);
                try{editor.putInt("ratenum", rateCount);
                    editor.apply();
                    editor.commit();}catch(Exception e){
                    Log.d("appdebug","khata is "+e);
                }
                finish();
            }
        }else{
            // Once ratemode is 1, back leaves through AppExitHelper.exit() instead of finish().
            AppExitHelper.exit();
        }
    }




    @Override
    public void onFileAction() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // Stays empty if both lookups fail; the length check below then skips sharing.
        String NameofTheFile="";
        try {
            NameofTheFile = getPackageManager().getPackageInfo(getPackageName(), 0).applicationInfo.sourceDir;
        } catch (PackageManager.NameNotFoundException e) {
        }
        // Falls back to publicSourceDir when the first path came back empty or shorter than two
        // characters.
        if(NameofTheFile.length()<2)
        try {
            NameofTheFile = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).publicSourceDir;
        } catch (PackageManager.NameNotFoundException e) {
        }




        // Shares only a path longer than three characters.
        if(NameofTheFile.length()>3){

            try{
                Intent share = new Intent(Intent.ACTION_SEND);
                // The first attempt uses a zip MIME type; if starting the chooser throws, the
                // catch retries with the package-archive type.
                share.setType("application/zip");

                share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + NameofTheFile));

                // A null title lets the system use its default chooser caption.
                startActivity(Intent.createChooser(share, null));
            }catch (Exception e){
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("application/vnd.android.package-archive");

                share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + NameofTheFile));

                startActivity(Intent.createChooser(share, null));
            }
        }

    }
    @Override
    public void onLinkAction() {
        // Fixed greeting text followed by a Play Store link built from this package name, so the
        // link follows whatever id the app is installed under.
        String text = "سلام برنامه\u200cی جالب تعبیر خواب و فال را از لینک\u200c زیر دانلود کرده و از آن لذت ببرید: \n\n";
        text += "گوگل پلی: " + "\n" + "https://play.google.com/store/apps/details?id=" + getPackageName() + "\n" + "\n";
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");

        share.putExtra(Intent.EXTRA_SUBJECT, "");
        share.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(share, "اشتراک گذاری بوسیله:"));
    }

    @Override
    public void onNextTimeClicked() {
        // Resets the stored count to 0 but leaves ratemode at 0, so the next back press prompts
        // again.
        editor=preferences.edit();
        editor.putInt("ratenum", 0);
        editor.apply();
        editor.commit();
        ratingDialog.dismiss();
        if(finishOnDismiss)
            finish();
    }

    @Override
    public void onAwesomeClicked() {

        editor=preferences.edit();
        // ratemode 1 makes later back presses skip the prompt; it is saved before the store opens.
        editor.putInt("ratemode", 1);
        editor.apply();
        editor.commit();
        final String appName = getPackageName();

        // The market: scheme targets an installed store app; the catch falls back to the web page.
        Intent rateIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + appName));
        try{

            startActivity(rateIntent);
        }

        catch(ActivityNotFoundException e){

            // no store app installed, open the store page in a browser
            rateIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + appName));
            startActivity(rateIntent);
        }
        ratingDialog.dismiss();
        // Changes only the in-memory count; the stored value is untouched.
        rateCount=0;
        if(finishOnDismiss)
            finish();
    }

    @Override
    public void onBadClicked() {
        editor=preferences.edit();
        // A negative choice also records ratemode 1, so the prompt is not repeated, but no store
        // page opens.
        editor.putInt("ratemode", 1);
        editor.apply();
        editor.commit();
        ratingDialog.dismiss();
        if(finishOnDismiss)
            finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Empty listener: nothing here waits for the ads SDK to finish starting.
        OnInitializationCompleteListener listener = new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        };
        MobileAds.initialize(this, listener);
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        // Forces left-to-right layout for the whole window, whatever the device locale.
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

        // Read before the views are set up; onBackPressed and the rating callbacks depend on
        // preferences, rateCount and rateMode.
        preferences = getSharedPreferences("ratenum", Context.MODE_PRIVATE);
        // Defaults to 1 when the key is absent, which sends the first back press into the rating
        // branch.
        rateCount=preferences.getInt("ratenum",1);
        rateMode=preferences.getInt("ratemode",0);

        boldTypeface = Typeface.createFromAsset(context.getAssets(), "irs_bold.ttf");

        tabirTextView = findViewById(R.id.tabirButtonTextView);
        tabirTextView.setTypeface(boldTypeface);

        hafezTextView = findViewById(R.id.hafezButtonTextView);
        hafezTextView.setTypeface(boldTypeface);

        tarootTextView = findViewById(R.id.tarootButtonTextView);
        tarootTextView.setTypeface(boldTypeface);


        qahveTextView = findViewById(R.id.qahveButtonTextView);
        qahveTextView.setTypeface(boldTypeface);

        abjadTextView = findViewById(R.id.abjadButtonTextView);
        abjadTextView.setTypeface(boldTypeface);

        roozanehTextView = findViewById(R.id.roozanehButtonTextView);
        roozanehTextView.setTypeface(boldTypeface);


        talebiniTextView = findViewById(R.id.talebiniButtonTextView);
        talebiniTextView.setTypeface(boldTypeface);


        anbiaTextView = findViewById(R.id.anbiaButtonTextView);
        anbiaTextView.setTypeface(boldTypeface);


        appShareTextView = findViewById(R.id.appShareButtonTextView);
        appShareTextView.setTypeface(boldTypeface);

        labelTextView = findViewById(R.id.label);
        labelTextView.setTypeface(boldTypeface);

        backGroundImageView = findViewById(R.id.backGroundImageView);
        gypsyImageView = findViewById(R.id.gypsyImageView);
        tabirImageView = findViewById(R.id.tabirButtonImageView);
        hafezImageView = findViewById(R.id.hafezButtonImageView);
        tarootImageView = findViewById(R.id.tarootButtonImageView);
        qahveImageView = findViewById(R.id.qahveButtonImageView);
        abjadImageView = findViewById(R.id.abjadButtonImageView);
        roozanehImageView = findViewById(R.id.roozanehButtonImageView);
        navigationDrawerImageView = findViewById(R.id.navigationDrawerImageView);
        talebiniImageView = findViewById(R.id.talebiniButtonImageView);
        appShareImageView = findViewById(R.id.appShareButtonImageView);
        anbiaImageView = findViewById(R.id.anbiaButtonImageView);

        // Glide loads each drawable into its ImageView asynchronously instead of the layout
        // decoding it.
        Glide.with(context)
                .load(R.drawable.background)
                .into(backGroundImageView);
        Glide.with(context)
                .load(R.drawable.gypsy)
                .into(gypsyImageView);
        Glide.with(context)
                .load(R.drawable.halfmoon)
                .into(tabirImageView);
        Glide.with(context)
                .load(R.drawable.hafezicon)
                .into(hafezImageView);
        Glide.with(context)
                .load(R.drawable.playingcards)
                .into(tarootImageView);
        Glide.with(context)
                .load(R.drawable.coffee)
                .into(qahveImageView);
        Glide.with(context)
                .load(R.drawable.abjad)
                .into(abjadImageView);
        Glide.with(context)
                .load(R.drawable.roozaneh)
                .into(roozanehImageView);
        Glide.with(context)
                .load(R.drawable.gooy)
                .into(talebiniImageView);
        Glide.with(context)
                .load(R.drawable.sharewithfriends)
                .into(appShareImageView);
        Glide.with(context)
                .load(R.drawable.anbia)
                .into(anbiaImageView);

        // Every tile handler calls start() on this single instance.
        myClickMediaPlayer = MediaPlayer.create(this,R.raw.magic);

        tabirButton = findViewById(R.id.tabirButton);
        tabirButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tile follows the same pattern: play the click sound, then start the target
                // activity.
                myClickMediaPlayer.start();
                Intent tabirIntent=new Intent(context,TabirKhabActivity.class);
                startActivity(tabirIntent);
            }
        });

        anbiaButton = findViewById(R.id.anbiaButton);
        anbiaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myClickMediaPlayer.start();
                Intent anbiaIntent=new Intent(context,AnbiaActivity.class);
                startActivity(anbiaIntent);
            }
        });

        hafezButton = findViewById(R.id.hafezButton);
        hafezButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myClickMediaPlayer.start();
                Intent hafezIntent=new Intent(context,HafezActivity.class);
                startActivity(hafezIntent);
            }
        });
        tarootButton = findViewById(R.id.tarootButton);
        tarootButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myClickMediaPlayer.start();
                Intent tarootIntent=new Intent(context,TarootActivity.class);
                startActivity(tarootIntent);
            }
        });
        qahveButton = findViewById(R.id.qahveButton);
        qahveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myClickMediaPlayer.start();
                Intent qahveIntent=new Intent(context,QahveActivity.class);
                startActivity(qahveIntent);
            }
        });
        abjadButton = findViewById(R.id.abjadButton);
        abjadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myClickMediaPlayer.start();
                Intent abjadIntent=new Intent(context,AbjadActivity.class);
                startActivity(abjadIntent);
            }
        });
        roozanehButton = findViewById(R.id.roozanehButton);
        roozanehButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myClickMediaPlayer.start();
                Intent roozanehIntent=new Intent(context,RoozaneActivity.class);
                startActivity(roozanehIntent);
            }
        });
        talebiniButton = findViewById(R.id.talebiniButton);
        talebiniButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myClickMediaPlayer.start();
                Intent talebiniIntent=new Intent(context,TaleBiniActivity.class);
                startActivity(talebiniIntent);
            }
        });

        appShareButton = findViewById(R.id.appShareButton);
        appShareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myClickMediaPlayer.start();
                // The share tile opens MyDialog through the framework FragmentManager instead of
                // launching an activity.
                FragmentManager fm=getFragmentManager();
                MyDialog myDialog = new MyDialog();
                myDialog.show(fm,"mydialog");
            }
        });
        Log.d("appdebug","starting firebase");
        // Subscribes this install to the newfalgir messaging topic on every launch.
        FirebaseMessaging.getInstance().subscribeToTopic("newfalgir");
        FirebaseInstanceId.getInstance().getToken();



    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the native player; the tile handlers must not run after this.
        myClickMediaPlayer.release();
    }



}
