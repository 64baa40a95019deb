package translate.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * Access to the "SharedPref" preferences file, shared across the process.
 */
public class Settings {
    Context appContext;
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    int mode = Context.MODE_PRIVATE;
    /**
     * Created on the first getInstance call and then reused for the life of the process.
     */
    static Settings instance;

    /**
     * Private constructor to prevent further instantiation
     * */
    private Settings(Context context){
        // Holds the application context, so the singleton does not keep an Activity alive.
        this.appContext = context.getApplicationContext();
        this.prefs = appContext.getSharedPreferences("SharedPref", mode);
        // One editor is reused for every write this class makes.
        this.editor = this.prefs.edit();
    }

    /**
     * Return the static singleton of this class
     * @param context Any context reference to the app getApplicationContext()
     * @return Settings
     * */
    public static Settings getInstance(Context context){
        if(instance == null){
            instance = new Settings(context);
        }
        return instance;
    }

    /**
     * Return the last toggle state of the switches
     * @return HashMap
     * */
    public HashMap<String, Boolean> getToggles(){
        HashMap<String, Boolean> result = new HashMap<>();
        // Both toggles default to true until a value is saved.
        result.put("is_daily", this.prefs.getBoolean("is_daily", true));
        result.put("is_keep_history", this.prefs.getBoolean("is_keep_history", true));
        return result;
    }

    /**
     * Save a simple string
     * @param key :String
     * @param value :String
     * */
    public void saveString(String key, String value){
        this.editor.putString(key, value);
        // commit writes before returning, so calling this on the main thread blocks it until the
        // write is stored.
        this.editor.commit();
    }

    /**
     * Get preference selected language for FROM translation
     * @return HashMap
     * */
    public HashMap<String, String> getFromLanguage(){

        HashMap<String, String> result = new HashMap<>();
        // With nothing saved, this returns English (US) with id "21". Ids are stored as strings,
        // not ints.
        result.put("from_lang_id", this.prefs.getString("from_lang_id", "21"));
        result.put("from_lang_code", this.prefs.getString("from_lang_code", "en"));
        result.put("from_country_code", this.prefs.getString("from_country_code", "US"));
        result.put("from_flag", this.prefs.getString("from_flag", "fl_us"));
        result.put("from_language", this.prefs.getString("from_language", "English (US)"));

        return result;
    }

    /**
     * Get preference selected language for TO translation
     * @return HashMap
     * */
    public HashMap<String, String> getToLanguage(){

        HashMap<String, String> result = new HashMap<>();
        // With nothing saved, this returns French with id "26". Keys use the to_ prefix, mirroring
        // the from_ set.
        result.put("to_lang_id", this.prefs.getString("to_lang_id", "26"));
        result.put("to_lang_code", this.prefs.getString("to_lang_code", "fr"));
        result.put("to_country_code", this.prefs.getString("to_country_code", "FR"));
        result.put("to_flag", this.prefs.getString("to_flag", "fl_fr"));
        result.put("to_language", this.prefs.getString("to_language", "French"));

        return result;
    }
}
