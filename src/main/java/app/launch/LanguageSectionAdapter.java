/*
 * Section callback for a header decoration over the language list: positions form runs that share
 * the same selected flag, titled "Recent" for selected and "All" for the rest. The stored list
 * reference is read on every call.
 */
package app.launch;

import com.evtavia.photoonbirthdaycake.englishalllanguaguestranslator.LanguageSelectionActivity;

import java.util.List;

import app.speech.SectionHeaderDecoration;
import translate.model.Language;

/**
 * {@link SectionHeaderDecoration.SectionCallback} that starts a new section wherever
 * a language's {@code selected} flag changes. Selected languages are titled "Recent",
 * the others "All".
 *
 */
public class LanguageSectionAdapter  implements SectionHeaderDecoration.SectionCallback{

    public final List languages;

    /**
     * The activity argument is ignored; only the list is kept.
     */
    public LanguageSectionAdapter(LanguageSelectionActivity languageSelectionActivity, List languages) {

        this.languages=languages;
    }

    public CharSequence getSectionTitle(int position) {
        try {
            // Positions past the end, or any exception, yield "All".
            return position < languages.size() && ((Language)languages.get(position)).selected ? "Recent" : "All";

        }catch (IndexOutOfBoundsException e){
            e.printStackTrace();
            return "All";
        }catch (Exception e){
            e.printStackTrace();
        }
        return "All";
    }

    public boolean isSectionStart(int position) {
        try {
            // Positions past the end never start a section.
            if(position>=languages.size())
                return false;
            // For selected flags true, true, false, sections start at positions 0 and 2.
            return (position == 0 || !(((Language)languages.get(position)).selected ==
                    ((Language)languages.get(position - 1)).selected));

        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }
}
