// Stand-in, not the real Brigadier: walks the tree word by word.
package com.mojang.brigadier;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);

    public void register(ArgumentBuilder<S> command) {
        root.then(command);
    }

    /** Runs the input as the source; a node whose requirement the source fails is not there for it. */
    public int execute(String input, S source) throws CommandSyntaxException {
        ArgumentBuilder<S> node = root;
        Map<String, Object> arguments = new HashMap<>();
        String rest = input;
        while (!rest.isEmpty()) {
            String[] split = rest.split(" ", 2);
            String word = split[0];
            // Takes the first fitting child in registration order; Brigadier tries literals before
            // arguments.
            ArgumentBuilder<S> next = node.children.stream()
                .filter(child -> child.requirement.test(source) && (child.type != null || child.name.equals(word)))
                .findFirst()
                .orElseThrow(() -> new CommandSyntaxException("Unknown or incomplete command: " + input));
            boolean greedy = next.type != null && next.type.greedy();
            if (next.type != null) {
                arguments.put(next.name, next.type.parse(greedy ? rest : word));
            }
            rest = split.length == 1 || greedy ? "" : split[1];
            node = next;
        }
        if (node.command == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        return node.command.run(new CommandContext<>(source, arguments));
    }
}
