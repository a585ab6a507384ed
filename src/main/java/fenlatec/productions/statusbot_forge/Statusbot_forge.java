/*
 * Runs a Discord bot next to a Forge server and keeps the bot's activity text in step with the
 * string array from m_7641_. On server start, loadconfig reads or creates
 * config/statusbotconfig.yml under the working directory and fills the static token and display
 * flags. If the token has been set, a JDABuilder and a JDA session are created. On every server
 * tick, ontick joins the names with listtostr. When that text differs from the last one seen, it
 * sets the getmessage text as the activity and rebuilds the session, which is shut down when the
 * server stops.
 */
package fenlatec.productions.statusbot_forge;

import com.mojang.logging.LogUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import javax.security.auth.login.LoginException;

import net.dv8tion.jda.api.JDA;
import net.dv8tion.jda.api.JDABuilder;
import net.dv8tion.jda.api.entities.Activity;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.simpleyaml.configuration.file.YamlFile;
import org.slf4j.Logger;

@Mod("statusbot_forge")
public class Statusbot_forge {

    static JDA api;
    static String token;
    /**
     * Default lines written as-is into a newly created config file, one per line, using the keys
     * loadconfig reads later.
     */
    static String eth="bottoken: entertokenhere";
    static String saop="showamountofplayers: true";
    static String spn="showplayernames: true";
    /**
     * These defaults hold only until loadconfig replaces them with the values from the file.
     */
    static Boolean showamountofplayers=true;
    static Boolean showplayernames=true;
    static String nooneonline="No one is currently on the server";

    /**
     * Returns a new IOException unless creating the file threw, in which case it returns that
     * exception; a YAML load failure also returns early after printing the trace.
     */
    public static IOException loadconfig() throws IOException {
        IOException error = new IOException();
        File configfile=new File(System.getProperty("user.dir")+ File.separator+"config","statusbotconfig.yml");
        String full=System.getProperty("user.dir")+File.separator+"config"+File.separator+"statusbotconfig.yml";
        // mkdirs treats the whole path, file name included, as directories. With no file present
        // this leaves a directory named statusbotconfig.yml, which is then replaced by a file with
        // default contents. If the file already exists, isDirectory is false and the file is kept.
        configfile.mkdirs();
        if (configfile.isDirectory()){
            configfile.delete();
            try{
                configfile.createNewFile();
                try(BufferedWriter filewriter = new BufferedWriter(new FileWriter(full))){
                    // Each write covers the line plus the separator; with "\n", eth's 24
                    // characters give a length of 25.
                    int add= System.lineSeparator().length();
                    filewriter.write(eth+System.lineSeparator(),0,eth.length()+add);
                    filewriter.write(saop+System.lineSeparator(),0,saop.length()+add);
                    filewriter.write(spn+System.lineSeparator(),0,spn.length()+add);
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }catch (IOException e){
                e.printStackTrace();
                error=e;

            }
        }

        YamlFile cf=new YamlFile(System.getProperty("user.dir")+File.separator+"config"+File.separator+"statusbotconfig.yml");
        try {
            cf.load();
        }catch (Exception e){
            e.printStackTrace();
            return error;
        }

        // Any key missing from an existing file gets its default, then the file is saved and
        // reloaded, so the reads below always find all three keys.
        Boolean changed=false;
        if (!cf.contains("bottoken")){
            cf.set("bottoken","entertokenhere");
            changed=true;
        }
        if (!cf.contains("showplayernames")){
            cf.set("showplayernames",true);
            changed=true;
        }
        if (!cf.contains("showamountofplayers")){
            cf.set("showamountofplayers",true);
            changed=true;
        }
        if (changed){
            cf.save();
            cf.load();
        }

        token= cf.getString("bottoken");
        showplayernames=cf.getBoolean("showplayernames");
        showamountofplayers=cf.getBoolean("showamountofplayers");

        return error;
    }

    JDABuilder builder=null;
    /**
     * Last joined name string; it stays null until the first tick, which forces the first activity
     * update.
     */
    String prevplrs=null;

    /**
     * With both flags on and names ["a","b"] this gives "Player count 2: a, b", and with only
     * showplayernames it gives "Players online: a, b". With both flags off the result is "", which
     * ontick treats as no update.
     */
    public String getmessage(MinecraftServer server){
        String result="";
        String[] players= server.m_7641_();

        if (showamountofplayers){
            result+="Player count "+players.length;
            if (showplayernames){
                result+=": "+listtostr(players);
            }
        }else if (showplayernames){
            result+="Players online: "+listtostr(players);
        }
        // An empty array replaces the text with nooneonline, but only when at least one flag is
        // on.
        if (players.length==0&&(showplayernames||showamountofplayers)){
            result=nooneonline;
        }

        return result;
    }

    /**
     * Puts ", " between entries, so ["a","b","c"] gives "a, b, c" and an empty array gives "".
     */
    public String listtostr(String[] players){
        String result;
        if (players.length!=0){
            result = "";
            for (int I = 0; I != players.length; I++) {

                if (I == 0) {
                    result += players[I];
                } else {
                    result += ", " + players[I];
                }

            }
        }else{
            result="";
        }

        return result;
    }

    public static final String MODID = "statusbot_forge";
    // Directly reference a slf4j logger
    private static final Logger LOGGER = LogUtils.getLogger();

    public Statusbot_forge() {
        MinecraftForge.EVENT_BUS.register(this);
    }

    // You can use SubscribeEvent and let the Event Bus discover methods to call
    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        LOGGER.info("Starting Forge Statusbot");
        try {
            loadconfig();
        } catch (IOException ioException) {
            ioException.printStackTrace();
        }
        // Only a token that is neither null nor the placeholder creates a builder; while builder
        // is null, ontick does nothing.
        if (!"entertokenhere".equals(token)) {
            if (token!=null){
            builder= JDABuilder.createDefault(token);
            try {
                api=builder.build();
            } catch (LoginException loginException) {
                loginException.printStackTrace();
            }
            }
        }else{
            LOGGER.info("Go to the config folder of your server, open the statusbotconfig.yml");
            LOGGER.info("Then change entertokenhere to you discord bots token");
        }





    }



