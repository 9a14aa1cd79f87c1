// Stand-in, not the real Forge.
package net.minecraftforge.fml.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Mod {
    String value();

    @Retention(RetentionPolicy.RUNTIME)
    @interface EventBusSubscriber {
        /**
         * Neither member has a default here, whereas Forge defaults modid to empty and bus to
         * FORGE.
         */
        String modid();

        Bus bus();

        enum Bus { FORGE, MOD }
    }
}
