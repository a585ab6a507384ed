// Stand-in for Simple-YAML's YamlFile: it reads and writes the file through SnakeYAML.
package org.simpleyaml.configuration.file;

import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlFile {

    private final String path;
    private Map<String, Object> values = new LinkedHashMap<>();

    public YamlFile(String path) {
        this.path = path;
    }

    public void load() throws IOException {
        try (Reader reader = new FileReader(path)) {
            // Bad YAML throws SnakeYAML's unchecked exception here, where Simple-YAML's load
            // throws InvalidConfigurationException.
            Map<String, Object> loaded = new Yaml().load(reader);
            values = loaded == null ? new LinkedHashMap<>() : loaded;
        }
    }

    public void save() throws IOException {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer writer = new FileWriter(path)) {
            new Yaml(options).dump(values, writer);
        }
    }

    public boolean contains(String key) {
        return values.get(key) != null;
    }

    public void set(String key, Object value) {
        values.put(key, value);
    }

    public String getString(String key) {
        Object value = values.get(key);
        return value == null ? null : value.toString();
    }

    public boolean getBoolean(String key) {
        return Boolean.TRUE.equals(values.get(key));
    }
}
