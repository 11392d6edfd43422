// Stand-in for LWJGL's TinyFileDialogs: the desktop's native file dialogs, which these machines lack. A dialog answers
// the path a run or a test picks for it, as a user would, or null as a cancelled dialog.
package org.lwjgl.util.tinyfd;

import org.lwjgl.PointerBuffer;

public class TinyFileDialogs {
    /** Stand-in: the path the user picks in the next dialog (each dialog takes it once); null cancels it. */
    public static String picked;
    /** Stand-in: the path the last dialog offered at its start. */
    public static String offered;

    public static String tinyfd_saveFileDialog(CharSequence aTitle, CharSequence aDefaultPathAndFile, PointerBuffer aFilterPatterns,
                                               CharSequence aSingleFilterDescription) {
        return answer(aDefaultPathAndFile);
    }

    public static String tinyfd_openFileDialog(CharSequence aTitle, CharSequence aDefaultPathAndFile, PointerBuffer aFilterPatterns,
                                               CharSequence aSingleFilterDescription, boolean aAllowMultipleSelects) {
        return answer(aDefaultPathAndFile);
    }

    private static String answer(CharSequence offeredPath) {
        offered = offeredPath == null ? null : offeredPath.toString();
        String answer = picked;
        picked = null;
        return answer;
    }
}
