/*
 * Feeds a RecyclerView of languages. setData and setSelectedId swap in new state and redraw every
 * row, and onBindViewHolder hands each row to bindRow. The search list's LanguageListAdapter
 * reuses bindRow, so both lists look and behave alike. bindRow compares each row's langId with the
 * selected id, so only the matching language gets the highlight colour, and clicks go straight to
 * the listener given at construction.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evtavia.photoonbirthdaycake.R;

import java.util.ArrayList;
import java.util.List;

import translate.model.Language;

/**
 * Sectioned language list: one row per language, the row of the selected id highlighted.
 */
public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageHolder> {

    public interface OnItemClickListener {
        void onItemClick(int languageId, Language language);
    }

    public final Context context;
    public final OnItemClickListener listener;
    public List<Language> languages = new ArrayList<>();
    /**
     * -1 leaves every row unhighlighted until a real id arrives through setData or setSelectedId,
     * as long as no language uses -1 as its id.
     */
    public int selectedId = -1;

    public LanguageAdapter(Context context, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setData(List<Language> languages, int selectedId) {
        // The caller's list is kept by reference rather than copied into a new list.
        this.languages = languages;
        setSelectedId(selectedId);
    }

    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
        // A full refresh is needed because the old and the new selected rows can be anywhere in
        // the list.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    @Override
    public LanguageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LanguageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.language_item, parent, false));
    }

    @Override
    public void onBindViewHolder(LanguageHolder holder, int position) {
        Language language = languages.get(position);
        bindRow(holder.itemView, language, selectedId, listener);
    }

    /**
     * Shows the flag and name of a language, marks it when its id is the selected one and hands
     * a click on the row to the listener.
     */
    static void bindRow(View row, Language language, int selectedId, OnItemClickListener listener) {
        Context context = row.getContext();
        // The flag field names a drawable resource, and getIdentifier looks it up by name at
        // runtime; it yields 0 when no drawable has that name.
        int flag = context.getResources().getIdentifier("drawable/" + language.flag, null, context.getPackageName());
        ((ImageView) row.findViewById(R.id.lang_flag_imgv)).setImageResource(flag);
        ((TextView) row.findViewById(R.id.lang_name_txtv)).setText(language.name);
        // The background is set on every bind, in both cases, because rows are recycled; otherwise
        // a row that once showed the selected language would keep its colour.
        row.setBackgroundColor(language.langId == selectedId ? ContextCompat.getColor(context, R.color.selected_row) : Color.TRANSPARENT);
        // The lambda captures the language bound at this moment, so a recycled row reports the
        // language it was last bound to.
        row.setOnClickListener(v -> listener.onItemClick(language.langId, language));
    }

    public static class LanguageHolder extends RecyclerView.ViewHolder {
        public LanguageHolder(View itemView) {
            super(itemView);
        }
    }
}
