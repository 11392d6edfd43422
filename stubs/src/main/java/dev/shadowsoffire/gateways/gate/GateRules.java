// Stand-in for Gateways' GateRules: the rules of a gateway (the room it keeps from other gateways).
package dev.shadowsoffire.gateways.gate;

public record GateRules(double spacing) {
}
