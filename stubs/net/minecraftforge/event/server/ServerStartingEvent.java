// Stand-in for Forge's ServerStartingEvent: the host posts it as the server starts.
package net.minecraftforge.event.server;

public class ServerStartingEvent {
}
