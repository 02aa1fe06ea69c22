// Does the host's part: loads the mod like Fabric Loader, renders HUD frames like the game, opens the config screen like Mod Menu.
package example;

import com.brilabex.nomendpro.NoMendProMod;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.shedaniel.clothconfig2.api.*;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;

public class ExampleHost {
    private static final String USAGE = "usage: hud NAME [head|chest|legs|feet=MAX:DAMAGE ...] | config [KEY=VALUE ...]";
    private static final List<String> SLOTS = List.of("head", "chest", "legs", "feet");

    public static void main(String[] args) throws Exception {
        try {
            boolean hud = args.length >= 2 && args[0].equals("hud");
            if (!hud && !(args.length >= 1 && args[0].equals("config"))) throw new IllegalArgumentException();
            ((ClientModInitializer) entrypoint("client")).onInitializeClient();
            if (hud) hud(args);
            else config(args);
        } catch (IllegalArgumentException e) {
            System.err.println(USAGE);
            System.exit(2);
        }
    }

    private static Matcher match(String regex, String arg) {
        Matcher matcher = Pattern.compile(regex).matcher(arg);
        if (!matcher.matches()) throw new IllegalArgumentException(arg);
        return matcher;
    }

    /** Like the loader: reads fabric.mod.json, loads the mod's language, creates the named entrypoint. */
    public static Object entrypoint(String name) throws Exception {
        JsonObject mod = read("fabric.mod.json");
        // Only this mod's en_us file is loaded, unlike Minecraft, which also loads the selected
        // language.
        read("assets/" + mod.get("id").getAsString() + "/lang/en_us.json").entrySet()
                .forEach(entry -> class_2561.LANGUAGE.put(entry.getKey(), entry.getValue().getAsString()));
        // Only the first class listed, and only as a plain string, is created, unlike Fabric
        // Loader, which creates every listed entrypoint and also accepts object entries with an
        // adapter.
        String className = mod.getAsJsonObject("entrypoints").getAsJsonArray(name).get(0).getAsString();
        return Class.forName(className).getDeclaredConstructor().newInstance();
    }

    private static JsonObject read(String resource) {
        var in = ExampleHost.class.getClassLoader().getResourceAsStream(resource);
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static void hud(String[] args) throws Exception {
        class_310 client = class_310.method_1551();
        client.field_1724 = new class_1657("You");
        class_1657 target = new class_1657(args[1]);
        for (int i = 2; i < args.length; i++) {
            Matcher item = match("(head|chest|legs|feet)=(\\d+):(\\d+)", args[i]);
            target.equipment.put(class_1304.values()[SLOTS.indexOf(item.group(1))],
                    new class_1799(item.group(1), Integer.parseInt(item.group(2)), Integer.parseInt(item.group(3))));
        }
        client.field_1765 = new class_3966(target);
        frame("Crosshair on " + args[1]);
        client.field_1765 = null;
        frame("Crosshair off");
        Thread.sleep(NoMendProMod.config.displayDuration + 200L);
        frame("Waited displayDuration and 200 ms");
        NoMendProMod.setTargetPlayer(target);
        frame("setTargetPlayer(" + args[1] + ")");
    }

    private static void frame(String heading) {
        class_332 context = new class_332();
        HudRenderCallback.EVENT.invoker().onHudRender(context, new class_9779());
        System.out.println(heading + ":" + (context.lines.isEmpty() ? " nothing drawn" : ""));
        context.lines.forEach(line -> System.out.println("  " + line));
    }

    private static void config(String[] args) throws Exception {
        class_437 parent = new class_437();
        ConfigBuilder screen = (ConfigBuilder) ((ModMenuApi) entrypoint("modmenu")).getModConfigScreenFactory().create(parent);
        System.out.println(screen.title.getString());
        for (ConfigCategory category : screen.categories.values()) {
            System.out.println("  " + category.title.getString());
            for (ConfigField<?> entry : category.entries) {
                System.out.println("    " + entry.label.getString() + " = " + entry.text);
            }
        }
        for (int i = 1; i < args.length; i++) {
            Matcher setting = match("(\\w+)=(.*)", args[i]);
            ConfigField<?> entry = screen.entry(setting.group(1));
            if (entry == null) throw new IllegalArgumentException(args[i]);
            entry.text = setting.group(2);
        }
        try {
            screen.save();
            System.out.println("Saved:\n" + Files.readString(FabricLoader.getInstance().getConfigDir().resolve("nomendpro.json")));
        } catch (IllegalArgumentException e) {
            System.out.println("Refused: " + e.getMessage());
        }
        System.out.println("Closed; parent screen back: " + (screen.close() == parent));
    }
}
