package com.zaltalio.thresholdmod;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import standin.Host;

/**
 * Starts the mod on the stand-in host, as the README's start command does, and returns what
 * console lines print
 */
class ModOnHost {
    private final Host host;

    ModOnHost(Path folder) throws Exception {
        host = new Host(folder);
    }

    String run(String... lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        // System.out is restored in finally, so a line that throws cannot leave later tests
        // writing into this buffer.
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            for (String line : lines) {
                host.line(line);
            }
        } finally {
            System.setOut(console);
        }
        return out.toString(StandardCharsets.UTF_8);
    }
}
