// Stand-in host, not Minecraft or Forge: loads the mod found on the classpath and drives it from console lines.
package standin;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.CommandSyntaxException;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.EntityTravelToDimensionEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.Mod.EventBusSubscriber.Bus;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;

public class Host {
    private final Map<Bus, List<Method>> buses = new EnumMap<>(Bus.class);
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final CommandSourceStack console = new CommandSourceStack(4, message -> System.out.println(message.getString()));
    private final Level level = new Level();
    private final Map<String, LivingEntity> entities = new LinkedHashMap<>();

    /** Loads the mod whose META-INF/mods.toml is on the classpath, with its config files under folder/config. */
    public Host(Path folder) throws Exception {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        URL modsToml = loader.getResource("META-INF/mods.toml");
        // Only the first [[mods]] entry is read, whereas Forge loads every mod listed.
        List<Config> mods = new TomlParser().parse(modsToml).get("mods");
        String modid = mods.get(0).get("modId");
        Path entry = Path.of(modsToml.toURI()).getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(entry)) {
            for (Path file : files.filter(file -> file.toString().endsWith(".class")).toList()) {
                String name = entry.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, loader));
            }
        }
        for (Class<?> type : classes) {
            if (type.isAnnotationPresent(Mod.class)) {
                type.getDeclaredConstructor().newInstance();
            }
        }
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            // The subscriber's modid is not compared with the mod's, unlike Forge, which registers
            // a class only for the mod it names.
            for (Method method : subscriber == null ? new Method[0] : type.getDeclaredMethods()) {
                if (Modifier.isStatic(method.getModifiers()) && method.isAnnotationPresent(SubscribeEvent.class)) {
                    method.setAccessible(true);
                    buses.computeIfAbsent(subscriber.bus(), bus -> new ArrayList<>()).add(method);
                }
            }
        }
        buses.values().forEach(methods -> methods.sort(
            Comparator.comparing((Method method) -> method.getAnnotation(SubscribeEvent.class).priority())));
        for (Map.Entry<ForgeConfigSpec, ModConfig.Type> config : ModLoadingContext.get().configs.entrySet()) {
            Path file = folder.resolve("config/" + modid + "-" + config.getValue().name().toLowerCase() + ".toml");
            Files.createDirectories(file.getParent());
            config.getKey().load(file);
        }
        ModLoadingContext.get().configs.clear();
        post(Bus.MOD, new ModConfigEvent());
        try (Reader lang = new InputStreamReader(
                loader.getResourceAsStream("assets/" + modid + "/lang/en_us.json"), StandardCharsets.UTF_8)) {
            JsonParser.parseReader(lang).getAsJsonObject().entrySet()
                .forEach(translation -> Component.LANG.put(translation.getKey(), translation.getValue().getAsString()));
        }
        // Commands are registered once, here, whereas a Forge server posts this event again on
        // each start and reload.
        post(Bus.FORGE, new RegisterCommandsEvent(dispatcher));
    }

    private void post(Bus bus, Object event) throws ReflectiveOperationException {
        for (Method method : buses.getOrDefault(bus, List.of())) {
            // Every matching listener runs, even after one cancels the event, whereas Forge skips
            // canceled events for listeners not marked to receive them.
            if (method.getParameterTypes()[0].isInstance(event)) {
                method.invoke(null, event);
            }
        }
    }

    /** One console line: a world line below, or else a command from the console at permission level 4. */
    public void line(String line) throws Exception {
        String[] words = line.trim().split(" +");
        switch (words[0]) {
            case "join" -> entities.put(words[1], new Player(words[1], level, Integer.parseInt(words[2])));
            case "summon" -> entities.put(words[1], new LivingEntity(words[1], level));
            case "as" -> {
                Player player = (Player) entities.get(words[1]);
                run(line.trim().split(" +", 3)[2], new CommandSourceStack(0, message -> player.m_5661_(message, false)));
            }
            case "setblock" -> level.setBlock(position(words, 1), Stream.of(Blocks.f_50016_, Blocks.f_50142_, Blocks.f_50257_)
                .filter(block -> block.toString().equals(words[4])).findFirst().orElseThrow());
            case "setworldspawn" -> level.setSpawn(position(words, 1));
            case "tp" -> entities.get(words[1]).m_6021_(
                Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
            case "travel" -> {
                EntityTravelToDimensionEvent event = new EntityTravelToDimensionEvent(entities.get(words[1]));
                post(Bus.FORGE, event);
                System.out.println(words[1] + (event.isCanceled() ? " travel cancelled" : " travelled"));
            }
            case "tick" -> {
                for (LivingEntity entity : entities.values()) {
                    post(Bus.FORGE, new LivingEvent.LivingTickEvent(entity));
                }
            }
            default -> run(line.trim(), console);
        }
    }

    private static BlockPos position(String[] words, int from) {
        return new BlockPos(Integer.parseInt(words[from]), Integer.parseInt(words[from + 1]), Integer.parseInt(words[from + 2]));
    }

    private void run(String command, CommandSourceStack source) {
        try {
            dispatcher.execute(command.startsWith("/") ? command.substring(1) : command, source);
        } catch (CommandSyntaxException e) {
            System.out.println(e.getMessage());
        }
    }

    public static void main(String[] args) throws Exception {
        Host host = new Host(Path.of(""));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            try {
                host.line(line);
            } catch (Exception e) {
                System.out.println("Error: " + e);
            }
        }
    }
}
