/*
 * Holds the data for one cell of the guide's table together with how many columns it spans. Each
 * constructor fills one role: a time slot, a channel header, or, with no argument, an empty
 * programme slot that setEpgListing can give a programme later. equals and hashCode look only at
 * the programme. Equal cells can therefore be found and merged by collection lookups, and every
 * other item stays distinct.
 */
package app.quamedex.com.ui.newGuide;

import app.quamedex.com.data.model.guide.ChannelGuide;
import app.quamedex.com.data.model.guide.EpgListing;

/**
 * One entry of the guide's table: a slot of the time row (TimeObject), a row's channel header
 * (ChannelGuide) or a programme cell (EpgListing, null for a slot without a programme).
 * columnCount is how many columns the cell covers from its own on; GuideView reads it as the span.
 */
public class GuideItem {

    private TimeObject timeObject;
    private ChannelGuide channelGuide;
    private EpgListing epgListing;
    /**
     * Starts at 1, so a cell covers only its own column until setColumnCount widens it.
     */
    private int columnCount = 1;

    /**
     * Leaves every field null: an empty programme slot until setEpgListing is called.
     */
    public GuideItem() {
    }

    public GuideItem(TimeObject timeObject) {
        this.timeObject = timeObject;
    }

    public GuideItem(ChannelGuide channelGuide) {
        this.channelGuide = channelGuide;
    }

    public TimeObject getTimeObject() {
        return timeObject;
    }

    public ChannelGuide getChannelGuide() {
        return channelGuide;
    }

    public EpgListing getEpgListing() {
        return epgListing;
    }

    public void setEpgListing(EpgListing epgListing) {
        this.epgListing = epgListing;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    /**
     * Two cells of the same programme are equal, so consecutive slots of one programme merge into
     * one span. An item without a programme (an empty slot, a header, a time slot) equals only
     * itself: empty slots never merge, and indexOf still finds a time slot.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // Only this item's listing is checked for null, so an item with a listing asked about one
        // without it passes a null into EpgListing.equals.
        if (!(o instanceof GuideItem) || epgListing == null)
            return false;
        return epgListing.equals(((GuideItem) o).epgListing);
    }

    @Override
    public int hashCode() {
        // Matches equals: cells with equal listings get the listing's hash, and items without a
        // listing hash by identity, just as they are equal only to themselves.
        return epgListing != null ? epgListing.hashCode() : System.identityHashCode(this);
    }
}
