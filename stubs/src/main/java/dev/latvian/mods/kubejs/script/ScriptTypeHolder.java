// Stand-in for KubeJS's holder of a script type (a level, a server or the type itself).
package dev.latvian.mods.kubejs.script;

public interface ScriptTypeHolder {
    ScriptType kjs$getScriptType();
}
