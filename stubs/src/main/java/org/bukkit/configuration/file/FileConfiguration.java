package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the Bukkit API: the values of a YAML config file.
 */
public class FileConfiguration {
    final Map<String, Object> values;

    public FileConfiguration(File file){
        try(Reader in = new FileReader(file)){
            values = new Yaml().load(in);
        } catch(IOException e) {
            throw new RuntimeException(e);
        }
    }

    // a number comes back as its text
    public String getString(String path){
        Object v = values.get(path);
        return v==null ? null : v.toString();
    }

    public int getInt(String path){
        return values.get(path) instanceof Number n ? n.intValue() : 0;
    }

    public boolean getBoolean(String path){
        return Boolean.TRUE.equals(values.get(path));
    }
}
