/*
 * Prepares storage for a downloaded update APK. A "mediaUpdate" folder under the public Downloads
 * directory is created on demand. Its usable space is checked against the expected file size plus
 * a margin, and any old mediaUpdate.apk is deleted so a fresh download can go to that path.
 * getUpdateFileUri finds the file again afterwards, and APK_MIME_TYPE is available to pair with
 * that URI. createFile is separate: it writes text into the app's own external Downloads folder.
 */
package app.quamedex.com.service;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class UpdateUtility {

    public static final String APK_MIME_TYPE = "application/vnd.android.package-archive";
    /**
     * 350,000,000 bytes counted in decimal megabytes, which stays within int range before widening
     * to long.
     */
    private static final long MINIMUM_UPDATE_SPACE = 350 * 1000 * 1000; //350 mega byte
    /**
     * 2,000,000 bytes added to the expected APK size as headroom.
     */
    private static final long FILE_SIZE_MARGIN = 2 * 1000 * 1000; //2 mega byte
    private static final String UPDATE_DIRECTORY_NAME = "mediaUpdate";
    public static final String UPDATE_FILE_NAME = "mediaUpdate.apk";


    public static boolean isExternalStorageWritable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isExternalStorageReadable() {
        String state = Environment.getExternalStorageState();
        return (Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state));
    }

    /**
     * Returns null, after logging, when the folder is missing and cannot be created, so callers
     * must check for null.
     */
    public static File getUpdateDirectory() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), UPDATE_DIRECTORY_NAME);
        if (!dir.exists()) {
            boolean result = dir.mkdirs();
            if (!result) {
                Log.e("ERROR", "Directory not created");
                return null;
            }
        }
        return dir;
    }

    /**
     * Reports free bytes only above the 350,000,000 floor. For example, 300,000,000 usable bytes
     * returns 0, so 0 means both "no folder" and "not enough space".
     */
    public static Long getAvailableSize() {
        File f = getUpdateDirectory();
        if (f == null)
            return 0L;
        if (f.getUsableSpace() > MINIMUM_UPDATE_SPACE)
            return f.getUsableSpace();
        else
            return 0L;
    }

    /**
     * Lists the entries of /storage except "self" and "emulated". Returns null when /storage does
     * not exist.
     */
    public static File[] getAvailableStorage() {
        File storageFolder = new File("/storage");
        if (storageFolder.exists()) {
            return storageFolder.listFiles((current, name) -> {
                return !name.equals("self") && !name.equals("emulated");
            });
        }
        return null;
    }

    public static File getAvailableUpdateDirectory() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), UPDATE_DIRECTORY_NAME);
        if (!dir.exists()) {
            boolean result = dir.mkdirs();
            if (!result) {
                return null;
            }
        }
        return dir;
    }

    /**
     * The comparison is strict. A 50,000,000-byte APK needs more than 52,000,000 usable bytes, and
     * exactly 52,000,000 returns null.
     */
    public static File getSuitableStorage(long fileSize) {
        File dir = getAvailableUpdateDirectory();
        long availableSpace = fileSize + FILE_SIZE_MARGIN;
        if (dir == null)
            return null;
        if (availableSpace < dir.getUsableSpace()) {
            return dir;
        }
        return null;
    }

    /**
     * Returns null when no folder has room. Otherwise a leftover file is deleted so the download
     * starts fresh, but the new file itself is not created here.
     */
    public static File getUpdateFile(long fileSize) {
        File file = null;
        if (getSuitableStorage(fileSize) != null) {
            file = new File(getSuitableStorage(fileSize), UPDATE_FILE_NAME);
            if (file.exists())
                file.delete();
        }
        return file;
    }

    /**
     * Does not create the folder. If the folder or the file is absent, the result is null.
     */
    public static Uri getUpdateFileUri() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), UPDATE_DIRECTORY_NAME);

        File[] array = dir.listFiles((current, name) -> {
            return name.equals(UPDATE_FILE_NAME);
        });
        if (array != null && array.length > 0 && array[0] != null)
            return Uri.fromFile(array[0]);
        return null;
    }

    /**
     * Any existing file is overwritten, not appended to. The text is encoded with the platform
     * default charset. Any IOException returns null.
     */
    public static File createFile(Context ctx, String filename, String content) {
        File folder = ctx.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);

        if (!folder.exists())
            folder.mkdirs();
        File file = new File(folder, filename);

        try {


            if (!file.exists()) {
                boolean result = file.createNewFile();
                if (!result) {
                    throw new IOException("Cant able to create file");
                }
            }

            // try-with-resources closes the stream even when the write throws.
            try (OutputStream os = new FileOutputStream(file)) {
                os.write(content.getBytes());
            }

            Log.e("TAG", "File Path= " + file.toString());
        } catch (IOException e) {

            e.printStackTrace();
            return null;
        }

        return file;
    }
}
