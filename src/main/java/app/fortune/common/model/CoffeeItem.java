/*
 * Plain mutable holder; icon holds a file name, not a resource id.
 */
package app.fortune.common.model;

/** One row of tbl_Coffee: a cup symbol with its icon file name, title and reading. */
public class CoffeeItem {
  public int id;
  public String icon;
  public String title;
  public String description;
}
