/*
 * Robolectric tests of the main menu: its state after startup, each fortune button leading to its
 * screen, and the click sound player released when the menu is destroyed.
 */
package net.elvotro.falgir;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest extends AppTestCase {

    @Test
    public void startShowsTheMenuWithToolbarButtonsImagesAndFonts() throws InterruptedException {
        MainActivity menu = menu();

        // Checks that the manifest's application class is the one in use.
        assertTrue(menu.getApplication() instanceof MyApplication);
        assertNotNull(menu.getSupportActionBar());
        TextView[] texts = {menu.tabirTextView, menu.hafezTextView, menu.tarootTextView, menu.qahveTextView,
                menu.abjadTextView, menu.roozanehTextView, menu.talebiniTextView, menu.anbiaTextView,
                menu.appShareTextView};
        for (TextView text : texts) {
            assertFalse(text.getText().toString().isEmpty());
            // assertSame demands the one bold Typeface object the menu loaded, not merely an equal
            // font.
            assertSame(menu.boldTypeface, text.getTypeface());
        }
        // The background and two button images load through Glide and are awaited.
        awaitImage(menu.backGroundImageView);
        awaitImage(menu.tabirImageView);
        awaitImage(menu.appShareImageView);
    }

    @Test
    public void eachFortuneButtonOpensItsScreenWithItsAds() {
        // The controller is kept so the menu can be destroyed after every button has been tried.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity menu = controller.get();
        int[] buttons = {R.id.tabirButton, R.id.hafezButton, R.id.tarootButton, R.id.qahveButton,
                R.id.abjadButton, R.id.roozanehButton, R.id.talebiniButton, R.id.anbiaButton};
        Class<?>[] screens = {TabirKhabActivity.class, HafezActivity.class, TarootActivity.class,
                QahveActivity.class, AbjadActivity.class, RoozaneActivity.class, TaleBiniActivity.class,
                AnbiaActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            // The menu stays open throughout, so each button is clicked on the same instance.
            @SuppressWarnings("unchecked")
            Activity screen = open(menu, buttons[i], (Class<Activity>) screens[i]);
            assertFalse(screen.isFinishing());
            // Not every screen has an ad view; where one exists it must be an AdView.
            if (screen.findViewById(R.id.adView) != null) {
                assertTrue(screen.findViewById(R.id.adView) instanceof AdView);
            }
        }
        controller.destroy();
        // END is the shadow state after release(), so destroying the menu must release its click
        // player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(menu.myClickMediaPlayer).getState());
    }
}
