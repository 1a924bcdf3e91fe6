/*
 * Unit tests for the archive entry streams. Each test writes DATA through an entry stream stack
 * into a byte buffer, decodes the buffer with zip4j's decrypters or java.util.zip's Inflater, and
 * compares the result with DATA. They cover plain storing, ZipCrypto checked by CRC or by DOS
 * time, and AES with its trailing authentication code. They also cover what CountingOutputStream
 * reports over a split stream and over a plain one.
 */
package app.archive;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.CRC32;
import java.util.zip.Inflater;

import net.lingala.zip4j.crypto.AESDecrypter;
import net.lingala.zip4j.crypto.StandardDecrypter;
import net.lingala.zip4j.model.AESExtraDataRecord;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.AesKeyStrength;
import net.lingala.zip4j.util.Zip4jUtil;

import org.junit.Test;

public class ArchiveStreamsTest {
    static final byte[] DATA = "entry data, 17 b ".repeat(59).getBytes(); // 1003 bytes
    static final char[] PW = "pw".toCharArray();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    /**
     * Every stack ends in fin over out, so write can check that finish reached the bottom and read
     * back everything emitted. JUnit builds a new instance for each test, so the buffer starts
     * empty.
     */
    FinishableOutputStream fin = new FinishableOutputStream(out);

    // Writes DATA (a copy: the streams encrypt in place) and finishes the entry.
    byte[] write(EntryOutputStream entry) throws Exception {
        byte[] b = DATA.clone();
        // The three calls use a ranged write at offset 0, the single-byte write, and a ranged
        // write at a non-zero offset, so every path must agree on one result.
        entry.write(b, 0, 5);
        entry.write(b[5]);
        entry.write(b, 6, b.length - 6);
        entry.finish();
        assertTrue(fin.finished);
        return out.toByteArray();
    }

    static byte[] inflate(byte[] b, int from, int length) throws Exception {
        // true asks for raw deflate data with no zlib header or checksum, the form stored inside
        // zip entries.
        Inflater inflater = new Inflater(true);
        inflater.setInput(b, from, length);
        byte[] result = new byte[DATA.length];
        // Getting exactly DATA.length bytes and a finished inflater means the stream decodes to
        // the whole data and ends there; a truncated or padded stream fails one of the two checks.
        assertEquals(DATA.length, inflater.inflate(result));
        assertTrue(inflater.finished());
        return result;
    }

    @Test
    public void storedWithoutEncryptionIsTheData() throws Exception {
        // With a last argument of 0 and default parameters, nothing is added or changed: the
        // output is byte for byte DATA, so no header precedes it.
        assertArrayEquals(DATA, write(new StoringOutputStream(new ZipMethodOutputStream(fin, new ZipParameters(), PW, 0))));
    }

    @Test
    public void zipCryptoStoredWithCrcKeyDecrypts() throws Exception {
        CRC32 crc = new CRC32();
        crc.update(DATA);
        ZipParameters p = new ZipParameters();
        // With the extended local header off and the CRC given up front, the 12-byte encryption
        // header is checked against the CRC. That is why the decrypter below gets the CRC and a
        // time of 0.
        p.setWriteExtendedLocalFileHeader(false);
        p.setEntryCRC(crc.getValue());
        byte[] b = write(new StoringOutputStream(new ZipMethodOutputStream(fin, p, PW, 1)));
        // The first 12 bytes are the encryption header; the decrypter works in place on the rest,
        // so everything past index 12 turns back into DATA.
        new StandardDecrypter(PW, crc.getValue(), 0, Arrays.copyOf(b, 12), true).decryptData(b, 12, b.length - 12);
        assertArrayEquals(DATA, Arrays.copyOfRange(b, 12, b.length));
    }

    @Test
    public void zipCryptoDeflatedWithTimeKeyDecryptsAndInflates() throws Exception {
        ZipParameters p = new ZipParameters();
        // With the extended local header left on, the check comes from the DOS form of the
        // modification time. So the decrypter gets that time, converted the same way, and a CRC of
        // 0.
        p.setLastModifiedFileTime(1700000000000L);
        byte[] b = write(new DeflatingOutputStream(new ZipMethodOutputStream(fin, p, PW, 1), 5, 20));
        long dosTime = Zip4jUtil.epochToExtendedDosTime(p.getLastModifiedFileTime());
        new StandardDecrypter(PW, 0, dosTime, Arrays.copyOf(b, 12), true).decryptData(b, 12, b.length - 12);
        // The decrypted bytes are deflate data, so only inflating them gives DATA back.
        assertArrayEquals(DATA, inflate(b, 12, b.length - 12));
    }

    @Test
    public void aesDeflatedDecryptsWithMacLast() throws Exception {
        byte[] b = write(new DeflatingOutputStream(new AesEncryptingOutputStream(fin, new ZipParameters(), PW), 5, 20));
        // The layout is 16 salt bytes for a 256-bit key, 2 password check bytes, n bytes of
        // encrypted deflate data, and then a 10-byte authentication code. n is what is left after
        // those 28 bytes.
        int n = b.length - 16 - 2 - 10;
        // A length that is not a multiple of 16 makes sure a final partial AES block is exercised.
        assertNotEquals(0, n % 16);
        AESExtraDataRecord record = new AESExtraDataRecord();
        record.setAesKeyStrength(AesKeyStrength.KEY_STRENGTH_256);
        AESDecrypter decrypter = new AESDecrypter(record, PW, Arrays.copyOf(b, 16), Arrays.copyOfRange(b, 16, 18), true);
        decrypter.decryptData(b, 18, n);
        assertArrayEquals(DATA, inflate(b, 18, n));
        // The trailing 10 bytes must equal the first 10 bytes of the code the decrypter computed,
        // so the code is written after the data and matches it.
        assertArrayEquals(Arrays.copyOf(decrypter.getCalculatedAuthenticationBytes(0), 10), Arrays.copyOfRange(b, 18 + n, b.length));
    }

    @Test
    public void countingTakesPartAndSizeFromSplitOutput() throws Exception {
        File dir = Files.createTempDirectory("split").toFile();
        // With a split length of 10, the 25 zero bytes fill a.zip twice, renamed a.z01 and a.z02,
        // and leave 5 bytes in a new a.zip; the single byte makes 6. bytesWritten counts all 26,
        // getCount the 2 finished parts, and getSize the current part.
        CountingOutputStream counting = new CountingOutputStream(new SizeAwareOutputStream(new File(dir, "a.zip"), 10));
        counting.write(new byte[25]);
        counting.write(1);
        assertEquals(26, counting.bytesWritten);
        assertEquals(2, counting.getCount());
        assertEquals(6, counting.getSize());
        counting.close();
        // The second renamed part is on disk under its numbered name.
        assertTrue(new File(dir, "a.z02").exists());
        // Over a stream that does not split, getCount stays 0 and getSize is the bytes counted,
        // here only the 7 from the ranged write.
        CountingOutputStream plain = new CountingOutputStream(out);
        plain.write(new byte[9], 2, 7);
        assertEquals(0, plain.getCount());
        assertEquals(7, plain.getSize());
    }
}
