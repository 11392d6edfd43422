// Stand-in for Jade's IWailaCommonRegistration: what a plugin registers on both sides (no part registers anything).
package snownee.jade.api;

public interface IWailaCommonRegistration {
}
