/*
 * Describes a language choice that can be passed between Android components as a Parcelable. It
 * holds an id, language and country codes, a flag drawable name, a display name, a selection flag
 * and a Locale. writeToParcel and the Parcel constructor use the same field order, and the Locale
 * travels as a Serializable. The copy constructor and the parcel round trip both skip selected, so
 * copies start unselected.
 */
package translate.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

/**
 * Language
 * */
public class Language implements Parcelable{

    public int langId;
    public String languageCode;
    public String countryCode;
    public String flag;
    public String name;
    public boolean selected = false;
    public Locale locale;

    /**
     * Call after languageCode and countryCode are set, e.g. "en" and "US" give en_US. Until then
     * locale stays null unless it was copied or unparceled.
     */
    public void buildLocale() {
        this.locale = new Locale(this.languageCode, this.countryCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Copy constructor
     * */
    public Language(Language l){
        this.langId = l.langId;
        this.languageCode = l.languageCode;
        this.countryCode = l.countryCode;
        this.flag = l.flag;
        this.name = l.name;
        // The Locale reference is shared with the source rather than rebuilt.
        this.locale = l.locale;
    }

    /**
     * Default Constructor
     * */
    public Language(){

    }

    /**
     * Creator constructor
     * */
    private Language(Parcel in){
        // This read order must match writeToParcel exactly, or fields land in the wrong members.
        this.langId = in.readInt();
        this.languageCode = in.readString();
        this.countryCode = in.readString();
        this.flag = in.readString();
        this.name = in.readString();
        this.locale = (Locale) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.langId);
        parcel.writeString(this.languageCode);
        parcel.writeString(this.countryCode);
        parcel.writeString(this.flag);
        parcel.writeString(this.name);
        parcel.writeSerializable(this.locale);
    }

    /**
     * Android looks up this static CREATOR field to rebuild Language objects from a Parcel.
     */
    public static final Parcelable.Creator<Language> CREATOR = new LanguageCreator();
    static class LanguageCreator implements Parcelable.Creator{
        @Override
        public Object createFromParcel(Parcel parcel) {
            return new Language(parcel);
        }

        @Override
        public Object[] newArray(int i) {
            return new Language[i];
        }
    }
}
