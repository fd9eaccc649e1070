/**
 * Labels are fetched by position. Index 2 is the high-score title used by NameEntryForm.
 */
public final class Localizer {
    /* The available locale codes. */
    private static final String[] localeCodes =
            new String[] {
                "en",
                "fi-FI",
                "fr",
                "de"
            };
    
    /* The menu labels. */
    private static final String[] labels = new String[] {
        "New game",
        "Settings",
        "High scores",
        "Instructions",
        "About",
        "Continue",
        "Back",
        "More",
        "Exit",
        "Level",
        "Sounds",
        "Shakes",
        "Submarine"
    };
    
    /** Fetch an label for given ID.
     *  @param id The ID of string to be fetched.
     *  @return The label in String.
     */
    
    public static String getLabel (final int id) {
        // Standard MIDP system property for the device locale. It may be absent.
        String currentLocale = System.getProperty( "microedition.locale" );
        
        if (currentLocale == null) {
            /* The locale property may be missing on some implementations. */
            currentLocale = new String( "" );
        }
        // Matching is exact and case-sensitive, so codes such as "en-US" or "fi" stay at -1.
        int index = -1;
        for (int i=0; i<localeCodes.length; i++) {
            if ( currentLocale.equals( localeCodes[i] ) ) {
                index = i;
                break;
            }
        }
        if ( index == -1 ) {
            // An id outside 0 to 12 throws ArrayIndexOutOfBoundsException.
            return labels[id];
        } else {
            return labels[id];
        }
    }

}
