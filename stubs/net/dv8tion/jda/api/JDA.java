// Stand-in for JDA 4's JDA, the bot logged in to Discord, which can't be reached here: it logs the bot
// online with its activity and offline at shutdown.
package net.dv8tion.jda.api;

import net.dv8tion.jda.api.entities.Activity;
import net.dv8tion.jda.api.managers.Presence;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JDA {

    public enum Status { CONNECTED, SHUTDOWN }

    private static final Logger LOGGER = LoggerFactory.getLogger(JDA.class);
    private final Presence presence;
    private Status status = Status.CONNECTED;

    JDA(Activity activity) {
        presence = new Presence(activity);
        LOGGER.info(activity == null ? "Bot online" : "Bot online: " + activity.getName());
    }

    public void shutdown() {
        status = Status.SHUTDOWN;
        LOGGER.info("Bot offline");
    }

    public Status getStatus() {
        return status;
    }

    public Presence getPresence() {
        return presence;
    }
}
