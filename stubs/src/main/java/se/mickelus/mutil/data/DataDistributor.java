// Stand-in for mutil's DataDistributor: sends a data store's data to the clients (the stand-in's client and server share it).
package se.mickelus.mutil.data;

public interface DataDistributor {
}
