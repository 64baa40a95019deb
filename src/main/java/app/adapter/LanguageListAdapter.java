/*
 * Backs the search ListView. getFilter collects the languages in allLanguages whose names contain
 * the query, and publishResults swaps that list in as languages, which getCount, getItem and
 * getView read. allLanguages itself is only read, so clearing the query brings every language
 * back. Rows are drawn by LanguageAdapter.bindRow, and selectedId decides the highlight.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.evtavia.photoonbirthdaycake.R;

import java.util.ArrayList;
import java.util.Locale;

import translate.model.Language;

/**
 * Search results: the languages whose name holds the query, shown in a ListView.
 */
public class LanguageListAdapter extends BaseAdapter implements Filterable {

    public interface OnItemClickListener {
        void onItemClick(int languageId, Language language);
    }

    public final Context context;
    /**
     * The full list passed at construction; languages starts out as this same list.
     */
    public final ArrayList<Language> allLanguages;
    /** The current results. */
    public ArrayList<Language> languages;
    public int selectedId = -1;
    public final OnItemClickListener listener;

    public LanguageListAdapter(Context context, ArrayList<Language> languages, OnItemClickListener listener) {
        this.context = context;
        this.allLanguages = languages;
        this.languages = languages;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return languages.size();
    }

    @Override
    public Object getItem(int position) {
        return languages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the language's langId, not its position.
        return languages.get(position).langId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when the ListView offers one; bindRow resets every field it
        // sets.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.language_item, parent, false);
        // The method reference adapts this class's listener to LanguageAdapter's listener type,
        // whose method has the same shape.
        LanguageAdapter.bindRow(row, languages.get(position), selectedId, listener::onItemClick);
        return row;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence query) {
                // Both sides are lowercased with Locale.ROOT and the query is trimmed, so " ISH "
                // matches "Danish". An empty or null query becomes "", which every name contains,
                // so all languages come back.
                String q = query == null ? "" : query.toString().trim().toLowerCase(Locale.ROOT);
                ArrayList<Language> found = new ArrayList<>();
                for (Language language : allLanguages) {
                    if (language.name.toLowerCase(Locale.ROOT).contains(q)) {
                        found.add(language);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence query, FilterResults results) {
                // Replaces only the reference with the new list, leaving allLanguages untouched
                // for the next query.
                languages = (ArrayList<Language>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
