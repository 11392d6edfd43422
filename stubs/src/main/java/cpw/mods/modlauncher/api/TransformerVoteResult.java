// Stand-in for ModLauncher's TransformerVoteResult: a transformer votes YES to run.
package cpw.mods.modlauncher.api;

public enum TransformerVoteResult {
    YES
}
