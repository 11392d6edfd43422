/*
 * Adds the disable-toast flag to the shared base and writes it after the base keys, only when it
 * was set.
 */
package com.quanelix.questextra.builder;

public abstract class QuestObjectBuilder extends QuestObjectBaseBuilder {

    protected Boolean disableToast;
    protected QuestObjectBuilder() {}

     @Override
     protected void writeNbt() {
         super.writeNbt();
         if (this.disableToast != null) {
             this.nbt.m_128379_("disable_toast", this.disableToast);
         }
     }
}
