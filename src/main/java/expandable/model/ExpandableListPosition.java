/*
 * Describes one row of the flattened list: group index, child index, flat position and row type.
 * obtain takes an object from a shared pool under a lock and resets its fields, or creates a new
 * one when the pool is empty.
 */
package expandable.model;

import java.util.ArrayList;

public class ExpandableListPosition {

    /**
     * Static, so all callers share it; obtain synchronises on this list around every access.
     */
    public static ArrayList<ExpandableListPosition> pool = new ArrayList<>(5);

    public int groupPos;
    public int childPos;
    public int flatListPos;
    public int type;

    public static ExpandableListPosition obtain() {
        ExpandableListPosition p;
        synchronized (pool) {
            if (pool.size() > 0) {
                p = pool.remove(0);
                // Reused objects are zeroed so that values from their last use do not carry over.
                p.groupPos = 0;
                p.childPos = 0;
                p.flatListPos = 0;
                p.type = 0;
            } else {
                p = new ExpandableListPosition();
            }
        }
        return p;
    }

    /**
     * Two positions are equal when all of their fields are identical.
     */
    @Override
    public boolean equals(Object o) {
        // Fields are compared in the same order in which hashCode combines them.
        if (this == o) {
            return true;
        }
        if (o == null || ExpandableListPosition.class != o.getClass()) {
            return false;
        }

        ExpandableListPosition that = (ExpandableListPosition) o;

        if (groupPos != that.groupPos) {
            return false;
        }
        if (childPos != that.childPos) {
            return false;
        }
        if (flatListPos != that.flatListPos) {
            return false;
        }
        if (type != that.type) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Uses the usual multiplier of 31 over the same four fields as equals, so equal positions
        // hash alike.
        int result = groupPos;
        result = 31 * result + childPos;
        result = 31 * result + flatListPos;
        result = 31 * result + type;
        return result;
    }

    @Override
    public String toString() {
        return "ExpandableListPosition{" +
                "groupPos=" + groupPos +
                ", childPos=" + childPos +
                ", flatListPos=" + flatListPos +
                ", type=" + type +
                '}';
    }
}
