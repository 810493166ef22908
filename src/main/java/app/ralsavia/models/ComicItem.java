/*
 * A plain model; rating is a boxed Double, so it may be null, and unboxing it without a check
 * would throw.
 */
package app.ralsavia.models;

/**
 * One title as the server lists it (dashboard rows, catalogue, search, bookmarks).
 */
public class ComicItem {
    public String id;
    public String thumbnail;
    public String title;
    public Double rating;
    public String publish;
    public String chapter;
    public String type;
}
