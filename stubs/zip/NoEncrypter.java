// Stand-in for the zip library's no-op encrypter, which it keeps to its own package: data stays
// as it is.
package zip;

import net.lingala.zip4j.crypto.Encrypter;

public class NoEncrypter implements Encrypter {
    public NoEncrypter(int unused) {
    }

    @Override
    public int encryptData(byte[] buff) {
        return buff.length;
    }

    @Override
    public int encryptData(byte[] buff, int start, int len) {
        return len;
    }
}
