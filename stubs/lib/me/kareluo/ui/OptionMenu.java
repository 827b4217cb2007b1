// Stand-in for the popup menu library (me.kareluo.ui), written for this project because the
// library can't be had here. It holds only the members the app calls.
package me.kareluo.ui;

/**
 * One entry of a popup menu: its title.
 */
public class OptionMenu {
    private final String title;

    public OptionMenu(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
