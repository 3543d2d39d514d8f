/*
 * Stand-in for the SpinnerDialog library's item callback (in.galaxyofandroid.spinerdialog),
 * written from the app's calls: told the text and position of the item picked.
 */
package in.galaxyofandroid.spinerdialog;

public interface OnSpinerItemClick {

    void onClick(String item, int position);
}
