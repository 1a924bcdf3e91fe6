/*
 * Adds nothing to EntryOutputStream. It only passes the encrypting stream to that constructor.
 */
package app.archive;

public class StoringOutputStream extends EntryOutputStream {

    public StoringOutputStream(EncryptingOutputStream encryptingStream) {
        super(encryptingStream);
    }

}
