package app.archive;

import androidx.appcompat.widget.j0_2;

import h2.l_2;
import x2.n_2;

import java.io.IOException;
import java.io.OutputStream;

public class ZipMethodOutputStream extends EncryptingOutputStream {

    public final int mode;

    public ZipMethodOutputStream(FinishableOutputStream output, n_2 zipParameters, char[] password, int mode) throws IOException {
        // Set before the super constructor, which calls createEncrypter
        this.mode = mode;
        super(output, zipParameters, password);
    }

    @Override
    public r2.b_2 createEncrypter(OutputStream output, n_2 zipParameters, char[] password) throws IOException {
        // Mode 0 uses a k0.a_2. Every other mode uses j0_2, whose header is written before any
        // entry data.
        switch (this.mode) {
            case 0 -> {
                return new k0.a_2(4);
            }
            default -> {
                long length = resolveLength(zipParameters);
                j0_2 zipCryptoEnc = new j0_2(password, length);
                this.output.write((byte[]) zipCryptoEnc.f);
                return zipCryptoEnc;
            }
        }
    }

    public long resolveLength(n_2 zipParameters) {
        if (zipParameters.o)
            return (l_2.h(zipParameters.m) & 0xFFFFL) << 16;
        return zipParameters.j;
    }

    @Override
    public void write(int b) throws IOException {
        // Only mode 1 sends single bytes and whole arrays through the encrypter. Other modes write
        // them straight to output.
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
                this.encrypter.a(b, offset, length);
                this.output.write(b, offset, length);
            }
            default -> {
                this.encrypter.a(b, offset, length);
                this.output.write(b, offset, length);
            }
        }
    }
}
