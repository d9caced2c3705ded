/*
 * Robolectric tests that open each fortune screen from the menu, check its loaded rows, draw a
 * fortune, compare what is shown with the matching row, then check the shared text and back
 * handling, and finally the zoom floor and its persistence across visits. Screens' public fields
 * are read directly, and because draws are random, rows are matched by the text on screen.
 */
package net.elvotro.falgir;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import app.data.storage.model.AbjadItem;
import app.data.storage.model.HafezItem;
import app.fortune.common.model.CoffeeItem;
import app.fortune.common.model.DayItem;
import core.app.data.model.TarotCard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.ToIntFunction;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class FortuneScreensTest extends AppTestCase {

    /** Every id that a screen can draw has its row. */
    private static <T> void assertIdsFrom1To(int last, List<T> rows, ToIntFunction<T> id) {
        assertEquals(last, rows.size());
        for (int i = 1; i <= last; i++) {
            final int wanted = i;
            assertTrue("id " + i, rows.stream().anyMatch(row -> id.applyAsInt(row) == wanted));
        }
    }

    @Test
    public void abjadShowsTheThreeLettersAndTextOfARow() {
        // Opening through the menu also checks that the abjad button targets AbjadActivity.
        AbjadActivity abjad = open(menu(), R.id.abjadButton, AbjadActivity.class);
        assertIdsFrom1To(63, abjad.abjadList, item -> item.id);

        abjad.resultLayout.performClick();

        assertEquals(View.VISIBLE, abjad.abjadResultLayout.getVisibility());
        String text = abjad.falDescText.getText().toString();
        // The row is found by the text shown; get() fails the test if no row matches.
        AbjadItem row = abjad.abjadList.stream().filter(item -> item.description.equals(text)).findFirst().get();
        String[] letters = row.letters.split(" ");
        // The split pieces go to the views in reverse of their names: the first piece to
        // aThreeText, the last to aOneText.
        assertEquals(letters[0], abjad.aThreeText.getText().toString());
        assertEquals(letters[1], abjad.aTwoText.getText().toString());
        assertEquals(letters[2], abjad.aOneText.getText().toString());

        abjad.shareLayout.performClick();
        // Shared text is the three pieces joined by spaces, a blank line, then the reading.
        assertTrue(sharedText(abjad).contains(letters[0] + " " + letters[1] + " " + letters[2] + "\n\n" + text));

        // Back from the result returns to the input layout rather than leaving; only the back
        // image then finishes.
        abjad.onBackPressed();
        assertEquals(View.VISIBLE, abjad.abjadLayout.getVisibility());
        assertEquals(View.GONE, abjad.abjadResultLayout.getVisibility());
        abjad.backButtonImage.performClick();
        assertTrue(abjad.isFinishing());
    }

    @Test
    public void hafezShowsAPoemAndItsReading() {
        HafezActivity hafez = open(menu(), R.id.hafezButton, HafezActivity.class);
        assertIdsFrom1To(400, hafez.hafezList, item -> item.id);

        hafez.falButtonLayout.performClick();

        assertEquals(View.VISIBLE, hafez.hafezResultLayout.getVisibility());
        String reading = hafez.poetFalText.getText().toString();
        // Matched by reading, then the poem shown must be that same row's poet field.
        HafezItem row = hafez.hafezList.stream().filter(item -> item.description.equals(reading)).findFirst().get();
        assertEquals(row.poet, hafez.poetText.getText().toString());

        hafez.shareLayout.performClick();
        // Format: poem, blank line, a fixed label line, blank line, then the reading.
        assertTrue(sharedText(hafez).contains(row.poet + "\n\nفال : \n\n" + reading));

        // Two back presses: the first only leaves the result, the second finishes.
        hafez.onBackPressed();
        assertEquals(View.VISIBLE, hafez.hafezLayout.getVisibility());
        hafez.onBackPressed();
        assertTrue(hafez.isFinishing());
    }

    @Test
    public void coffeeCupShowsTwoSymbolsThenTheirReadings() throws InterruptedException {
        QahveActivity qahve = open(menu(), R.id.qahveButton, QahveActivity.class);
        assertIdsFrom1To(84, qahve.coffees, item -> item.id);

        // idle() runs work the click posted to the main looper before the result button is
        // checked.
        qahve.coffeeImageView.performClick();
        idle();

        assertEquals(View.VISIBLE, qahve.resultButton.getVisibility());
        // firstTitle names the first drawn symbol; its row supplies the expected reading.
        CoffeeItem first = qahve.coffees.stream().filter(item -> item.title.equals(qahve.firstTitle)).findFirst().get();
        assertEquals(first.description, qahve.falOneResultTextView.getText().toString());
        // Symbol icons appear asynchronously, so both the draw view and the result view are
        // awaited.
        awaitImage(qahve.falOneImageView);

        qahve.resultButton.performClick();
        // The result button swaps the cup layout for the result layout.
        assertEquals(View.GONE, qahve.qahveLayout.getVisibility());
        assertEquals(View.VISIBLE, qahve.qahveResultLayout.getVisibility());
        awaitImage(qahve.falOneResultImageView);

        qahve.shareButton.performClick();
        assertTrue(sharedText(qahve).contains(first.title + " :\n\n" + first.description));

        qahve.backButtonImageView.performClick();
        assertTrue(qahve.isFinishing());
    }

    @Test
    public void coffeeCupFillsBothSymbolsWhenTheTwoDrawsAreEqual() throws Exception {
        QahveActivity qahve = open(menu(), R.id.qahveButton, QahveActivity.class);
        // The shadow hands back the cup's listener object so its draw fields can be set.
        View.OnClickListener cup = shadowOf(qahve.coffeeImageView).getOnClickListener();
        for (String draw : new String[] {"firstCoffee", "secondCoffee"}) {
            Field field = cup.getClass().getDeclaredField(draw);
            field.setAccessible(true);
            // Both draws are forced to id 7, an equal pair that random draws only rarely give.
            field.setInt(cup, 7);
        }

        qahve.coffeeImageView.performClick();

        // With equal draws, both titles and the second reading must still come from row 7, so no
        // slot is left empty.
        CoffeeItem row = qahve.coffees.stream().filter(item -> item.id == 7).findFirst().get();
        assertEquals(row.title, qahve.firstTitle);
        assertEquals(row.title, qahve.secondTitle);
        assertEquals(row.description, qahve.falTwoResultTextView.getText().toString());
    }

    @Test
    public void dailyFortuneShowsADayTextUnderItsHeading() {
        RoozaneActivity roozane = open(menu(), R.id.roozanehButton, RoozaneActivity.class);
        assertIdsFrom1To(31, roozane.days, item -> item.id);

        String shown = roozane.descTextView.getText().toString();
        // The shown text is a fixed heading line followed by one stored day text.
        assertTrue(shown.startsWith("فال امروز شما : \n"));
        String text = shown.substring("فال امروز شما : \n".length());
        // Any row may be drawn, so the remainder must equal some row's description.
        assertTrue(roozane.days.stream().map(item -> item.description).anyMatch(text::equals));

        roozane.shareLayout.performClick();
        // Shared text carries the heading and the reading exactly as shown.
        assertTrue(sharedText(roozane).contains(shown));

        roozane.backButtonImageView.performClick();
        assertTrue(roozane.isFinishing());
    }

    @Test
    public void tarotDealsOneThreeAndFourCardSpreads() throws InterruptedException {
        TarootActivity taroot = open(menu(), R.id.tarootButton, TarootActivity.class);
        // A full deck check: 78 cards with ids 1 to 78.
        assertIdsFrom1To(78, taroot.cards, card -> card.id);
        // Collected once so each spread's readings can be checked for membership.
        List<String> readings = taroot.cards.stream().map(card -> card.description).collect(Collectors.toList());

        taroot.oneButtonLayout.performClick();
        assertEquals(View.VISIBLE, taroot.oneResultLayout.getVisibility());
        assertTrue(readings.contains(taroot.oneResultText.getText().toString()));
        awaitImage(taroot.oneResultImage);
        taroot.shareOneLayout.performClick();
        // Each share starts with the first card of its spread: title, space and colon, blank line,
        // reading.
        assertTrue(sharedText(taroot).contains(taroot.oneCardTitle + " :\n\n" + taroot.oneResultText.getText()));
        // Back from a spread's result returns to the main layout so another spread can be dealt.
        taroot.onBackPressed();
        assertEquals(View.VISIBLE, taroot.mainLayout.getVisibility());
        assertEquals(View.GONE, taroot.oneResultLayout.getVisibility());

        taroot.threeButtonLayout.performClick();
        assertEquals(View.VISIBLE, taroot.threeResultLayout.getVisibility());
        assertTrue(readings.contains(taroot.threeResultText1.getText().toString()));
        taroot.shareThreeLayout.performClick();
        assertTrue(sharedText(taroot).contains(taroot.threeCard1Title + " :\n\n" + taroot.threeResultText1.getText()));
        // The back image, like back, only closes the three-card result here, since the four-card
        // button is clicked next.
        taroot.backButtonImage.performClick();

        taroot.fourButtonLayout.performClick();
        assertEquals(View.VISIBLE, taroot.fourResultLayout.getVisibility());
        assertTrue(readings.contains(taroot.fourResultText1.getText().toString()));
        taroot.shareFourLayout.performClick();
        assertTrue(sharedText(taroot).contains(taroot.fourCard1Title + " :\n\n" + taroot.fourResultText1.getText()));
        // From a result, back stays on the screen; from the main layout it finishes.
        taroot.onBackPressed();
        assertFalse(taroot.isFinishing());
        taroot.onBackPressed();
        assertTrue(taroot.isFinishing());
    }

    /** Equal draws within a spread come a few times in a hundred: every slot must still get its card. */
    @Test
    public void tarotSpreadsFillEverySlotWhenDrawsRepeat() {
        TarootActivity taroot = open(menu(), R.id.tarootButton, TarootActivity.class);
        // If a repeat came even 3 times in 100 deals, the chance that 300 deals hold none is about
        // 0.97^300, near one in ten thousand, so the repeat path is almost always exercised.
        for (int deal = 0; deal < 300; deal++) {
            // Titles are cleared before each deal so a slot left unfilled shows as null instead of
            // keeping the previous deal's card.
            taroot.threeCard1Title = taroot.threeCard2Title = taroot.threeCard3Title = null;
            taroot.threeButtonLayout.performClick();
            assertNotNull(taroot.threeCard1Title);
            assertNotNull(taroot.threeCard2Title);
            assertNotNull(taroot.threeCard3Title);
            taroot.onBackPressed();

            taroot.fourCard1Title = taroot.fourCard2Title = taroot.fourCard3Title = taroot.fourCard4Title = null;
            taroot.fourButtonLayout.performClick();
            assertNotNull(taroot.fourCard1Title);
            assertNotNull(taroot.fourCard2Title);
            assertNotNull(taroot.fourCard3Title);
            assertNotNull(taroot.fourCard4Title);
            taroot.onBackPressed();
        }
    }

    @Test
    public void prophetsFortuneShowsAStoredFortune() {
        MainActivity menu = menu();
        AnbiaActivity anbia = open(menu, R.id.anbiaButton, AnbiaActivity.class);

        // The title must begin with a fixed prefix and the text must not be empty; any random row
        // passes.
        assertTrue(anbia.titleTextView.getText().toString().startsWith("فال حضرت"));
        assertFalse(anbia.descTextView.getText().toString().isEmpty());

        anbia.backButtonImageView.performClick();
        assertTrue(anbia.isFinishing());
        // Back only finishes this screen; the menu under it stays.
        assertFalse(menu.isFinishing());
    }

    /** Zooms out until the floor, checks the toast, then reopens the screen to see the size kept. */
    private static void assertZoomFloorAndKept(View zoomIn, View zoomOut, TextView text, Runnable reopenCheck) {
        // Measured in dp so the checks do not depend on screen density.
        float start = sizeInDp(text);
        zoomIn.performClick();
        // Each zoom-in click adds exactly 1 dp.
        assertEquals(start + 1, sizeInDp(text), 0.01);
        // 40 clicks pass the floor from any start up to 51 dp: starting from 17 dp, five clicks
        // reach 12 and the other 35 are refused with the toast.
        for (int i = 0; i < 40; i++) {
            zoomOut.performClick();
        }
        assertEquals(12, sizeInDp(text), 0.01);
        assertEquals("سایز متن از این کوچکتر نمیتواند باشد.", ShadowToast.getTextOfLatestToast());
        reopenCheck.run();
    }

    @Test
    public void zoomStopsAtTwelveWithAToastAndIsKeptForTheNextVisit() {
        MainActivity menu = menu();
        AbjadActivity abjad = open(menu, R.id.abjadButton, AbjadActivity.class);
        // A new visit must show 12 dp, so the size outlives the activity.
        assertZoomFloorAndKept(abjad.zoomInImage, abjad.zoomOutImage, abjad.falDescText, () ->
                assertEquals(12, sizeInDp(open(menu, R.id.abjadButton, AbjadActivity.class).falDescText), 0.01));

        HafezActivity hafez = open(menu, R.id.hafezButton, HafezActivity.class);
        // Hafez keeps one heading a dp above the others: after the floor, poetText and poetFalText
        // show 12 and falText 13.
        assertZoomFloorAndKept(hafez.zoomInImage, hafez.zoomOutImage, hafez.poetText, () -> {
            HafezActivity again = open(menu, R.id.hafezButton, HafezActivity.class);
            assertEquals(12, sizeInDp(again.poetText), 0.01);
            assertEquals(13, sizeInDp(again.falText), 0.01);
            assertEquals(12, sizeInDp(again.poetFalText), 0.01);
        });

        QahveActivity qahve = open(menu, R.id.qahveButton, QahveActivity.class);
        // The size is shared by the screen's text views: the second reading is zoomed, but the
        // first one is checked on return.
        assertZoomFloorAndKept(qahve.zoomInImageView, qahve.zoomOutImageView, qahve.falTwoResultTextView, () ->
                assertEquals(12, sizeInDp(open(menu, R.id.qahveButton, QahveActivity.class).falOneResultTextView), 0.01));

        RoozaneActivity roozane = open(menu, R.id.roozanehButton, RoozaneActivity.class);
        assertZoomFloorAndKept(roozane.zoomInImageView, roozane.zoomOutImageView, roozane.descTextView, () ->
                assertEquals(12, sizeInDp(open(menu, R.id.roozanehButton, RoozaneActivity.class).descTextView), 0.01));

        TarootActivity taroot = open(menu, R.id.tarootButton, TarootActivity.class);
        // Likewise the last four-card text is zoomed and the one-card text checked.
        assertZoomFloorAndKept(taroot.zoomInImage, taroot.zoomOutImage, taroot.fourResultText4, () ->
                assertEquals(12, sizeInDp(open(menu, R.id.tarootButton, TarootActivity.class).oneResultText), 0.01));
    }
}
