import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * A class to manage score data -- loading, sorting, etc.
 *
 * Data structure: The record store manages a set of records, each consisting
 * of an array of bytes. The data in a record can then be accessed by opening
 * an appropriate InputStream for the record. In this game, each record contains
 * a high score and its player's name. So:
 * 
 * 1. Convert score to ints and name to Strings. 
 * 2. Add ints and Strings to a record using a DataOutputStream.
 * 3. Create byte array from the underlying ByteArrayOutputStream, and pass the
 *    byte array to a record.
 * 
 * Similarly, read data back from RMS records into java App by:
 * 1. Creating a ByteArrayInputStream from a record's byte array.
 * 2. Create a DataInputStream from the ByteArrayInputStream.
 * 3. Get the values (int, String) from each record using the methods
 *    readInt and readUTF.
 */
public final class ScoreStore {
    /**
     * Working fields are public and reused across calls; load and insertScore null most of them
     * when done.
     */
    public RecordStore rStore;
    public RecordEnumeration rEnum; 
    public ScoreComparator comparator;
    public ByteArrayOutputStream byteStream;  
    public ByteArrayInputStream stream;  
    public DataOutputStream dataStream;
    public DataInputStream dataInputStream;
    public String[] name;
    public int[] value;
    public byte[] byteArray; 

    public int newScoreIndex;


    public ScoreStore() { 
        comparator = new ScoreComparator();
    }

    /**
     * Populate name and value arrays from contents of High Score record store.
     */
    public final void load() {
        int numRecords;  
        rStore = null;
        rEnum = null;
                   
        try {  
            // The store is created if missing. Records are enumerated in ScoreComparator order,
            // and the enumeration is not kept updated.
            rStore = RecordStore.openRecordStore("SubMarine", true);            
            //3. Get an enumeration of the records, sorted by the score comparator
            rEnum = rStore.enumerateRecords(null, comparator, false); 
        } catch (Exception e) {
        	e.printStackTrace();
        }  
     
        //4. Set the initial position pointer to the beginning of the range of records
        //   to be traversed.
		if ( rEnum != null ) {
		    rEnum.reset();
		}

        //5. Get number of existing records
        numRecords = rEnum.numRecords();
        // Only the first 10 records in comparator order are read; any others stay in the store.
        if ( numRecords >= 10) {
            numRecords = 10;
        } else {
            numRecords = rEnum.numRecords();
        }

        name = new String[numRecords]; 
        value = new int[numRecords];
//6. Read the records, if there are any.
        if (numRecords != 0) {
            //Iterate through records and get the next element from the RecordEnumeration object
            try {
                
                for (int i = 0; i < numRecords; i++) {
                    stream = new ByteArrayInputStream(rEnum.nextRecord());
                    dataInputStream = new DataInputStream(stream);
                    // Record layout is an int score followed by a UTF name, and it must match the
                    // write order in insertScore.
                    value[i] = dataInputStream.readInt();
                    name[i] = dataInputStream.readUTF();     
                }
            }catch (Exception e) {
            	// A read failure leaves the remaining slots null and 0.
            	e.printStackTrace();
            }
            
        }

//7. Close the record store.            
        try {
            stream = null;
            dataInputStream = null;
            rEnum.destroy();
            rStore.closeRecordStore();
            rStore = null;
        } catch (Exception e) {
        	e.printStackTrace();
        }
    }
            
     
    /**
     * Create a new high score given a playerName and a playerScore. The method inserts
     * this new item in the right place in name and value and 
     * deletes the old record store and saves the new one.
     */
    public final void insertScore(String playerName, int playerScore) {
       // findRank must have returned a non-negative rank for this score first, because
       // newScoreIndex positions the new entry; load must have run so name is set.
       int i, valueLength;
       int newValue[];
       String newName[];
       // The list grows by one up to 10 entries; once it holds 10, the lowest entry is dropped.
       valueLength = 10;
       
       if (name.length < 10) {
           valueLength = name.length + 1;
       }

       newName = new String[valueLength];
       newValue = new int[valueLength]; 

       if (name.length != 0) {
            
            if (newScoreIndex != 0) {

                System.arraycopy(name, 0, newName, 0, newScoreIndex);
                System.arraycopy(value, 0, newValue, 0, newScoreIndex);  
            }

            newName[newScoreIndex] = playerName;
            newValue[newScoreIndex] = playerScore;
            
            if (newScoreIndex != name.length) {
                if (name.length == 10) {
                    // With 10 entries and rank 3, old entries 3..8 move to 4..9 and the old entry
                    // 9 is discarded.
                    System.arraycopy(name, newScoreIndex, newName, newScoreIndex + 1, (name.length - newScoreIndex - 1));
                    System.arraycopy(value, newScoreIndex, newValue, newScoreIndex + 1, (value.length - newScoreIndex - 1));
                }
                else {
                    // With 4 entries and rank 1, old entries 1..3 move to 2..4 in the new array of
                    // 5.
                    System.arraycopy(name, newScoreIndex, newName, newScoreIndex + 1, name.length - newScoreIndex);
                    System.arraycopy(value, newScoreIndex, newValue, newScoreIndex + 1, value.length - newScoreIndex);
                }
            }

       } else {
         newName[0] = playerName;
         newValue[0] = playerScore;
       }

       name = newName;
       value = newValue;
       // valueLength now holds the last index, for the write loop.
       valueLength = valueLength - 1; 

       //Save the new scores to the 'SubMarine' high score record store 
       //Delete old high score record store and recreate it again     
         try {
             // The whole store is rewritten. load creates it, so it exists here; if the delete
             // throws, the catch skips the entire save.
             RecordStore.deleteRecordStore("SubMarine");               
             rStore = RecordStore.openRecordStore("SubMarine", true);
             // Records are written last to first; read order comes from the comparator, not from
             // record ids.
             for (i=valueLength; i>= 0; i--) {                                
                 byteStream = new ByteArrayOutputStream();
                 dataStream = new DataOutputStream(byteStream);
                 dataStream.writeInt(value[i]);
                 dataStream.writeUTF(name[i]);
                 dataStream.flush();
                 byteArray = byteStream.toByteArray();
                 rStore.addRecord(byteArray, 0, byteArray.length);            
             }
             byteStream.close();
             byteStream = null;
             dataStream = null;
             rStore.closeRecordStore();
             rStore = null;
         } catch (Exception e) { 
        	 e.printStackTrace();
         }        
    }
      
    /**
     * Delete all of the scores in the "SubMarine" high score record store.
     */
    public static void clearScores() {
        try {
            RecordStore.deleteRecordStore("SubMarine");
        } catch (Exception e) {
        	e.printStackTrace();
        }
    }

    
    
    
    /**
     * Given a new score (playerScore), find where it needs to be inserted.
     * @return position to insert new score or -1 to indicate it didn't make top 10 and can't be posted
     */
    public final int findRank(int playerScore) {
        // With no scores, rank 0 is returned without setting newScoreIndex; insertScore writes
        // slot 0 in that case anyway.
        if (value.length == 0) {
            return 0;
        }
        
        for (int i = 0; i < value.length; i++ ) {
            // A score must be strictly higher than an entry to go above it. With scores {500, 300,
            // 100}, a new 300 ranks at index 2.
            if (playerScore > value[i]) {
                newScoreIndex = i;
                return newScoreIndex; 
            }
        }
        
        if (value.length < 10) {
            newScoreIndex = value.length;
            return newScoreIndex; 
        } else {
            // The list is full and the score beats no entry, so newScoreIndex is left unchanged.
            return -1; 
        }
    }
}
