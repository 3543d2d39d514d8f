/*
 * Immutable holder for one entry of a recordings list. All four values are set by the constructor
 * and only read back through the getters.
 */
package app.quamedex.com.data.model;

import android.graphics.Bitmap;

/**
 * A recorded video file on the device: its name, path, date text and thumbnail. The thumbnail may
 * be null when the file could not be decoded.
 */
public class RecordedVideos {
    private String name;
    /**
     * Kept as text. getUri hands it back as given and does not parse it into a Uri.
     */
    private String pathUri;
    private String date;
    private Bitmap thumb;

    public RecordedVideos(String name, String pathUri, String date, Bitmap thumb) {
        this.name = name;
        this.pathUri = pathUri;
        this.date = date;
        this.thumb = thumb;
    }

    public String getName() {
        return name;
    }

    /**
     * The file path given to the constructor.
     */
    public String getUri() {
        return pathUri;
    }

    public String getDate() {
        return date;
    }

    public Bitmap getImg() {
        return thumb;
    }
}
