// Stand-in for ModLauncher's ITransformerVotingContext: handed to a transformer's vote and transform; nothing reads it.
package cpw.mods.modlauncher.api;

public interface ITransformerVotingContext {
}
