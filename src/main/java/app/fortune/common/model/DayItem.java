/*
 * Plain holder for one stored day text with its numeric id.
 */
package app.fortune.common.model;

/** One row of tbl_DayAstrology. */
public class DayItem {
  public int id;
  public String description;
}
