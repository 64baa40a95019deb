package expandable.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A class representing a group and items that may be contained within it.
 * To create custom list items, extend this class.
 */
public class ExpandableGroup<T extends Parcelable> implements Parcelable {

    public static final Creator<ExpandableGroup> CREATOR = new GroupCreator();
    public String title;
    public List<T> items;

    public ExpandableGroup(String title, List<T> items) {
        this.title = title;
        this.items = items;
    }

    /**
     * Reads in write order: title, presence flag, size, element class, list. The class is present
     * only when the flag is 1.
     */
    public ExpandableGroup(Parcel in) {
        title = in.readString();
        byte flag = in.readByte();
        int size = in.readInt();
        if (flag == 0x01) {
            // size only presizes the list; readList adds the elements.
            items = new ArrayList<>(size);
            Class<?> clazz = (Class<?>) in.readSerializable();
            ClassLoader classLoader = clazz.getClassLoader();
            in.readList(items, classLoader);
        } else {
            items = null;
        }
    }


    /**
     * A null list counts as zero items, so the group shows only its header.
     */
    public int getItemCount() {
        return (items == null) ? 0 : items.size();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        if (items == null) {
            dest.writeByte((byte) 0);
            // A null list writes flag 0 and no class, so it reads back as null.
            dest.writeInt(0);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeInt(items.size());
            // The first item's class supplies the class loader used to read every item; an empty
            // list has none, so the group's own class stands in.
            dest.writeSerializable(items.isEmpty() ? getClass() : items.get(0).getClass());
            dest.writeList(items);
        }
    }

    @Override
    public String toString() {
        return "ExpandableGroup{" +
                "title='" + title + '\'' +
                ", items=" + items +
                '}';
    }
}
