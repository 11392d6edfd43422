// Stand-in for JEI's IColorHelper: only the type the parts name.
package mezz.jei.api.helpers;

public interface IColorHelper {
}
