/*
 * Stores and reads text files under one fixed app data directory, and reads raw Android resources,
 * either whole or just a two-byte version field. readFile and writeFile both build the path as
 * that directory plus a slash plus the given name, so names are relative to it, and writeFile
 * first creates the directory if it is missing. clearDir deletes the plain files found there.
 * readRawResource and readOadVersion open a resource by id and catch their I/O errors instead of
 * throwing them.
 */
package com.eldevik.files;

import android.content.Context;
import android.os.Environment;

import com.eldevik.ble.SwimFragmentParser;
import com.eldevik.library.sdk.app.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class SwimFiles {

    private static final String TAG = SwimFiles.class.getSimpleName();

    /**
     * Environment.getDataDirectory() is usually "/data", which gives
     * "/data/data/com.eldevik.swim/swimFiles".
     */
    public final static String swimFilesDir = "/data"
            + Environment.getDataDirectory().getAbsolutePath()
            + "/com.eldevik.swim/swimFiles";

    /**
     * Returns null when the file does not exist; otherwise it sizes the buffer from available()
     * and fills it with a single read call.
     */
    public static String readFile(String fileName) throws IOException {
        String text;
        File file = new File(swimFilesDir + "/" + fileName);
        if (!file.exists()) {
            return null;
        } else {
            FileInputStream fileInputStream = new FileInputStream(swimFilesDir
                    + "/" + fileName);
            int fileSize = fileInputStream.available();
            byte[] bytes = new byte[fileSize];
            fileInputStream.read(bytes);
            // Decodes with the platform default charset, the same one writeFile uses through
            // getBytes(), so text written here reads back unchanged.
            text = new String(bytes);

            fileInputStream.close();
        }
        return text;
    }

    /**
     * Replaces any existing file of that name, because the stream is opened without append;
     * try-with-resources closes it even when write throws.
     */
    public static void writeFile(String text, String fileName)
            throws IOException {
        File path = new File(swimFilesDir);
        if (path != null) {
            if (!path.exists()) {
                path.mkdirs();
            }
        }

        try (FileOutputStream fileOutputStream = new FileOutputStream(swimFilesDir
                + "/" + fileName)) {
            fileOutputStream.write(text.getBytes());
        }
    }

    /**
     * Does nothing if the directory is missing or if list() returns null.
     */
    public static void clearDir() {
        File path = new File(swimFilesDir);
        if (path.exists()) {
            String fileList[] = path.list();
            if (fileList != null) {
                for (int i = 0; i < fileList.length; i++) {
                    File tempFile = new File(swimFilesDir + "/" + fileList[i]);
                    // Subdirectories are skipped, so their contents are left in place.
                    if (!tempFile.isDirectory()) {
                        tempFile.delete();
                    }
                    path.delete();
                }
            }
        }
    }

    public static byte[] readRawResource(Context ctx, int resId) {
        // Copies the resource in chunks of up to 40 KB; the output buffer starts at that size and
        // grows as needed, so a resource of any length is read whole.
        byte[] buffer = new byte[40 * 1024];
        byte[] result;
        try {
            InputStream rawIn = ctx.getResources().openRawResource(resId);
            ByteArrayOutputStream outBuff = new ByteArrayOutputStream(
                    40 * 1024);
            while (true) {
                int readLen = rawIn.read(buffer, 0, buffer.length);
                if (readLen == -1) {
                    break;
                }
                // Writes only readLen bytes because the last chunk may not fill the buffer; for
                // example, a 100 KB resource arrives as 40, 40 and 20 KB chunks.
                outBuff.write(buffer, 0, readLen);
            }
            rawIn.close();
            outBuff.flush();
            LogUtil.debug(TAG, "oad size:" + outBuff.size());
            result = outBuff.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            result = new byte[0];
        }
        return result;
    }

    // The image version is stored in bytes 4 and 5 of the OAD header.
    public static int readOadVersion(Context ctx, int resId) {
        // len is how far the header must be read to cover the field, index + blen = 4 + 2 = 6
        // bytes.
        int len = 6;
        int blen = 2;
        int index = 4;
        byte buffer[] = new byte[len];
        byte bValue[] = new byte[blen];
        try {
            InputStream rawIn = ctx.getResources().openRawResource(resId);
            int count = rawIn.read(buffer);
            // A single read can return fewer than 6 bytes, or -1 for an empty resource; in that
            // case bValue keeps its default zero bytes, and that pair is still passed to the
            // parser.
            if(count >= len){
                bValue[0] = buffer[index];
                bValue[1] = buffer[index+1];
            }
            LogUtil.debug(TAG,"OAD Bin version.bytes.count: " + count);
            rawIn.close();
        } catch (FileNotFoundException e) {
            LogUtil.error(TAG, "File not found");
            e.printStackTrace();
        } catch (IOException e) {
            LogUtil.error(TAG, "IO exception");
            e.printStackTrace();
        }
        // Also reached after a caught exception, with bValue still zeroed.
        return SwimFragmentParser.readLittleEndianShort(bValue);
    }
}
