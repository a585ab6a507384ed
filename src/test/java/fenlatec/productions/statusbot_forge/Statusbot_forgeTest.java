/*
 * Tests Statusbot_forge through the stub event bus. start optionally writes a YAML config under a
 * temporary working directory and posts a server-starting event, and tick posts a tick for one
 * shared server. The assertions then read the mod's statically imported fields and the bot's
 * presence. One mod instance serves every test, so reset points user.dir at the fresh directory
 * and clears the bot, the builder and the previous player list before each test.
 */
package fenlatec.productions.statusbot_forge;

import static fenlatec.productions.statusbot_forge.Statusbot_forge.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.dv8tion.jda.api.JDA;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class Statusbot_forgeTest {

    // One mod for all tests: the event bus keeps every mod registered on it.
    static final Statusbot_forge mod = new Statusbot_forge();
    /**
     * A new server for each test, so players added in one test are gone in the next.
     */
    final MinecraftServer server = new MinecraftServer();
    @TempDir
    Path dir;

    @BeforeEach
    void reset() {
        // config() resolves under this same directory, which is where the assertions expect the
        // mod's config file to be.
        System.setProperty("user.dir", dir.toString());
        // These fields belong to the shared mod or its class and would otherwise carry one test's
        // bot into the next.
        api = null;
        mod.builder = null;
        mod.prevplrs = null;
    }

    Path config() {
        return dir.resolve("config").resolve("statusbotconfig.yml");
    }

    void start(String config) throws IOException {
        if (config != null) {
            Files.createDirectories(config().getParent());
            Files.writeString(config(), config);
        }
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent());
    }

    void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(server));
    }

    @Test
    void configIsWrittenOrCompleted() throws IOException {
        start(null);
        assertEquals(List.of("bottoken: entertokenhere", "showamountofplayers: true", "showplayernames: true"), Files.readAllLines(config()));
        // The existing entries keep their order and values, and the missing key is appended with
        // true, as the assertion below shows.
        start("bottoken: abc\nshowplayernames: false\n");
        assertEquals("abc", token);
        assertFalse(showplayernames);
        assertEquals(List.of("bottoken: abc", "showplayernames: false", "showamountofplayers: true"), Files.readAllLines(config()));
        // An unparsable file must be left exactly as written.
        String broken = "bottoken: [\n";
        start(broken);
        assertEquals(broken, Files.readString(config()));
    }

    @Test
    void placeholderTokenBuildsNoBot() throws IOException {
        start(null);
        tick();
        assertNull(mod.prevplrs);
        assertNull(api);
    }

    @Test
    void botShowsThePlayersUntilStop() throws IOException {
        start("bottoken: abc\n");
        JDA first = api;
        assertEquals(JDA.Status.CONNECTED, first.getStatus());
        // The first tick shuts down the bot built at start and leaves a new one showing the
        // no-players text.
        tick();
        JDA bot = api;
        assertEquals(JDA.Status.SHUTDOWN, first.getStatus());
        assertEquals(nooneonline, api.getPresence().getActivity().getName());
        // The player list is unchanged since the last tick, so the same bot is kept.
        tick();
        assertSame(bot, api);
        server.players.add("Alex");
        // A join changes the list, so the bot is rebuilt and shows "Player count 1: Alex".
        tick();
        assertEquals(JDA.Status.SHUTDOWN, bot.getStatus());
        assertEquals("Player count 1: Alex", api.getPresence().getActivity().getName());
        MinecraftForge.EVENT_BUS.post(new ServerStoppingEvent());
        assertEquals(JDA.Status.SHUTDOWN, api.getStatus());
    }

    List<String> messages(boolean amount, boolean names) {
        showamountofplayers = amount;
        showplayernames = names;
        // players is a set, so repeated calls still hold only A and B, which keeps the count at 2.
        server.players.addAll(List.of("A", "B"));
        // The second message comes from an empty server, giving the no-players text for the same
        // options.
        return List.of(mod.getmessage(server), mod.getmessage(new MinecraftServer()));
    }

    @Test
    void messageFollowsTheOptions() throws IOException {
        start("bottoken: abc\nshowamountofplayers: false\nshowplayernames: false\n");
        JDA bot = api;
        tick();
        assertSame(bot, api);
        // Here the first tick keeps the bot from start, and with both options off it carries no
        // activity.
        assertNull(bot.getPresence().getActivity());
        assertEquals(List.of("", ""), messages(false, false));
        assertEquals(List.of("Player count 2: A, B", nooneonline), messages(true, true));
        assertEquals(List.of("Player count 2", nooneonline), messages(true, false));
        assertEquals(List.of("Players online: A, B", nooneonline), messages(false, true));
    }

    @Test
    void blankTokenIsRefusedWithoutStoppingTheServer() {
        // Neither start nor tick may let an exception escape the bus.
        assertDoesNotThrow(() -> {
            start("bottoken: ''\n");
            tick();
        });
        assertNull(api);
    }
}
