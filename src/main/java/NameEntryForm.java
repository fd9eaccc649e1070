/*
 * Collects a name for a new score when that score earns a place in the stored table. The
 * constructor loads the scores and asks findRank for the score's place. On -1 it switches straight
 * to the high-score screen; otherwise it shows itself with a name field and an OK command. On OK,
 * commandAction reads the field, inserts the name and score through the same ScoreStore, and ends
 * on the high-score screen.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public final class NameEntryForm extends Form implements CommandListener {
    private Main midlet = null;
    private int score;
    private String name;
    private int rank;
    private ScoreStore scores;
    private TextField nameField;
    private Command okCommand = new Command("OK", Command.OK, 2);
    private String[] suffixes = {"st", "nd", "rd",
                                 "th", "th", "th",
                                 "th", "th", "th", "th"};

    public NameEntryForm(final String title, final Main midlet,final GameScreen canvas, final int score) {

        super( title );
        this.midlet = midlet;
        this.score = score;
        scores = new ScoreStore();
        scores.load();
        // A rank of -1 skips name entry and shows the high-score screen. In that case the form
        // gets no field and no OK command and never shows itself.
        rank = scores.findRank(this.score);

        scores.load();

        if(rank == -1){
            midlet.setScreen(new HighScoresCanvas(Localizer.getLabel(2),this.midlet));
        }
        else{

            try {

                nameField = new TextField("Enter your name", null,8, TextField.ANY);
            }
            catch (final Exception e) {
                e.printStackTrace();
            }
            // The field is created with room for 8 characters and then cut to 3, so at most three
            // characters can be entered.
            nameField.setMaxSize(3);
            append(nameField);

            addCommand( okCommand );
            setCommandListener( this );
            midlet.setScreen(this);

        }
    }

    public final void commandAction( final Command command, final Displayable displayable ) {
        if ( command == okCommand ) {
            name = nameField.getString();
            System.out.println("name "+name);

            saveScore();

            midlet.showMainMenu();

            // Set after showMainMenu, so it is the last screen requested.
            midlet.setScreen(new HighScoresCanvas(Localizer.getLabel(2),this.midlet));

        }
    }

    /**
     * Uses the ScoreStore loaded in the constructor; name is whatever the field held, which may be
     * empty.
     */
    private void saveScore() {
        /*
         * store the new score to the recordstore
         */
        scores.insertScore(name, score);
    }   
}
