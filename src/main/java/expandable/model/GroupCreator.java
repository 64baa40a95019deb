/*
 * Rebuilds an ExpandableGroup from a Parcel through its Parcel constructor, and sizes arrays of
 * groups for the Parcelable framework.
 */
package expandable.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class GroupCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new ExpandableGroup(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new ExpandableGroup[i];
    }
}
