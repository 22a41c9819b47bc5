/*
 * Keeps the spawn coordinates in a YAML file, spawn.yml in the plugin's data folder, mirrored in
 * an in-memory map. The constructor creates the file with default coordinates when it is absent,
 * then loads it into the map. Getters read only the map. add, set, remove, removeValue and save
 * each rewrite the whole file from the map, and block flow style dumps one key per line.
 */
package it.caltavia.voidTeleport;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.util.NumberConversions;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class Config {
	private InputStream input;
	private Yaml yaml;
	private Map<String, Object> result;
	private File file;
	
	public Config(VoidTeleport instance) throws URISyntaxException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		result = new HashMap<String, Object>();
		file = new File(instance.getDataFolder(), "spawn.yml");
		yaml = new Yaml(options);
		// The order matters: creaFile fills the empty map and writes it through add, then load
		// reads the file back and replaces the map.
		if(!fileExist())creaFile();
		load();
	}
	
	public boolean fileExist() {
		return file.exists();
	}
	
	public void creaFile() {
		try {
			file.createNewFile();
			// Each add call rewrites the file with the map so far, so after these six calls the
			// file holds all six keys under the header line.
			add("world", "world");
			add("x", 100);
			add("y", 256);
			add("z", 100);
			add("pitch", -80.10D);
			add("yaw", 60.20D);
		} catch (IOException e) {	
			// createNewFile throws when the parent folder is missing, so the folders are created
			// and the method retries. On a second failure mkdirs returns false, because the
			// folders then exist, and the recursion stops.
			if(file.getParentFile().mkdirs())creaFile();
		}
	}
	
	private void load() {
		try {
			input = new FileInputStream(file);
			// The parsed document replaces the map entirely; the header line is a YAML comment and
			// is skipped.
			result = yaml.load(input);
			input.close();
		}catch(IOException e) {
		}
	}
	
	public void add(String key, Object value) {
		// FileWriter truncates the file. Only add writes the header line; set, remove and save
		// dump the map without it.
		try(FileWriter write = new FileWriter(file)) {
			write.write("#Sets the spawnpoint coordinates. Set manually or use the dedicated command.\n");
			result.put(key, value);
			yaml.dump(result, write);
		} catch (IOException e) {
		}
	}
	
	public void set(String key, Object value) {
		try(FileWriter write = new FileWriter(file)) {
			// Map.replace changes only keys already present, so a key missing from the file is not
			// added here.
			result.replace(key, value);
			yaml.dump(result, write);
		}catch (IOException e) {	
			throw new UncheckedIOException(e);
		}
	}
	
	public Object get(String key) {
		return result.get(key);
	}
	
	public double getDouble(String key) {
		// Accepts any stored Number: the default Integer 100 for x reads as 100.0.
		return NumberConversions.toDouble(result.get(key));
		}
	
	public String getString(String key) {
		return (String) result.get(key);
	}
	
	public int getInt(String key) {
		return (int) result.get(key);
	}
	
	public float getFloat(String key) {
		return (float) result.get(key);
	}
	
	public boolean keyExist(String key){
		return result.containsKey(key);
	}
	
	public void remove(String key) {
		try(FileWriter write = new FileWriter(file)) {
			result.remove(key);
			yaml.dump(result, write);
		}catch (IOException e) {	
		}
	}
	
	/**
	 * Takes the list stored under the key, drops one matching element, stores the list again and
	 * rewrites the file.
	 */
	public void removeValue(String key, String value) {
		try(FileWriter write = new FileWriter(file)) {
			@SuppressWarnings("unchecked")
			ArrayList<String> load = (ArrayList<String>) result.get(key);
			load.remove(value);
			result.remove(key);
			result.put(key, load);
			yaml.dump(result, write);
		}catch (IOException e) {	
		}
	}
	
	public Set<String> getKeys()
	{
		return result.keySet();
	}
	
	public void save() {
		try(FileWriter write = new FileWriter(file)) {
			yaml.dump(result, write);
		}catch (IOException e) {	
			throw new UncheckedIOException(e);
		}
	}
}
