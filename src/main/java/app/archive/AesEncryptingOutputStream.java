package app.archive;

import java.io.IOException;
import java.io.OutputStream;

import javax.crypto.Mac;

import r2.a_2;
import r2.b_2;
import x2.n_2;

public class AesEncryptingOutputStream extends EncryptingOutputStream {

    public byte[] buffer = new byte[16];
    public int bufferLength = 0;

    public AesEncryptingOutputStream(FinishableOutputStream output, n_2 zipParameters, char[] password) throws IOException {
        super(output, zipParameters, password);
    }

    @Override
    public void write(int b) throws IOException {
        write(new byte[] {(byte) b});
    }

    @Override
    public void write(byte[] b) throws IOException {
        write(b, 0, b.length);
    }

    @Override
    public void finish() throws IOException {
        // The last block may be shorter than 16 bytes. It is written before the MAC so it precedes
        // it in the output.
        if (bufferLength != 0) {
            super.write(buffer, 0, bufferLength);
            bufferLength = 0;
        }
        byte[] hmac = ((Mac) ((a_2) encrypter).e.e).doFinal();
        // Only the first 10 bytes of the MAC are written after the data.
        byte[] hmacBytes = new byte[10];
        System.arraycopy(hmac, 0, hmacBytes, 0, 10);
        this.output.write(hmacBytes);
        super.finish();
    }

    // Buffers the input so that it is encrypted in blocks of 16 bytes
    @Override
    public void write(byte[] b, int offset, int length) throws IOException {
        // Strictly less, so input that exactly fills the buffer falls through and is written at
        // once.
        if (length < 16 - bufferLength) {
            System.arraycopy(b, offset, buffer, bufferLength, length);
            bufferLength += length;
            return;
        }

        // Example: with 5 bytes buffered and 40 arriving, 11 fill the buffer and 16 are written.
        // 29 remain, so 13 are buffered and 16 written directly.
        System.arraycopy(b, offset, buffer, bufferLength, 16 - bufferLength);
        super.write(buffer, 0, buffer.length);
        int consumed = 16 - bufferLength;
        offset += consumed;
        length -= consumed;
        bufferLength = 0;

        // Amount of bytes not multiple of 16
        int notMultiple = (length % 16);
        // Keeps only whole 16-byte blocks for the direct write below.
        if (notMultiple != 0) {
            System.arraycopy(b, offset+length-notMultiple, buffer, 0, notMultiple);
            bufferLength = notMultiple;
            length -= notMultiple;
        }

        encrypter.a(b, offset, length);
        output.write(b, offset, length);
    }

    @Override
    public b_2 createEncrypter(OutputStream ignoredOutput, n_2 zipParameters, char[] password) throws IOException {
        a_2 aesKeyContext = new a_2(password, zipParameters.g);
        // These values precede all entry data in the output.
        output.write(aesKeyContext.m_3);
        output.write(aesKeyContext.l);
        return aesKeyContext;
    }
}
