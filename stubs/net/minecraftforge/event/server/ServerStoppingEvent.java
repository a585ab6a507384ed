// Stand-in for Forge's ServerStoppingEvent: the host posts it as the server stops.
package net.minecraftforge.event.server;

public class ServerStoppingEvent {
}
