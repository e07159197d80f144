/*
 * Plain pair of a source id and an image URL, both set in the constructor and public.
 */
package unnamed;

/** An image of a form (or a page) with the source it shows: the preview opens it by sourceId. */
public final class SourceItem {
    public String sourceId;
    public String imageUrl;

    public SourceItem(String sourceId, String imageUrl) {
        this.sourceId = sourceId;
        this.imageUrl = imageUrl;
    }
}
