/*
 * Writes entry data through an encrypter that mode selects. Mode 0 uses a NoEncrypter. Any other
 * mode uses zip4j's StandardEncrypter, whose header is written when the stream is built.
 * resolveLength picks the value handed to StandardEncrypter. Single-byte and whole-array writes go
 * through encryptData only in mode 1. In other modes they go straight to output, while ranged
 * writes are encrypted in every mode.
 */
package app.archive;

import net.lingala.zip4j.crypto.Encrypter;
import net.lingala.zip4j.crypto.StandardEncrypter;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.util.Zip4jUtil;

import java.io.IOException;
import java.io.OutputStream;

import zip.NoEncrypter;

public class ZipMethodOutputStream extends EncryptingOutputStream {

    public final int mode;

    public ZipMethodOutputStream(FinishableOutputStream output, ZipParameters zipParameters, char[] password, int mode) throws IOException {
        // Set before the super constructor, which calls createEncrypter
        this.mode = mode;
        super(output, zipParameters, password);
    }

    @Override
    public Encrypter createEncrypter(OutputStream output, ZipParameters zipParameters, char[] password) throws IOException {
        // Mode 0 uses a NoEncrypter. Every other mode uses StandardEncrypter, whose header is
        // written before any entry data.
        switch (this.mode) {
            case 0 -> {
                return new NoEncrypter(4);
            }
            default -> {
                long length = resolveLength(zipParameters);
                StandardEncrypter zipCryptoEnc = new StandardEncrypter(password, length, true);
                this.output.write(zipCryptoEnc.getHeaderBytes());
                return zipCryptoEnc;
            }
        }
    }

    public long resolveLength(ZipParameters zipParameters) {
        if (zipParameters.isWriteExtendedLocalFileHeader())
            return (Zip4jUtil.epochToExtendedDosTime(zipParameters.getLastModifiedFileTime()) & 0xFFFFL) << 16;
        return zipParameters.getEntryCRC();
    }

    @Override
    public void write(int b) throws IOException {
        switch (this.mode) {
            case 1 -> write(new byte[] {(byte) b});
            default -> this.output.write(b);
        }
    }

    @Override
    public void write(byte[] b) throws IOException {
        switch (this.mode) {
            case 1 -> write(b, 0, b.length);
            default -> this.output.write(b);
        }
    }

    @Override
    public void write(byte[] b, int offset, int length) throws IOException {
        switch (this.mode) {
            case 1 -> {
                this.encrypter.encryptData(b, offset, length);
                this.output.write(b, offset, length);
            }
            default -> {
                this.encrypter.encryptData(b, offset, length);
                this.output.write(b, offset, length);
            }
        }
    }
}