    @SubscribeEvent
    public void onstop(ServerStoppingEvent event){
        // api is null if no builder was made or the build threw.
        if (api!=null){
            api.shutdown();
        }
    }

    @SubscribeEvent
    public void ontick(TickEvent.ServerTickEvent event){
        String[] players= event.getServer().m_7641_();
        if (builder!=null){
            if (prevplrs!=null){
                if (!prevplrs.equals(listtostr(players))){
                    // prevplrs is updated before the message check, so a change that yields an
                    // empty message is recorded and not retried.
                    prevplrs=listtostr(players);
                    if(!getmessage(event.getServer()).equals("")) {
                        // The activity is set on the builder, not on the running session, so it
                        // takes effect only after the old JDA is shut down and a new one is built.
                        builder.setActivity(Activity.of(Activity.ActivityType.DEFAULT, getmessage(event.getServer())));
                        try {
                            if (api!=null){
                                api.shutdown();
                            }
                            api = builder.build();
                        } catch (LoginException loginException) {
                            loginException.printStackTrace();
                        }
                    }
                }
            }else {
                // On the first tick, records the names and publishes the first activity the same
                // way a change does.
                prevplrs=listtostr(players);
                if(!getmessage(event.getServer()).equals("")) {
                    builder.setActivity(Activity.of(Activity.ActivityType.DEFAULT, getmessage(event.getServer())));
                    try {
                        if (api!=null){
                            api.shutdown();
                        }
                        api = builder.build();
                    } catch (LoginException loginException) {
                        loginException.printStackTrace();
                    }
                }
            }
        }
    }
}
