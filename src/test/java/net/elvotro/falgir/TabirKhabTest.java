/*
 * Drives the dream-book screen under Robolectric, always reached from the main menu through the
 * tabirButton. The first test opens entry 1 from a five-entry grid and checks its detail view,
 * web-view zoom, share text and back navigation, then opens a fresh screen to see the font size
 * persist. The second checks that the search box narrows the grid by title and that a click then
 * opens the filtered entry.
 */
package net.elvotro.falgir;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import base.app.core.model.MonthItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TabirKhabTest extends AppTestCase {

    /**
     * Passes a null view and uses the position as the item id too, so the grid's item-click
     * handling must cope without a clicked view.
     */
    private static void clickEntry(TabirKhabActivity tabir, int position) {
        tabir.gridView.performItemClick(null, position, position);
    }

    @Test
    public void dreamBookListsReadsZoomsSharesAndGoesBack() {
        MainActivity menu = menu();
        TabirKhabActivity tabir = open(menu, R.id.tabirButton, TabirKhabActivity.class);
        assertEquals(5, tabir.gridView.getAdapter().getCount());

        clickEntry(tabir, 1);
        // Read after the click; with no query active, index 1 of items matches grid position 1.
        MonthItem entry = tabir.items.get(1);
        assertEquals(View.VISIBLE, tabir.showLayout.getVisibility());
        assertEquals(View.GONE, tabir.gridView.getVisibility());
        assertEquals(entry.title, tabir.itemTitle.getText().toString());
        // The shadow records the HTML handed to loadDataWithBaseURL, so the entry's content only
        // has to appear inside that markup.
        assertTrue(shadowOf(tabir.contentWebView).getLastLoadDataWithBaseURL().data.contains(entry.content));

        int size = tabir.contentWebView.getSettings().getDefaultFontSize();
        tabir.zoomInImage.performClick();
        int zoomed = tabir.contentWebView.getSettings().getDefaultFontSize();
        assertTrue(zoomed > size);
        tabir.zoomOutImage.performClick();
        // Only required to be below the zoomed size, not equal to the start size; it is kept to
        // compare against the next screen.
        int kept = tabir.contentWebView.getSettings().getDefaultFontSize();
        assertTrue(kept < zoomed);

        tabir.shareLayout.performClick();
        String shared = sharedText(tabir);
        assertTrue(shared.contains(entry.title + " :"));
        // The phrase is matched exactly, including its doubled spaces.
        assertTrue(shared.contains("باریدن  باران  در خواب"));
        // No '<' at all, so markup from the content must not reach the shared text.
        assertFalse(shared.contains("<"));

        tabir.backButtonImage.performClick();
        assertEquals(View.VISIBLE, tabir.gridView.getVisibility());
        assertEquals(View.GONE, tabir.showLayout.getVisibility());
        tabir.onBackPressed();
        assertTrue(tabir.isFinishing());
        // Backing out of the dream book also finishes the menu that opened it.
        assertTrue(menu.isFinishing());

        // A new menu and a new screen still show the kept size, so the zoom outlives the activity.
        TabirKhabActivity again = open(menu(), R.id.tabirButton, TabirKhabActivity.class);
        assertEquals(kept, again.contentWebView.getSettings().getDefaultFontSize());
    }

    @Test
    public void searchFiltersByTitleAndAClickOpensTheFilteredEntry() {
        TabirKhabActivity tabir = open(menu(), R.id.tabirButton, TabirKhabActivity.class);

        // An unsubmitted one-letter query leaves two entries, and position 1 of that filtered grid
        // is پرواز, not entry 1 of the full list.
        tabir.searchView.setQuery("ر", false);
        assertEquals(2, tabir.gridView.getAdapter().getCount());
        clickEntry(tabir, 1);
        assertEquals("پرواز", tabir.itemTitle.getText().toString());

        // Back from the detail view returns to the grid without finishing, so the same activity
        // takes the next query.
        tabir.onBackPressed();
        tabir.searchView.setQuery("خانه", true);
        assertEquals(1, tabir.gridView.getAdapter().getCount());
        clickEntry(tabir, 0);
        assertEquals("خانه", tabir.itemTitle.getText().toString());

        tabir.onBackPressed();
        // An empty query brings back all five entries.
        tabir.searchView.setQuery("", false);
        assertEquals(5, tabir.gridView.getAdapter().getCount());
    }
}
