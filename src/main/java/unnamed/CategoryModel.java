/*
 * Immutable record of one category from the category list. FourDFragment uses its name for the
 * strip label and its id to filter the 4D wallpapers.
 */
package unnamed;

/**
 * A wallpaper category as the category list gives it; "All" has an empty id.
 */
public class CategoryModel {
    /**
     * FourDFragment compares this with each Model4d's sub-category id; an empty id matches every
     * wallpaper.
     */
    private final String category_id;
    private final String category_parent_id;
    private final String category_name;
    private final String wallpaper_thumbnail;

    public CategoryModel(String category_id, String category_parent_id, String category_name, String wallpaper_thumbnail) {
        this.category_id = category_id;
        this.category_parent_id = category_parent_id;
        this.category_name = category_name;
        this.wallpaper_thumbnail = wallpaper_thumbnail;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }
}
