/*
 * Robolectric tests of the menu's share dialog, the rating dialog shown on back, leaving the whole
 * app once rated, and the background music service started and stopped as the app is shown and
 * hidden. Rating answers are read from the "ratenum" preferences file, which each case clears with
 * commit() so the next menu starts unrated.
 */
package net.elvotro.falgir;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import net.elvotro.falgir.objects.MyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class MenuDialogsTest extends AppTestCase {

    private static MyDialog shareDialog(MainActivity menu) {
        menu.findViewById(R.id.appShareButton).performClick();
        // The dialog is added by a fragment transaction, so the looper is drained before looking
        // it up by tag.
        idle();
        return (MyDialog) menu.getFragmentManager().findFragmentByTag("mydialog");
    }

    private static Intent chosen(MainActivity menu) {
        Intent chooser = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Returns the intent wrapped inside the chooser, the one a user would send.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void shareDialogSendsThePackageFileOrTheStoreLink() {
        MainActivity menu = menu();

        MyDialog dialog = shareDialog(menu);
        dialog.fileTextView.performClick();
        idle();
        Intent file = chosen(menu);
        assertEquals(Intent.ACTION_SEND, file.getAction());
        String sourceDir = menu.getApplicationInfo().sourceDir;
        // The file choice sends the installed package as a file Uri of its sourceDir.
        assertEquals(Uri.parse("file://" + sourceDir), file.getParcelableExtra(Intent.EXTRA_STREAM));
        // The tag lookup comes back empty, so choosing closed the dialog.
        assertNull(menu.getFragmentManager().findFragmentByTag("mydialog"));

        // A second share opens a new dialog for the link choice.
        shareDialog(menu).linkTextView.performClick();
        idle();
        Intent link = chosen(menu);
        assertEquals("text/plain", link.getType());
        assertTrue(link.getStringExtra(Intent.EXTRA_TEXT)
                .contains("https://play.google.com/store/apps/details?id=net.elvotro.falgir"));
    }

    private static Rating_dialog backToRating(MainActivity menu) {
        menu.onBackPressed();
        idle();
        // With no rating stored, back shows the rating dialog instead of leaving.
        assertNotNull(menu.ratingDialog.getDialog());
        return menu.ratingDialog;
    }

    private static SharedPreferences ratePrefs() {
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences("ratenum", Context.MODE_PRIVATE);
    }

    @Test
    public void backAsksForARatingAndEachAnswerClosesTheMenu() {
        MainActivity menu = menu();
        backToRating(menu).awesomeTextView.performClick();
        // Defaults of 0 for ratemode and 1 for ratenum make each read prove a write: 1 here means
        // the awesome answer stored the rated mode.
        assertEquals(1, ratePrefs().getInt("ratemode", 0));
        // Awesome also opens the store page through a market Uri.
        assertEquals(Uri.parse("market://details?id=net.elvotro.falgir"),
                shadowOf(menu).getNextStartedActivity().getData());
        assertTrue(menu.isFinishing());

        ratePrefs().edit().clear().commit();
        menu = menu();
        backToRating(menu).badTextView.performClick();
        assertEquals(1, ratePrefs().getInt("ratemode", 0));
        // Bad marks the app as rated too, but starts nothing.
        assertNull(shadowOf(menu).getNextStartedActivity());
        assertTrue(menu.isFinishing());

        ratePrefs().edit().clear().commit();
        menu = menu();
        backToRating(menu).nextTimeTextView.performClick();
        // Next time only writes ratenum 0, leaving ratemode unset.
        assertEquals(0, ratePrefs().getInt("ratenum", 1));
        assertFalse(ratePrefs().contains("ratemode"));
        assertTrue(menu.isFinishing());
    }

    @Test
    public void onceRatedBackLeavesTheWholeApp() {
        // Stored before the menu is built so it starts already rated.
        ratePrefs().edit().putInt("ratemode", 1).commit();
        MainActivity menu = menu();
        HafezActivity hafez = open(menu, R.id.hafezButton, HafezActivity.class);

        // Back on the menu while Hafez is open: no rating dialog is made and both activities
        // finish.
        menu.onBackPressed();

        assertNull(menu.ratingDialog);
        assertTrue(menu.isFinishing());
        assertTrue(hafez.isFinishing());
    }

    @Test
    public void musicPlaysWhileTheAppIsOnScreen() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Starting the first activity starts the music service, recorded on the application.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(BackgroundSoundService.class.getName(), started.getComponent().getClassName());

        // Stopping the only activity drops the started count to zero, which stops the service.
        controller.pause().stop();
        Intent stopped = shadowOf(app).getNextStoppedService();
        assertEquals(BackgroundSoundService.class.getName(), stopped.getComponent().getClassName());

        ServiceController<BackgroundSoundService> service =
                Robolectric.buildService(BackgroundSoundService.class, started).create().startCommand(0, 1);
        assertTrue(service.get().backgroundPlayer.isLooping());
        assertTrue(service.get().backgroundPlayer.isPlaying());
        service.destroy();
    }
}
