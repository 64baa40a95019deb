/*
 * Group entry for an expandable list: from and to head the group, and items become its children.
 * position stores the int the caller passes in.
 */
package translate.model;

import expandable.model.ExpandableGroup;

import java.util.List;

/**
 * Translation Pair
 * */
public class TranslationPair extends ExpandableGroup<Translation>{
    public Translation from;
    public Translation to;
    public int position;

    public TranslationPair(int position, String title, Translation from, Translation to, List<Translation> items) {
        super(title, items);
        this.position = position;
        this.from = from;
        this.to = to;
    }
}
