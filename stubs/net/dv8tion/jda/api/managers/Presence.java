// Stand-in for JDA 4's Presence (Maven Central has JDA 5 only): the activity Discord users see on the bot.
package net.dv8tion.jda.api.managers;

import net.dv8tion.jda.api.entities.Activity;

public class Presence {

    private final Activity activity;

    public Presence(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }
}
