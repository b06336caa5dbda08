// Stand-in for AutoSize's sub-units (see AutoSizeConfig).
package me.jessyan.autosize.unit;

public enum Subunits {
    NONE
}
