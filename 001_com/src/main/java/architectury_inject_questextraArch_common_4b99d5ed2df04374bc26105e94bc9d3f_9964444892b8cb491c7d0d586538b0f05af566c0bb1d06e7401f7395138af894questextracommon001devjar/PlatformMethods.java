/*
 * Reports the platform this build targets; getCurrentTarget always returns the fixed string
 * "forge".
 */
package architectury_inject_questextraArch_common_4b99d5ed2df04374bc26105e94bc9d3f_9964444892b8cb491c7d0d586538b0f05af566c0bb1d06e7401f7395138af894questextracommon001devjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "forge";
    }
}
