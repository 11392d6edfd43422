/*
 * Empty interface with no members, so implementers need provide nothing.
 */
package com.britevio.Interface;

public interface IComboPointsExtended {
}
