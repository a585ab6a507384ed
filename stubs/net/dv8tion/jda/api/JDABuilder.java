// Stand-in for JDA 4's JDABuilder (Maven Central has JDA 5 only): build() logs the bot in, refusing a
// blank token as Discord would.
package net.dv8tion.jda.api;

import javax.security.auth.login.LoginException;

import net.dv8tion.jda.api.entities.Activity;

public class JDABuilder {

    private final String token;
    private Activity activity;

    private JDABuilder(String token) {
        this.token = token;
    }

    public static JDABuilder createDefault(String token) {
        return new JDABuilder(token);
    }

    public JDABuilder setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public JDA build() throws LoginException {
        if (token.isBlank()) {
            throw new LoginException("Discord refused the bot token: it is blank");
        }
        return new JDA(activity);
    }
}
