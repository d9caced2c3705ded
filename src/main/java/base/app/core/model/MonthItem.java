/*
 * Shared by both screens, so each use fills only its own fields and leaves the others null.
 */
package base.app.core.model;

/**
 * A grid entry: a month of tbl_Month (id, name, icon) on the birth-month screen, or a dream-book
 * entry (title, content) on the dream-book screen.
 */
public class MonthItem {
    public int id;
    public String name;
    public String icon;
    public String title;
    public String content;
}
