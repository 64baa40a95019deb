package translate.model;

/**
 * Marker type for the parcel constructor of {@link Translation}.
 * */
public class ParcelToken {
}
