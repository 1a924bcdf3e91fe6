/*
 * Passes single bytes, byte ranges and close straight to the wrapped stream. The one-argument
 * array write isn't overridden, so OutputStream's default sends it through the ranged write.
 * finished starts false and nothing in this class sets it.
 */
package app.archive;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Passes bytes to the wrapped stream; finished tells that the entry's data is complete.
 */
public class FinishableOutputStream extends OutputStream {

    public final OutputStream out;
    public boolean finished = false;

    public FinishableOutputStream(OutputStream out) {
        this.out = out;
    }

    @Override
    public void write(int b) throws IOException {
        out.write(b);
    }

    @Override
    public void write(byte[] b, int offset, int length) throws IOException {
        out.write(b, offset, length);
    }

    @Override
    public void close() throws IOException {
        out.close();
    }
}
