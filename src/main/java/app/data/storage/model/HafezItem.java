/*
 * Plain mutable holder; the Hafez screen's rows are matched by their description text.
 */
package app.data.storage.model;

/** One row of tbl_Hafez: the poem and its reading. */
public class HafezItem {
    public int id;
    public String description;
    public String poet;
}
