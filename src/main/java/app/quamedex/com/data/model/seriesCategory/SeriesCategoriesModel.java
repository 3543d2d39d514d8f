/*
 * One series category, used both as the Moshi result of the category list and as a row of
 * series_category. Room builds rows through the three-argument constructor because its parameter
 * names match fields. isLocked is not a parameter, so Room sets it afterwards through setIsLocked,
 * and it is 0 on a freshly parsed object.
 */
package app.quamedex.com.data.model.seriesCategory;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.squareup.moshi.Json;

/**
 * Room entity for table "series_category", parsed by Moshi from the get_series_categories list.
 * categoryId is the primary key, so inserting the same id again is ignored by the DAO. isLocked is
 * kept locally.
 */
@Entity(tableName = "series_category")
public class SeriesCategoriesModel {

    @Json(name = "category_id")
    @ColumnInfo(name = "category_id")
    @PrimaryKey
    @NonNull
    private String categoryId;

    @Json(name = "category_name")
    @ColumnInfo(name = "category_name")
    private String categoryName;

    /**
     * Boxed, so a missing parent_id stays null rather than turning into 0.
     */
    @Json(name = "parent_id")
    @ColumnInfo(name = "parent_id")
    private Integer parentId;

    /**
     * 1 marks a locked category, 0 otherwise.
     */
    @ColumnInfo(name = "isLocked")
    private int isLocked;

    public SeriesCategoriesModel(@NonNull String categoryId, String categoryName, Integer parentId) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.parentId = parentId;
    }

    @NonNull
    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(@NonNull String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public Integer getParentId() {
        return parentId;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public int getIsLocked() {
        return isLocked;
    }

    public void setIsLocked(int isLocked) {
        this.isLocked = isLocked;
    }

}
