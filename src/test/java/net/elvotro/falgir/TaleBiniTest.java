/*
 * Drives the birth-month screen opened from the menu's talebiniButton: twelve month cells with
 * images, a boy or girl choice that decides which text a month click shows, and a zoom stored
 * under tale_zoom and reapplied on a newly opened screen. Sharing and back navigation are checked
 * after a month is shown. The last test feeds the house-ad banner through BannerResponseListener,
 * follows its link, then hides it again through BannerErrorListener.
 */
package net.elvotro.falgir;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import base.app.core.BannerErrorListener;
import base.app.core.BannerResponseListener;

import com.android.volley.VolleyError;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class TaleBiniTest extends AppTestCase {

    private static void clickMonth(TaleBiniActivity tale, int position) {
        tale.taleGridView.performItemClick(null, position, position);
    }

    @Test
    public void birthMonthShowsTheTextForTheChosenGender() throws InterruptedException {
        MainActivity menu = menu();
        TaleBiniActivity tale = open(menu, R.id.talebiniButton, TaleBiniActivity.class);
        assertEquals(12, tale.taleGridView.getAdapter().getCount());
        // Builds cell 2 straight from the adapter with no view to recycle, to check that it gets a
        // drawable.
        View cell = tale.taleGridView.getAdapter().getView(2, null, tale.taleGridView);
        assertNotNull(((android.widget.ImageView) cell.findViewById(R.id.cellImageView)).getDrawable());

        // The gender is picked before the month; position 2 gives the text naming خرداد.
        tale.girlLayout.performClick();
        clickMonth(tale, 2);
        assertEquals(View.VISIBLE, tale.taleResultLayout.getVisibility());
        assertEquals("زنان متولد خرداد مهربان و با پشتکار هستند و در کارها به نتیجه‌ای خوب می‌رسند.",
                tale.taleTextView.getText().toString());
        awaitImage(tale.monthImageView);

        tale.zoomInImageView.performClick();
        // A default of 0 makes a missing key fail; one zoom-in step stores 21.
        assertEquals(21, tale.prefs.getInt("tale_zoom", 0));
        // A second screen opened from the same menu reads the stored 21 and sets its text to 21
        // dp, within 0.01.
        assertEquals(21, sizeInDp(open(menu, R.id.talebiniButton, TaleBiniActivity.class).taleTextView), 0.01);

        tale.shareLayout.performClick();
        // Shared text is the title line, a blank line, then the month text.
        assertTrue(sharedText(tale).contains("دختر متولد خرداد\n\nزنان متولد خرداد"));

        tale.backButtonImageView.performClick();
        assertEquals(View.VISIBLE, tale.taleLayout.getVisibility());
        tale.onBackPressed();
        assertTrue(tale.isFinishing());
    }

    @Test
    public void eachMonthHasATextForBothGenders() {
        TaleBiniActivity tale = open(menu(), R.id.talebiniButton, TaleBiniActivity.class);
        for (int month = 0; month < 12; month++) {
            String name = tale.months.get(month).name;
            clickMonth(tale, month);
            // The prefix "مردان متولد " is 12 characters (5 letters, space, 5 letters, space),
            // hence 12 plus the month name's length; with no gender clicked yet, the first pass
            // shows that boy is the default.
            assertEquals("مردان متولد " + name, tale.taleTextView.getText().toString().substring(0, 12 + name.length()));
            tale.onBackPressed();
            tale.girlLayout.performClick();
            clickMonth(tale, month);
            // "زنان متولد " is 11 characters, one fewer than the male prefix.
            assertEquals("زنان متولد " + name, tale.taleTextView.getText().toString().substring(0, 11 + name.length()));
            tale.onBackPressed();
            // The gender choice outlives back navigation, so boy is restored before the next
            // month.
            tale.boyLayout.performClick();
        }
    }

    @Test
    public void houseAdBannerShowsOnAnAnswerAndStaysHiddenOnAnError() throws Exception {
        TaleBiniActivity tale = open(menu(), R.id.talebiniButton, TaleBiniActivity.class);
        // The banner starts hidden until an answer arrives.
        assertEquals(View.GONE, tale.bannerImageView.getVisibility());

        // Copies the card drawable into the cache so the answer's image field can be a local file
        // path.
        File image = new File(tale.getCacheDir(), "banner.png");
        try (InputStream in = tale.getResources().openRawResource(R.drawable.card);
             FileOutputStream out = new FileOutputStream(image)) {
            in.transferTo(out);
        }
        JSONObject answer = new JSONObject().put("image", image.getPath()).put("link", "https://apps.example/app");
        new BannerResponseListener(tale).onResponse(answer);
        assertEquals(View.VISIBLE, tale.bannerImageView.getVisibility());
        awaitImage(tale.bannerImageView);
        tale.bannerImageView.performClick();
        // A click on the shown banner starts an ACTION_VIEW intent carrying the answer's link.
        Intent opened = shadowOf(tale).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("https://apps.example/app"), opened.getData());

        // An error after a shown banner hides it again.
        new BannerErrorListener(tale).onErrorResponse(new VolleyError());
        assertEquals(View.GONE, tale.bannerImageView.getVisibility());
    }
}
