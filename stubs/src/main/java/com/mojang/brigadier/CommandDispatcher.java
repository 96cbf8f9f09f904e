// Stand-in for Brigadier's CommandDispatcher: the tree of registered commands, which runs a typed
// command for a source and suggests its next word.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new LiteralCommandNode<>("", null);

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public CommandNode<S> getRoot() {
        return root;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        Map<String, Object> arguments = new HashMap<>();
        CommandNode<S> node = parse(reader, arguments);
        if (reader.canRead() || node.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }

    /** Suggests the input's last word, from the arguments that the words before it lead to. */
    public CompletableFuture<Suggestions> getCompletionSuggestions(String input, S source) throws CommandSyntaxException {
        int start = input.lastIndexOf(' ') + 1;
        StringReader reader = new StringReader(input.substring(0, Math.max(start - 1, 0)));
        Map<String, Object> arguments = new HashMap<>();
        CommandNode<S> node = parse(reader, arguments);
        SuggestionsBuilder builder = new SuggestionsBuilder(input, start);
        if (!reader.canRead()) {
            // Only argument children are asked, so literal children are never suggested; Brigadier
            // also suggests literals that match the typed text.
            for (CommandNode<S> child : node.getChildren()) {
                if (child instanceof ArgumentCommandNode<S, ?> argument) argument.listSuggestions(new CommandContext<>(source, arguments), builder).join();
            }
        }
        return builder.buildFuture();
    }

    /** Walks down the tree while the words match, leaving the reader after the last word that did. */
    private CommandNode<S> parse(StringReader reader, Map<String, Object> arguments) {
        CommandNode<S> node = root;
        while (reader.canRead()) {
            int start = reader.getCursor();
            // Skips the character after each word without checking that it is a space; Brigadier
            // requires that separator.
            if (node != root) reader.skip();
            CommandNode<S> next = null;
            // Keeps the first child in insertion order that parses and never backtracks, whereas
            // Brigadier tries the fitting children and keeps the best parse.
            for (CommandNode<S> child : node.getChildren()) {
                int cursor = reader.getCursor();
                try {
                    child.parse(reader, arguments);
                    next = child;
                    break;
                } catch (CommandSyntaxException e) {
                    reader.setCursor(cursor);
                }
            }
            if (next == null) {
                reader.setCursor(start);
                return node;
            }
            node = next;
        }
        return node;
    }
}
