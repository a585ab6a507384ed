// Stand-in for the Minecraft server: main does the host's part, players come
// and go by console lines.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;

public class MinecraftServer {

    public final Set<String> players = new LinkedHashSet<>();

    // The names of the players online.
    public String[] m_7641_() {
        return players.toArray(new String[0]);
    }

    public static void main(String[] args) throws Exception {
        for (String mod : args) {
            Class.forName(mod).getConstructor().newInstance();
        }
        MinecraftServer server = new MinecraftServer();
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent());
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        while (true) {
            // One tick is posted for each console line read, not at Minecraft's fixed twenty ticks
            // a second.
            MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(server));
            String line = console.readLine();
            if (line == null || line.equals("stop")) {
                break;
            }
            String[] words = line.split(" ", 2);
            if (words.length == 2 && words[0].equals("join")) {
                server.players.add(words[1]);
            } else if (words.length == 2 && words[0].equals("leave")) {
                server.players.remove(words[1]);
            } else {
                System.out.println("Commands: join NAME, leave NAME, stop");
            }
        }
        MinecraftForge.EVENT_BUS.post(new ServerStoppingEvent());
    }
}
