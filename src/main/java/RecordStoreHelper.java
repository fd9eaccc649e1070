/*
 * Base for classes kept in a named RMS record store. open creates the store if needed, then calls
 * onRecordsPresent or onEmpty depending on whether it holds any records, and close releases it.
 * Any failure in either step, including one thrown by a hook, is rethrown as a plain Exception
 * whose message starts with the store name and the step.
 */
import javax.microedition.rms.RecordStore;

public abstract class RecordStoreHelper {
    public RecordStore store;
    public String name;

    public RecordStoreHelper(final String name) {
        this.name = name;
    }

    public final void open() throws Exception {
        try {
            store = RecordStore.openRecordStore(name, true);

            if (store.getNumRecords() > 0) {
                onRecordsPresent();
            }
            else {
                onEmpty();
            }
        }
        catch (final Exception e) {
            throw new Exception(name + "::open::" + e);
        }
    }
    
    public final void close() throws Exception {
        // There is nothing to close if open was never called or failed before the store was
        // opened.
        if (store != null) {
            try {
                store.closeRecordStore();
            }
            catch (final Exception e) {
                throw new Exception(name + "::close::" + e);
            }
        }
    }

    public abstract void onRecordsPresent() throws Exception;
    public abstract void onEmpty() throws Exception;
}
