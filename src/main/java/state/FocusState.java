package state;

/**
 * The list position that had focus on one tab (1 Home, 2 Favorites).
 */
public final class FocusState {
    public final int tab;
    public int position;

    public FocusState(int tab) {
        this.tab = tab;
    }
}
