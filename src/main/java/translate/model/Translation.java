/*
 * Pairs a text with its Language and makes the pair Parcelable. The public constructor copies the
 * Language, so later changes to the caller's object do not reach it. A parcel holds the text first
 * and then the nested Language, and the private constructor reads them back in that order.
 */
package translate.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Translation implements Parcelable {

    public String text;
    public Language language;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Default Constructor
     * */
    public Translation(String text, Language lang){
        this.text = text;
        // lang must not be null, since the copy constructor reads its fields.
        this.language = new Language(lang);
    }

    /**
     * Creator Constructor
     * */
    private Translation(Parcel in, ParcelToken parcelToken){
        // The ParcelToken argument only gives this constructor its own signature; CREATOR passes
        // null.
        this.text = in.readString();
        // Language's class loader lets the Parcel find Language.CREATOR.
        this.language = in.readParcelable(Language.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.text);
        parcel.writeParcelable(this.language, i);
    }

    public static final Parcelable.Creator<Translation> CREATOR = new TranslationCreator();
    static class TranslationCreator implements Parcelable.Creator{
        @Override
        public Object createFromParcel(Parcel parcel) {
            return new Translation(parcel, null);
        }

        @Override
        public Object[] newArray(int i) {
            return new Translation[i];
        }
    }
}
