// Stand-in, not the real Forge: the values live in a TOML file that night-config
// writes and reads again on each get().
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private CommentedFileConfig file;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    /** Loads the file, writing each missing or invalid key with its comment and default. */
    public void load(Path path) {
        Config.setInsertionOrderPreserved(true);
        file = CommentedFileConfig.of(path);
        file.load();
        for (ConfigValue<?> value : values) {
            // An out-of-range int falls back to its default here, whereas Forge's own correction
            // clamps it to the nearer bound.
            if (!value.accepts.test(file.get(value.path))) {
                file.set(value.path, value.defaultValue);
            }
            file.setComment(value.path, value.comment);
        }
        file.save();
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(new IntValue(path, comment, defaultValue, min, max));
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(path, comment, defaultValue));
        }

        public <T> ConfigValue<T> define(String path, T defaultValue) {
            return add(new ConfigValue<>(path, comment, defaultValue, defaultValue.getClass()::isInstance));
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            comment = null;
            return value;
        }

        public ForgeConfigSpec build() {
            ForgeConfigSpec spec = new ForgeConfigSpec(values);
            values.forEach(value -> value.spec = spec);
            return spec;
        }
    }

    public static class ConfigValue<T> {
        private final String path;
        private final String comment;
        private final T defaultValue;
        private final Predicate<Object> accepts;
        private ForgeConfigSpec spec;

        ConfigValue(String path, String comment, T defaultValue, Predicate<Object> accepts) {
            this.path = path;
            this.comment = comment;
            this.defaultValue = defaultValue;
            this.accepts = accepts;
        }

        /** What the file says now, or the default where the file holds no valid value. */
        @SuppressWarnings("unchecked")
        public T get() {
            spec.file.load();
            Object value = spec.file.get(path);
            return accepts.test(value) ? (T) value : defaultValue;
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(String path, String comment, int defaultValue, int min, int max) {
            super(path, comment, defaultValue, value -> value instanceof Integer i && i >= min && i <= max);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String path, String comment, boolean defaultValue) {
            super(path, comment, defaultValue, value -> value instanceof Boolean);
        }
    }
}
