// Stand-in for Tetra's LabelGetterBasic: the stock bar labels.
package se.mickelus.tetra.gui.stats.getter;

/**
 * Identical and formatless here, unlike Tetra's value-formatting labels.
 */
public class LabelGetterBasic implements ILabelGetter {
    public static final ILabelGetter integerLabel = new LabelGetterBasic();
    public static final ILabelGetter integerLabelInverted = new LabelGetterBasic();
    public static final ILabelGetter percentageLabel = new LabelGetterBasic();
    public static final ILabelGetter noLabel = new LabelGetterBasic();
    public static final ILabelGetter decimalLabel = new LabelGetterBasic();
}
