/*
 * A plain model; all three fields are strings, and createdAt is kept as raw unparsed text.
 */
package app.ralsavia.core.models;

/**
 * One chapter or episode of a title's detail.
 */
public class ChapterItem {
    public String id;
    public String releaseName;
    public String createdAt;
}
