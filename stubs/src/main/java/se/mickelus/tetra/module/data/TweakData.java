// Stand-in for Tetra's TweakData: a tweak of a module, set in steps from -steps to steps; each step adds its effects.
package se.mickelus.tetra.module.data;

public class TweakData {
    public String key;
    public int steps = 1;
    public EffectData effects = new EffectData();
}
