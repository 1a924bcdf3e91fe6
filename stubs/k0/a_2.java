// Stand-in for the zip library's no-op encrypter: data stays as it is.
package k0;

import net.lingala.zip4j.crypto.Encrypter;

public class a_2 implements Encrypter {
    public a_2(int unused) {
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
