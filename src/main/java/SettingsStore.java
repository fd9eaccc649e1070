import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * The game's settings record store. Each record holds one int; record 2 is the sound setting
 * (1 on, 0 off). An empty store gets its default records first, sound on.
 */
public final class SettingsStore extends RecordStoreHelper {
    public int soundSetting;

    public SettingsStore(final String name) {
        super(name);
    }

    public final void load() throws Exception {
        open();
        close();
    }

    public final void save(final int recordId, final int value) throws Exception {
        open();
        final byte[] data = toBytes(value);
        store.setRecord(recordId, data, 0, data.length);
        close();
    }

    public final void onRecordsPresent() throws Exception {
        soundSetting = new DataInputStream(new ByteArrayInputStream(store.getRecord(2))).readInt();
    }

    public final void onEmpty() throws Exception {
        // Record 1 comes first so that the sound setting lands in record 2.
        final byte[] first = toBytes(0);
        store.addRecord(first, 0, first.length);
        soundSetting = 1;
        final byte[] sound = toBytes(soundSetting);
        store.addRecord(sound, 0, sound.length);
    }

    private static byte[] toBytes(final int value) throws Exception {
        final ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        new DataOutputStream(byteStream).writeInt(value);
        return byteStream.toByteArray();
    }
}
