// Stand-in for JDA 4's Activity (Maven Central has JDA 5 only): the status text the bot shows.
package net.dv8tion.jda.api.entities;

public class Activity {

    public enum ActivityType { DEFAULT }

    private final String name;

    private Activity(String name) {
        this.name = name;
    }

    public static Activity of(ActivityType type, String name) {
        return new Activity(name);
    }

    public String getName() {
        return name;
    }
}
