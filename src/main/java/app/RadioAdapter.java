package app;

import com.bravetro.MainActivity;
import com.bravetro.playerExoDig;

/**
 * Radio rows: as TV rows, played in the radio player.
 */
public final class RadioAdapter extends TvAdapter {
    public RadioAdapter(MainActivity activity) {
        super(activity);
    }

    @Override
    public Class playerClass() {
        return playerExoDig.class;
    }
}
