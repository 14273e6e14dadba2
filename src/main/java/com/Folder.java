package com;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder on the device and the songs directly in it.
 */
public class Folder {
    public String path;
    public String name;
    public List<Song> songs = new ArrayList<>();
}
