/*
 * Reads encrypted files from one directory and returns their decrypted bytes. The directory is
 * either the app's files directory or a subfolder of the no-backup directory, created if missing.
 * readDecrypted rejects empty files and short reads, decrypts through the codec and wraps IO or
 * crypto failures in PersistentStorageException.
 */
package com.ixlevan;

import android.content.Context;

import com.ixlevan.encap.android.client.api.exception.CryptoException;
import com.ixlevan.encap.android.client.api.exception.PersistentStorageException;
import com.ixlevan.encap.android.client.util.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public final class PersistentStorage {

    public final TextCodec cipher;
    public final String directory;

    /**
     * @param context used to get the Android Filesystem path
     * @param cipher  used to decrypt the stored files
     */
    public PersistentStorage(Context context, KeySetCodec cipher) {
        // The field is typed TextCodec, but both constructors store a KeySetCodec, which is what
        // the cast in readDecrypted relies on.
        this.cipher = cipher;
        this.directory = context.getFilesDir().getAbsolutePath();
    }

    public PersistentStorage(Context context, String subfolder, KeySetCodec cipher) {
        this.cipher = cipher;
        File file = new File(FileUtils.getNoBackupDirectoryPath(context), subfolder);
        if (!file.exists()) {
            file.mkdirs();
        }
        this.directory = file.getAbsolutePath();
    }

    public final KeyBytes readDecrypted(String fileName) throws PersistentStorageException {
        File f = new File(directory, fileName);
        try (FileInputStream in = new FileInputStream(f)) {
            if (f.length() == 0) {
                throw new PersistentStorageException(f.getPath() + app.nativebridge.StringTable.get(5563) + Constants.EMPTY_FILE_REASON + app.nativebridge.StringTable.get(5564));
            }
            byte[] encrypted = new byte[(int) f.length()];
            int read = in.read(encrypted);
            // Only one read call is made, so a read shorter than the file length raises an
            // exception rather than being retried.
            if (read != f.length()) {
                throw new PersistentStorageException(f.getPath() + Constants.EXPECTED_LENGTH_LABEL + f.length() + Constants.READ_LENGTH_LABEL + read);
            }
            byte[] decrypted = ((KeySetCodec) cipher).decrypt(encrypted);
            return new KeyBytes(decrypted);
        } catch (IOException | CryptoException e) {
            throw new PersistentStorageException(e.getMessage(), e);
        }
    }
}
