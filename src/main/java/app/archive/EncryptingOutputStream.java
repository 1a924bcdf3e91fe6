/*
 * Base class for streams that encrypt each chunk in place and write it to a
 * FinishableOutputStream, using an Encrypter that the subclass supplies. finish marks that output
 * as finished. close does nothing.
 */
package app.archive;

import java.io.IOException;
import java.io.OutputStream;

import net.lingala.zip4j.crypto.Encrypter;
import net.lingala.zip4j.model.ZipParameters;

public abstract class EncryptingOutputStream extends OutputStream {

    public FinishableOutputStream output;
    public Encrypter encrypter;

    public EncryptingOutputStream(FinishableOutputStream output, ZipParameters zipParameters, char[] password) throws IOException {
        this.output = output;
        // output must be set before this call, because subclasses write their encryption header
        // through it. This runs before the subclass's own field initializers.
        encrypter = createEncrypter(output, zipParameters, password);
    }

    public abstract Encrypter createEncrypter(OutputStream output, ZipParameters zipParameters, char[] password) throws IOException;

    @Override
    public void write(byte[] b, int offset, int length) throws IOException {
        encrypter.encryptData(b, offset, length);
        output.write(b, offset, length);
    }

    @Override
    public void close() {
        // The underlying entry stream is left open
    }

    public void finish() throws IOException {
        output.finished = true;
    }
}
