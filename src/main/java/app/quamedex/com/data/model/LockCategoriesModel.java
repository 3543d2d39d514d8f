/*
 * A plain holder filled in one constructor call. Its fields match those of the Room category
 * models (id, name, parent, lock flag) plus a type text, so one list can mix live, movie and
 * series categories.
 */
package app.quamedex.com.data.model;

/**
 * A row of the lock-categories screen: a live, movies or series category (type) with its lock flag.
 * Not stored and not parsed; only the lock flag changes, when the row is toggled.
 */
public class LockCategoriesModel {
    private String categoryId;
    private String categoryName;
    /**
     * Boxed, as in the category entities, so a category without a parent can carry null here.
     */
    private Integer parentId;
    /**
     * Boxed, so a null given to the constructor is kept, and any caller that unboxes it then
     * throws.
     */
    private Integer isLocked;
    private String type;

    public LockCategoriesModel(String categoryId, String categoryName, Integer parentId, Integer isLocked, String type) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.parentId = parentId;
        this.isLocked = isLocked;
        this.type = type;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public Integer getParentId() {
        return parentId;
    }

    /**
     * Unboxed by callers that compare it with 1, so it must not be null.
     */
    public Integer getIsLocked() {
        return isLocked;
    }

    public void setIsLocked(Integer isLocked) {
        this.isLocked = isLocked;
    }

    /**
     * "live", "movie" or "series": the tab the row was read for.
     */
    public String getType() {
        return type;
    }
}
