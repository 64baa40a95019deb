/*
 * Wraps a Translation list; setItems stores the caller's list reference without copying it.
 */
package translate.model;

import java.util.ArrayList;

public class TranslationList {
    public ArrayList<Translation> items;

    public void setItems(ArrayList<Translation> items){
        this.items = items;
    }
}
