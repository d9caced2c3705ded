/*
 * Plain mutable holder; screens fill and read its public fields directly.
 */
package app.data.storage.model;

/** One row of tbl_Abjad: three letters split by single spaces and their reading. */
public class AbjadItem {
    public int id;
    public String description;
    public String letters;
}
