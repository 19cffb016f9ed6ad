// Stand-in for Component: a key translated by the en_us.json of the mod it names.
package net.minecraft.network.chat;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Component {
    private static final Map<String, String> TRANSLATIONS = new ConcurrentHashMap<>();
    private final String key;

    private Component(String key) { this.key = key; }
    public static Component m_237115_(String key) { return new Component(key); }

    public String m_6111_() { return TRANSLATIONS.computeIfAbsent(key, Component::translate); }

    private static String translate(String key) {
        // A key with no dot throws here, while the game's translation would just show the key.
        String[] parts = key.split("\\.");
        try (InputStream lang = Component.class.getResourceAsStream("/assets/" + parts[1] + "/lang/en_us.json")) {
            if (lang == null) return key;
            Matcher entry = Pattern.compile("\"" + Pattern.quote(key) + "\"\\s*:\\s*\"([^\"]*)\"")
                    .matcher(new String(lang.readAllBytes(), StandardCharsets.UTF_8));
            return entry.find() ? entry.group(1) : key;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
