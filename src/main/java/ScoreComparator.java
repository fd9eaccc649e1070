/*
 * Orders RMS score records by the int stored in their first four bytes, highest first, so an
 * enumeration built with it lists scores in descending order.
 */
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.rms.RecordComparator;

public final class ScoreComparator implements RecordComparator {
    public ByteArrayInputStream bais1;
    public ByteArrayInputStream bais2;
    public DataInputStream in1;
    public DataInputStream in2;
    public int key1;
    public int key2;

  public int compare( final byte[] left, final byte[] right ) {
        try {
            // score to compare from left
            bais1 = new ByteArrayInputStream( left );
            in1 = new DataInputStream( bais1 );

            // readInt takes the first four bytes as a big-endian int.
            key1 = in1.readInt();

            // score to compare from right
            bais2 = new ByteArrayInputStream( right );
            in2 = new DataInputStream( bais2 );

            key2 = in2.readInt();

            bais1 = null;
            bais2 = null;
            in1 = null;
            in2 = null;
        }
        catch ( final Exception e ) {
            e.printStackTrace();
        }

        // Left 500 and right 300 give PRECEDES, so 500 comes first, and equal scores give
        // EQUIVALENT. If a read throws, the exception is printed and the values left in key1 and
        // key2 by an earlier call are compared instead.
        if ( key1 == key2 ) {
            return EQUIVALENT;
        }
        else if ( key1 > key2 ) {
            return PRECEDES;
        }
        else {
            return FOLLOWS;
        }
    }
}
