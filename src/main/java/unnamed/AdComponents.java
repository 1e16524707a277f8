/*
 * Holds one shared AdComponent, created once when the class loads.
 */
package unnamed;

public final class AdComponents {
    public static final AdComponent DEFAULT = new AdComponent();

    private AdComponents() {
    }
}
