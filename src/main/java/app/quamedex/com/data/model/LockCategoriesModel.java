package app.quamedex.com.data.model;

/**
 * A row of the lock-categories screen: a live, movies or series category (type) with its lock flag.
 * Not stored and not parsed; values are fixed once constructed.
 */
public class LockCategoriesModel {
    private String categoryId;
    private String categoryName;
    private Integer parentId;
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
}
