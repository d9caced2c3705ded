/*
 * Plain holder keyed by monthId and gender together.
 */
package base.app.core.model;

/** One row of tbl_IndianAstrology: a month's reading for one gender. */
public class AstrologyItem {
    public int monthId;
    public String gender;
    public String description;
}
