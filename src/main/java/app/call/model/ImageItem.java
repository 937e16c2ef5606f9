/*
 * Pairs a drawable resource id with the name shown under that picture.
 */
package app.call.model;

public class ImageItem {
    public int resourceId;
    public String title;

    public ImageItem(int resourceId, String title) {
        this.resourceId = resourceId;
        this.title = title;
    }
}
