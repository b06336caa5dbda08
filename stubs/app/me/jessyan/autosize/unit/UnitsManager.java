// Stand-in for AutoSize's units settings (see AutoSizeConfig).
package me.jessyan.autosize.unit;

import android.util.Log;

public class UnitsManager {
    public static final String TAG = "AutoSize";
    /**
     * Starts false here; AutoSize's UnitsManager starts with dp and sp support on.
     */
    private boolean supportDP;
    private boolean supportSP;
    private Subunits supportSubunits = Subunits.NONE;

    public UnitsManager setSupportDP(boolean supportDP) {
        this.supportDP = supportDP;
        Log.i(TAG, "supportDP " + supportDP);
        return this;
    }

    public UnitsManager setSupportSP(boolean supportSP) {
        this.supportSP = supportSP;
        Log.i(TAG, "supportSP " + supportSP);
        return this;
    }

    public Subunits getSupportSubunits() {
        return supportSubunits;
    }

    public UnitsManager setSupportSubunits(Subunits supportSubunits) {
        this.supportSubunits = supportSubunits;
        Log.i(TAG, "supportSubunits " + supportSubunits);
        return this;
    }
}
