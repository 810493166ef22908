/*
 * A single-field model; imageUrl is public and set directly, with no accessors.
 */
package app.common.core.models;

/**
 * One page image of a chapter.
 */
public class ChapterThumb {
    public String imageUrl;
}
