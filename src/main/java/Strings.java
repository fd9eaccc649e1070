/**
 * Holds the fixed table of UI texts, built once in the static initializer, and returns them by
 * index. The table has 18 entries, so getString accepts 0 to 17. Index 14 is the credits text and
 * index 15 the instructions text, read by CreditsCanvas and InstructionsCanvas.
 */
public final class Strings {
    private static final String[] strings;
    
    static {
        new StringBuffer("Copyright").append(String.valueOf('©')).append(" 2003 by Northwind Labs ").toString();
        // In both long texts, line breaks are written as " \n ". CreditsCanvas splits on "\n", and
        // InstructionsCanvas, splitting on spaces, turns each break into a separate "\n" word.
        strings = new String[]{"Conveto", "Back", "Ok", "Continue", "New game", "Options", "High Scores", "Instructions", "About", "Exit", "Select", "Level", "Sounds", "More", new StringBuffer(" Revenge of the Urban Skater \n Copyright").append(String.valueOf('©')).append(" 2006 \n by Bluefield Games \n \n ").append("DEVELOPMENT TEAM: \n Project Manager: Alex Moran \n Game Designer: Sam Ortiz \n ").append("Programmer: Chris Walden \n Graphics: Jordan Pike, Sam Ortiz \n Sound: Robin, Casey").toString(), "To start a game, select 'New game' from the option list. \n The objective of the game is to destroy all that stand by you.watch out for bullets and claymore though, it could kill youControls: \n Move the joystick left, right, up and down to navigate. Keys (2),(4), (6) and (8) work in the same direction as the joystick. Press thejoystick or the (5) key to fire.", "Yes", "Back to menu"};
    }
    
    public static final String getString(final int n) {
        // An index outside 0 to 17 throws ArrayIndexOutOfBoundsException.
        return Strings.strings[n];
    }
}
