/*
 * Passes every write, finish and close unchanged to the encrypting stream it wraps, with no
 * buffering of its own. In the tests the storing and deflating entry streams are of this type, and
 * finish must travel down until the bottom FinishableOutputStream is marked finished.
 */
package app.archive;

import java.io.IOException;
import java.io.OutputStream;

/**
 * An entry's data on its way to the encrypting stream.
 */
public class EntryOutputStream extends OutputStream {

    public EncryptingOutputStream encryptingStream;

    public EntryOutputStream(EncryptingOutputStream encryptingStream) {
        this.encryptingStream = encryptingStream;
    }

    @Override
    public void write(int b) throws IOException {
        encryptingStream.write(b);
    }

    @Override
    public void write(byte[] b) throws IOException {
        encryptingStream.write(b);
    }

    @Override
    public void write(byte[] b, int offset, int length) throws IOException {
        encryptingStream.write(b, offset, length);
    }

    public void finish() throws IOException {
        encryptingStream.finish();
    }

    @Override
    public void close() throws IOException {
        encryptingStream.close();
    }
}
