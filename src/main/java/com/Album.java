package com;

import java.util.ArrayList;
import java.util.List;

/**
 * The songs sharing one MediaStore album id.
 */
public class Album {
    public String id;
    public String name;
    public String artistName;
    public List<Song> songs = new ArrayList<>();
}
