// Stand-in for KubeJS's script types: startup, server and client scripts, each with its own script manager.
package dev.latvian.mods.kubejs.script;

public enum ScriptType implements ScriptTypeHolder {
    STARTUP, SERVER, CLIENT;

    public final ScriptManager manager = new ScriptManager(this);

    public boolean isServer() {
        return this == SERVER;
    }

    @Override
    public ScriptType kjs$getScriptType() {
        return this;
    }
}
