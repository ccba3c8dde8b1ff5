package net.minecraft.client.main;

import com.google.gson.Gson;
import games.brennan.dungeontrain.client.live.DungeonTrainClient;
import java.io.*;
import java.util.Map;
import javax.imageio.ImageIO;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.client.event.RenderFrameEvent;
import net.neoforged.neoforge.common.NeoForge;

/** Stand-in for the game's launch, the example: a 1280x720 window at GUI scale 2. Arguments: user, PNG file. */
public class Main {
    public static void main(String[] args) throws Exception {
        new Minecraft(new File("."), args[0], 1280, 720, 2);
        Component.LANGUAGE.putAll(new Gson().fromJson(new InputStreamReader(
            Main.class.getResourceAsStream("/assets/dungeontrain/lang/en_us.json")), Map.class));
        new DungeonTrainClient();
        // Posts 120 frames and saves a PNG, whereas the game's Main runs until quit.
        for (int frame = 0; frame < 120; frame++, Thread.sleep(16)) {
            NeoForge.EVENT_BUS.post(new RenderFrameEvent.Post());
        }
        ImageIO.write(DungeonTrainClient.frame(), "png", new File(args[1]));
    }
}
