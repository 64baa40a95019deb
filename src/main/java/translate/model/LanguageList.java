/*
 * Holds a list of Language objects in one public field, null until assigned.
 */
package translate.model;

import java.util.ArrayList;

public class LanguageList {
    public ArrayList<Language> languages;
}
