/*
 * An immutable pair of a slot's start and its header label, set once in the constructor and read
 * through the two getters.
 */
package app.quamedex.com.ui.newGuide;

/**
 * One 30-minute slot of the guide's time row: its start in epoch seconds and the label shown in its
 * column header.
 */
public class TimeObject {

    private final long start;
    private final String time;

    public TimeObject(long start, String time) {
        this.start = start;
        this.time = time;
    }

    public long getStart() {
        return start;
    }

    public String getTime() {
        return time;
    }
}
