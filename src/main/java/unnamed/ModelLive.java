/*
 * Immutable record of one live wallpaper, with a video field beside its images. Only the title can
 * be read back, and LiveFragment shows it in its grid.
 */
package unnamed;

/**
 * A live wallpaper: its category and sub-category, title, thumbnail, image and video.
 */
public class ModelLive {
    private final String wallpaper_id;
    private final String wallpaper_cat_id;
    private final String wallpaper_sub_cat_id;
    private final String wallpaper_cat_name;
    private final String wallpaper_sub_cat_name;
    private final String wallpaper_title;
    private final String wallpaper_thumbnail;
    private final String wallpaper_original;
    /**
     * The video field, which sits between wallpaper_original and is_paid in the constructor's
     * order.
     */
    private final String wallpaper_video;
    private final String is_paid;

    /**
     * All ten arguments are Strings, so the compiler cannot catch a swap; callers must keep this
     * order.
     */
    public ModelLive(String wallpaper_id, String wallpaper_cat_id, String wallpaper_sub_cat_id, String wallpaper_cat_name,
                     String wallpaper_sub_cat_name, String wallpaper_title, String wallpaper_thumbnail, String wallpaper_original,
                     String wallpaper_video, String is_paid) {
        this.wallpaper_id = wallpaper_id;
        this.wallpaper_cat_id = wallpaper_cat_id;
        this.wallpaper_sub_cat_id = wallpaper_sub_cat_id;
        this.wallpaper_cat_name = wallpaper_cat_name;
        this.wallpaper_sub_cat_name = wallpaper_sub_cat_name;
        this.wallpaper_title = wallpaper_title;
        this.wallpaper_thumbnail = wallpaper_thumbnail;
        this.wallpaper_original = wallpaper_original;
        this.wallpaper_video = wallpaper_video;
        this.is_paid = is_paid;
    }

    public String getWallpaper_title() {
        return wallpaper_title;
    }
}
