// Stand-in for AutoSize's screen scaling: keeps the settings it is given and logs them; screens
// keep Android's own density.
package me.jessyan.autosize;

import android.util.Log;

import me.jessyan.autosize.unit.UnitsManager;

public class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();
    private final UnitsManager unitsManager = new UnitsManager();
    private boolean customFragment;

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public UnitsManager getUnitsManager() {
        return unitsManager;
    }

    public AutoSizeConfig setCustomFragment(boolean customFragment) {
        this.customFragment = customFragment;
        Log.i(UnitsManager.TAG, "customFragment " + customFragment);
        return this;
    }
}
