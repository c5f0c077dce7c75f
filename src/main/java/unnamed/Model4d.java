/*
 * Immutable record of one 4D wallpaper, filled in through its constructor. Only the sub-category
 * id and the title can be read back: FourDFragment filters on the first and shows the second in
 * its grid.
 */
package unnamed;

/**
 * A 4D wallpaper: its category and sub-category, title, thumbnail and three layer images.
 */
public class Model4d {
    private final String wallpaper_id;
    private final String wallpaper_cat_id;
    /**
     * Compared with CategoryModel's id when a category is tapped; a wallpaper is shown under a
     * category only when the two strings are equal.
     */
    private final String wallpaper_sub_cat_id;
    private final String wallpaper_cat_name;
    private final String wallpaper_sub_cat_name;
    private final String wallpaper_title;
    private final String wallpaper_thumbnail;
    /**
     * Together with wallpaper_original2 and wallpaper_original3, the three layer images.
     */
    private final String wallpaper_original;
    private final String wallpaper_original2;
    private final String wallpaper_original3;
    /**
     * Kept as a String; nothing here parses it.
     */
    private final String is_paid;

    /**
     * Takes its arguments in the same order as the fields, so callers must keep to that order,
     * since they are all Strings and the compiler cannot catch a swap.
     */
    public Model4d(String wallpaper_id, String wallpaper_cat_id, String wallpaper_sub_cat_id, String wallpaper_cat_name,
                   String wallpaper_sub_cat_name, String wallpaper_title, String wallpaper_thumbnail, String wallpaper_original,
                   String wallpaper_original2, String wallpaper_original3, String is_paid) {
        this.wallpaper_id = wallpaper_id;
        this.wallpaper_cat_id = wallpaper_cat_id;
        this.wallpaper_sub_cat_id = wallpaper_sub_cat_id;
        this.wallpaper_cat_name = wallpaper_cat_name;
        this.wallpaper_sub_cat_name = wallpaper_sub_cat_name;
        this.wallpaper_title = wallpaper_title;
        this.wallpaper_thumbnail = wallpaper_thumbnail;
        this.wallpaper_original = wallpaper_original;
        this.wallpaper_original2 = wallpaper_original2;
        this.wallpaper_original3 = wallpaper_original3;
        this.is_paid = is_paid;
    }

    public String getWallpaper_sub_cat_id() {
        return wallpaper_sub_cat_id;
    }

    public String getWallpaper_title() {
        return wallpaper_title;
    }
}
