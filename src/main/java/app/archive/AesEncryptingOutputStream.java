/*
 * Encrypts zip entry data with zip4j's AES encrypter in whole 16-byte blocks. Creating the
 * encrypter writes the salt and password verifier to the output before any data. Writes keep any
 * tail shorter than a block in buffer until more data arrives. finish encrypts and writes that
 * tail, appends the first 10 bytes of the final MAC, and then marks the output finished, so it
 * must be the last call.
 */
package app.archive;

import java.io.IOException;
import java.io.OutputStream;

import net.lingala.zip4j.crypto.AESEncrypter;
import net.lingala.zip4j.crypto.Encrypter;
import net.lingala.zip4j.model.ZipParameters;

public class AesEncryptingOutputStream extends EncryptingOutputStream {

    /**
     * Holds at most 15 pending plaintext bytes between writes. It is set only after the super
     * constructor returns, so createEncrypter must not use it.
     */
    public byte[] buffer = new byte[16];
    public int bufferLength = 0;

    public AesEncryptingOutputStream(FinishableOutputStream output, ZipParameters zipParameters, char[] password) throws IOException {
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
        if (bufferLength != 0) {
            super.write(buffer, 0, bufferLength);
            bufferLength = 0;
        }
        byte[] hmac = ((AESEncrypter) encrypter).getFinalMac();
        byte[] hmacBytes = new byte[10];
        System.arraycopy(hmac, 0, hmacBytes, 0, 10);
        this.output.write(hmacBytes);
        super.finish();
    }

    // Buffers the input so that it is encrypted in blocks of 16 bytes
    @Override
    public void write(byte[] b, int offset, int length) throws IOException {
        // Example: with bufferLength 5 and length 30, 11 bytes complete the block and the rest is
        // 19. The 3 bytes that do not fill a block go to buffer, and 16 are encrypted directly, so
        // 11 + 3 + 16 = 30.
        if (length < 16 - bufferLength) {
            System.arraycopy(b, offset, buffer, bufferLength, length);
            bufferLength += length;
            return;
        }

        System.arraycopy(b, offset, buffer, bufferLength, 16 - bufferLength);
        super.write(buffer, 0, buffer.length);
        int consumed = 16 - bufferLength;
        offset += consumed;
        length -= consumed;
        bufferLength = 0;

        // Amount of bytes not multiple of 16
        int notMultiple = (length % 16);
        if (notMultiple != 0) {
            System.arraycopy(b, offset+length-notMultiple, buffer, 0, notMultiple);
            bufferLength = notMultiple;
            length -= notMultiple;
        }

        // encryptData changes the bytes inside b, so the caller's array holds ciphertext after
        // this call.
        encrypter.encryptData(b, offset, length);
        output.write(b, offset, length);
    }

    @Override
    public Encrypter createEncrypter(OutputStream ignoredOutput, ZipParameters zipParameters, char[] password) throws IOException {
        // Runs from the super constructor, which has already set output, so the header bytes go
        // ahead of any entry data.
        AESEncrypter aesKeyContext = new AESEncrypter(password, zipParameters.getAesKeyStrength(), true);
        output.write(aesKeyContext.getSaltBytes());
        output.write(aesKeyContext.getDerivedPasswordVerifier());
        return aesKeyContext;
    }
}
