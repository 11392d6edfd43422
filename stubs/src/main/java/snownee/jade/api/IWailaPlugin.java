// Stand-in for Jade's IWailaPlugin: a plugin registers its common, then its client providers.
package snownee.jade.api;

public interface IWailaPlugin {
    default void register(IWailaCommonRegistration registration) {
    }

    default void registerClient(IWailaClientRegistration registration) {
    }
}
