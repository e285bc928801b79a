package app.sidesheet;

/** Base of the side sheet's offset computation (Material keeps its own package-private). */
public abstract class SheetOffsetProvider {
}
