// Stand-in for JEI's internal IPlatformHelper: JEI's helpers for the loader it runs on.
package mezz.jei.common.platform;

public interface IPlatformHelper {
    IPlatformScreenHelper getScreenHelper();
}
