/*
 * Plain holder; the tarot screen's deck is expected to hold ids 1 to 78.
 */
package core.app.data.model;

/** One row of tbl_Tarot: a card with its icon file name, title and reading. */
public class TarotCard {
    public int id;
    public String icon;
    public String title;
    public String description;
}
