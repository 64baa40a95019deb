/*
 * Adapts translation pairs to the expandable RecyclerView base. The constructor hands the groups
 * to the superclass, and updateItems later replaces both the inherited list and its expand
 * controller. The two callbacks are only stored here, through setCallbacks.
 */
package app.translator.core.adapter;

import android.content.Context;

import java.util.List;

import expandable.ExpandCollapseController;
import expandable.ExpandableRecyclerViewAdapter;
import expandable.model.ExpandableList;
import translate.model.TranslationPair;
import translate.view.LanguagePairViewHolder;
import translate.view.TranslationViewHolder;

/**
 * Shows each translation pair as a header that expands to its row of action buttons.
 */
public class TranslationAdapter extends ExpandableRecyclerViewAdapter<LanguagePairViewHolder, TranslationViewHolder> {
    public Context context;
    public TranslationViewHolder.ActionCallback actionCallback;
    public LanguagePairViewHolder.PairCallback pairCallback;

    public TranslationAdapter(Context context, List<TranslationPair> groups) {
        super(groups);
        this.context = context;
    }

    public void setCallbacks(TranslationViewHolder.ActionCallback actionCallback, LanguagePairViewHolder.PairCallback pairCallback) {
        this.actionCallback = actionCallback;
        this.pairCallback = pairCallback;
    }

    /**
     * Rebuilds the expandable list for the given groups, all collapsed, and redraws the rows.
     */
    public void updateItems(List<TranslationPair> groups) {
        expandableList = new ExpandableList(groups);
        // The controller takes the list at construction, so a new list needs a new controller
        // built over it.
        expandController = new ExpandCollapseController(expandableList, this);
        notifyDataSetChanged();
    }
}
