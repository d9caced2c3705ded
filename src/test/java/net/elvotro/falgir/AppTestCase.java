/*
 * Shared Robolectric helpers for the app's tests: build the menu, follow a button to the screen it
 * starts, drain the main looper, unwrap a share chooser, wait for Glide images and read text sizes
 * in dp. Robolectric only records started activities, so open() builds the target itself from the
 * recorded intent.
 */
package net.elvotro.falgir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Starts the app as its manifest does and walks from the main menu to a screen. */
public abstract class AppTestCase {

    @Before
    public void giveMediaInfo() {
        // Robolectric's MediaPlayer needs media info for each data source; every source is
        // answered with a 100 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    public static MainActivity menu() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Clicks a menu button and starts the screen it asks for. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(MainActivity menu, int buttonId, Class<T> screen) {
        menu.findViewById(buttonId).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Built from the recorded intent so the screen sees whatever extras the menu sent.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The plain text that a share button hands to the chooser. */
    public static String sharedText(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        return sent.getStringExtra(Intent.EXTRA_TEXT);
    }

    /** Glide decodes on its own threads: waits until the image view holds a drawable. */
    public static void awaitImage(ImageView view) throws InterruptedException {
        // At most 200 tries of 20 ms, about four seconds, before the assertion fails.
        for (int i = 0; i < 200 && view.getDrawable() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        assertNotNull(view.getDrawable());
    }

    public static float sizeInDp(TextView view) {
        // Converts pixels back to dp: 24 px at density 2 gives 12.
        return view.getTextSize() / view.getResources().getDisplayMetrics().density;
    }
}
