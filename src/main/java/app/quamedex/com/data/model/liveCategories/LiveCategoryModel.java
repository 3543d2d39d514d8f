/*
 * Maps one row of the Room table category and can also be passed between Android components as a
 * Parcelable. The category_id string is the primary key, and isLocked and order are stored locally
 * with no JSON mapping. equals and hashCode use the same four fields, which leaves order out.
 * writeToParcel and the Parcel constructor must read and write the fields in the same sequence.
 */
package app.quamedex.com.data.model.liveCategories;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.squareup.moshi.Json;

import java.util.Objects;

@Entity(tableName = "category")
public class LiveCategoryModel implements Parcelable {

    @Json(name = "category_id")
    @ColumnInfo(name = "category_id")
    @PrimaryKey
    @NonNull
    private String categoryId;

    @Json(name = "category_name")
    @ColumnInfo(name = "category_name")
    @NonNull
    private String categoryName;

    @Json(name = "parent_id")
    @ColumnInfo(name = "parent_id")
    private Integer parentId;

    @ColumnInfo(name = "isLocked")
    private int isLocked;

    /**
     * The column is named order, so queries must backquote it.
     */
    @ColumnInfo(name = "order")
    private int order;


    public LiveCategoryModel(String categoryId, String categoryName, Integer
            parentId, int isLocked, int order) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.parentId = parentId;
        this.isLocked = isLocked;
        this.order = order;
    }


    /**
     * Reads fields in exactly the sequence writeToParcel writes them; any change to one must be
     * mirrored in the other.
     */
    protected LiveCategoryModel(Parcel in) {
        categoryId = in.readString();
        categoryName = in.readString();
        // A 0 byte marks a null parentId, so no int follows it.
        if (in.readByte() == 0) {
            parentId = null;
        } else {
            parentId = in.readInt();
        }
        isLocked = in.readInt();
        order = in.readInt();
    }


    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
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


    /**
     * Compares id, name, parent and lock state but not order, so two categories that differ only
     * in position are equal.
     */
    @Override
    public boolean equals(Object o) {
        boolean response=false;
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LiveCategoryModel that = (LiveCategoryModel) o;


        if (categoryId.equals(that.categoryId)
                && Objects.equals(categoryName, that.categoryName)
                && Objects.equals(parentId, that.parentId)
                && Objects.equals(isLocked, that.isLocked))
        {
            response =true;
        }

        return response;


    }

    @Override
    public int hashCode() {
        // Hashes the same four fields as equals, so equal objects get equal hashes.
        return Objects.hash(categoryId, categoryName, parentId,isLocked);
    }

    public Integer getIsLocked() {
        return isLocked;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }
    /**
     * The argument is unboxed into an int, so passing null throws NullPointerException.
     */
    public void setIsLocked(Integer isLocked) {
        this.isLocked = isLocked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(categoryId);
        dest.writeString(categoryName);
        // Writes a presence byte before parentId, because a Parcel int cannot carry null.
        if (parentId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(parentId);
        }
        dest.writeInt(isLocked);
        dest.writeInt(order);
    }

    /**
     * Required by Parcelable; each entry is rebuilt through the Parcel constructor.
     */
    public static final Parcelable.Creator<LiveCategoryModel> CREATOR = new Parcelable.Creator<LiveCategoryModel>() {
        @Override
        public LiveCategoryModel createFromParcel(Parcel in) {
            return new LiveCategoryModel(in);
        }

        @Override
        public LiveCategoryModel[] newArray(int size) {
            return new LiveCategoryModel[size];
        }
    };

}
