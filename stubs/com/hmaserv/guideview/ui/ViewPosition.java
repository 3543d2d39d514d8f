/*
 * Stand-in for the maker's guide-grid library (com.hmaserv.guideview, not served), written from
 * NewGuideActivity's calls: the place in the guide table that a bound view shows.
 */
package com.hmaserv.guideview.ui;

/**
 * A row and a column of the table GuideView's callbacks describe: row 0 holds the column headers,
 * column 0 the row headers, cells are at row >= 1 and column >= 1. GuideView makes a new one for
 * every view it binds, so a listener may keep it.
 */
public class ViewPosition {

    private final int row;
    private final int column;

    public ViewPosition(int row, int column) {
        this.row = row;
        this.column = column;
    }

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }
}
